/*
 * Holds a DestroyAppUsecase and an AccountInfoUsecase passed to its constructor and adds no
 * behavior beyond BaseViewModel's.
 */
package app.main.account;

import app.factory.AccountInfoUsecase;
import app.ui.click.BaseViewModel;
import app.usecase.signout.DestroyAppUsecase;

public final class AppDestroyViewModel extends BaseViewModel {

	public final AccountInfoUsecase accountInfo;

	public final DestroyAppUsecase destroyApp;

	/**
	 * Takes the destroy use case first, the reverse of the field order.
	 */
	public AppDestroyViewModel(DestroyAppUsecase destroyAppUsecase, AccountInfoUsecase accountInfousecase) {
		super();

		destroyApp = destroyAppUsecase;
		accountInfo = accountInfousecase;
	}
}
