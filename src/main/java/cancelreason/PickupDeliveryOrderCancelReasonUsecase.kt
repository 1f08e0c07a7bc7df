/*
 * Fetches pickup-delivery cancel reasons through fetchCarts. On success it appends an "other"
 * entry to the list, and on failure it passes the error on unchanged as Outcome.Error.
 */
package cancelreason

import app.api.OrderApi
import app.delivery.client.AndroidApplication
import app.model.CancelReasonModel
import app.prefs.ResourceUtils
import app.result.Outcome
import app.result.Result
import usecase.UseCase
import ph.vroomvroom.R

class PickupDeliveryOrderCancelReasonUsecase(
    private val pickupDeliveryOrderRepo: OrderApi
) : UseCase() {

    suspend fun getPickupDeliveryCancelReasonList(): Outcome<ArrayList<CancelReasonModel>> {
        return when (val result = pickupDeliveryOrderRepo.fetchCarts()) {
            is Result.Success<ArrayList<CancelReasonModel>> -> {
                Outcome.Success(
                    result.data.apply {
                        // The added entry has an empty id. Its label falls back to an empty string
                        // when AndroidApplication.appContext is null, which keeps the !! from
                        // throwing.
                        add(CancelReasonModel("", if(AndroidApplication.appContext != null) ResourceUtils.getString(AndroidApplication.appContext!!, R.string.other) else ""))
                    }
                )
            }
            is Result.Error -> {
                return Outcome.Error(result.error)
            }
        }
    }
}
