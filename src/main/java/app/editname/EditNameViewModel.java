/*
 * Holds the dependencies and observable state for editing a name. The constructor passes both
 * arguments to Checks before storing them, then creates five empty MutableLiveData holders; none
 * of them holds a value until code outside this class posts one.
 */
package app.editname;

import androidx.lifecycle.MutableLiveData;

import app.factory.CustomerOrdersViewModel;
import app.model.UserSettingInfoModel;
import app.util.Checks;
import app.ui.click.BaseViewModel;
import v2.EditNameUsecase;

import java.util.HashMap;

public final class EditNameViewModel extends BaseViewModel {
    public final EditNameUsecase editNameUsecase;




    public final androidx.lifecycle.MutableLiveData<String> fullNameLiveData;

    public final androidx.lifecycle.MutableLiveData<String> firstNameLiveData;

    /**
     * Despite its name this holder is typed to UserSettingInfoModel, so observers receive a
     * settings model rather than a String.
     */
    public final androidx.lifecycle.MutableLiveData<UserSettingInfoModel> lastNameLiveData;

    public final androidx.lifecycle.MutableLiveData<String> errorLiveData;

    public final androidx.lifecycle.MutableLiveData<HashMap<String, String>> validationLiveData;

    public final CustomerOrdersViewModel getCustomerFullNameUsecase;


    public EditNameViewModel(EditNameUsecase editNameUsecase, CustomerOrdersViewModel getCustomerFullNameUsecase) {
        super();
        // Both arguments are validated before any field is assigned.
        Checks.checkParameter(editNameUsecase, "editNameUsecase");
        Checks.checkParameter(getCustomerFullNameUsecase, "getCustomerFullNameUsecase");

        this.editNameUsecase = editNameUsecase;

        this.getCustomerFullNameUsecase = getCustomerFullNameUsecase;

        fullNameLiveData = new MutableLiveData<String>();

        this.firstNameLiveData = new androidx.lifecycle.MutableLiveData<String>();
        this.lastNameLiveData = new androidx.lifecycle.MutableLiveData<UserSettingInfoModel>();
        this.errorLiveData = new androidx.lifecycle.MutableLiveData<String>();
        this.validationLiveData = new androidx.lifecycle.MutableLiveData<HashMap<String, String>>();

    }

}
