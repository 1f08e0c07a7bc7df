package app.factory;

import com.onesignal.j3_2;

import org.json.JSONObject;

/**
 * Stores in the app repository whether the OneSignal request succeeded.
 */
public final class OneSignalListener implements j3_2.r_2 {
    public final AppCustomerViewModel owner;

    public OneSignalListener(AppCustomerViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void a(JSONObject response) {
        // A response callback marks the repository visible.
        this.owner.appLocalRepo.setVisible(true);
    }

    @Override
    public void b(j3_2.f0_2 error) {
        // An error callback marks it not visible, so the flag reflects the last result.
        this.owner.appLocalRepo.setVisible(false);
    }

}
