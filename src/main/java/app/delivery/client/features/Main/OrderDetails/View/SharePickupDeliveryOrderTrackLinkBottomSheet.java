/*
 * A bottom sheet with three share buttons, one each for the order, pick-up and delivery links,
 * plus a message. The four strings come from the argument constructor, are written to the
 * saved-state bundle, and are read back in onViewCreated before the buttons get their listeners.
 * shareText builds a plain-text SEND intent from the message and one link and opens the system
 * chooser. Views are found through findCachedView, whose id-to-view map is emptied in clearViews
 * and onDestroyView.
 */
package app.delivery.client.features.Main.OrderDetails.View;

import app.ui.listeners.FragmentClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.parents.BaseBottomSheetDialog;
import app.delivery.client.features.MainActivity.View.MainActivity;

import gallery.AvatarClickListener;
import gallery.ClickListener;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.Checks;
import ph.vroomvroom.R;

public final class SharePickupDeliveryOrderTrackLinkBottomSheet extends BaseBottomSheetDialog<MainActivity> {
    public static final int DEFAULT_VALUE;
    /**
     * The strings start as "" so an instance made by the no-argument constructor, as the framework
     * does when it recreates a fragment, holds non-null values until saved state fills them.
     */
    public String deliveryLink = "";
    public String message = "";
    public String orderLink = "";
    public String pickupLink = "";
    /**
     * Maps a view id to its view. It only ever holds non-null views found in the current view
     * tree.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    static {
        DEFAULT_VALUE = 0;
    }

    public SharePickupDeliveryOrderTrackLinkBottomSheet() {
    }

    /**
     * Each argument is handed by name to Checks.checkParameterNotNull before any field is
     * assigned.
     */
    public SharePickupDeliveryOrderTrackLinkBottomSheet(String orderLink, String pickupLink, String deliveryLink, String message) {
        Checks.checkParameterNotNull(orderLink, "orderLink");
        Checks.checkParameterNotNull(pickupLink, "pickupLink");
        Checks.checkParameterNotNull(deliveryLink, "deliveryLink");
        Checks.checkParameterNotNull(message, "message");
        this.orderLink = orderLink;
        this.pickupLink = pickupLink;
        this.deliveryLink = deliveryLink;
        this.message = message;
    }

    @Override
    public int layoutId() {
        return R.layout.bottomsheet_share_pickup_delivery_order_track_link;
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Checks.checkParameterNotNull(outState, "outState");
        // These keys must match the ones read back in onViewCreated.
        outState.putString("orderLink", this.orderLink);
        outState.putString("pickupLink", this.pickupLink);
        outState.putString("deliveryLink", this.deliveryLink);
        outState.putString("message", this.message);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkParameterNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Restored values replace whatever the constructor stored. A key missing from the bundle
        // yields "", so a bundle without "pickupLink" leaves pickupLink as "".
        if (savedInstanceState != null) {
            String string = savedInstanceState.getString("orderLink", "");
            Checks.checkExpressionNotNull(string, "savedInstanceState.getString(\"orderLink\", \"\")");
            this.orderLink = string;
            String string2 = savedInstanceState.getString("pickupLink", "");
            Checks.checkExpressionNotNull(string2, "savedInstanceState.getString(\"pickupLink\", \"\")");
            this.pickupLink = string2;
            String string3 = savedInstanceState.getString("deliveryLink", "");
            Checks.checkExpressionNotNull(string3, "savedInstanceState.getString(\"deliveryLink\", \"\")");
            this.deliveryLink = string3;
            String string4 = savedInstanceState.getString("message", "");
            Checks.checkExpressionNotNull(string4, "savedInstanceState.getString(\"message\", \"\")");
            this.message = string4;
        }
        ((BoldTextView) findCachedView(R.id.shareOrderLinkButton)).setOnClickListener(new FragmentClickListener(this, 7));
        ((BoldTextView) findCachedView(R.id.sharePickupOrderLinkButton)).setOnClickListener(new AvatarClickListener(this, 9));
        ((BoldTextView) findCachedView(R.id.shareDeliveryOrderLinkButton)).setOnClickListener(new ClickListener(this, 11));
    }

    public final void shareText(String link) {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        // The body comes from the helper, which is given a new StringBuilder, the message, the
        // separator " \n \n " and the chosen link.
        String shareBody = androidx.fragment.app.b_2.a(new StringBuilder(), this.message, " \n \n ", link);
        shareIntent.setType("text/plain");
        // The subject and the chooser title below use the same "Share order" text.
        shareIntent.putExtra("android.intent.extra.SUBJECT", "Share order");
        shareIntent.putExtra("android.intent.extra.TEXT", shareBody);
        // Wrapping the intent in createChooser makes the system show the app picker each time
        // instead of using a remembered default.
        startActivity(Intent.createChooser(shareIntent, "Share order"));
    }

    /**
     * The first call for an id searches the fragment's root view and caches a hit, and later calls
     * return the cached view. If the view tree is not created or the id is absent, it returns null
     * and caches nothing, so a later call searches again.
     */
    public View findCachedView(int i) {
        View findViewById;
        Map<Integer, View> map = this.viewCache;
        View cachedView = map.get(Integer.valueOf(i));
        if (cachedView == null) {
            View view = getView();
            if (view != null) {
                findViewById = view.findViewById(i);
            } else {
                findViewById = null;
            }
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return cachedView;
    }
}
