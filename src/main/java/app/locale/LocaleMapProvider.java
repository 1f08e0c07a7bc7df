/*
 * A view model that exposes the locale use case's parameter map: getLocales asks the use case
 * through localeParams on every call and returns that map as it comes.
 */
package app.locale;

import app.factory.LocaleViewModel;

import app.ui.click.BaseViewModel;

import java.util.HashMap;

public final class LocaleMapProvider extends BaseViewModel {
    public final LocaleViewModel localeUseCase;

    public LocaleMapProvider(LocaleViewModel appLocaleUsecase) {
        super();
        this.localeUseCase = appLocaleUsecase;
    }

    public final HashMap<String, String> getLocales() {
        return this.localeUseCase.localeParams();
    }
}
