/*
 * Fetches cancel reasons through getAddressBook, appends an extra "other" entry on success, and
 * wraps either branch in an Outcome.
 */
package cancelreason

import app.delivery.client.AndroidApplication
import app.model.CancelReasonModel
import app.prefs.ResourceUtils
import app.remote.RemoteApi
import app.result.Outcome
import app.result.Result
import usecase.UseCase
import ph.vroomvroom.R

class OndemandOrderCancelReasonUsecase(
    private val ondemandOrderRepo: RemoteApi
) : UseCase() {


    suspend fun getCancelReasonList(): Outcome<ArrayList<CancelReasonModel>> {

        return when (val result = ondemandOrderRepo.getAddressBook()) {
            is Result.Success<ArrayList<CancelReasonModel>>-> {
               Outcome.Success(
                   result.data.apply {
                    // The returned list is changed in place by adding an entry with an empty id.
                    // Its label comes from R.string.other, or is empty when no app context exists,
                    // so three server reasons become four.
                    add(CancelReasonModel("", if(AndroidApplication.appContext != null) ResourceUtils.getString(AndroidApplication.appContext!!, R.string.other) else ""))
                } ,)
            }
            is Result.Error -> {
                return Outcome.Error(result.error)
            }
        }

    }
}
