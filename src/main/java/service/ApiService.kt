/*
 * Declares ten suspend calls, each returning a Result: one turns a token into a
 * GoogleUserInfoModel, three give a VerificationDataModel, and six give a plain String.
 */
package service

import app.model.GoogleUserInfoModel
import app.model.VerificationDataModel
import app.result.Result

interface ApiService {
    suspend fun fetchCustomerInfo(token: String): Result<GoogleUserInfoModel>
    suspend fun fetchUserProfile(customerId: String, refreshToken: String): Result<String>
    /**
     * Takes the same six strings as submitPayment, with accessToken in place of idToken as the
     * first.
     */
    suspend fun fetchOrderDetails(accessToken: String, countryCode: String, phone: String, givenName: String, familyName: String, email: String): Result<String>
    suspend fun fetchAddressBook(idToken: String): Result<VerificationDataModel>
    suspend fun fetchAccountStatus(phone: String): Result<String>
    /**
     * Pairs the phone with a verification code.
     */
    suspend fun fetchGeoRegion(phone: String, verificationCode: String): Result<VerificationDataModel>
    suspend fun fetchDeviceConfig(phone: String): Result<String>
    suspend fun submitOrder(phone: String, givenName: String, familyName: String, email: String): Result<String>
    suspend fun fetchTariffPlans(accessToken: String): Result<VerificationDataModel>
    suspend fun submitPayment(idToken: String, countryCode: String, phone: String, givenName: String, familyName: String, email: String): Result<String>
}
