/*
 * Declares account and device calls as suspend functions, each returning a Result. Six of them
 * wrap UserSettingInfoModel, so those updates all answer with the same model type.
 */
package app.data

import android.graphics.Bitmap
import app.model.MessagesModel
import app.model.PaymentCardInfoModel
import app.model.UserInfoModel
import app.model.UserSettingInfoModel
import app.result.Result

interface RemoteApi {
    /**
     * lat and lon are Strings, not Doubles. amount and serviceArea are Ints.
     */
    suspend fun fetchNearbyVehicles(lat: String, lon: String, amount: Int, serviceArea: Int): Result<ArrayList<MessagesModel>>
    suspend fun deletePaymentMethod(customerId: String, language: String): Result<UserSettingInfoModel>
    suspend fun fetchVehicleTypes(customerId: String): Result<ArrayList<PaymentCardInfoModel>>
    suspend fun fetchPaymentMethods(customerId: String): Result<UserInfoModel>
    suspend fun updateSmsSetting(customerId: String, receiveEmail: Boolean): Result<UserSettingInfoModel>
    suspend fun changePassword(customerId: String, email: String): Result<UserSettingInfoModel>
    suspend fun submitFeedback(customerId: String, name1: String, name2: String): Result<UserSettingInfoModel>
    /**
     * Takes five Strings after customerId's place in the order shown. The Result wraps a plain
     * String.
     */
    suspend fun verifyOtp(customerId: String, total: String, safeKey: String, statusFlag: String, contactName: String): Result<String>
    /**
     * The Bitmap is nullable, so a call without an image is allowed by the signature.
     */
    suspend fun uploadProfilePhoto(customerId: String, tag: Bitmap?): Result<UserSettingInfoModel>
    suspend fun fetchHistory(customerId: String, status: String): Result<ArrayList<PaymentCardInfoModel>>
    suspend fun updateNotificationSetting(customerId: String, isChecked: Boolean): Result<UserSettingInfoModel>
}
