/*
 * Holds a required SupportUsecase and two LiveData holders, one for ErrorDetails and one for
 * SupportModel results. Both holders are created empty in the constructor, so observers can attach
 * before any value is posted.
 */
package support.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.model.SupportModel;

import app.profile.support.SupportUsecase;

import app.result.ErrorDetails;

import app.ui.click.BaseViewModel;

import app.util.Checks;

public final class MainViewModel extends BaseViewModel {

    public final MutableLiveData<ErrorDetails> stateLiveData;
    public final SupportUsecase supportUsecase;
    public final MutableLiveData<SupportModel> resultLiveData;

    public MainViewModel(SupportUsecase supportUsecase) {
        Checks.checkNotNullParameter(supportUsecase, "supportUsecase");
        this.supportUsecase = supportUsecase;
        this.stateLiveData = new MutableLiveData<>();
        this.resultLiveData = new MutableLiveData<>();
    }

}
