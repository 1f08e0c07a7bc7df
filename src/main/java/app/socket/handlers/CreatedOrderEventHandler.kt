/*
 * Relays a created-order socket event to every registered listener whose key contains
 * createdOrder, decoding the payload into an order model chosen by its type field.
 */
package app.socket.handlers

import json.JsonUtils
import app.model.ApiResponse
import app.model.OndemandOrderModel
import app.model.OrderModel
import app.prefs.DeliveryTypeToken
import app.prefs.ProductTypeToken
import callbacks.DataChangeListener
import com.google.gson.Gson

class CreatedOrderEventHandler(private val hub: RequestExecutor) : RequestExecutor.Listener {
    override fun onResponse(response: ApiResponse) {
        val store = hub.listenerStore
        val json = response.data.toString()

        try {
            // filterKeys copies the matching entries into a new map, so the loop walks that copy
            // rather than the store itself.
            val filtered = store.listeners.filterKeys { it.contains("createdOrder") }
            
            filtered.forEach { (_, listener) ->

                val typeString = JsonUtils.getString(json, "type")

                // Ondemand and PickupDelivery pick their type tokens; any other type value yields
                // the shared EmptyOrderModel instance and is not parsed.
                val order: OrderModel = if (typeString == "Ondemand") {

                    val type = Gson().fromJson<OndemandOrderModel>(json, DeliveryTypeToken().type)
                    type

                } else if (typeString == "PickupDelivery") {
                    val type = Gson().fromJson(json, ProductTypeToken().type) as OrderModel
                    type
                } else {
                    OrderModel.EmptyOrderModel.INSTANCE
                }

                (listener as DataChangeListener).onDataChanged(order)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
