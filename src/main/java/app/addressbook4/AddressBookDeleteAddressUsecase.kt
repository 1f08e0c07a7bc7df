/*
 * Deletes an address through the geo repository under the customer id read from preferences, and
 * converts the repository's Result into an Outcome.
 */
package app.addressbook4

import app.data.UserPreferences
import geo.GeoRepository as GeoRepo
import app.result.Outcome
import app.result.Result
import usecase.UseCase

class AddressBookDeleteAddressUsecase(
    private val customerLocalRepo: UserPreferences,
    private val geoRepo: GeoRepo
) : UseCase() {
    suspend fun delete(id: String): Outcome<String> {
        val localCustomerIdentifier = customerLocalRepo.getId()
        // On success the requested id is returned, not data from the repository.
        return when (val result = geoRepo.deleteAddress(id, localCustomerIdentifier)) {
            is Result.Error -> Outcome.Error(result.error)
            is Result.Success -> Outcome.Success(id)
        }
    }
}
