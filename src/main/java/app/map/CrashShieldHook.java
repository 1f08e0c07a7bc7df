/*
 * Reacts to an enable signal by installing a process-wide uncaught-exception handler and, when the
 * CrashShield feature is on, turning on crash-shield state, uploading saved crash reports in one
 * batch and enabling error reporting. The three shared instances hold no state of their own and
 * behave the same way. accept discards whatever it receives.
 */
package app.map;

import android.util.Log;

import crashhandler.UncaughtHandler;

import crashshield.CrashReport;
import crashshield.CrashReportCallback;
import crashshield.CrashShieldState;
import crashshield.ErrorReportStore;
import crashshield.RequestExecutor;

import errorreport.ErrorReporter;

import java.io.File;
import java.util.ArrayList;

import maps.GoogleMap;

import org.json.JSONException;
import org.json.JSONObject;

import reactive.Consumer;

import sdk.GraphApi;
import sdk.GraphBatch;
import sdk.SdkConfig;

import sdkinternal.FeatureManager;
import sdkinternal.LocaleHelper;

public final class CrashShieldHook implements GoogleMap.OnSetEnabledListener, Consumer, FeatureManager.FeatureListener {
    public static final CrashShieldHook CAMERA_IDLE_LISTENER = new CrashShieldHook();
    public static final CrashShieldHook UNUSED_CALLBACK = new CrashShieldHook();
    public static final CrashShieldHook ERROR_LOGGER = new CrashShieldHook();

    @Override
    public void onSetEnabled(boolean z5) {
        // A false argument does nothing here; it neither removes the handler nor clears the flags
        // set below.
        if (z5) {
            UncaughtHandler.Lock lock = UncaughtHandler.LOCK;
            // Holding the lock makes the INSTANCE check and the handler swap one step, so two
            // enables running at once cannot both install a wrapper.
            synchronized (lock) {
                if (SdkConfig.isEnabled()) {
                    lock.reset();
                }
                if (UncaughtHandler.INSTANCE != null) {
                    Log.w(UncaughtHandler.TAG, "Already enabled!");
                } else {
                    // The current default handler is captured before it is replaced and passed to
                    // the new UncaughtHandler; a second enable only logs a warning, so wrappers
                    // never nest.
                    Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
                    UncaughtHandler.INSTANCE = new UncaughtHandler(handler, null);
                    Thread.setDefaultUncaughtExceptionHandler(UncaughtHandler.INSTANCE);
                }
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                CrashShieldState.enabled = true;
                if (SdkConfig.isEnabled() && !LocaleHelper.isTestMode()) {
                    File directory = ErrorReportStore.getDirectory();
                    File[] files;
                    // A missing report directory and a failed listing both become an empty array,
                    // so the loop runs zero times and nothing is sent.
                    if (directory == null) {
                        files = new File[0];
                    } else {
                        files = directory.listFiles(RequestExecutor.REPORT_FILTER);
                        if (files == null) {
                            files = new File[0];
                        }
                    }
                    ArrayList<GraphApi> requests = new ArrayList<>();
                    for (File file : files) {
                        // Each file passing the report filter is parsed; a report that is not
                        // valid is skipped and yields no request.
                        CrashReport report = CrashReport.Parser.parse(file);
                        if (report.isValid()) {
                            JSONObject json = new JSONObject();
                            // A JSONException drops only this report; the others are still
                            // collected.
                            try {
                                json.put("crash_shield", report.toString());
                                // The request path is the app id followed by /instruments, so app
                                // id 123 gives 123/instruments, and the report text goes under the
                                // key crash_shield.
                                String path = String.format("%s/instruments", SdkConfig.getAppId());
                                GraphApi request = GraphApi.REQUEST.newRequest(null, path, json, new CrashReportCallback(report));
                                requests.add(request);
                            } catch (JSONException ignored) {
                            }
                        }
                    }
                    // All requests go out together as one batch, and only when at least one valid
                    // report was found.
                    if (!requests.isEmpty()) {
                        GraphApi.REQUEST.execute(new GraphBatch(requests));
                    }
                }
                // Error reporting is enabled whenever CrashShield is on, even in test mode or when
                // the upload step was skipped.
                ErrorReporter.enabled = true;
            }
            FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck);
        }
    }

    @Override
    public void accept(Object obj) {
        // errors passed here are ignored
    }
}
