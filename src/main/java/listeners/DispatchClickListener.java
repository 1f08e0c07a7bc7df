/*
 * Pops the payment-methods fragment off its navigation back stack on click, but only while the
 * fragment is still attached.
 */
package listeners;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import app.delivery.client.features.Main.Main.Profile.PaymentMethods.View.PaymentMethodsFragment;

/**
 * Back button of the payment-methods screen: closes the screen.
 */
public final class DispatchClickListener implements View.OnClickListener {

    public final PaymentMethodsFragment fragment;
    public final int kind;

    public DispatchClickListener(PaymentMethodsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // A click that arrives after the fragment was removed is ignored, since finding its
        // NavController needs an attached fragment.
        if (fragment.isAdded()) {
            FragmentKt.findNavController(fragment).popBackStack();
        }
    }
}
