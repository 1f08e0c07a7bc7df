/*
 * Builds a new SignInViewModel on each get() call by calling get() on its five typed providers in
 * constructor order and passing the results straight to the SignInViewModel constructor. The
 * providers are stored once at construction and never replaced, so repeated get() calls go through
 * the same providers. Whether the use cases themselves are shared between view models depends on
 * those providers. The class implements the raw Provider type, so get() returns Object and callers
 * must cast.
 */
package app.start.signin;

import javax.inject.Provider;
import app.factory.LocaleViewModel;
import app.start.usecase.CheckFacebookAccountUsecase;
import app.start.usecase.CheckGoogleAccountUsecase;
import app.start.usecase.FacebookSigninUsecase;
import app.start.usecase.GoogleSignInUsecase;

public final class SignInViewModelProvider implements Provider {

	public final Provider<CheckFacebookAccountUsecase> checkFacebookAccountProvider;

	public final Provider<CheckGoogleAccountUsecase> checkGoogleAccountProvider;

	public final Provider<GoogleSignInUsecase> googleSignInProvider;

	public final Provider<LocaleViewModel> appLocaleProvider;

	public final Provider<FacebookSigninUsecase> facebookSignInProvider;

	public SignInViewModelProvider(Provider<CheckFacebookAccountUsecase> checkFacebookAccountProvider,
                                   Provider<CheckGoogleAccountUsecase> checkGoogleAccountProvider,
                                   Provider<GoogleSignInUsecase> googleSignInProvider,
                                   Provider<LocaleViewModel> appLocaleProvider,
                                   Provider<FacebookSigninUsecase> facebookSignInProvider) {

		super();
		this.checkFacebookAccountProvider = checkFacebookAccountProvider;
		this.checkGoogleAccountProvider = checkGoogleAccountProvider;
		this.googleSignInProvider = googleSignInProvider;
		this.appLocaleProvider = appLocaleProvider;
		this.facebookSignInProvider = facebookSignInProvider;
	}

	@Override
	public Object get() {
		// The calls run in argument order, and any provider that throws aborts the build before a
		// view model exists.
		CheckFacebookAccountUsecase checkFacebookAccountUsecase = this.checkFacebookAccountProvider.get();
		CheckGoogleAccountUsecase checkGoogleAccountUsecase = this.checkGoogleAccountProvider.get();
		GoogleSignInUsecase googleSignInUsecase = this.googleSignInProvider.get();
		LocaleViewModel appLocaleUsecase = this.appLocaleProvider.get();
		FacebookSigninUsecase facebookSigninUsecase = this.facebookSignInProvider.get();

		// Arguments follow the SignInViewModel constructor's order, which differs from no field
		// here, so swapping two providers of the same type would go unnoticed.
		return new SignInViewModel(checkFacebookAccountUsecase, checkGoogleAccountUsecase, googleSignInUsecase,
				appLocaleUsecase, facebookSigninUsecase);
	}
}
