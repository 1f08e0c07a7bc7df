/*
 * Holds an about-us use case and two live-data holders, one for an about-us model and one for
 * error details. Both holders start with no value.
 */
package app.aboutus;

import androidx.lifecycle.MutableLiveData;

import aboutus.AboutUsUsecase;
import app.model.AboutUsModel;
import app.result.ErrorDetails;
import app.ui.click.BaseViewModel;
import app.util.Checks;

public final class AboutUsViewModel extends BaseViewModel {
    public final MutableLiveData<AboutUsModel> aboutUsLinks;
    public final MutableLiveData<ErrorDetails> aboutUsState;
    public final AboutUsUsecase aboutUsUsecase;

    public AboutUsViewModel(AboutUsUsecase aboutUsUsecase) {
        // The use case is null-checked before any field is assigned.
        Checks.checkParameterNotNull(aboutUsUsecase, "aboutUsUsecase");
        this.aboutUsUsecase = aboutUsUsecase;
        this.aboutUsState = new MutableLiveData<>();
        this.aboutUsLinks = new MutableLiveData<>();
    }
}
