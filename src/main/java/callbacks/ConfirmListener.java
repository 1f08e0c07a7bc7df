/*
 * Callback taking a phone country code and number, plus an enabled check.
 */
package callbacks;

public interface ConfirmListener {
    void onConfirmed(String phoneCountryCode, String phoneNumber);
     boolean isEnabled();
}
