/*
 * Keeps a reference to the payment methods screen that shows this dialog. The reference comes from
 * the constructor or, after a rebuild through the no-argument constructor, from the parent
 * fragment once the dialog is attached.
 */
package app.delivery.client.features.Main.Payment.AddCard.View;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import app.delivery.client.features.Main.Main.Profile.PaymentMethods.View.PaymentMethodsFragment;

/**
 * The add-card dialog of the payment methods screen. It is shown in the screen's child fragment
 * manager; the screen forwards its activity results here and dismisses it with its view.
 */
public final class AddCardDialog extends DialogFragment {
    public PaymentMethodsFragment host;

    public AddCardDialog() {
    }

    public AddCardDialog(PaymentMethodsFragment host) {
        this.host = host;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host passed to the constructor is kept. The parent is used only when it is a
        // PaymentMethodsFragment; otherwise host stays null.
        if (host == null && getParentFragment() instanceof PaymentMethodsFragment) {
            host = (PaymentMethodsFragment) getParentFragment();
        }
    }
}
