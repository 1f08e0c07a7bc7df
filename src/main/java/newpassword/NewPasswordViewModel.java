package newpassword;

import androidx.lifecycle.MutableLiveData;

import app.ui.click.BaseViewModel;

/**
 * New password screen state: a general error, one error per password field and the completed
 * event.
 */
public final class NewPasswordViewModel extends BaseViewModel {
    public final MutableLiveData<String> generalError;
    public final MutableLiveData<String> passwordError;
    public final MutableLiveData<String> repeatPasswordError;
    public final MutableLiveData<String> completed;

    /**
     * Each LiveData starts with no value, so observers get nothing until the screen posts one.
     */
    public NewPasswordViewModel() {
        this.generalError = new MutableLiveData<>();
        this.passwordError = new MutableLiveData<>();
        this.repeatPasswordError = new MutableLiveData<>();
        this.completed = new MutableLiveData<>();
    }
}
