/*
 * Holds the language picker's state, the selected language and its name, as LiveData. It keeps the
 * change-language use case and hands out the locale map from the locale helper given at
 * construction.
 */
package app.changelanguage;

import androidx.lifecycle.MutableLiveData;

import app.factory.LocaleViewModel;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import app.ui.click.BaseViewModel;

import language.ChangeLanguageUsecase;

public final class ChangeLanguageViewModel extends BaseViewModel {

    public final ChangeLanguageUsecase changeLanguageUsecase;
    public final LocaleViewModel appLocaleUsecase;
    public final MutableLiveData<String> language;
    public final MutableLiveData<String> languageName;

    /**
     * Nothing is cached: each call goes back to localeParams on the helper, so callers get
     * whatever map it returns at that moment.
     */
    public final HashMap<String, String> getLocaleMap() {
        return this.appLocaleUsecase.localeParams();
    }

    public ChangeLanguageViewModel(ChangeLanguageUsecase changeLanguageUsecase, LocaleViewModel appLocaleUsecase) {
        Intrinsics.checkNotNullParameter(changeLanguageUsecase, "changeLanguageUsecase");
        Intrinsics.checkNotNullParameter(appLocaleUsecase, "appLocaleUsecase");
        this.changeLanguageUsecase = changeLanguageUsecase;
        this.appLocaleUsecase = appLocaleUsecase;
        this.language = new MutableLiveData();
        this.languageName = new MutableLiveData();
    }
}
