package gallery;

import android.view.View;

import app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View.ScheduleFragment;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.PromoBottomSheetDialog;
import app.ui.click.DialogClickListener2;

/**
 * The schedule screen's promo button: opens the promo code sheet, whose save button runs the
 * screen's promo check (DialogClickListener2 case 5). No second sheet opens while one is showing
 * or while a price, promo or order request is running.
 */
public final class PromoClickListener implements View.OnClickListener {
    public final ScheduleFragment fragment;
    public final int id;

    public PromoClickListener(Object fragment, int id) {
        // The cast happens here, so a wrong owner fails on construction rather than on click.
        this.fragment = (ScheduleFragment) fragment;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isLoading() || (fragment.promoCodeDialog != null && fragment.promoCodeDialog.isShowing())) {
            return;
        }
        PromoBottomSheetDialog dialog = new PromoBottomSheetDialog(fragment.requireContext(), fragment.promoCode,
                fragment.orderType, new DialogClickListener2(fragment, 5));
        // Stored before show, so a second tap finds it showing and returns.
        fragment.promoCodeDialog = dialog;
        dialog.show();
    }
}
