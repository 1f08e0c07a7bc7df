/*
 * Checks an edited address, sends it with the stored user id and its own id to the geo repository,
 * and on success puts the returned address in place of the entry with the same id in the
 * AppSettings list; nothing is inserted when the list is null or has no match.
 */
package app.addressbook3

import app.data.UserPreferences
import app.error.ErrorResponse
import geo.GeoRepository
import app.model.AddressBookModel
import app.prefs.AppSettings
import app.result.Outcome
import app.result.Result
import usecase.UseCase
import views.ViewUtils

class EditAddressUsecase(
    private val geoRepo: GeoRepository,
    private val customerLocalRepo : UserPreferences
) : UseCase() {

    suspend fun edit(
        address: AddressBookModel
    ): Outcome<AddressBookModel> {

        // The title is not trimmed here, so one made only of spaces passes.
        if (address.title.isEmpty())
            return Outcome.Error(buildError(ErrorResponse.Content_Message_Title_Required, ""))

        if (address.email.isNotEmpty() && !ViewUtils.isValidEmail(address.email))
            return Outcome.Error(buildError(ErrorResponse.Invalid_Email_Format, ""))

        val result = geoRepo.editAddress(customerLocalRepo.id , address.id , address)
        return when (result) {
            is Result.Success -> {

                val data = result.data

                // The cached list, when there is one, takes the edited address in its place.
                AppSettings.notifications?.let { addresses ->
                    val index = addresses.indexOfFirst { address -> address.id == data.id }
                    if (index >= 0) addresses[index] = data
                }

                // Returns the address passed in, not result.data.
                Outcome.Success(address)
            }
            is Result.Error -> Outcome.Error(result.error)
        }
    }
}
