/*
 * One Runnable carries three unrelated deferred jobs, chosen by kind and fed by two untyped fields
 * whose meaning depends on that kind. Kind 0 centres a fragment's map on given coordinates. Kind 1
 * posts an install activity for an application id and records the first success in shared
 * preferences. Any other kind hashes a tree string and sends it for indexing when the hash differs
 * from the scheduler's previous one. The caller must pass objects that match the kind, because
 * each branch casts primary and secondary straight to its expected types. Failures in the non-map
 * branches are swallowed or handed to ErrorReporter rather than thrown.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.constraintlayout.core.state.g_2;

import app.delivery.client.core.Map.Map;
import app.delivery.client.core.parents.BaseMapFragment;
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.View.AddressBookAddressFragment;

import eventlog.DeviceIds;

import eventutil.EventRequestBuilder;

import indexing.IndexingScheduler;

import internal.AttributionIdentifiers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Checks;

import safety.ErrorReporter;

import sdk.AppSettings;
import sdk.GraphApi;
import sdk.SdkConfig;
import sdk.SdkException;

public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run: 0 and 1 are named, and every other value takes the default
     * branch.
     */
    public final int kind;
    /**
     * Holds the address-book fragment, the Context or the tree string, depending on kind.
     */
    public final Object primary;
    /**
     * Holds the coordinates array, the application id or the IndexingScheduler, depending on kind.
     */
    public final Object secondary;
    
    public DeferredTask(Object obj1, Object obj2, int kind) {
        this.kind = kind;
        this.primary = obj1;
        this.secondary = obj2;
    }
    
    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                // The map is moved at zoom level 15; if the fragment's map is still null, nothing
                // happens.
                BaseMapFragment fragment = (AddressBookAddressFragment) this.primary;
                Double[] coordinates = (Double[]) this.secondary;
                int flag = AddressBookAddressFragment.DEFAULT_FLAG;
                
                Map map = fragment.map;
                if (map != null) {
                    map.moveCamera(coordinates, 15);
                }
                return;
                
            case 1:
                Context context = (Context) this.primary;
                String applicationId = (String) this.secondary;
                SdkConfig config = SdkConfig.INSTANCE;
                
                // Skip when the error reporter has disabled this object
                if (ErrorReporter.isObjectCrashing(config)) {
                    return;
                }
                
                try {
                    // Get application attribution identifiers
                    AttributionIdentifiers attributionIdentifiers = AttributionIdentifiers.getAttributionIdentifiers(context);
                    
                    // Get shared preferences for tracking
                    SharedPreferences sharedPreferences = context.getSharedPreferences(
                        "com.facebook.sdk.attributionTracking",
                        0
                    );
                    
                    // Read the last ping time for this app
                    String lastPingKey = Checks.stringPlus(applicationId, "ping");
                    // A stored value of 0, which is also the default for a missing key, means no
                    // install ping has been recorded for this application id yet.
                    long lastPingTime = sharedPreferences.getLong(lastPingKey, 0L);
                    
                    JSONObject params = null;
                    
                    // Create event parameters
                    try {
                        EventRequestBuilder serviceObject = EventRequestBuilder.INSTANCE;
                        
                        params = EventRequestBuilder.buildGraphRequestJson(
                            EventRequestBuilder.ActivityType.MOBILE_INSTALL_EVENT,
                            attributionIdentifiers,
                            DeviceIds.getAnonymousId(context),
                            SdkConfig.getLimitEventAndDataUsage(context),
                            context
                        );
                    } catch (JSONException e) {
                        // Wrapping the JSON failure ends the attempt, and the outer handlers below
                        // catch it rather than letting it escape run.
                        throw new SdkException("An error occurred while publishing install.", e);
                    }
                    
                    // Build the API URL and send the event
                    Object[] formatArgs = new Object[]{applicationId};
                    // With an application id of "abc", the path becomes "abc/activities".
                    String url = String.format("%s/activities", Arrays.copyOf(formatArgs, 1));
                    Checks.checkNotNullExpressionValue(url, "java.lang.String.format(format, *args)");
                    
                    // Make the API call
                    g_2 graphApi = SdkConfig.requestCreator;
                    // A null requestCreator throws here, and the Exception handler drops it
                    // silently, so no request is made.
                    Objects.requireNonNull(graphApi);
                    
                    GraphApi response = GraphApi.Companion.newPostRequest(null, url, params, null);
                    
                    // If this is the first time tracking and there's no error, record it
                    if (lastPingTime == 0L && response.executeAndWait().error == null) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // The key stores the wall-clock time of the first successful post.
                        editor.putLong(lastPingKey, System.currentTimeMillis());
                        editor.apply();
                    }
                } catch (Exception e) {
                    // ignored
                } catch (Throwable e) {
                    // Errors not caught above are reported against SdkConfig, the same object
                    // checked before this branch starts.
                    ErrorReporter.handleThrowable(e, config);
                }
                return;
                
            default:
                String tree = (String) this.primary;
                IndexingScheduler scheduler = (IndexingScheduler) this.secondary;
                
                // Get the indexing scheduler companion
                IndexingScheduler.IndexingCompanion companion = IndexingScheduler.Companion;
                
                // Skips the whole branch once the reporter has flagged IndexingScheduler, the
                // class that failures below are reported against.
                if (ErrorReporter.isObjectCrashing(IndexingScheduler.class)) {
                    return;
                }
                
                try {
                    Checks.checkNotNullParameter(tree, "$tree");
                    Checks.checkNotNullParameter(scheduler, "this$0");
                    
                    // Hash the tree using MD5
                    byte[] bytes = tree.getBytes(app.text.Charsets.a);
                    Checks.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                    
                    Object digest = null;
                    try {
                        // If MD5 is unavailable, digest stays null and the tree is sent
                        // unconditionally below.
                        digest = MessageDigest.getInstance("MD5");
                    } catch (NoSuchAlgorithmException e) {
                        // Ignore
                    }
                    
                    if (digest != null) {
                        MessageDigest messageDigest = (MessageDigest) digest;
                        messageDigest.update(bytes);
                        byte[] hashBytes = messageDigest.digest();
                        
                        StringBuilder stringBuilder = new StringBuilder();
                        Checks.checkNotNullExpressionValue(hashBytes, "digest");
                        for (byte b : hashBytes) {
                            // Each byte becomes two hex digits, high nibble first. Masking with
                            // 0xF drops the sign extension, so byte -93 (0xA3) gives "a" then "3".
                            // A 16-byte MD5 yields 32 characters.
                            stringBuilder.append(Integer.toHexString((b >> 4) & 0xF));
                            stringBuilder.append(Integer.toHexString((b >> 0) & 0xF));
                        }
                        digest = stringBuilder.toString();
                        Checks.checkNotNullExpressionValue(digest, "builder.toString()");
                    } else {
                        digest = null;
                    }
                    
                    // Get app settings
                    AppSettings.Companion settingsCompanion = AppSettings.Companion;
                    AppSettings appSettings = settingsCompanion.getCurrent();
                    
                    // If the hashed tree is different from the last one we sent, send the new one
                    if (digest == null || !Checks.areEqual(digest, scheduler.previousDigest)) {
                        IndexingScheduler.IndexingCompanion companion2 = IndexingScheduler.Companion;
                        SdkConfig sdkConfig = SdkConfig.INSTANCE;
                        String deviceSessionID = SdkConfig.getDeviceSessionId();
                        // The digest is passed along with the request and is null when hashing was
                        // unavailable.
                        scheduler.sendToServer(
                            IndexingScheduler.IndexingCompanion.buildAppIndexingRequest(tree, appSettings, deviceSessionID, "app_indexing"),
                            (String) digest
                        );
                    }
                } catch (Throwable throwable) {
                    // Any failure in this branch, including the parameter checks above, is
                    // reported rather than thrown.
                    ErrorReporter.handleThrowable(throwable, IndexingScheduler.class);
                }
        }
    }
}
