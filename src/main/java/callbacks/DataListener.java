/*
 * Callback for loaded UserSettingInfoModel data and for changed text strings.
 */
package callbacks;

import app.model.UserSettingInfoModel;

public interface DataListener {
    void onDataLoaded(UserSettingInfoModel userData);
    void onTextChanged(String s);
}
