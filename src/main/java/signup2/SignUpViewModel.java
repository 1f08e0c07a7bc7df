package signup2;

import androidx.lifecycle.MutableLiveData;

import app.ui.click.BaseViewModel;

import signup.ContactInfoUsecase;

import signup.FaceBookSignUpUsecase;

import signup.GoogleSignUpUsecase;

import signup.SignUpUsecase;

/**
 * One LiveData per form field, plus the four sign-up usecases it was given.
 */
public final class SignUpViewModel extends BaseViewModel {
    public final SignUpUsecase signUp;
    public final GoogleSignUpUsecase googleSignUp;
    public final FaceBookSignUpUsecase faceBookSignUp;
    public final ContactInfoUsecase contactInfo;
    public final MutableLiveData<String> emailText;
    public final MutableLiveData<String> passwordText;
    public final MutableLiveData<String> confirmPasswordText;
    public final MutableLiveData<String> phoneText;
    public final MutableLiveData<String> firstNameText;
    public final MutableLiveData<String> lastNameText;
    public final MutableLiveData<String> birthDateText;
    public final MutableLiveData<String> genderText;

    public SignUpViewModel(SignUpUsecase signUp, GoogleSignUpUsecase googleSignUp,
                           FaceBookSignUpUsecase faceBookSignUp,ContactInfoUsecase contactInfo) {

        // The usecases are kept as passed; none is created or checked for null here.
        this.signUp = signUp;
        this.googleSignUp = googleSignUp;
        this.faceBookSignUp = faceBookSignUp;
        this.contactInfo = contactInfo;

        // Each field starts with no value, so getValue() returns null until a value is set;
        // readers must handle null.
        this.emailText = new MutableLiveData<String>();
        this.passwordText = new MutableLiveData<String>();
        this.confirmPasswordText = new MutableLiveData<String>();
        this.phoneText = new MutableLiveData<String>();
        this.firstNameText = new MutableLiveData<String>();
        this.lastNameText = new MutableLiveData<String>();
        this.birthDateText = new MutableLiveData<String>();
        this.genderText = new MutableLiveData<String>();
    }
}
