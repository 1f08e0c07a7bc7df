/*
 * A view model for sign-up that keeps the plain, Google and Facebook sign-up use cases and a
 * contact info use case. It exposes separate String LiveData streams for progress states, success,
 * contact info and errors for observers to watch.
 */
package signup2;

import androidx.lifecycle.MutableLiveData;

import app.ui.click.BaseViewModel;

import signup.ContactInfoUsecase;

import signup.FaceBookSignUpUsecase;

import signup.GoogleSignUpUsecase;

import signup.SignUpUsecase;

public final class SignUpViewModel extends BaseViewModel {
    public final SignUpUsecase signUpUsecase;
    public final GoogleSignUpUsecase googleSignUpUsecase;
    public final FaceBookSignUpUsecase facebookSignUpUsecase;
    public final ContactInfoUsecase contactInfoUsecase;
    public final MutableLiveData<String> started;
    public final MutableLiveData<String> stopped;
    public final MutableLiveData<String> waiting;
    public final MutableLiveData<String> syncing;
    public final MutableLiveData<String> success;
    public final MutableLiveData<String> contactInfo;
    public final MutableLiveData<String> contactInfoError;
    public final MutableLiveData<String> error;

    public SignUpViewModel(SignUpUsecase signUp, GoogleSignUpUsecase googleSignUp,
                           FaceBookSignUpUsecase faceBookSignUp,ContactInfoUsecase contactInfo) {

        this.signUpUsecase = signUp;
        this.googleSignUpUsecase = googleSignUp;
        this.facebookSignUpUsecase = faceBookSignUp;
        this.contactInfoUsecase = contactInfo;

        // Each LiveData starts with no value, so a new observer receives nothing until one is set.
        // The fields are final, so observers attached once stay attached to the same objects.
        this.started = new MutableLiveData<String>();
        this.stopped = new MutableLiveData<String>();
        this.waiting = new MutableLiveData<String>();
        this.syncing = new MutableLiveData<String>();
        this.success = new MutableLiveData<String>();
        this.contactInfo = new MutableLiveData<String>();
        this.contactInfoError = new MutableLiveData<String>();
        this.error = new MutableLiveData<String>();
    }
}
