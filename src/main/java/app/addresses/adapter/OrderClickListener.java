/*
 * A shared click handler in which kind picks one of two actions, and target and origin are cast to
 * the types that action needs. Kind 0 is attached by OrderAddressAdapter's delivered rows. It
 * reports the tapped stop's info list, proof-of-delivery photo and signature, and driver
 * description to the adapter's ItemsListener. Any other kind opens an order's shipment label URL
 * from the order details screen.
 */
package app.addresses.adapter;

import android.view.View;

import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import app.prefs.AppSettings;
import app.prefs.ResourceUtils;

import app.model.OrderModel;
import app.model.PickupDeliveryOrderModel;

public final class OrderClickListener implements View.OnClickListener {
   // 0: info button of a delivered address row, otherwise: tracking link of an order
   public final int kind;
   /**
    * Typed as Object and cast in onClick according to kind. A target or origin that doesn't match
    * the kind throws ClassCastException on tap.
    */
   public final Object target;
   public final Object origin;

   public OrderClickListener(Object target, Object origin, int kind) {
      this.kind = kind;
      this.target = target;
      this.origin = origin;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
      case 0: {
         OrderAddressAdapter adapter = (OrderAddressAdapter) this.target;
         OrderAddressAdapter.DeliveredViewHolder holder = (OrderAddressAdapter.DeliveredViewHolder) this.origin;
         // The stop is looked up at tap time from the holder's current binding position. The
         // driver description is passed through String.valueOf.
         adapter.pickupOrderModel.onItemsUpdated(
                 adapter.orders.get(holder.getBindingAdapterPosition()).sortIndex,
                 holder.infoItems,
                 adapter.orders.get(holder.getBindingAdapterPosition()).getPodPhoto(),
                 adapter.orders.get(holder.getBindingAdapterPosition()).getPodSignature(),
                 String.valueOf(adapter.orders.get(holder.getBindingAdapterPosition()).getDriverDescription()),
                 true
         );
         return;
      }
      default: {
         OrderModel orderModel = (PickupDeliveryOrderModel) this.target;
         BaseFragment fragment = (OrderDetailsFragment) this.origin;
         // Nothing happens when the label URL is empty. Otherwise the app language is added as an
         // lng query parameter, so language code "en" gives the label URL followed by "?lng=en".
         if (orderModel.getShipmentLabelUrl().length() > 0) {
            ResourceUtils.openUrl((MainActivity) fragment.getHostActivity(), orderModel.getShipmentLabelUrl() + "?lng=" + AppSettings.languageCode);
         }
         return;
      }
      }
   }
}
