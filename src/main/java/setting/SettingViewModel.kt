/*
 * Holds the settings screen's state as paired result and error LiveData for account info,
 * notifications, email and avatar. The use cases are public so the continuation classes can call
 * them and write back into these fields. Only the avatar change runs here, launched in
 * viewModelScope so it is cancelled when the view model is cleared. Each operation sets either its
 * result field or its error field and never clears the other.
 */
package setting

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.factory.AccountInfoUsecase
import app.factory.LocaleViewModel
import app.model.UserInfoModel
import app.result.ErrorDetails
import app.result.Outcome
import app.ui.click.BaseViewModel
import app.util2.FetchState
import app.util2.ResultState
import kotlinx.coroutines.launch
import setting2.ChangeAvatarUsecase
import setting2.ChangeEmailUsecase
import setting2.ChangeNotificationUsecase

class SettingViewModel(
    val changeNotificationUsecase: ChangeNotificationUsecase,
    val emailUsecase: ChangeEmailUsecase,
    val changeAvatarUsecase: ChangeAvatarUsecase,
    val appLocaleUsecase: LocaleViewModel,
    val accountInfousecase: AccountInfoUsecase
) : BaseViewModel() {

    val accountInfo = MutableLiveData<UserInfoModel?>()
    val accountInfoError = MutableLiveData<ErrorDetails?>()

    val notificationError = MutableLiveData<String?>()
    val notificationStatus = MutableLiveData<Boolean?>()

    val emailError = MutableLiveData<String?>()
    val emailStatus = MutableLiveData<Boolean?>()

    val avatarError = MutableLiveData<String?>()
    val avatarUrl = MutableLiveData<String?>()

    /**
     * A Success with null data throws at !!, and an error source other than the three listed kinds
     * sets neither avatarUrl nor avatarError.
     */
    fun changeAvatar(bitmap: Bitmap) {
        viewModelScope.launch {
            val state = changeAvatarUsecase.changeAvatar(bitmap = bitmap)
            when (state) {
                is Outcome.Success -> avatarUrl.value = state.data!!
                is Outcome.Error -> when (state.error.source) {
                    is FetchState.Halted -> avatarError.value = state.error.message
                    is ResultState.Accepted -> avatarError.value = state.error.message
                    is ResultState.Rejected -> {
                        avatarError.value = state.error.message
                    }
                }
            }
        }
    }

}
