package feedback;

import app.delivery.client.features.Main.OrderDetails.FeedBack.View.OrderFeedBackDialog;

import feedbackwidget.FeedBackController;

/**
 * Ties a feedback controller's events to the owning feedback dialog.
 */
public final class FeedBackListener implements FeedBackController.Listener {

    public final OrderFeedBackDialog dialog;

    public FeedBackListener(OrderFeedBackDialog orderFeedBackDialog) {
        this.dialog = orderFeedBackDialog;
    }
}
