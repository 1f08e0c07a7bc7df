/*
 * Runs each sign-in request as a coroutine that calls SignInUsecase.signIn, then sorts the
 * returned Outcome into one of three LiveData fields the screen observes: a success carries the
 * use case's data, and an error carries only its message.
 */
package signinview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.result.Outcome
import app.ui.click.BaseViewModel
import app.util2.SyncState
import kotlinx.coroutines.launch
import signin.SignInUsecase

/**
 * Phone sign-in: an empty number goes to phoneNumberError, any other failure to failure, and a
 * sent code to success.
 */
class SignInViewModel(val signInUsecase: SignInUsecase) : BaseViewModel() {

    @JvmField
    val failure = MutableLiveData<String>()

    @JvmField
    val phoneNumberError = MutableLiveData<String>()

    @JvmField
    val success = MutableLiveData<String>()

    fun signIn(phone: String) {
        viewModelScope.launch {
            // The error branch decides by the error's source, not by its message:
            // SyncState.Waiting goes to phoneNumberError, and every other source goes to failure.
            when (val outcome = signInUsecase.signIn(phone)) {
                is Outcome.Success -> success.value = outcome.data
                is Outcome.Error -> when (outcome.error.source) {
                    is SyncState.Waiting -> phoneNumberError.value = outcome.error.message
                    else -> failure.value = outcome.error.message
                }
            }
        }
    }
}
