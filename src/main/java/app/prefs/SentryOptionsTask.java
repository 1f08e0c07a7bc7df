/*
 * Provides four shared instances that differ only in kind, and kind matters only in configure.
 * There, kind 2 forwards the options to Sentry.b and any other kind to SentryAndroid.a, while run
 * does nothing. Once a feature gate reports enabled, onCompleted gathers stored error report files
 * and uploads at most 1000 of them as a JSON array.
 */
package app.prefs;

import config.SdkConfig;
import config.UploadCallback;
import errors.ErrorReportComparator;
import errors.ErrorReportFilter;
import errors.ErrorReportItem;
import functions.Action;
import reports.ErrorReportStore;
import sdk.FeatureGate;
import sdk.LocaleHelper;

import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

public final class SentryOptionsTask implements Action, FeatureGate.Callback, Sentry.OptionsConfiguration {
    public static final SentryOptionsTask ANDROID_OPTIONS;
    public static final SentryOptionsTask ANDROID_OPTIONS_ALT;
    public static final SentryOptionsTask OTHER_OPTIONS;
    public static final SentryOptionsTask SENTRY_OPTIONS;
    public final int kind;

    @Override // sdk.FeatureGate.Callback
    public void onCompleted(boolean enabled) {
        File[] fileArr;
        if (!enabled) {
            return;
        }
        SdkConfig sdkConfig = SdkConfig.INSTANCE;
        // Reports are also held back when SdkConfig is disabled or LocaleHelper reports a
        // restriction.
        if (!SdkConfig.isEnabled() || LocaleHelper.isRestricted()) {
            return;
        }
        File b = ErrorReportStore.getReportDirectory();
        // No report directory means an empty list, which still leads to an upload of an empty
        // array.
        if (b == null) {
            fileArr = new File[0];
        } else {
            fileArr = b.listFiles(ErrorReportFilter.INSTANCE);
        }
        ArrayList arrayList = new ArrayList();
        for (File file : fileArr) {
            ErrorReportItem errorReportItem = new ErrorReportItem(file);
            // Files lacking content or a timestamp are skipped.
            if ((errorReportItem.content == null || errorReportItem.timestamp == null) ? false : true) {
                arrayList.add(errorReportItem);
            }
        }
        ErrorReportComparator errorReportComparator = ErrorReportComparator.INSTANCE;
        if (arrayList.size() > 1) {
            Collections.sort(arrayList, errorReportComparator);
        }
        JSONArray jSONArray = new JSONArray();
        // Only the first 1000 after sorting are sent. For example, with 1200 valid reports,
        // indices 0 to 999 are sent, while UploadCallback still receives the full list of 1200.
        for (int i = 0; i < arrayList.size() && i < 1000; i++) {
            jSONArray.put(arrayList.get(i));
        }
        ErrorReportStore.sendReports("error_reports", jSONArray, new UploadCallback(arrayList, 1));
    }

    public SentryOptionsTask(int i) {
        this.kind = i;
    }

    @Override // functions.Action
    public void run() {
    }

    @Override // io.sentry.Sentry.OptionsConfiguration
    public void configure(SentryOptions sentryOptions) {
        // Kinds 0, 1 and 3 all take the default branch.
        switch (this.kind) {
            case 2:
                Sentry.b(sentryOptions);
                return;
            default:
                SentryAndroid.a((SentryAndroidOptions) sentryOptions);
                return;
        }
    }

    static {
        SentryOptionsTask sentryOptionsTask = new SentryOptionsTask(0);
        ANDROID_OPTIONS = sentryOptionsTask;
        SentryOptionsTask sentryOptionsTask2 = new SentryOptionsTask(1);
        ANDROID_OPTIONS_ALT = sentryOptionsTask2;
        SentryOptionsTask sentryOptionsTask3 = new SentryOptionsTask(2);
        SENTRY_OPTIONS = sentryOptionsTask3;
        SentryOptionsTask sentryOptionsTask4 = new SentryOptionsTask(3);
        OTHER_OPTIONS = sentryOptionsTask4;
    }
}
