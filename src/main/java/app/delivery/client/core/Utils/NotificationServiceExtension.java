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
            JSONException {
        // Wraps the received notification in a mutable copy carrying a MultiCallbackAdapter, which
        // is shown unless suppressed below.
        OSNotification notification = notificationReceivedEvent.d;
        Objects.requireNonNull(notification);
        OSNotification oldDisplayableNotification = new OSMutableNotification(notification);
        oldDisplayableNotification.a = new MultiCallbackAdapter(context);
        // Notifications without an eventName are always displayed.
        if (notification.i.has("eventName")) {
            String eventName = notification.i.getString("eventName");
            // A missing orderId becomes "", which matches the tracked ids while they still hold
            // their empty default.
            String notificationOrderId = notification.i.has("orderId")
                    ? notification.i.getString("orderId")
                    : "";
            // Drop the notification when it matches the order or chat id currently tracked by the app
            if ((Objects.equals(notificationOrderId, AndroidApplication.currentOrderId) && !Objects.equals(eventName, "customer:chat:new-message"))
                    || (Objects.equals(notificationOrderId, AndroidApplication.chatOrderId) && Objects.equals(eventName, "customer:chat:new-message"))) {
                // Passing null completes the event without displaying anything.
                notificationReceivedEvent.a(null);
            } else {
                notificationReceivedEvent.a(oldDisplayableNotification);
            }
        } else {
            notificationReceivedEvent.a(oldDisplayableNotification);
        }
    }
}
