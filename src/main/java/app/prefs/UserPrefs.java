package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.address.data.AddressStore;
import app.data.UserPreferences;
import app.model.CalenderEventModel;
import app.payments.api.PaymentApi;
import app.util.Checks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import service.TokenStore;

/**
 * Class to store user's information
 */
public final class UserPrefs implements
        UserPreferences, PaymentApi, TokenStore, AddressStore {

    public SharedPreferences prefs;


    public UserPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE; every key in this class lives in the single "userData"
        // file.
        prefs = context.getSharedPreferences("userData", 0);
    }

    /**.
     *
     * Save the support phone number
     * @param phone the new phone number
     */
    @Override
    public void setPhone(String phone) {
        Checks.checkNotNullParameter(phone, "phone");
        putString("supportPhone", phone);
    }

    /**.
     *
     * Returns user's phone number
     * @return phone number
     */
    @Override
    public String getAddress() {
        // String.valueOf turns a null prefs into the text "null" rather than a null reference; the
        // same applies to every getter built this way.
        return String.valueOf(prefs == null ? null : prefs.getString("phoneNumber", ""));
    }

    /**.
     *
     * Returns the customer id, or the client id
     * when no customer id is stored.
     * @return the user's id
     */
    @Override
    public String getId() {
        // An empty customerId counts as unset and falls through to clientId; when both are missing
        // the result is "".
        if (!Checks.areEqual(String.valueOf(prefs == null ? null : prefs.getString("customerId", "")), "")) return String.valueOf(prefs == null ? null : prefs.getString("customerId", ""));
        return String.valueOf(prefs == null ? null : prefs.getString("clientId", ""));
    }

    /**.
     *
     * Returns the stored calendar type, gregorian by default
     * @return the calendar type
     */
    @Override
    public String getLabel() {
        return String.valueOf(prefs == null ? null : prefs.getString("calendarType", "gregorian"));
    }

    /**.
     *
     * Save the OneSignal tag status flag
     * @param isVisible the new flag value
     */
    @Override
    public void setVisible(boolean isVisible) {
        putBoolean("oneSignalTagStatus", isVisible);
    }

    /**.
     *
     * Returns the stored country, PH by default
     * @return the country's string
     */
    @Override
    public String getEmail() {
        return String.valueOf(prefs == null ? null : prefs.getString("country", "PH"));
    }

    /**.
     *
     * Save the user's country
     * @param country the country value
     */
    @Override
    public void setToken(String country) {
        Checks.checkNotNullParameter(country, "country");
        putString("country", country);
    }

    /**.
     *
     * Remove the passed calendar event from the stored list
     * and save the remaining events
     * @param event the calendar event to be removed
     */
    @Override
    public void remove(CalenderEventModel event) {
        ArrayList<CalenderEventModel> events = getAll();
        // Removal relies on CalenderEventModel equality; if equals is not overridden, only the
        // same instance matches, and events freshly parsed from JSON never are, so nothing gets
        // removed.
        events.remove(event);
        // The key is blanked before the new JSON is written; each putString commits on its own, so
        // a reader between the two commits sees no events at all.
        putString("ordersCalendarEvent", "");
        String toJson = new Gson().toJson(events);
        Checks.checkNotNullExpressionValue(toJson, "Gson().toJson(events)");
        putString("ordersCalendarEvent", toJson);
    }

    /**.
     *
     * Write a string value to shared prefs
     * @param key the key to store data
     * @param value the new current value for the key
     */
    public final void putString(String key, String value) {
        // commit() writes synchronously on the calling thread, so each put blocks until the value
        // is on disk; a null prefs skips the write without raising an error.
        SharedPreferences.Editor editor = (prefs == null) ? null : prefs.edit();
        if (editor != null) {
            editor.putString(key, value);
        }
        if (editor != null) {
            editor.commit();
        }
    }

    /**.
     *
     * Remove all data from the user's shared prefs, but keep
     * the onesignal url and bypass flag
     */
    @Override
    public void clear() {
        // The URL and bypass flag are read before clear() so they can be written back afterwards;
        // reading them after the clear would return the defaults "" and false.
        final String url = String.valueOf(prefs == null ? null : prefs.getString("onesignalUrl", ""));
        // When prefs is null, this check throws before anything is cleared.
        final Boolean bypassFlag = prefs == null ? null : prefs.getBoolean("onesignalBypass", false);
        Checks.checkNotNull(bypassFlag);
        final boolean bypass = bypassFlag;
        SharedPreferences.Editor editor = (prefs == null) ? null : prefs.edit();
        if (editor != null) {
            // clear() wipes every key in the "userData" file, including tokens, ids and calendar
            // events; only the two values read above survive.
            editor.clear().commit();
        }
        // These are two separate commits after the clear, so the file briefly holds neither value.
        putBoolean("onesignalBypass", bypass);
        putString("onesignalUrl", url);
    }

    /**.
     * Save the default location as json
     * @param location the location's values
     */
    @Override
    public void setAmounts(Double[] location) {
        Checks.checkNotNullParameter(location, "location");
        String toJson = new Gson().toJson(location);
        Checks.checkNotNullExpressionValue(toJson, "Gson().toJson(location)");
        putString("defaultLocation", toJson);
    }

    /**.
     *
     * Save the customer's points
     * @param status the number of points
     */
    @Override
    public void setStatus(int status) {
        SharedPreferences.Editor editor = (prefs == null) ? null : prefs.edit();
        if (editor != null) {
            editor.putInt("customerPoint", status);
        }
        if (editor != null) {
            editor.commit();
        }
    }

    /**.
     *
     * Get all stored calendar events; an empty list if
     * none can be read
     * @return an array list of calendar's items
     */
    @Override
    public ArrayList<CalenderEventModel> getAll() {
        ArrayList<CalenderEventModel> list;
        try {
            // Gson returns null for an empty string, so with no events stored the null check below
            // throws and the catch turns it into an empty list; malformed JSON ends the same way.
            list = new Gson().fromJson(
                    String.valueOf(prefs == null ? null : prefs.getString("ordersCalendarEvent", "")),
                    new CalendarEventListTypeToken().getType()
            );
            Checks.checkNotNullExpressionValue(list, "{\n            Gson().fro\u2026)\n            )\n        }");
        } catch (Exception e) {
            // Any read failure, including a missing key or bad JSON, yields an empty mutable list,
            // so callers can always add to or iterate the result.
            list = new ArrayList<>();
        }
        return list;

    }

    /**.
     *
     * Returns true or false, if a stored calendar event
     * has the passed order id.
     * @param requestId the order id to look for
     * @return true or false value
     */
    @Override
    public boolean exists(String requestId) {
        Checks.checkNotNullParameter(requestId, "requestId");
        ArrayList<CalenderEventModel> events = getAll();

        boolean exists = false;
        if (!events.isEmpty()) {
            for (CalenderEventModel event : events) {
                if (Checks.areEqual(event.orderId, requestId)) {
                    exists = true;
                    break;
                }
            }
        }
        return exists;
    }

    /**.
     *
     * Add the passed calendar event, unless one with the same order id
     * is already stored; if updating fails, only this event is stored.
     * @param event the calendar item to be added.
     */
    @Override
    public void add(CalenderEventModel event) {
        // An empty or unreadable stored list takes this branch and is replaced by a list holding
        // only this event.
        if (getAll().isEmpty()) {
            ArrayList<CalenderEventModel> orders = new ArrayList<>();
            orders.add(event);
            String toJson = new Gson().toJson(orders);
            Checks.checkNotNullExpressionValue(toJson, "Gson().toJson(orders)");
            putString("ordersCalendarEvent", toJson);
        } else {
            try {
                ArrayList<CalenderEventModel> list = getAll();

                boolean write = true;

                if (!list.isEmpty()) {
                    for (CalenderEventModel data : list) {
                        // Duplicates are detected by orderId alone, so a second event for an order
                        // already stored is silently dropped, even if its other fields differ.
                        if (Checks.areEqual(data.orderId, event.orderId)) {
                            write = false;
                            break;
                        }
                    }
                }
                if (write) {
                    list.add(event);
                    String toJson = new Gson().toJson(list);
                    Checks.checkNotNullExpressionValue(toJson, "Gson().toJson(orders)");
                    putString("ordersCalendarEvent", toJson);
                }
            } catch (Exception e) {
                // If anything above throws, the stored list is discarded and only the new event is
                // kept, losing all earlier events.
                ArrayList<CalenderEventModel> list = new ArrayList<>();
                list.add(event);
                putString("ordersCalendarEvent", "");
                String toJson = new Gson().toJson(list);
                Checks.checkNotNullExpressionValue(toJson, "Gson().toJson(orders)");
                putString("ordersCalendarEvent", toJson);
            }
        }

    }

    /**.
     * Returns the stored calendar event with the passed order id
     *
     * @param find the order id
     * @return the matching item, or null if none is stored
     */
    @Override
    public CalenderEventModel findByName(String find) {
        CalenderEventModel event = null;
        ArrayList<CalenderEventModel> events = getAll();

        for (CalenderEventModel data : events) {
            if (Checks.areEqual(data.orderId, find)) {
                event = data;
                break;
            }
        }
        return event;
    }

    /**.
     *
     * Set the customer's balance
     * @param lat the balance amount
     */
    @Override
    public void setLongitude(double lat) {
        SharedPreferences.Editor editor = (prefs == null) ? null : prefs.edit();
        if (editor != null) {
            editor.putString("customerBalance", String.valueOf(lat));
        }
        if (editor != null) {
            editor.commit();
        }
    }

    /**.
     *
     * Returns the customer points, or the client points
     * when the customer has none
     * @return the number of points
     */
    @Override
    public int getRetryCount() {
        // A stored customer point value of 0 is treated the same as a missing one, so it falls
        // through to clientPoint.
        return ((prefs == null ? 0 : prefs.getInt("customerPoint", 0)) != 0)
                ? prefs == null ? 0 : prefs.getInt("customerPoint", 0)
                : prefs == null ? 0 : prefs.getInt("clientPoint", 0);
    }

    /**.
     *
     * Save the map type
     * @param type the map type
     */
    @Override
    public void setTitle(String type) {
        Checks.checkNotNullParameter(type, "type");
        putString("mapType", type);
    }

    /**.
     *
     * Returns the stored default location
     * @return the location's values
     */
    @Override
    public Double[] getAmounts() {
        // Gson returns null for the empty default, so the null check below throws when no location
        // has been saved; unlike getAll there is no catch here.
        Double[] location = new Gson().fromJson(
                String.valueOf(prefs == null ? null : prefs.getString("defaultLocation", "")),
                new DoubleArrayTypeToken().getType()
        );
        Checks.checkNotNullExpressionValue(location, "Gson().fromJson<Array<Do\u2026ocation\", \"\").toString())");
        return location;
    }

    /**.
     *
     * Returns the app language, en by default
     * @return the language code
     */
    @Override
    public String getName() {
        return String.valueOf(prefs == null ? null : prefs.getString("appLang", "en"));
    }

    /**.
     *
     * Returns user's last name
     * @return the last name
     */
    @Override
    public String getUserName() {
        return String.valueOf(prefs == null ? null : prefs.getString("lastName", ""));
    }

    /**.
     *
     * Returns the stored style url
     * @return the url string
     */
    @Override
    public String getToken() {
        return String.valueOf(prefs == null ? null : prefs.getString("styleUrl", ""));
    }

    /**.
     *
     * Set customer info loaded flag to passed value
     * @param flag customer info loaded flag
     */
    @Override
    public void setEnabled(boolean flag) {
        putBoolean("customerInfoLoaded", flag);
    }

    /**.
     *
     * Save the onesignal url
     * @param url the new url
     */
    @Override
    public void setCity(String url) {
        Checks.checkNotNullParameter(url, "url");
        putString("onesignalUrl", url);
    }

    /**.
     *
     * Save the refresh token
     * @param refreshToken the new token
     */
    @Override
    public void setAccessToken(String refreshToken) {
        Checks.checkNotNullParameter(refreshToken, "refreshToken");
        putString("refreshToken", refreshToken);
    }

    /**.
     *
     * Returns the stored access token
     * @return the token string
     */
    @Override
    public String getRefreshToken() {
        // This getter reads the "accessToken" key, which setRefreshToken writes.
        return String.valueOf(prefs == null ? null : prefs.getString("accessToken", ""));
    }

    /**.
     *
     * Save the access token
     * @param accessToken the new token
     */
    @Override
    public void setRefreshToken(String accessToken) {
        Checks.checkNotNullParameter(accessToken, "accessToken");
        putString("accessToken", accessToken);
    }

    /**.
     *
     * Returns the customer balance, or the client credit
     * when no balance is stored
     * @return the amount
     */
    @Override
    public double getLatitude() {
        // The balance key is preferred unless it parses to 0.0, so a real zero balance also falls
        // back to the client credit. For example, customerBalance "0.0" with clientCredit "12.5"
        // returns 12.5.
        final double clientCredit = readDouble((readDouble("customerBalance") == 0.0) ? "clientCredit" : "customerBalance");
        return clientCredit;
    }

    /**.
     *
     * Write a boolean value to shared prefs
     * @param key the key to store information
     * @param value the new current value to be stored
     */
    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = (prefs == null) ? null : prefs.edit();
        if (editor != null) {
            editor.putBoolean(key, value);
        }
        if (editor != null) {
            editor.commit();
        }
    }

    /**.
     *
     * Returns the stored map type
     * @return the map type string
     */
    @Override
    public String getCity() {
        return String.valueOf(prefs == null ? null : prefs.getString("mapType", ""));
    }

    /**.
     *
     * Save user's first name
     * @param firstName user's new first name
     */
    @Override
    public void setUserName(String firstName) {
        Checks.checkNotNullParameter(firstName, "firstName");
        putString("firstName", firstName);
    }

    /**.
     *
     * Save user's last name
     * @param lastName user's new last name
     */
    @Override
    public void setAddress(String lastName) {
        Checks.checkNotNullParameter(lastName, "lastName");
        putString("lastName", lastName);
    }

    /**.
     *
     * Returns the stored refresh token
     * @return the token string
     */
    @Override
    public String getAccessToken() {
        // This getter reads the "refreshToken" key, which setAccessToken writes.
        return String.valueOf(prefs == null ? null : prefs.getString("refreshToken", ""));
    }

    /**.
     *
     * Save the onesignal bypass flag
     * @param visible the new flag value
     */
    @Override
    public void setActive(boolean visible) {
        putBoolean("onesignalBypass", visible);
    }

    /**.
     *
     * Setter for current user's app language
     * @param lang the language code
     */
    @Override
    public void setDescription(String lang) {
        Checks.checkNotNullParameter(lang, "lang");
        putString("appLang", lang);
    }

    /**.
     *
     * Returns the OneSignal tag status flag
     * @return the stored flag
     */
    @Override
    public boolean isActive() {
        // getBoolean returns a primitive that is autoboxed here, so the null check can only fail
        // when prefs itself is null.
        final Boolean status = prefs == null ? null : prefs.getBoolean("oneSignalTagStatus", false);
        Checks.checkNotNull(status);
        return status;
    }

    /**.
     *
     * Save user's email
     * @param email the new email
     */
    @Override
    public void setPhone2(String email) {
        Checks.checkNotNullParameter(email, "email");
        putString("email", email);
    }

    /**.
     *
     * Return customer info loaded flag
     * @return flag if customer info has been loaded
     */
    @Override
    public boolean isEnabled() {
        final Boolean loaded = prefs == null ? null : prefs.getBoolean("customerInfoLoaded", false);
        Checks.checkNotNull(loaded);
        return loaded;
    }

    /**.
     *
     * Read a double stored as string; 0.0 if the stored value is empty
     * @param key the key of the value
     * @return the parsed value
     */
    public final double readDouble(String key) {
        // The stored string is read twice; the empty-string case gives 0.0, and any other
        // non-numeric text makes parseDouble throw NumberFormatException.
        return (Checks.areEqual(prefs == null ? null : prefs.getString(key, ""), ""))
                ? 0.0
                : Double.parseDouble(prefs == null ? null : prefs.getString(key, ""));
    }

    /**.
     *
     * Setter for current type of date
     * @param type the calendar type
     */
    @Override
    public void setLabel(String type) {
        Checks.checkNotNullParameter(type, "type");
        putString("calendarType", type);
    }

    /**.
     *
     * Saves user's profile image url
     * @param avatar the new avatar url
     */
    @Override
    public void setEmail2(String avatar) {
        Checks.checkNotNullParameter(avatar, "avatar");
        putString("customerAvatar", avatar);
    }

    /**.
     *
     * Setter for user's id
     * @param id the user's id
     */
    @Override
    public void setCity2(String id) {
        Checks.checkNotNullParameter(id, "id");
        putString("customerId", id);
    }

    /**.
     *
     * Return the customer's avatar url if one is stored, otherwise the client's.
     * @return user's profile image url
     */
    @Override
    public String getCity2() {
        // The customer avatar wins only when it is non-empty; otherwise the client avatar is
        // returned, or "" when neither is set.
        return String.valueOf(!Checks.areEqual(String.valueOf(prefs == null ? null : prefs.getString("customerAvatar", "")), "") ?
                prefs == null ? null : prefs.getString("customerAvatar", "")
                : prefs == null ? null : prefs.getString("clientAvatar", "")
        );
    }

    /**.
     *
     * Save the style url
     * @param url the new url
     */
    @Override
    public void setEmail(String url) {
        Checks.checkNotNullParameter(url, "url");
        putString("styleUrl", url);
    }

    /**.
     *
     * Returns user's email
     * @return the email string
     */
    @Override
    public String getLanguage() {
        return String.valueOf(prefs == null ? null : prefs.getString("email", ""));
    }

    /**.
     *
     * Save user's phone number
     * @param phoneNumber the new phone number
     */
    @Override
    public void setDeviceToken(String phoneNumber) {
        Checks.checkNotNullParameter(phoneNumber, "phoneNumber");
        putString("phoneNumber", phoneNumber);
    }

    /**.
     *
     * Returns user's first name
     * @return the first name
     */
    @Override
    public String getDeviceToken() {
        return String.valueOf(prefs == null ? null : prefs.getString("firstName", ""));
    }


    /**
     * Gives Gson the array type Double[] so it can build the array from stored JSON such as
     * "[14.5,121.0]".
     */
    private static final class DoubleArrayTypeToken extends TypeToken<Double[]> {
    }

    /**
     * Subclassing TypeToken keeps the generic element type at runtime, so Gson builds
     * CalenderEventModel objects instead of maps.
     */
    private static final class CalendarEventListTypeToken extends TypeToken<ArrayList<CalenderEventModel>> {
    }
}
