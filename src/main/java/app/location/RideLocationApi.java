package app.location;

import hh.d_2;

import java.util.ArrayList;

import app.model.AddressBookModel;
import app.model.SearchAddressModel;
import app.result.Result;

/**
 * Each call takes a d_2 continuation last and returns Object, with results wrapped in Result. List
 * results are ArrayList subtypes of the model.
 */
public interface RideLocationApi {
   Object getAddresses(String customerId, d_2<? super Result<? extends ArrayList<AddressBookModel>>> continuation);
   Object updateAddress(String customerId,String addrId, AddressBookModel data, d_2<? super Result<AddressBookModel>> continuation);
   Object saveAddress(String customerId, AddressBookModel data, d_2<? super Result<AddressBookModel>>continuation);
   Object getAddress(String customerId,String addrId, d_2<? super Result<AddressBookModel>> continuation);
   Object getPlaceDetails(String id, d_2<? super Result<SearchAddressModel>> continuation);
   /**
    * Latitude comes before longitude.
    */
   Object reverseGeocode(double lat, double lng, d_2<? super Result<SearchAddressModel>> continuation);
   Object autocompleteAddress(double lat, double lng, String query, d_2<? super Result<? extends ArrayList<SearchAddressModel>>>continuation);

}
