package recoverpassword;

import androidx.lifecycle.MutableLiveData;

import app.ui.click.BaseViewModel;

/**
 * Password recovery screen state: a general failure, a phone number error and the success event.
 */
public final class RecoverPasswordViewModel extends BaseViewModel {
    public final MutableLiveData<String> failure;
    public final MutableLiveData<String> phoneNumberError;
    public final MutableLiveData<String> success;

    /**
     * All three start with no value. The screen reacts only to values set later.
     */
    public RecoverPasswordViewModel() {
        this.failure = new MutableLiveData<>();
        this.phoneNumberError = new MutableLiveData<>();
        this.success = new MutableLiveData<>();
    }
}
