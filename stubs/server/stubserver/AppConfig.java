// Stand-in for the app's REST server (the real one can't be had here).
// The application settings the server holds. Gson writes this object as the `data` of
// POST .../application/android/setting, so every field name here is a JSON name the app reads
// (its AppSettingModel and nested models). Fields are public so tests can change them.
package stubserver;

import java.util.ArrayList;
import java.util.List;

public final class AppConfig {

    /** Update statuses the app's splash screen compares. */
    public static final String FORCE_UPDATE = "forceUpdate";
    public static final String NORMAL_UPDATE = "normalUpdate";
    public static final String INACTIVE = "inactive";
    public static final String NO_UPDATE = "noUpdate";

    public static final class Update {
        public String status = NO_UPDATE;
        public String url = "";
        public String message = "";
    }

    public static final class Banner {
        public String image;
        public String href;

        public Banner(String image, String href) {
            this.image = image;
            this.href = href;
        }
    }

    public static final class PaymentGateway {
        public String name;
        public String gateway;

        public PaymentGateway(String name, String gateway) {
            this.name = name;
            this.gateway = gateway;
        }
    }

    public static final class OneSignalBypass {
        public String url = "";
        public boolean bypass = false;
    }

    public static final class TimerDetails {
        public boolean active;
        public long updateCycle;

        public TimerDetails(boolean active, long updateCycle) {
            this.active = active;
            this.updateCycle = updateCycle;
        }
    }

    public static final class Timer {
        public TimerDetails estimatePickupOrderTime = new TimerDetails(true, 150_000L);
        public TimerDetails estimateDropoffsOrderTime = new TimerDetails(true, 150_000L);
        public long getNearDriversInterval = 10_000L;
        public long trackDriverTimer = 10_000L;
    }

    public static final class MapSetting {
        public String url = "";
        /** "osm" picks the OSM map in the app; anything else the Google map. */
        public String type = "google";
    }

    public String currencyCode = "USD";
    public String currencyFormat = "symbol";
    public boolean isShowingCurrencyActive = true;
    public String homePageTitle = "Where to?";
    public String supportPhone = "+10000000000";
    public String stripePublicApiKey = "pk_test_stub";
    public List<Double> predefinedPaymentValues = new ArrayList<>(List.of(20.0, 50.0, 100.0));
    public List<PaymentGateway> payment = new ArrayList<>(List.of(new PaymentGateway("Stripe", "stripe")));
    public String calendarType = "gregorian";
    public OneSignalBypass onesignalBypass = new OneSignalBypass();
    public Timer timer = new Timer();
    public MapSetting applicationMap = new MapSetting();
    /** Longitude first, then latitude: the app reads index 1 as latitude and index 0 as longitude. */
    public double[] defaultLocation = {0.1276, 51.5072};
    public Update appUpdate = new Update();
    public List<Banner> banners = new ArrayList<>();
}
