/*
 * Declares the suspend calls the app makes to its server. Each returns its payload inside a
 * Result: a String for the two token calls, an OrderModel for the order, upload and account calls,
 * a price or created-order model for the address calls, and a list of CancelReasonModel for
 * getAddressBook. Ids travel as plain Strings, so arguments are matched by position only.
 */
package app.remote

import android.graphics.Bitmap
import app.model.CalculateOrderPriceResponseModel
import app.model.CancelReasonModel
import app.model.CreateOrderResponseModel
import app.model.NewOrderAddressModel
import app.model.OrderModel
import app.model.PaymentCardInfoModel
import app.model.SelectedServiceOptionModel
import app.model.SelectedVehicleTypeOptionModel
import app.result.Result

interface RemoteApi {
    /**
     * customerId comes before orderId here, but getSessionToken takes the same two ids the other
     * way round, and swapping them still compiles.
     */
    suspend fun requestToken(customerId: String, orderId: String, reasonText: String, reasonId: String): Result<String>
    suspend fun getSessionToken(orderId: String, customerId: String): Result<String>
    suspend fun fetchOrder(orderId: String, promoCode : String, customerId: String): Result<OrderModel>
    suspend fun placeOrder(customerId :String, orderId :String, paymentMethod : String, payment :PaymentCardInfoModel?, provider: String?): Result<OrderModel>
    /**
     * Unlike updateAddress, it also takes the payment fields and codAmount as text, and it returns
     * a CreateOrderResponseModel.
     */
    suspend fun saveAddress(customerId: String, paymentMethod : String, payment :PaymentCardInfoModel?, provider: String?, pickupAddress: NewOrderAddressModel, dropoffAddress: ArrayList<NewOrderAddressModel>, serviceId: String, serviceOptions: ArrayList<SelectedServiceOptionModel>, vehicleTypeId: String?, vehicleTypeOptions: ArrayList<SelectedVehicleTypeOptionModel>?, promoCode: String, isScheduled: Boolean, codAmount: String): Result<CreateOrderResponseModel>
    suspend fun updateAddress(customerId: String, pickupAddress: NewOrderAddressModel, dropoffAddress: ArrayList<NewOrderAddressModel>, serviceId: String, serviceOptions: ArrayList<SelectedServiceOptionModel>, vehicleTypeId: String?, vehicleTypeOptions: ArrayList<SelectedVehicleTypeOptionModel>?, promoCode: String, isScheduled: Boolean): Result<CalculateOrderPriceResponseModel>
    /**
     * It has the same parameter types, order and result as updateAddress, under shorter names.
     */
    suspend fun createAddress(customerId: String, pickupAddress: NewOrderAddressModel, dropoffAddress: ArrayList<NewOrderAddressModel>, serviceId: String, options: ArrayList<SelectedServiceOptionModel>, vehicleId: String?, vehicleOptions: ArrayList<SelectedVehicleTypeOptionModel>?, promoCode: String, scheduled: Boolean): Result<CalculateOrderPriceResponseModel>
    suspend fun getAddressBook(): Result<ArrayList<CancelReasonModel>>
    suspend fun uploadPhoto(orderId: String, customerId : String, photo: Bitmap): Result<OrderModel>
    suspend fun deleteAccount(customerId: String, orderId :String): Result<OrderModel>
}
