/*
 * Builds one of four objects from three injected providers, with the index fixed at construction
 * choosing which: 0 an account view model, 1 a rating use case, 2 a promo code use case, and any
 * other value a verify view model. Each get() call asks the first, second and third provider in
 * that order and casts their results to the types the chosen branch needs. Callers must therefore
 * pair each index with providers of matching types, or the casts fail at runtime.
 */
package account;

import app.address.data.AddressApi;
import app.api.OrderApi;
import app.data.UserPreferences;
import javax.inject.Provider;
import app.factory.AccountInfoUsecase;
import app.factory.CustomerLocalViewModel;
import app.factory.CustomerSessionViewModel;
import usecase.SetPickupDeliveryOrderPromoCode;
import app.timeslot.TimeSlotProvider;
import app.usecase.signout.SignOutUsecase;
import app.verify.VerifyViewModel;
import rating.SendRateUsecase;
import verify.ResendVerificationCodeUsecase;
import verify.VerifyUsecase;

public final class AccountViewModelProvider implements Provider {

	/**
	 * Supplies the first constructor argument of whichever object index selects, so its value type
	 * differs per branch.
	 */
	public final Provider firstProvider;

	public final Provider secondProvider;

	public final Provider thirdProvider;

	// Selects which object get() builds from the three providers.
	public final int index;

	/**
	 * The parameter names fit only the index 0 branch; for other indexes the same three slots
	 * carry other types.
	 */
	public AccountViewModelProvider(Provider customerInfouseCaseProvider,
                                    Provider signOutUsecaseProvider, Provider accountInfousecaseProvider, int index) {
		super();

		this.index = index;

		firstProvider = customerInfouseCaseProvider;
		secondProvider = signOutUsecaseProvider;
		thirdProvider = accountInfousecaseProvider;
	}

	@Override
	public Object get() {
		// Negative values and values above 2 all reach the default branch and build a
		// VerifyViewModel.
		switch(index) {
			case 0:
				// A ClassCastException here means the providers given with index 0 do not supply
				// these three types.
				CustomerLocalViewModel customerInfoUsecase = (CustomerLocalViewModel) this.firstProvider.get();
				SignOutUsecase signOutUsecase = (SignOutUsecase) this.secondProvider.get();
				AccountInfoUsecase accountInfousecase = (AccountInfoUsecase) thirdProvider.get();

				return new AccountViewModel(customerInfoUsecase, signOutUsecase, accountInfousecase);
			case 1:
				AddressApi addressApi = (AddressApi) this.firstProvider.get();
				UserPreferences userPreferences = (UserPreferences) this.secondProvider.get();
				TimeSlotProvider timeSlotProvider = (TimeSlotProvider) thirdProvider.get();

				return new SendRateUsecase(addressApi, userPreferences, timeSlotProvider);
			case 2:
				OrderApi orderApi = (OrderApi) this.firstProvider.get();
				UserPreferences userPreferences1 = (UserPreferences) this.secondProvider.get();
				TimeSlotProvider timeSlotProvider1 = (TimeSlotProvider) thirdProvider.get();

				return new SetPickupDeliveryOrderPromoCode(orderApi, userPreferences1, timeSlotProvider1);
			default:
				VerifyUsecase verifyUsecase = (VerifyUsecase) this.firstProvider.get();
				ResendVerificationCodeUsecase resendVerificationCodeUsecase = (ResendVerificationCodeUsecase) this.secondProvider.get();
				CustomerSessionViewModel customerSessionViewModel = (CustomerSessionViewModel) thirdProvider.get();

				return new VerifyViewModel(verifyUsecase, resendVerificationCodeUsecase, customerSessionViewModel);
		}
	}
}
