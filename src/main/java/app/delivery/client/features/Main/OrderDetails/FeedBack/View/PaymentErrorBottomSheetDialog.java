/*
 * Bottom sheet that shows a payment failure message passed to its constructor. The message is kept
 * in the instance state and read back in onViewCreated, so a sheet re-created through the empty
 * constructor shows the same text.
 */
package app.delivery.client.features.Main.OrderDetails.FeedBack.View;

import android.os.Bundle;
import android.view.View;

import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseBottomSheetDialog;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.ui.click.FragmentClickListener;
import ph.vroomvroom.R;

/**
 * Tells the customer an order's payment failed, with the server's message; the button closes it.
 */
public final class PaymentErrorBottomSheetDialog extends BaseBottomSheetDialog<MainActivity> {

    public static final int DEFAULT_VALUE = 0;

    public String message = "";

    public PaymentErrorBottomSheetDialog() {
    }

    public PaymentErrorBottomSheetDialog(String message) {
        this.message = message;
    }

    @Override
    public int layoutId() {
        return R.layout.bottomsheet_payment_error;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // A saved message replaces the field, which is empty after re-creation.
            message = String.valueOf(savedInstanceState.getString("message", ""));
        }
        ((SimpleTextView) view.findViewById(R.id.messageTextView)).setText(message);
        view.findViewById(R.id.okButton).setOnClickListener(new FragmentClickListener(this, 9));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("message", message);
        super.onSaveInstanceState(outState);
    }
}
