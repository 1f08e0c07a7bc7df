/*
 * Holds the account screen's dependencies and three observable strings for name, email and phone;
 * the constructor stores the three supplied use cases and builds its own user repository from the
 * customer object's local repository.
 */
package account;

import androidx.lifecycle.MutableLiveData;

import app.factory.AccountInfoUsecase;
import app.factory.CustomerLocalViewModel;
import app.ui.click.BaseViewModel;
import app.usecase.signout.SignOutUsecase;

import repository.UserRepository;

public final class AccountViewModel extends BaseViewModel {

	public final MutableLiveData<String> nameData;

	public final MutableLiveData<String> emailData;

	public final MutableLiveData<String> phoneData;

	public final CustomerLocalViewModel customerInfo;

	public final AccountInfoUsecase accountInfo;

	public final SignOutUsecase signOut;

	public final UserRepository userRepository;

	public AccountViewModel(CustomerLocalViewModel customerInfoUsecase, SignOutUsecase signOutUsecase,
                            AccountInfoUsecase accountInfousecase) {
		super();

		customerInfo = customerInfoUsecase;
		signOut = signOutUsecase;
		accountInfo = accountInfousecase;
		// Built from customerInfoUsecase.customerLocalRepo, so it works on the same repository
		// object customerInfo exposes; a null customerInfoUsecase throws NullPointerException
		// here.
		userRepository = new UserRepository(customerInfoUsecase.customerLocalRepo);

		// Created with the no-argument constructor, so each starts with no value and observers
		// receive nothing until something sets it.
		nameData = new MutableLiveData<>();
		emailData = new MutableLiveData<>();
		phoneData = new MutableLiveData<>();
	}
}
