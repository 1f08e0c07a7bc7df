package feedback

import android.text.Editable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.OrderModel
import app.result.Outcome
import app.ui.click.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rating.FeedbackSource
import rating.SendRateUsecase

/**
 * Sends the customer's rate and comment for a finished order; the rated order lands on
 * successData, a failure's message on failureData.
 */
class FeedbackViewModel(
    val sendRateUsecase: SendRateUsecase,
    val feedbackSource: FeedbackSource
) : BaseViewModel() {

    val successData = MutableLiveData<OrderModel>()
    val failureData = MutableLiveData<String>()

    private var rateJob: Job? = null

    /** A new rate is accepted only when no rate request is running. */
    fun validate(): Boolean = rateJob?.isActive != true

    /**
     * Callers check validate first. A new call replaces rateJob without cancelling the one
     * running.
     */
    fun setRate(rating: Float, orderId: String, comment: Editable?) {
        rateJob = viewModelScope.launch {
            // The rating is truncated, so 4.5 is sent as 4. A null comment is sent as the text
            // "null".
            when (val result = sendRateUsecase.sendRate(orderId, rating.toInt(), comment.toString())) {
                is Outcome.Success -> successData.value = result.data!!
                is Outcome.Error -> failureData.value = result.error.message
            }
        }
    }

    fun loadFeedbackData(orderId: String) {
        viewModelScope.launch {
            // Not tracked in rateJob, so it never blocks validate. It is cancelled with
            // viewModelScope.
            feedbackSource.setFeedbackPageSeen(orderId)
        }
    }
}
