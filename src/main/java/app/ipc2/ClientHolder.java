/*
 * Holds one shared Settings object in a volatile static field that can be replaced at runtime.
 */
package app.ipc2;

import bi.Settings;

public final class ClientHolder {
    public static volatile Settings instance = new Settings();
}
