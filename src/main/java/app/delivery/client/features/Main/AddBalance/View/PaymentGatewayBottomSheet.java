/*
 * Shows the saved cards from AppSettings.savedCards as a list in a bottom sheet and reports the
 * picked entry to a caller-supplied CodeListener. The sheet passes itself to PaymentGatewayAdapter
 * as that adapter's CodeListener, so a pick arrives in onCodeEntered, is forwarded to the outer
 * listener and then closes the sheet. Views are looked up through viewCache9, which onDestroyView
 * and clearViews empty so that views from an earlier layout are not reused.
 */
package app.delivery.client.features.Main.AddBalance.View;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.parents.BaseBottomSheetDialog;
import app.delivery.client.features.MainActivity.View.MainActivity;

import callbacks.CodeListener;

import java.util.LinkedHashMap;
import java.util.Map;

import adapters2.PaymentGatewayAdapter;

import app.util.Checks;
import ph.vroomvroom.R;

import app.prefs.AppSettings;

public final class PaymentGatewayBottomSheet
  extends BaseBottomSheetDialog<MainActivity>
  implements CodeListener
{
  public PaymentGatewayAdapter adapter;

  /**
   * Maps a view id to the view found for it in the current layout; an entry is added only when the
   * lookup found a view.
   */
  public Map<Integer, View> viewCache9 = new LinkedHashMap<>();

  public CodeListener listener;

  @Override
  public void onCodeEntered(String gateway) {
    Checks.checkParameter(gateway, "gateway");
    CodeListener codeListener = this.listener;
    if (codeListener != null) {
      codeListener.onCodeEntered(gateway);
    }
    // The allowing-state-loss variant also closes the sheet when a pick arrives after the host has
    // saved its state.
    dismissAllowingStateLoss();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the adapter and listener here lets them be collected with the destroyed view; a
    // later onViewCreated builds a fresh adapter.
    if (this.adapter != null) {
      this.adapter = null;
    }

    if (this.listener != null) {
      this.listener = null;
    }

    this.viewCache9.clear();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Checks.checkParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // A sheet recreated from saved state starts closing at once, but the setup below still runs on
    // it.
    if (savedInstanceState != null) {
      dismissAllowingStateLoss();
    }

    // Passing this sheet as the callback routes each pick through onCodeEntered rather than
    // straight to the outer listener.
    this.adapter = new PaymentGatewayAdapter(AppSettings.savedCards, this);
    // look the list up in the view cache first, then in the inflated layout
    Map<Integer, View> viewCache = this.viewCache9;
    View listBottomsheetRcy = viewCache.get(R.id.listBottomsheetRcy);
    if (listBottomsheetRcy == null) {
      View root = getView();
      if (root != null) {
        listBottomsheetRcy = root.findViewById(R.id.listBottomsheetRcy);
        if (listBottomsheetRcy != null) {
          viewCache.put(R.id.listBottomsheetRcy, listBottomsheetRcy);
        }
      }
    }
    ((RecyclerView) listBottomsheetRcy).setAdapter(this.adapter);
    PaymentGatewayAdapter paymentGatewayAdapter = this.adapter;
    if (paymentGatewayAdapter != null) {
      paymentGatewayAdapter.notifyDataSetChanged();
    }
  }

  public PaymentGatewayBottomSheet() {
  }

  public PaymentGatewayBottomSheet(CodeListener listener) {
    this();
    // The listener is held only in this field, so a sheet built with the no-argument constructor
    // forwards picks to no one until it is set.
    this.listener = listener;
  }

  @Override
  public void clearViews() {
    this.viewCache9.clear();
  }

  @Override
  public int layoutId() {
    return R.layout.bottomsheet_payment_gateway;
  }
}
