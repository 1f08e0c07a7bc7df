/*
 * Signs in through the view model's googleSignIn use case with an ID token and reports the outcome
 * through the view model's fields. Success updates subtitleData. An error whose source is Halted,
 * Accepted, Refreshing, Merged or Rejected writes its message to titleData, and any other source
 * changes nothing.
 */
package app.start.signin

import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState
import app.util2.SyncState

suspend fun googleSignInCoroutine(viewModel: SignInViewModel,idToken: String) {
    val result = viewModel.googleSignIn.googleSignIn(idToken)
    when(result) {
        is Outcome.Success -> viewModel.subtitleData.value=""
        is Outcome.Error -> when(result.error.source)
        {
            is FetchState.Halted -> viewModel.titleData.value=result.error.message
            is ResultState.Accepted -> viewModel.titleData.value=result.error.message
            is FetchState.Refreshing-> viewModel.titleData.value=result.error.message
            is SyncState.Merged -> viewModel.titleData.value=result.error.message
            is ResultState.Rejected-> viewModel.titleData.value=result.error.message
        }
    }
}
