package app.delivery.tasks;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Map.Map;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.TimePicker.View.TimePickerBottomSheetDialog;
import app.delivery.client.core.parents.BaseMapFragment;
import app.delivery.client.features.Main.NewOrder.AddEditAddress.View.AddEditAddressFragment;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

import app.model.ScheduleDaysModel;
import app.prefs.ResourceUtils;

import calendar.CalendarAdapter;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import views.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.Checks;
import ph.vroomvroom.R;

/**
 * Runnable for several deferred actions; {@code kind} selects which one is run.
 */
public final class TaskRunnable implements Runnable {

    // エントリの種類
    public final int kind;

    // 対象オブジェクト
    public final Object target;

    // 引数
    public final Object argument;

    /**
     * The argument order is target, argument, kind, which differs from the field declaration
     * order.
     */
    public TaskRunnable(Object obj, Object args, int kinds) {
        this.kind = kinds;
        this.target = obj;
        this.argument = args;
    }

    /**
     * When an object implementing interface  runnable  is used to create a thread, starting the thread
     * causes the object' run method to be called in that separately executing thread.
     */
    @Override
    public final void run() {
        // Each case casts target and argument to its own types, so a kind value paired with the
        // wrong objects throws ClassCastException.
        switch (this.kind) {
            case 0: {
                //Setting data of calendar on design of picking time dialog.
                TimePickerBottomSheetDialog dialog = (TimePickerBottomSheetDialog) this.target;
                ArrayList days = (ArrayList) this.argument;
                // The dialog's view may already be gone when this runs, in which case nothing is
                // updated.
                if (dialog.getView() != null) {
                    RadialProgressView radialProgressView = (RadialProgressView) dialog.findViewCached(R.id.timePickerProgressBar);
                    Checks.checkNotNullExpressionValue((Object) radialProgressView, "timePickerProgressBar");
                    ViewUtils.hide(radialProgressView);
                    ConstraintLayout constraintLayout = (ConstraintLayout) dialog.findViewCached(R.id.items);
                    Checks.checkNotNullExpressionValue((Object) constraintLayout, "items");
                    ViewUtils.show(constraintLayout);
                    if (((RecyclerView) dialog.findViewCached(R.id.daysRcy)) != null) {
                        // The dialog keeps its own copy of the days list, refreshed before the new
                        // adapter is built from the passed list.
                        dialog.days.clear();
                        dialog.days.addAll(days);
                        dialog.adapter = new CalendarAdapter(days, dialog);
                        ((RecyclerView) dialog.findViewCached(R.id.daysRcy)).setAdapter(dialog.adapter);
                        RecyclerView.Adapter<?> adapter = dialog.adapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // The first day is read unconditionally, so an empty days list throws
                    // IndexOutOfBoundsException here.
                    dialog.onOptionSelected(((ScheduleDaysModel) days.get(0)).intervals, ((ScheduleDaysModel) days.get(0)).date);
                }
                return;
            }
            case 1: {
                //Draws the given coordinates on the map of the add/edit address screen.
                BaseMapFragment fragment = (AddEditAddressFragment) this.target;
                Double[][] array = (Double[][]) this.argument;
                Checks.checkNotNullParameter(fragment, "this$0");
                Checks.checkNotNullParameter((Object) array, "$array");
                Map map = fragment.map;
                if (map != null) {
                    // The two padding values are converted from dp to pixels so the polygon
                    // margins match across screen densities.
                    map.drawPolygon(array, ResourceUtils.dp(110.0f), ResourceUtils.dp(180.0f));
                }
                return;
            }
            case 2: {
                //Draws all markers on the order details map, above the order status panel.
                OrderDetailsFragment fragment = (OrderDetailsFragment) this.target;
                Double[][] allMarkers = (Double[][]) this.argument;
                Checks.checkNotNullParameter((Object) fragment, "this$0");
                Checks.checkNotNullParameter((Object) allMarkers, "$allMarkers");
                // Both views must still exist, since the bottom edge of the status panel is used
                // as the lower map padding.
                if (((ConstraintLayout) fragment.findViewCached(R.id.parentOrderStatus)) != null && ((NestedScrollView) fragment.findViewCached(R.id.bottom_sheet_layout)) != null) {
                    Map map = fragment.map;
                    if (map != null) {
                        map.drawPolygon(allMarkers, ResourceUtils.dp(96.0f), ((ConstraintLayout) fragment.findViewCached(R.id.parentOrderStatus)).getBottom());
                    }
                }
                return;
            }
            case 3: {
                //Puts the processed events back at the head of the queue; after five times in a row the queue is cleared instead.
                Integer eventId = (Integer) this.target;
                List processedEvents = (List) this.argument;
                Checks.checkNotNullParameter((Object) processedEvents, "$processedEvents");
                // The SDK's queue requeues retryable ids at its head; after five rounds it is cleared.
                AppEventsConversionsAPITransformerWebRequests.INSTANCE.handleError$facebook_core_release(eventId, processedEvents, 5);
                return;
            }
            default: {
                //Queries in-app purchases and hands over the purchase history runnable.
                InAppPurchaseBillingClientWrapper billingManager = (InAppPurchaseBillingClientWrapper) this.target;
                Runnable queryPurchaseHistoryRunnable = (Runnable) this.argument;
                // When error reporting is disabled for BillingManager, the purchase query is
                // skipped entirely.
                if (!CrashShieldHandler.isObjectCrashing(InAppPurchaseBillingClientWrapper.class)) {
                    try {
                        Checks.checkNotNullParameter(billingManager, "this$0");
                        Checks.checkNotNullParameter((Object) queryPurchaseHistoryRunnable, "$queryPurchaseHistoryRunnable");
                        billingManager.queryPurchase("inapp", queryPurchaseHistoryRunnable);
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(th, InAppPurchaseBillingClientWrapper.class);
                    }
                }
                return;
            }
        }
    }

}
