/*
 * Runnable with two untyped slots, target and argument, that does one of three jobs picked by
 * variant. Variant 0 draws the marker coordinates as a polygon on the fragment's map once the
 * status panel and bottom sheet views exist. Variant 1 records which of the listed SDK classes are
 * on the classpath as a bitmask in shared preferences, and logs an initialize event when that mask
 * changes. Any other variant hands one app event to RemoteServiceWrapper for an application id.
 * Callers must put matching types in both slots, since each branch casts them without checking.
 */
package orderdetails;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.delivery.client.core.Map.Map;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

import com.facebook.appevents.AppEvent;
import com.facebook.appevents.InternalAppEventsLogger;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;

import java.util.Collections;

import app.prefs.ResourceUtils;

import java.util.List;

import app.util.Checks;
import ph.vroomvroom.R;

public final class OrderDetailsTask implements Runnable {
    // Selects which of the merged tasks runs.
    public final int variant;
    /**
     * Fragment, Context or application id String, depending on variant.
     */
    public final Object target;
    public final Object argument;

    public OrderDetailsTask(Object obj, Object obj2, int i) {
        this.variant = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                OrderDetailsFragment orderDetailsFragment = (OrderDetailsFragment) this.target;
                Double[][] dArr = (Double[][]) this.argument;
                int i = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(orderDetailsFragment, "this$0");
                Checks.checkNotNullParameter(dArr, "$allMarkers");
                // Both views must resolve. If either is missing, or the map is null, nothing is
                // drawn.
                if (((ConstraintLayout) orderDetailsFragment.findViewCached(R.id.parentOrderStatus)) != null && ((NestedScrollView) orderDetailsFragment.findViewCached(R.id.bottom_sheet_layout)) != null) {
                    Map map = orderDetailsFragment.map;
                    if (map != null) {
                        ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
                        // Passes the markers together with 96 dp converted to pixels and the
                        // status panel's bottom edge in pixels.
                        map.drawPolygon(dArr, ResourceUtils.dpToPx(96.0f), ((ConstraintLayout) orderDetailsFragment.findViewCached(R.id.parentOrderStatus)).getBottom());
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Context context = (Context) this.target;
                InternalAppEventsLogger appLogger = (InternalAppEventsLogger) this.argument;
                Checks.checkNotNullParameter(context, "$context");
                Checks.checkNotNullParameter(appLogger, "$logger");
                Bundle bundle = new Bundle();
                // The two arrays are parallel: the class name at each index is probed and, when
                // found, the key at the same index is set to 1 in the bundle.
                String[] strArr = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] strArr2 = {"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                // Builds a bitmask of the SDK kits present on the classpath.
                int i3 = 0;
                int i4 = 0;
                while (true) {
                    int i5 = i4 + 1;
                    String str = strArr[i4];
                    String str2 = strArr2[i4];
                    try {
                        // Class.forName throws ClassNotFoundException for a class that is not on
                        // the classpath. The empty catch treats that as an absent entry, leaving
                        // its bit and bundle key unset.
                        Class.forName(str);
                        bundle.putInt(str2, 1);
                        // Bit i4 marks entry i4, so finding only the first and third classes gives
                        // 1 | 4 = 5.
                        i3 = (1 << i4) | i3;
                    } catch (ClassNotFoundException unused) {
                    }
                    // i5 exceeds 10 only after index 10 has been probed, so all 11 entries are
                    // checked before the mask is compared.
                    if (i5 > 10) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                        // The event is logged only when the mask differs from the stored one,
                        // which defaults to 0. An unchanged set of classes therefore logs nothing
                        // on later runs.
                        if (sharedPreferences.getInt("kitsBitmask", 0) != i3) {
                            sharedPreferences.edit().putInt("kitsBitmask", i3).apply();
                            appLogger.logEvent("fb_sdk_initialize", bundle);
                            return;
                        }
                        return;
                    }
                    i4 = i5;
                }
            default:
                String str3 = (String) this.target;
                AppEvent appEvent = (AppEvent) this.argument;
                OnDeviceProcessingManager eventDispatcher = OnDeviceProcessingManager.INSTANCE;
                // Each step is skipped when CrashShieldHandler reports its class as crashing. Any
                // Throwable goes to handleThrowable for that class instead of escaping run.
                if (!CrashShieldHandler.isObjectCrashing(OnDeviceProcessingManager.class)) {
                    try {
                        Checks.checkNotNullParameter(str3, "$applicationId");
                        Checks.checkNotNullParameter(appEvent, "$event");
                        RemoteServiceWrapper eventProcessor = RemoteServiceWrapper.INSTANCE;
                        List list = Collections.singletonList(appEvent);
                        if (!CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper.class)) {
                            try {
                                RemoteServiceWrapper.sendCustomEvents(str3, list);
                                return;
                            } catch (Throwable th) {
                                CrashShieldHandler.handleThrowable(th, RemoteServiceWrapper.class);
                                return;
                            }
                        }
                        return;
                    } catch (Throwable th2) {
                        CrashShieldHandler.handleThrowable(th2, OnDeviceProcessingManager.class);
                    }
                }
                return;
        }
    }
}
