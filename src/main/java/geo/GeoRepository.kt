/*
 * Covers the customer's address book (list, add, edit, delete) and place lookups: text search near
 * a coordinate, details by place id, and an address for coordinates.
 */
package geo

import app.model.AddressBookModel
import app.model.SearchAddressModel
import app.result.Result

/**
 * Address book and place search calls; each suspends until the server answers and returns a Result.
 */
interface GeoRepository {
    suspend fun getAddressBookList(customerId: String): Result<ArrayList<AddressBookModel>>
    suspend fun searchAddressWithId(placeId: String): Result<SearchAddressModel>
    suspend fun searchAddress(latitude: Double, longitude: Double, query: String): Result<ArrayList<SearchAddressModel>>
    suspend fun editAddress(customerId: String, addressId: String, address: AddressBookModel): Result<AddressBookModel>
    suspend fun addAddress(customerId: String, address: AddressBookModel): Result<AddressBookModel>
    /**
     * Takes addressId before customerId, the reverse of editAddress; swapping them still compiles
     * since both are strings.
     */
    suspend fun deleteAddress(addressId: String, customerId: String): Result<AddressBookModel>
    suspend fun reverse(latitude: Double, longitude: Double): Result<SearchAddressModel>
}
