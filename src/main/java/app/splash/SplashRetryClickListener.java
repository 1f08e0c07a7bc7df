/*
 * A click handler for the splash update dialog. It opens the update model's URL from the host
 * activity, finishes that activity, then dismisses the dialog. The fragment, model and dialog are
 * fixed at construction, so one listener serves one dialog.
 */
package app.splash;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.delivery.client.features.start.Splash.View.SplashFragment;
import dialogs.ConfirmDialog;
import app.model.UpdateModel;
import app.prefs.ResourceUtils;
import app.util.Checks;

public final class SplashRetryClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;
    public final SplashFragment fragment;
    public final UpdateModel model;

    public SplashRetryClickListener(SplashFragment splashFragment, UpdateModel updateModel, ConfirmDialog confirmDialog) {
        this.fragment = splashFragment;
        this.model = updateModel;
        this.dialog = confirmDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseFragment baseFragment = this.fragment;
        UpdateModel updateModel = this.model;
        AppCompatDialog appCompatDialog = this.dialog;
        int defaultFlags = SplashFragment.DEFAULT_FLAGS;
        // Only the fragment and the model are null-checked; the dialog is used as given.
        Checks.checkParameterNotNull(baseFragment, "this$0");
        Checks.checkParameterNotNull(updateModel, "$model");
        ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
        // The host activity is cast to MainActivity, so any other host fails here with
        // ClassCastException before the URL opens.
        ResourceUtils.openUrl((MainActivity) baseFragment.getHostActivity(), updateModel.getUrl());
        ((MainActivity) baseFragment.getHostActivity()).finish();
        // The dialog is dismissed last, after the activity has been asked to finish.
        appCompatDialog.dismiss();
    }
}
