/*
 * Both callbacks write through the owner's appLocalRepo with setVisible, true on success and false
 * on failure; neither the response JSON nor the error is read.
 */
package app.factory;

import com.onesignal.OneSignal;

import org.json.JSONObject;

/**
 * Stores in the app repository whether the OneSignal request succeeded.
 */
public final class OneSignalListener implements OneSignal.ChangeTagsUpdateHandler {
    public final AppCustomerViewModel owner;

    public OneSignalListener(AppCustomerViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {
        this.owner.appLocalRepo.setVisible(true);
    }

    @Override
    public void onFailure(OneSignal.SendTagsError error) {
        this.owner.appLocalRepo.setVisible(false);
    }

}
