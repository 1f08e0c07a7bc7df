/*
 * A view model that takes the add and edit address use cases and creates five empty string
 * observables, one per result the screen reacts to. The constructor rejects null use cases before
 * assigning any field, so a built instance always holds both.
 */
package app.addressbook;

import androidx.lifecycle.MutableLiveData;

import app.addressbook3.AddAddressUsecase;
import app.addressbook3.EditAddressUsecase;
import app.ui.click.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one observable per outcome of adding or editing an address (success, failure, title
 * error, email error), and the use cases for both.
 */
public final class AddressBookViewModel extends BaseViewModel {
   public final AddAddressUsecase addAddressUsecase;
   public final MutableLiveData<String> editSuccess;
   public final MutableLiveData<String> failure;
   public final EditAddressUsecase editAddressUsecase;
   public final MutableLiveData<String> addSuccess;
   public final MutableLiveData<String> emailError;
   public final MutableLiveData<String> titleError;

   public AddressBookViewModel(AddAddressUsecase addressBookAddAddressUsecase, EditAddressUsecase addressBookEditAddressUsecase) {
      super();
      // Each check throws, naming the parameter, when its argument is null, so nothing is assigned
      // for a bad call.
      Intrinsics.checkNotNullParameter(addressBookAddAddressUsecase, "addressBookAddAddressUsecase");
      Intrinsics.checkNotNullParameter(addressBookEditAddressUsecase, "addressBookEditAddressUsecase");
      this.addAddressUsecase = addressBookAddAddressUsecase;
      this.editAddressUsecase = addressBookEditAddressUsecase;
      // Each holder starts with no value, so an observer attached now receives nothing until a
      // value is set.
      this.addSuccess = new MutableLiveData<>();
      this.editSuccess = new MutableLiveData<>();
      this.failure = new MutableLiveData<>();
      this.titleError = new MutableLiveData<>();
      this.emailError = new MutableLiveData<>();
   }
}
