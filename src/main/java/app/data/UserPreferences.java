/*
 * Declares read and write access to stored user values such as device token, name, address, city
 * and location. Several values have only a setter, or only a getter, here.
 */
package app.data;

public interface UserPreferences {

    void setDeviceToken(String deviceToken);

    String getDeviceToken();

    void setUserName(String userName);

    String getUserName();

    void setStatus(int status);

    double getLatitude();

    String getId();

    void setEmail2(String email);

    void setPhone2(String phone);

    String getAddress();

    void setAddress(String address);

    void setCity2(String city);

    String getCity2();

    void setLongitude(double longitude);

    int getRetryCount();

    String getLanguage();
}
