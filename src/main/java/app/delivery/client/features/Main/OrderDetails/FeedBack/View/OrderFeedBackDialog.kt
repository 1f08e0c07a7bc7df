/*
 * Shows a feedback dialog for an order's driver, in one of two modes. If the order already has a
 * rating, it shows that rating and comment read-only. Otherwise it lets the user pick a rating,
 * write a comment and send them. The secondary constructor fills the order, driver and
 * prior-rating fields. onViewCreated builds the FeedbackViewModel and observes its failure and
 * success data, and onActivityCreated then wires the buttons and picks a mode from rating. Sending
 * goes through updateSendingState, which locks the form until one of the two result handlers
 * unlocks it; success hands the returned order to resultListener and dismisses.
 */
package app.delivery.client.features.Main.OrderDetails.FeedBack.View

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import app.model.DriverModel
import app.model.OrderModel
import app.delivery.client.core.parents.BaseDialogFragment
import app.delivery.client.features.MainActivity.View.MainActivity
import callbacks.ResultListener
import extensions.hide
import extensions.loadAvatar
import extensions.setBackgroundRes
import extensions.setTextColorRes
import extensions.show
import feedback.FeedBackListener
import kotlinx.android.synthetic.main.dialog_feedback.*
import livedata.LiveDataObserver
import ph.vroomvroom.R
import app.prefs.ResourceUtils
import feedback.FeedbackViewModel

class OrderFeedBackDialog() : BaseDialogFragment<MainActivity>() {

    var driver: DriverModel? = null

    var rating = 0

    var comment: String? = ""

    var orderId = ""

    var feedbackViewModel: FeedbackViewModel? = null

    var resultListener: ResultListener? = null

    var hasFeedbackPageSeen: Boolean = false

    /**
     * The no-argument constructor leaves orderId empty and rating 0, which selects the editable
     * form.
     */
    constructor(
        OrderType: String,
        orderId: String,
        driver: DriverModel?,
        rating: Int,
        comment: String?,
        hasFeedbackPageSeen: Boolean,
        flag: Boolean?,
        updatedOrderId: String?,
        result: ResultListener?
    ) : this() {
        this.orderId = orderId
        this.driver = driver
        this.rating = rating
        this.comment = comment
        this.hasFeedbackPageSeen = hasFeedbackPageSeen
        this.resultListener = result
    }


    /**
     * True from a send tap until handleFailure or handleRatingSuccess runs; the send listener
     * returns early while it is set.
     */
    var isSending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, so it is done before onViewCreated builds the view model.
        appComponent.feedbackComponent().inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ratingBar.setOnRatingChangeListener(FeedBackListener(this@OrderFeedBackDialog))
        closeImageView.setOnClickListener {
            dismiss()
        }

        sendButton.setOnClickListener {
            if (isSending) return@setOnClickListener


            // The send goes ahead only when validate returns exactly true; a null view model, as
            // after onDestroyView, blocks it too.
            if (feedbackViewModel?.validate() != true) return@setOnClickListener

            // The form is locked before the request starts, so a second tap is ignored until a
            // result arrives.
            updateSendingState(true)
            feedbackViewModel?.setRate(ratingBar.getRating(), orderId, commentEditText.text)
        }


        // An order that already has a rating shows it read-only instead of the rating form
        var noNeedRate = rating != 0


        // line2 is anchored below whichever block stays visible; these params are edited in both
        // branches and assigned back below.
        val params = line2.layoutParams as ConstraintLayout.LayoutParams

        if (noNeedRate) {
            ratingBar.hide()
            rateImageView.show()
            rateTextView.show()
            yourRateTextView.show()
            commentTextView.hide()
            commentEditText.hide()
            commentImageView.show()
            commentValueTextView.show()
            commentTitleTextView.show()
            sendButton.hide()

            params.topToBottom = yourRateTextView.id


            // The yourRate string is used as a format with the rating as its argument, so a rating
            // of 4 fills its placeholder with 4.
            rateTextView.text = ResourceUtils.getString(
                requireContext(),
                R.string.yourRate
            ).format(rating)


            if (ResourceUtils.isRtl)
                commentValueTextView.setGravity(Gravity.RIGHT)
            else
                commentValueTextView.setGravity(Gravity.LEFT)
            commentValueTextView.text = comment

            // A null or empty comment hides the whole comment block, leaving only the rating
            // visible.
            if (comment.isNullOrEmpty()) {
                commentImageView.hide()
                commentValueTextView.hide()
                commentTitleTextView.hide()
            }

        } else {
            ratingBar.show()
            rateImageView.hide()
            rateTextView.hide()
            yourRateTextView.hide()
            commentTextView.show()
            commentEditText.show()

            commentImageView.hide()
            commentValueTextView.hide()
            commentTitleTextView.hide()

            sendButton.show()

            params.topToBottom = ratingBar.id

        }

        // The params are assigned back so the view applies the changed constraint.
        line2.layoutParams = params



        // With a null driver or photo, loadAvatar receives the text "null", and the name view gets
        // null.
        driverAvatarImageView.loadAvatar(driver?.avatarPhoto.toString())
        driverNameTextView.text = driver?.name

        // Feedback data is loaded only for the editable form, and only when the feedback page has
        // not been marked as seen.
        if (rating == 0 && !hasFeedbackPageSeen) {
            feedbackViewModel?.loadFeedbackData(orderId)
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        feedbackViewModel = ViewModelProviders.of(this, viewModelFactory)[FeedbackViewModel::class.java].also {

            LiveDataObserver.observe(it, viewLifecycleOwner, it.failureData, ::handleFailure)

            LiveDataObserver.observe(it, viewLifecycleOwner, it.successData, ::handleRatingSuccess)
        }
        // A dialog restored from saved state closes itself instead of showing the defaults it was
        // recreated with.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    private fun handleFailure(message: String) {
        updateSendingState(false)

        // view is null once the view is destroyed, and then no snackbar is shown.
        view?.let { view -> showSnackbar(view, message) }
    }

    private fun handleRatingSuccess(order: OrderModel) {
        updateSendingState(false)
        resultListener?.onResultReceived(order)
        commentEditText.isCursorVisible = false
        dismiss()
    }

    /**
     * Dropping these references means later calls through the safe-call operators do nothing once
     * the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resultListener = null
        driver = null
        feedbackViewModel = null
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    override fun layoutId() = R.layout.dialog_feedback

    override fun getAnimationStyle() = R.style.DialogAnimationVerticalSlide

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * While sending, the rating bar becomes indicator-only, the button loses its text and the
     * progress bar shows; the reset path restores the text and its color.
     */
    fun updateSendingState(isSending: Boolean) {
        this.isSending = isSending

        if (isSending) {
            ratingBar.setIsIndicator(true)
            sendButton.setBackgroundRes(R.drawable.disable_btn_bg)
            sendButton.setText("")
            sendProgressBar.show()
        } else {
            ratingBar.setIsIndicator(false)
            sendButton.setBackgroundRes(R.drawable.secondary_btn_bg)
            sendButton.setTextColorRes(R.color.secondaryTextColor)
            sendButton.setText(ResourceUtils.getString(requireContext(), R.string.save))
            sendProgressBar.hide()
        }
    }
}
