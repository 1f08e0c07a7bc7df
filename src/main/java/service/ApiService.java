package service;

import hh.d_2;

import app.model.GoogleUserInfoModel;
import app.model.VerificationDataModel;

import app.result.Result;

public interface ApiService {

    /**
     * Each call takes the token first and completes through the d_2 continuation with a Result;
     * the returned Object is whatever the implementation hands back instead of a direct value.
     */
    Object fetchCustomerInfo(String token, d_2<? super Result<GoogleUserInfoModel>> continuation);

    Object fetchUserProfile(String token, String id, d_2<? super Result<String>> continuation);

    Object fetchOrderDetails(String token, String id, String name, String value, String type, String comment, d_2<? super Result<String>> continuation);

    Object fetchAddressBook(String token, d_2<? super Result<VerificationDataModel>> continuation);

    Object fetchAccountStatus(String token, d_2<? super Result<String>> continuation);

    Object fetchGeoRegion(String token, String id, d_2<? super Result<VerificationDataModel>> continuation);

    Object fetchDeviceConfig(String token, d_2<? super Result<String>> continuation);

    Object submitOrder(String token, String id, String name, String value, d_2<? super Result<String>> continuation);

    Object fetchTariffPlans(String token, d_2<? super Result<VerificationDataModel>> continuation);

    Object submitPayment(String token, String id, String name, String value, String type, String comment, d_2<? super Result<String>> continuation);

}
