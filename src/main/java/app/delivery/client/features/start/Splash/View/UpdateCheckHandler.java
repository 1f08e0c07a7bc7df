/*
 * Handles the update status delivered on the splash view model's updateModel LiveData. Each call
 * first initializes OneSignal, links the device to the stored customer id and, when the app-local
 * active flag is off, sends device tags. It then shows a non-cancelable force-update dialog, an
 * inactive-account dialog or an optional-update dialog, or on "noUpdate" continues to
 * SplashFragment.checkSession. The whole body sits in a try block so the checked JSONException
 * from JSONObject.put can leave invoke, which declares none, by way of rethrow.
 */
package app.delivery.client.features.start.Splash.View;

import android.content.Context;

import com.onesignal.OneSignal;

import app.chat.callbacks.DialogClickListener;

import listeners.FragmentClickListener;

import kotlin.Unit;

import dialogs.ConfirmDialog;
import dialogs.InfoDialog;

import app.factory.AppCustomerViewModel;
import app.factory.OneSignalListener;

import kotlin.jvm.functions.Function1;

import app.ui.listeners.ActionClickListener;

import app.model.UpdateModel;

import orderdetails.CalendarEventClickListener;

import org.json.JSONObject;

import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;

import app.prefs.ResourceUtils;

import splash.OptionsLockChecker;

import splashui.Locales;
import app.splash.SplashRetryClickListener;

public final class UpdateCheckHandler extends FunctionReferenceImpl implements Function1 {
    public UpdateCheckHandler(Object receiver) {
        super(1, receiver, SplashFragment.class, "checkUpdate", "checkUpdate(Lapp/delivery/client/Model/UpdateModel;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        try {
            UpdateModel model = (UpdateModel) obj;
            Checks.checkNotNullParameter(model, "p0");
            SplashFragment splashFragment = (SplashFragment) this.receiver;
            int i = SplashFragment.DEFAULT_FLAGS;

            // Runs for every delivered update model, so OneSignal is initialized and given the app
            // id again each time the LiveData emits.
            OneSignal.initWithContext(splashFragment.requireContext());
            OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
            OptionsLockChecker optionsLockChecker = splashFragment.viewModel;
            if (optionsLockChecker != null) {
                String id = optionsLockChecker.customerViewModel.customerLocalRepo.getId();
                // Uses the id held by the customer view model, and is skipped while the fragment's
                // viewModel is still null.
                OneSignal.setExternalUserId(id, null, null);
            }
            OptionsLockChecker optionsLockChecker2 = splashFragment.viewModel;
            if (optionsLockChecker2 != null) {
                AppCustomerViewModel customerViewModel = optionsLockChecker2.customerViewModel;
                // Registers device tags with the push service when not done yet
                if (!customerViewModel.appLocalRepo.isActive()) {
                    // The tags carry the platform, the user kind and, as the language, the name
                    // held by the app-local repo; OneSignalListener is handed the customer view
                    // model.
                    JSONObject tags = new JSONObject();
                    tags.put("deviceType", "android");
                    tags.put("type", "customer");
                    tags.put("language", customerViewModel.appLocalRepo.getName());
                    OneSignal.sendTags(tags, new OneSignalListener(customerViewModel));
                }
            }
            // A null status throws NullPointerException from the String switch, which rethrow
            // passes on. An unknown status such as "other" hits default, so no dialog is shown and
            // no navigation happens.
            switch (model.getStatus()) {
                case "forceUpdate": {
                    Context requireContext3 = splashFragment.requireContext();
                    ResourceUtils resourceUtils3 = ResourceUtils.INSTANCE;
                    String string3 = Locales.getMessage(splashFragment, "requireContext()", R.string.forceUpdateDialogTitle);
                    String message3 = model.getMessage();
                    ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder2 = new ConfirmDialog.ConfirmDialogBuilder(requireContext3, string3, message3);
                    // Not cancelable, so a back press or an outside tap cannot dismiss it; the
                    // user has to choose update or exit.
                    confirmDialogBuilder2.cancelable = false;
                    confirmDialogBuilder2.positiveText = Locales.getMessage(splashFragment, "requireContext()", R.string.update);
                    confirmDialogBuilder2.negativeText = Locales.getMessage(splashFragment, "requireContext()", R.string.exit);
                    ConfirmDialog build3 = confirmDialogBuilder2.build();
                    build3.positiveListener = new SplashRetryClickListener(splashFragment, model, build3);
                    build3.negativeListener = new FragmentClickListener(splashFragment, build3, 4);
                    build3.show();
                    break;
                }
                case "inactive": {
                    Context requireContext2 = splashFragment.requireContext();
                    ResourceUtils resourceUtils2 = ResourceUtils.INSTANCE;
                    String string2 = Locales.getMessage(splashFragment, "requireContext()", R.string.inactiveDialogTitle);
                    String message2 = model.getMessage();
                    InfoDialog.InfoDialogBuilder infoDialogBuilder = new InfoDialog.InfoDialogBuilder(requireContext2, string2, message2);
                    infoDialogBuilder.cancelable = false;
                    // Only an exit-labelled negative button is set, and the dialog cannot be
                    // cancelled.
                    infoDialogBuilder.negativeText = Locales.getMessage(splashFragment, "requireContext()", R.string.exit);
                    InfoDialog build2 = infoDialogBuilder.build();
                    build2.closeListener = new DialogClickListener(build2, splashFragment, 3);
                    build2.show();
                    break;
                }
                case "normalUpdate": {
                    Context requireContext = splashFragment.requireContext();
                    ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
                    String string = Locales.getMessage(splashFragment, "requireContext()", R.string.normalUpdateDialogTitle);
                    String message = model.getMessage();
                    ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(requireContext, string, message);
                    confirmDialogBuilder.cancelable = false;
                    // Here the positive button is skip and the negative one is update, the reverse
                    // of the force-update dialog. ActionClickListener sits on skip, and
                    // CalendarEventClickListener, which is given the model, sits on update.
                    confirmDialogBuilder.positiveText = Locales.getMessage(splashFragment, "requireContext()", R.string.skip);
                    confirmDialogBuilder.negativeText = Locales.getMessage(splashFragment, "requireContext()", R.string.update);
                    ConfirmDialog build = confirmDialogBuilder.build();
                    build.positiveListener = new ActionClickListener(build, splashFragment, 5);
                    build.negativeListener = new CalendarEventClickListener(splashFragment, model, build, 1);
                    build.show();
                    break;
                }
                case "noUpdate":
                    // The only status that moves on without a dialog; checkSession then chooses
                    // between loading account info and starting the main view model.
                    splashFragment.checkSession();
                    break;
                default:
                    break;
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original throwable is thrown unchanged,
        // with no wrapping. The RuntimeException return type only lets callers write throw
        // rethrow(...), and the method never returns normally.
        throw (T) thrown;
    }
}
