/*
 * Application entry point that sets up locale handling, shared static handles, the dependency
 * graph, crash reporting and map/SDK settings at process start, and shuts down the worker on
 * termination. onCreate runs the setup in a fixed order, building the component before injecting
 * into this instance. The static fields give other classes a context, a main-thread handler and
 * the order ids they compare incoming data against.
 */
package app.delivery.client;

import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDexApplication;

import b0.AppWorker;

import com.yariksoffice.lingver.Lingver;
import com.yariksoffice.lingver.store.PreferenceLocaleStore;

import com.mapbox.mapboxsdk.Mapbox;

import app.prefs.ResourceUtils;
import app.prefs.UserPrefs;

import kotlin.Unit;

import id.SdkSettings;

import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroid;

import java.util.Locale;

import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.AppModule;

import o0.DatabaseModule;

import ph.vroomvroom.R;

import app.di2.NetworkModule;

public final class AndroidApplication extends MultiDexApplication {

    /**
     * Built by initComponent; stays null until onCreate has run it.
     */
    public AppComponent appComponent;

    /**
     * Process-wide context read by classes without their own context, such as
     * Map.isLocationEnabled; null before onCreate.
     */
    public static Context appContext;

    /**
     * Handler bound to the main looper, for posting work onto the UI thread.
     */
    public static Handler mainHandler;

    /**
     * Order whose chat is being tracked; NotificationServiceExtension compares chat notifications
     * against it.
     */
    public static String chatOrderId = "";

    /**
     * Order being tracked; NotificationServiceExtension compares non-chat notifications against
     * it.
     */
    public static String currentOrderId = "";

    /**
     * Expected to be filled by injection; onTerminate shuts it down if present.
     */
    public AppWorker appWorker;

    /**
     * Assembles the component from the app, database and network modules, passing this application
     * to AppModule.
     */
    public final void initComponent() {

        AppComponent2.Builder builder = AppComponent2.builder();

        builder.setAppModule(new AppModule(this));
        builder.setDatabaseModule(new DatabaseModule());
        builder.setNetworkModule(new NetworkModule());

        this.appComponent = builder.build();
    }

    public final Unit injectComponent() {
        // Returns null without injecting when initComponent has not run yet.
        if (this.appComponent == null) return null;

        this.appComponent.inject(this);

        return Unit.INSTANCE;
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Called when the overall system is running low on memory.
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Lingver is initialised first, before the remaining setup in onCreate; the locale it is
        // given is built from two values read from a fresh UserPrefs each.
        Lingver.init(this, new PreferenceLocaleStore(
                this,
                new Locale(new UserPrefs(this).getName(), new UserPrefs(this).getEmail())
        ));
        appContext = getApplicationContext();
        mainHandler = new Handler(getMainLooper());
        // initComponent must precede injectComponent, otherwise injection is skipped and injected
        // fields such as appWorker stay null.
        initComponent();
        injectComponent();
        SentryAndroid.init(this);
        // Tags every Sentry event with the application name read from resources.
        Sentry.setTag("projectName", ResourceUtils.getString(getApplicationContext(), R.string.app_name));

        //Mapbox
        try {
            // Failures here and in the SDK mode call below are swallowed so startup continues.
            Mapbox.getInstance(getApplicationContext(), "");
        } catch (Exception e) {
        }

        try {
            SdkSettings.setMode(SdkSettings.Mode.DISABLED);
        } catch (Exception e) {
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // The field is read into a local once, so the null check and the shutdown call act on the
        // same instance.
        AppWorker appWorker = this.appWorker;
        if (appWorker != null) {
            appWorker.shutdown();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
}
