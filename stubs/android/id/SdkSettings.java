// Stand-in for an SDK settings class the app switches off at start (no registry serves it here);
// only the members the app calls: the mode it is set to is kept.
package id;

public final class SdkSettings {
    public enum Mode { ENABLED, DISABLED }

    private static Mode mode = Mode.ENABLED;

    private SdkSettings() {
    }

    public static void setMode(Mode newMode) {
        mode = newMode;
    }
}
