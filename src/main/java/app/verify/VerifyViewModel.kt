/*
 * Calls the two verification use cases and turns each Outcome into a value on a LiveData field the
 * screen observes. Success data goes into verificationCodeSuccess or resendCodeSuccess, and error
 * messages go into verificationCodeInvalid or failure.
 */
package app.verify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.factory.CustomerSessionViewModel
import app.result.Outcome
import app.ui.click.BaseViewModel
import app.util2.FetchState
import kotlinx.coroutines.launch
import verify.ResendVerificationCodeUsecase
import verify.VerifyUsecase

/**
 * Verification code screen: sends the four digits, resends the code, and hands the stored phone
 * number to the screen.
 */
class VerifyViewModel(
    val verifyUsecase: VerifyUsecase,
    val resendVerificationCodeUsecase: ResendVerificationCodeUsecase,
    val repository: CustomerSessionViewModel
) : BaseViewModel() {

    @JvmField
    val failure = MutableLiveData<String>()

    @JvmField
    val resendCodeSuccess = MutableLiveData<String>()

    @JvmField
    val verificationCodeInvalid = MutableLiveData<String>()

    @JvmField
    val phoneNumber = MutableLiveData<String>()

    @JvmField
    val verificationCodeSuccess = MutableLiveData<String>()

    /**
     * Suspends without launching, so the caller supplies the coroutine; it sets LiveData.value,
     * which must happen on the main thread.
     */
    suspend fun sendVerificationCode(code: String) {
        when (val outcome = verifyUsecase.sendVerificationCode(code)) {
            is Outcome.Success -> verificationCodeSuccess.value = outcome.data
            is Outcome.Error -> when (outcome.error.source) {
                // A wrong or expired code is shown under the digits; anything else as a message.
                is FetchState.Retrying -> verificationCodeInvalid.value = outcome.error.message
                is FetchState.Refreshing -> verificationCodeInvalid.value = outcome.error.message
                else -> failure.value = outcome.error.message
            }
        }
    }

    fun resendVerificationCode(phone: String) {
        // viewModelScope runs on the main dispatcher, so setting value is allowed here, and the
        // request is cancelled when the view model is cleared.
        viewModelScope.launch {
            // A resend error always goes to failure, never to verificationCodeInvalid.
            when (val outcome = resendVerificationCodeUsecase.resendVerificationCode()) {
                is Outcome.Success -> resendCodeSuccess.value = outcome.data
                is Outcome.Error -> failure.value = outcome.error.message
            }
        }
    }
}
