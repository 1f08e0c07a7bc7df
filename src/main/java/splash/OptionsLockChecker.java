package splash;

import androidx.lifecycle.MutableLiveData;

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
    public final MutableLiveData<ErrorDetails> failure = new MutableLiveData<>();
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
