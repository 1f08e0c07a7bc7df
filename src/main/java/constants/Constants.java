package constants;

/**
 * Shared constant values.
 */
public final class Constants {
    /** The base address type (10, pickup). */
    public static final int BASE_VALUE = 10;

    /**
     * Never instantiated; callers compile the int constant in, so changing it means recompiling
     * them.
     */
    private Constants() {
    }
}
