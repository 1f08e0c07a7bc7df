/*
 * Holds process-wide settings as mutable static fields that any code can read or write. The list
 * fields start as empty lists, except pendingOrders and notifications, which stay null until
 * assigned. languageCode, currencyDisplayMode and currencyCode get defaults inline. The static
 * block sets searchQuery to empty and fills in the network and polling durations.
 */
package app.prefs;

import java.util.ArrayList;

import app.model.AddressBookModel;
import app.model.BannerModel;
import app.model.PaymentCardInfoModel;
import app.model.PaymentGatewayModel;
import app.model.ServiceModel;

public final class AppSettings {
    public static boolean isAnalyticsEnabled = true;
    public static final ArrayList<ServiceModel> orders = new ArrayList<>();
    /**
     * Kotlin's arrayListOf puts the three preset amounts in a mutable ArrayList, so presets can be
     * added or removed at runtime.
     */
    public static ArrayList<Double> tipPresets = kotlin.collections.CollectionsKt.arrayListOf(new Double[]{20.0, 50.0, 100.0});
    public static ArrayList<BannerModel> productFilters = new ArrayList<>();
    public static ArrayList<PaymentGatewayModel> savedCards = new ArrayList<>();
    public static String searchQuery;
    public static String languageCode = "en"; // Default language
    public static long connectTimeoutMs;
    public static long readTimeoutMs;
    public static long pollIntervalMs;
    public static long pollTimeoutMs;
    public static ArrayList<PaymentCardInfoModel> pendingOrders;
    public static ArrayList<AddressBookModel> notifications;
    public static boolean isDebugEnabled;
    public static String lastErrorMessage;
    public static boolean isLoading;
    public static String currencyDisplayMode = "symbol";
    public static String currencyCode = "";

    static {
        searchQuery = "";
        // Both network timeouts are 150,000 ms, or 150 seconds; the polling interval and polling
        // timeout are 10 seconds each.
        connectTimeoutMs = 150_000L;
        readTimeoutMs = 150_000L;
        pollIntervalMs = 10_000L;
        pollTimeoutMs = 10_000L;
    }
}
