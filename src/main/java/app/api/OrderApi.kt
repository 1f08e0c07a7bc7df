/*
 * Declares the order calls as suspend functions that return their replies wrapped in
 * app.result.Result. The pricing and ordering calls all take the pickup and dropoff as
 * NewOrderAddressModel, a serviceId with its service options, and a promo code. Only the vehicle
 * type and its options, and the payment card and provider, may be null.
 */
package app.api

import app.model.CalculateOrderPriceResponseModel
import app.model.CancelReasonModel
import app.model.CreateOrderResponseModel
import app.model.EventModel
import app.model.NewOrderAddressModel
import app.model.OrderModel
import app.model.PaymentCardInfoModel
import app.model.SelectedServiceOptionModel
import app.model.SelectedVehicleTypeOptionModel
import app.result.Result

interface OrderApi {
    suspend fun cancelPickupDeliveryOrder(customerId: String, orderId: String): Result<OrderModel>
    /**
     * createOrder and placeOrder take the same nine parameter types in the same order and both
     * return CalculateOrderPriceResponseModel.
     */
    suspend fun createOrder(customerId: String, pickup: NewOrderAddressModel, dropoff: NewOrderAddressModel, serviceId: String, serviceOptions: ArrayList<SelectedServiceOptionModel>, vehicleTypeId: String?, vehicleTypeOptions: ArrayList<SelectedVehicleTypeOptionModel>?, promoCode: String, isScheduled: Boolean): Result<CalculateOrderPriceResponseModel>
    /**
     * Takes the same order data as createOrder, plus a payment type, an optional card or provider
     * and codAmount as a String. It returns CreateOrderResponseModel instead of a price.
     */
    suspend fun submitCheckout(customerId: String, paymentType: String, paymentCard: PaymentCardInfoModel?, paymentProvider: String?, pickup: NewOrderAddressModel, dropoff: NewOrderAddressModel, serviceId: String, serviceOptions: ArrayList<SelectedServiceOptionModel>, vehicleTypeId: String?, vehicleTypeOptions: ArrayList<SelectedVehicleTypeOptionModel>?, promoCode: String, isScheduled: Boolean, codAmount: String): Result<CreateOrderResponseModel>
    suspend fun fetchCarts(): Result<ArrayList<CancelReasonModel>>
    suspend fun verifyCode(customerId: String, orderId: String, promoCode: String): Result<OrderModel>
    /**
     * paymentCard and paymentProvider are nullable here, as they are in submitCheckout.
     */
    suspend fun changePickupDeliveryOrderPaymentType(customerId: String, orderId: String, paymentType: String, paymentCard: PaymentCardInfoModel?, paymentProvider: String?): Result<OrderModel>
    suspend fun placeOrder(customerId: String, pickup: NewOrderAddressModel, dropoff: NewOrderAddressModel, serviceId: String, options: ArrayList<SelectedServiceOptionModel>, vehicleId: String?, vehicleOptions: ArrayList<SelectedVehicleTypeOptionModel>?, promoCode: String, scheduled: Boolean): Result<CalculateOrderPriceResponseModel>
    /**
     * The Result wraps a plain String, not a model.
     */
    suspend fun requestCode(customerId: String, orderId: String, text: String, cancellationReasonId: String): Result<String>
    suspend fun fetchOrders(customerId: String, orderId: String): Result<ArrayList<EventModel>>
}
