/*
 * Asks the view model's checkGoogleAccount use case about an email and routes the outcome into the
 * view model's observable fields. A registered and verified user updates messageData, and any
 * other user info goes to resultData. An error whose source is Halted, Accepted, Merged or
 * Rejected puts its message in titleData.
 */
package app.start.signin

import app.model.GoogleUserInfoModel
import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState
import app.util2.SyncState

suspend fun checkGoogleAccountCoroutine(viewModel: SignInViewModel,email:String) {
    val result = viewModel.checkGoogleAccount.checkGoogleAccount(email)
    when(result) {
        is Outcome.Success -> if ((result.data as GoogleUserInfoModel).isRegisteredAndVerified()) viewModel.messageData.value="" else viewModel.resultData.value=result.data!!
        is Outcome.Error -> when(result.error.source)
        {
            is FetchState.Halted -> viewModel.titleData.value=result.error.message
            is ResultState.Accepted -> viewModel.titleData.value=result.error.message
            is SyncState.Merged -> viewModel.titleData.value=result.error.message
            is ResultState.Rejected -> viewModel.titleData.value=result.error.message
        }
    }
}
