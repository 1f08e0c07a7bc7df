package splash;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.factory.AccountInfoUsecase;
import app.factory.AppCustomerViewModel;
import app.factory.CustomerSessionViewModel;
import app.model.BannerModel;
import app.model.UpdateModel;
import app.model.UserInfoModel;
import app.result.ErrorDetails;
import app.start.splash.AppLocalRepoHolder;
import app.start.splash.SplashUseCase;
import app.ui.click.BaseViewModel;

import java.util.ArrayList;

/**
 * Splash view model: loads the app settings (banners and the update status) and, once the update
 * check lets the app go on, the signed-in customer's account info. The loaders are the suspend
 * functions in this package.
 */
public final class OptionsLockChecker extends BaseViewModel {
    public final SplashUseCase useCase;
    public final AccountInfoUsecase accountInfoUsecase;
    public final AppCustomerViewModel customerViewModel;
    public final CustomerSessionViewModel session;
    public final AppLocalRepoHolder settings;
    /**
     * Each failure reaches the splash once: "Try again" makes the splash's view anew, and the old
     * failure must not send it straight back to the failure screen.
     */
    public final MutableLiveData<ErrorDetails> failure = new MutableLiveData<ErrorDetails>() {
        // Every observer is wrapped: a null value never reaches it, and the value is cleared
        // before the observer runs, so a new view observing later gets no old failure.
        @Override
        public void observe(LifecycleOwner owner, Observer<? super ErrorDetails> observer) {
            super.observe(owner, error -> {
                if (error != null) {
                    // Cleared before dispatch. With two observers, only the first to run gets the
                    // failure, because the second is then handed null and skips it.
                    setValue(null);
                    observer.onChanged(error);
                }
            });
        }
    };
    public final MutableLiveData<ArrayList<BannerModel>> banners = new MutableLiveData<>();
    public final MutableLiveData<UpdateModel> updateModel = new MutableLiveData<>();
    public final MutableLiveData<UserInfoModel> accountInfo = new MutableLiveData<>();

    public OptionsLockChecker(SplashUseCase useCase, AccountInfoUsecase accountInfoUsecase, AppCustomerViewModel customerViewModel,
                              CustomerSessionViewModel session, AppLocalRepoHolder settings) {
        this.useCase = useCase;
        this.accountInfoUsecase = accountInfoUsecase;
        this.customerViewModel = customerViewModel;
        this.session = session;
        this.settings = settings;
    }
}
