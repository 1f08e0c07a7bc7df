package app.addressbook

import app.error.ErrorResponse
import app.model.AddressBookModel
import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState
import app.util2.SyncState

/**
 * Body of the coroutine launched by AddressBookViewModel.editAddress(). Submits the
 * updated model to the edit-address use case. On success clears the address error;
 * on failure routes the message into the error field matching the error source.
 */

internal suspend fun AddressBookViewModel.runEditAddress(address: AddressBookModel) {
    // This follows the same routing as the add path, but success clears editSuccess, not
    // addSuccess. Halted, Accepted and Rejected fill failure, while a missing title or a malformed
    // email blanks titleError or emailError. Unmatched sources leave every field as it was.
    when (val r = editAddressUsecase.edit(address)) {
        is Outcome.Success -> editSuccess.value = ""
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
