/*
 * Uploads a service photo for an on-demand order on behalf of the stored customer. It then returns
 * the order the remote call gives back, after passing it to OrderStatusMapper with the time-slot
 * provider.
 */
package app.uploadphoto

import android.graphics.Bitmap
import app.data.UserPreferences
import app.model.OndemandOrderModel
import app.order.OrderStatusMapper
import app.remote.RemoteApi
import app.result.Outcome
import app.result.Result
import app.timeslot.TimeSlotProvider
import usecase.UseCase

class UploadServicePhotoUsecase(
    private val customerLocalRepo: UserPreferences,
    private val ondemandOrderRepo: RemoteApi,
    private val date: TimeSlotProvider
) : UseCase() {

    suspend fun uploadOndemandOrderServicePhoto(id: String, file: Bitmap): Outcome<OndemandOrderModel> {

        val customerId = customerLocalRepo.getId()

        // The customer id is read from local preferences before the call; a Result.Error is
        // rewrapped as an Outcome.Error with the same error.
        return when (val result = ondemandOrderRepo.uploadPhoto(id, customerId, file)) {
            is Result.Success -> {
                val order = result.data as OndemandOrderModel
                OrderStatusMapper(date).applyOrderDetails(order)
                Outcome.Success(order)
            }

            is Result.Error -> Outcome.Error(result.error)
        }
    }

}
