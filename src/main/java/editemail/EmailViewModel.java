package editemail;

import androidx.lifecycle.MutableLiveData;

import app.email.usecase.EditEmailUseCase;
import app.ui.click.BaseViewModel;

/**
 * State of the edit-email dialog: the stored email it starts from, the saved email, the message of
 * an invalid email (shown under the field) and the message of a failed request (shown in a
 * snackbar).
 */
public final class EmailViewModel extends BaseViewModel {

    public final EditEmailUseCase emailUsecase;
    public final MutableLiveData<String> emailLiveData;
    public final MutableLiveData<String> successLiveData;
    /**
     * Kept apart from failureLiveData so a bad address and a failed request reach different views.
     */
    public final MutableLiveData<String> errorLiveData;
    public final MutableLiveData<String> failureLiveData;

    /**
     * Each LiveData is created here once and never replaced, so observers attached early see every
     * later value.
     */
    public EmailViewModel(EditEmailUseCase editEmailUseCase) {
        this.emailUsecase = editEmailUseCase;
        this.emailLiveData = new MutableLiveData<>();
        this.successLiveData = new MutableLiveData<>();
        this.errorLiveData = new MutableLiveData<>();
        this.failureLiveData = new MutableLiveData<>();
    }
}
