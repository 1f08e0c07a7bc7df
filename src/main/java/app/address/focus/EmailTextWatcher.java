/*
 * Hides the email error text in the address-details sheet as soon as the watched input changes, so
 * an error shown earlier disappears once the user edits. The error view is looked up through the
 * sheet on every change, not kept.
 */
package app.address.focus;

import android.text.Editable;

import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.features.Main.NewOrder.AddressDetails.View.AddressDetailsBottomSheet;

import views.ViewUtils;

import callbacks.TextInputListener;

import app.util.Checks;
import ph.vroomvroom.R;

public final class EmailTextWatcher implements TextInputListener {
	public final AddressDetailsBottomSheet sheet;

	@Override
	public void onInputChanged(Editable p0) {
        Checks.checkParameterNotNull(p0,"p0");
		SimpleTextView emailErrorTextView = (SimpleTextView) this.sheet.findCachedViewById(R.id.emailErrorTextView);
		Checks.checkExpressionNotNull(emailErrorTextView, "emailErrorTextView");
		ViewUtils.hide(emailErrorTextView);
	}

	@Override
	public void onClear() {
	}

	public EmailTextWatcher(AddressDetailsBottomSheet sheet) {
		super();
		this.sheet = sheet;
	}
}
