/*
 * Updates the feedback dialog's send button as the user changes the star rating. The button gets
 * an active background while a rating is set and a disabled one when it is not.
 */
package feedback;

import app.delivery.client.features.Main.OrderDetails.FeedBack.View.OrderFeedBackDialog;

import android.view.View;

import com.willy.ratingbar.BaseRatingBar;

import ph.vroomvroom.R;
import views.ViewUtils;

public final class FeedBackListener implements BaseRatingBar.OnRatingChangeListener {

    public final OrderFeedBackDialog dialog;

    public FeedBackListener(OrderFeedBackDialog orderFeedBackDialog) {
        this.dialog = orderFeedBackDialog;
    }

    // The send button looks active once at least one star is chosen.
    @Override
    public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
        // The dialog's view is null before it is created or after it is destroyed, so a rating
        // change then does nothing.
        View view = this.dialog.getView();
        if (view != null) {
            // A rating of 0 gives the disabled background, and any value above 0, such as 0.5,
            // gives the active one.
            ViewUtils.setBackgroundRes(view.findViewById(R.id.sendButton), rating > 0 ? R.drawable.secondary_btn_bg : R.drawable.disable_btn_bg);
        }
    }
}
