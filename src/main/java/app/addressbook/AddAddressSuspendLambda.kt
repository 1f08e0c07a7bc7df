package app.addressbook

import app.error.ErrorResponse
import app.model.AddressBookModel
import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState
import app.util2.SyncState

/**
 * Body of the coroutine launched by AddressBookViewModel.addAddress(). Submits the new
 * address to the add-address use case. On success clears the name error; on failure
 * routes the message into the error field matching the error source.
 */

internal suspend fun AddressBookViewModel.runAddAddress(address: AddressBookModel) {
    // The outcome type is matched exhaustively. Halted, Accepted and Rejected sources all write
    // the message to failure. A missing title or a malformed email only blanks titleError or
    // emailError, and any other source changes nothing, so no field is updated for it.
    when (val r = addAddressUsecase.add(address)) {
        is Outcome.Success -> addSuccess.value = ""
        is Outcome.Error -> when (r.error.source) {
            is FetchState.Halted -> failure.value = r.error.message
            is ResultState.Accepted -> failure.value = r.error.message
            is ResultState.Rejected -> failure.value = r.error.message
            is ErrorResponse.Content_Message_Title_Required -> titleError.value = ""
            is ErrorResponse.Invalid_Email_Format -> emailError.value = ""
            else -> {}
        }
    }
}
