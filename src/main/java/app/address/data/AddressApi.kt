/*
 * Declares the address calls as suspend functions. Most of them return a Result that wraps a model
 * or an ArrayList of models. seenMessage and setDefaultAddress return nothing, so no failure of
 * theirs comes back through a Result.
 */
package app.address.data

import app.model.ChatMessageModel
import app.model.EditableOrderModel
import app.model.OrderModel
import app.model.OrderModel2
import app.model.QuickMessageModel
import app.model.ReceiptModel
import app.model.TrackingModel
import app.result.Result

interface AddressApi {
    suspend fun findAddress(orderId: String, customerId: String): Result<TrackingModel>
    suspend fun listFloors(customerId: String): Result<ArrayList<EditableOrderModel>>
    suspend fun listBuildings(): Result<ArrayList<QuickMessageModel>>
    /**
     * createAddress takes five Strings in a row. Elsewhere orderId comes first in some functions
     * and customerId first in others, so check the argument order at each call.
     */
    suspend fun createAddress(customerId: String, orderId: String, quickMessageId: String, message: String, messageId: String): Result<ChatMessageModel>
    suspend fun seenMessage(orderId: String, messageId: String, customerId: String)
    suspend fun setDefaultAddress(orderId: String, customerId: String, hasFeedbackPageSeen: Boolean)
    suspend fun getDeliveryQuote(orderId: String, rate: Int, rateText: String, customerId: String): Result<OrderModel>
    suspend fun listStreets(orderId: String, customerId: String): Result<ArrayList<ReceiptModel>>
    suspend fun getOrder(orderId: String, customerId: String): Result<OrderModel>
    /**
     * Paged by a page number and a pageSize.
     */
    suspend fun searchAreas(customerId: String, page: Int, pageSize: Int): Result<ArrayList<OrderModel2>>
    suspend fun listAddresses(orderId: String): Result<ArrayList<ChatMessageModel>>
}
