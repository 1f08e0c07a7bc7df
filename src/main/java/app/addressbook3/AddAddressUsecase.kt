/*
 * Checks a new address, adds it for the stored user id through the geo repository, and on success
 * inserts the returned address at index 0 of the AppSettings list, creating that list if it is
 * null; repository errors pass through as Outcome.Error.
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

class AddAddressUsecase(
    private val geoRepo: GeoRepository,
    private val customerLocalRepo : UserPreferences
) : UseCase() {

    suspend fun add(
        address: AddressBookModel
    ): Outcome<AddressBookModel> {

        // A title of only spaces counts as missing.
        if (address.title.trim().isEmpty())
            return Outcome.Error(buildError(ErrorResponse.Content_Message_Title_Required, ""))

        if (address.email.isNotEmpty() && !ViewUtils.isValidEmail(address.email))
            return Outcome.Error(buildError(ErrorResponse.Invalid_Email_Format, ""))



        val result =  customerLocalRepo.id.let {
            geoRepo.addAddress( it , address)
        }
        return when (result) {
            is Result.Success -> {
                if( AppSettings.notifications == null)
                    AppSettings.notifications = arrayListOf()

                // Index 0 keeps the newest address first.
                AppSettings.notifications?.add(0,result.data)

                Outcome.Success(result.data)
            }
            is Result.Error -> Outcome.Error(result.error)
        }
    }
}
