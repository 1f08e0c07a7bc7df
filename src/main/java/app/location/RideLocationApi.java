/*
 * Declares the asynchronous address operations: listing, reading, saving and updating a customer's
 * saved addresses, plus place lookup by id, reverse geocoding of a point and autocomplete of a
 * query near a point. Each takes a Kotlin Continuation and returns Object, as a Kotlin suspend
 * function does when seen from Java.
 */
package app.location;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;

import app.model.AddressBookModel;
import app.model.SearchAddressModel;
import app.result.Result;

public interface RideLocationApi {
   Object getAddresses(String customerId, Continuation<? super Result<? extends ArrayList<AddressBookModel>>> continuation);
   Object updateAddress(String customerId,String addrId, AddressBookModel data, Continuation<? super Result<AddressBookModel>> continuation);
   Object saveAddress(String customerId, AddressBookModel data, Continuation<? super Result<AddressBookModel>>continuation);
   Object getAddress(String customerId,String addrId, Continuation<? super Result<AddressBookModel>> continuation);
   Object getPlaceDetails(String id, Continuation<? super Result<SearchAddressModel>> continuation);
   Object reverseGeocode(double lat, double lng, Continuation<? super Result<SearchAddressModel>> continuation);
   Object autocompleteAddress(double lat, double lng, String query, Continuation<? super Result<? extends ArrayList<SearchAddressModel>>>continuation);

}
