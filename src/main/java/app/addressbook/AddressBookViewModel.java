package app.addressbook;

import androidx.lifecycle.MutableLiveData;

import app.addressbook3.AddAddressUsecase;
import app.addressbook3.EditAddressUsecase;
import app.ui.click.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one observable error message per address form field, and the use cases for adding and
 * editing addresses.
 */
public final class AddressBookViewModel extends BaseViewModel {
   public final AddAddressUsecase addAddressUsecase;
   public final MutableLiveData<String> addressError;
   public final MutableLiveData<String> cityError;
   public final EditAddressUsecase editAddressUsecase;
   public final MutableLiveData<String> nameError;
   public final MutableLiveData<String> phoneError;
   public final MutableLiveData<String> zipError;

   /**
    * Both use cases are required; null fails at once through the Kotlin null check.
    */
   public AddressBookViewModel(AddAddressUsecase addressBookAddAddressUsecase, EditAddressUsecase addressBookEditAddressUsecase) {
      super();
      Intrinsics.checkNotNullParameter(addressBookAddAddressUsecase, "addressBookAddAddressUsecase");
      Intrinsics.checkNotNullParameter(addressBookEditAddressUsecase, "addressBookEditAddressUsecase");
      this.addAddressUsecase = addressBookAddAddressUsecase;
      this.editAddressUsecase = addressBookEditAddressUsecase;
      // Each error LiveData starts without a value until something posts an error.
      this.nameError = new MutableLiveData<>();
      this.addressError = new MutableLiveData<>();
      this.cityError = new MutableLiveData<>();
      this.zipError = new MutableLiveData<>();
      this.phoneError = new MutableLiveData<>();
   }
}
