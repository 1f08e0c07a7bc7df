/*
 * Holds sign-in dependencies and seven observable holders: a message, Google user info, a token,
 * Facebook user info, a title, a subtitle and locale text. The constructor stores four of the five
 * supplied use cases and creates every holder empty.
 */
package app.start.signin;

import androidx.lifecycle.MutableLiveData;

import app.factory.LocaleViewModel;
import app.model.FacebookUserInfoModel;
import app.model.GoogleUserInfoModel;
import app.start.usecase.CheckFacebookAccountUsecase;
import app.start.usecase.CheckGoogleAccountUsecase;
import app.start.usecase.FacebookSigninUsecase;
import app.start.usecase.GoogleSignInUsecase;
import app.ui.click.BaseViewModel;

public final class SignInViewModel extends BaseViewModel {

	public final MutableLiveData<String> messageData;

	/**
	 * Carries a GoogleUserInfoModel, so observers get the whole Google user object rather than a
	 * text result.
	 */
	public final MutableLiveData<GoogleUserInfoModel> resultData;

	public final MutableLiveData<String> tokenData;

	/**
	 * Carries a FacebookUserInfoModel, not dialog text, despite its name.
	 */
	public final MutableLiveData<FacebookUserInfoModel> dialogData;

	public final MutableLiveData<String> titleData;

	public final MutableLiveData<String> subtitleData;

	public final MutableLiveData<String> localeData;

	public final CheckGoogleAccountUsecase checkGoogleAccount;

	public final GoogleSignInUsecase googleSignIn;

	public final LocaleViewModel appLocale;


	public final FacebookSigninUsecase facebookSignIn;

	/**
	 * Parameter order must match the order SignInViewModelProvider passes its five values in.
	 */
	public SignInViewModel(CheckFacebookAccountUsecase checkFacebookAccountUsecase,
                           CheckGoogleAccountUsecase checkGoogleAccountUsecase,
                           GoogleSignInUsecase googleSignInUsecase, LocaleViewModel appLocaleUsecase,
                           FacebookSigninUsecase facebookSigninUsecase) {
		super();

		checkGoogleAccount = checkGoogleAccountUsecase;
		googleSignIn = googleSignInUsecase;
		appLocale = appLocaleUsecase;
		facebookSignIn = facebookSigninUsecase;

		// Each holder starts with no value, so observers attached before anything is set receive
		// nothing.
		messageData = new MutableLiveData<>();
		resultData = new MutableLiveData<>();
		tokenData = new MutableLiveData<>();
		dialogData = new MutableLiveData<>();
		titleData = new MutableLiveData<>();
		subtitleData = new MutableLiveData<>();
		localeData = new MutableLiveData<>();
	}
}
