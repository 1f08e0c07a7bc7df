/*
 * OneSignal hook that runs for each received push, attaches a MultiCallbackAdapter as the
 * notification extender and decides whether it is shown. Notifications carrying an eventName are
 * compared with the order ids kept statically in AndroidApplication; every path ends in exactly
 * one complete call.
 */
package app.delivery.client.core.Utils;

import android.content.Context;

import app.delivery.client.AndroidApplication;

import com.onesignal.OSMutableNotification;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import app.prefs.MultiCallbackAdapter;

import java.util.Objects;

import org.json.JSONException;

public final class NotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler {
    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) throws
            RuntimeException {
        OSNotification notification = notificationReceivedEvent.getNotification();
        Objects.requireNonNull(notification);
        // The extender is set on a mutable copy, and that copy is what gets displayed.
        OSMutableNotification oldDisplayableNotification = notification.mutableCopy();
        oldDisplayableNotification.setExtender(new MultiCallbackAdapter(context));
        // Without an eventName there is nothing to compare, so the notification is always shown.
        if (notification.getAdditionalData().has("eventName")) {
            String eventName = notification.getAdditionalData().optString("eventName");
            // A missing orderId becomes an empty string rather than null before comparison.
            String notificationOrderId = notification.getAdditionalData().has("orderId")
                    ? notification.getAdditionalData().optString("orderId")
                    : "";
            // Drop the notification when it matches the order or chat id currently tracked by the app
            if ((Objects.equals(notificationOrderId, AndroidApplication.currentOrderId) && !Objects.equals(eventName, "customer:chat:new-message"))
                    || (Objects.equals(notificationOrderId, AndroidApplication.chatOrderId) && Objects.equals(eventName, "customer:chat:new-message"))) {
                // Completing with null tells OneSignal not to display this notification.
                notificationReceivedEvent.complete(null);
            } else {
                notificationReceivedEvent.complete(oldDisplayableNotification);
            }
        } else {
            notificationReceivedEvent.complete(oldDisplayableNotification);
        }
    }
}
