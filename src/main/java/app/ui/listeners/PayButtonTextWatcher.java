/*
 * Keeps the add-balance pay button looking disabled while the amount input is empty. Each input
 * change reapplies the button's background and text color, and onClear leaves both as they are.
 */
package app.ui.listeners;

import android.text.Editable;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.features.Main.AddBalance.View.AddBalanceDialog;

import kotlin.jvm.internal.Intrinsics;
import ph.vroomvroom.R;
import callbacks.TextInputListener;
import views.ViewUtils;

public final class PayButtonTextWatcher implements TextInputListener {

	public final AddBalanceDialog dialog;

	public PayButtonTextWatcher(AddBalanceDialog adddialog) {
		dialog = adddialog;
	}

	@Override
	public void onClear() {}

	@Override
	public void onInputChanged(Editable editable) {
		Intrinsics.checkNotNullParameter(editable, "p0");
		BoldTextView button = (BoldTextView)dialog.getCachedView(R.id.payButton);
		Intrinsics.checkNotNullExpressionValue(button, "payButton");
		int textColor;
		int background;
		// Empty input picks disable_btn_bg and textLight; any content, even a single space, picks
		// secondary_btn_bg and secondaryTextColor. background and textColor first hold a 0/1 flag
		// and are then overwritten with the resource id.
		if (editable.length() == 0) {
			background = 1;
		} else {
			background = 0;
		}
		if (background != 0) {
			background = R.drawable.disable_btn_bg;
		} else {
			background = R.drawable.secondary_btn_bg;
		}
		ViewUtils.setBackgroundRes(button, background);
		BoldTextView button1 = (BoldTextView)dialog.getCachedView(R.id.payButton);
		Intrinsics.checkNotNullExpressionValue(button1, "payButton");
		if (editable.length() != 0) {
			textColor = 0;
		} else {
			textColor = 1;
		}
		if (textColor != 0) {
			textColor = R.color.textLight;
		} else {
			textColor = R.color.secondaryTextColor;
		}
		ViewUtils.setTextColorRes(button1, textColor);
	}
}
