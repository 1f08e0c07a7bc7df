package app.factory

import app.data.UserPreferences
import app.model.AddressBookModel
import app.prefs.AppSettings
import app.result.Outcome
import app.result.Result
import geo.GeoRepository
import usecase.UseCase

/**
 * Loads the stored customer's saved addresses (GET address) and keeps them in AppSettings.
 */
class AddressBookSource(
    private val geoRepo: GeoRepository,
    private val customerLocalRepo: UserPreferences
) : UseCase() {

    /**
     * On error the list already held in AppSettings is left as it was; only the returned Outcome
     * reports the failure.
     */
    suspend fun fetchAddressBookList(): Outcome<ArrayList<AddressBookModel>> {
        return when (val result = geoRepo.getAddressBookList(customerLocalRepo.id)) {
            is Result.Success -> {
                // The screens that list addresses read them from AppSettings.notifications.
                AppSettings.notifications = result.data
                // The caller gets the same list object that was just stored.
                Outcome.Success(result.data)
            }
            is Result.Error -> Outcome.Error(result.error)
        }
    }
}
