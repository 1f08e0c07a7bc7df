package config;

/**
 * App-wide defaults.
 */
public final class AppConfig {
    /** The default address type (10, pickup). */
    public static final int defaultValue = 10;

    /**
     * Never instantiated; callers compile the int constant in, so changing it means recompiling
     * them.
     */
    private AppConfig() {
    }
}
