/*
 * One click handler type that serves two screens, chosen by kind. Kind 0 opens the add/edit
 * address screen prefilled from an AddressBookModel and then dismisses the address book fragment's
 * action sheet if one is showing. Any other kind opens the FAQ URL from a SupportModel in the host
 * MainActivity. owner and argument are untyped and their roles depend on kind, so a caller that
 * pairs a kind with the wrong objects fails at the casts with ClassCastException.
 */
package listeners2;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.os.BundleKt;
import androidx.navigation.fragment.FragmentKt;

import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.Main.Main.Profile.AddressBook.View.AddressBookFragment;
import app.delivery.client.features.Main.Main.Profile.Support.View.SupportFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import app.model.AddressBookModel;
import app.model.SupportModel;

import app.prefs.ResourceUtils;

import app.util.Checks;
import ph.vroomvroom.R;

import kotlin.Pair;

import navigation.FragmentUtils;

public final class AddressBookActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the address edit path; every other value selects the support FAQ path.
     */
    public final int kind;
    /**
     * For kind 0 this is the AddressBookModel; for any other kind it is the SupportFragment.
     */
    public final Object owner;
    /**
     * For kind 0 this is the AddressBookFragment; for any other kind it is the SupportModel.
     */
    public final Object argument;

    public AddressBookActionClickListener(
        Object owner,
        Object data,
        int kind) {

        this.kind = kind;

        this.owner = owner;
        this.argument = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                int DEFAULT_FLAG = AddressBookFragment.DEFAULT_FLAG;

                AddressBookModel addressBookModel = (AddressBookModel) this.owner;
                AddressBookFragment fragment = (AddressBookFragment) this.argument;

                Checks.checkNotNullParameter(addressBookModel, "$addressBookModel");
                Checks.checkNotNullParameter(fragment, "this$0");

                // Sized exactly to the fourteen entries filled below; adding a key means raising
                // the size as well, since bundleOf reads every slot.
                Pair[] pairs = new Pair[14];
                String value = addressBookModel.getId();
                pairs[0] = new Pair("id", value);
                // This path always sends "edit" as the type, paired with the existing entry's id.
                pairs[1] = new Pair("type", "edit");
                value = addressBookModel.getAddress();
                pairs[2] = new Pair("address", value);
                // Coordinates are read as longitude from index 0 and latitude from index 1, so the
                // model's array must be ordered [lng, lat].
                Double coordinate = addressBookModel.getCoordinates()[0];
                pairs[3] = new Pair("lng", coordinate);
                coordinate = addressBookModel.getCoordinates()[1];
                pairs[4] = new Pair("lat", coordinate);
                value = addressBookModel.getPlaceId();
                pairs[5] = new Pair("placeId", value);
                value = addressBookModel.getTitle();
                pairs[6] = new Pair("title", value);
                value = addressBookModel.getBuildingBlock();
                pairs[7] = new Pair("buildingBlock", value);
                value = addressBookModel.getDescription();
                pairs[8] = new Pair("description", value);
                value = addressBookModel.getFloor();
                pairs[9] = new Pair("floor", value);
                value = addressBookModel.getRoom();
                pairs[10] = new Pair("room", value);
                value = addressBookModel.getFullName();
                pairs[11] = new Pair("fullName", value);
                value = addressBookModel.getPhone();
                pairs[12] = new Pair("phone", value);
                value = addressBookModel.getEmail();
                pairs[13] = new Pair("email", value);

                // Strings and Doubles go into the same Bundle under their keys.
                Bundle bundle = BundleKt.bundleOf(pairs);

                // Passes the current destination id together with the action id, and navigation
                // happens before the action sheet is dismissed.
                FragmentUtils.navigate(
                    FragmentKt.findNavController(fragment),
                    R.id.addressBookFragment,
                    R.id.action_addressBookFragment_to_addEditAddressBookFragment,
                    bundle);

                // The action sheet may be null; it is dismissed only when present.
                AppCompatDialog actionSheet = fragment.actionSheet;
                if (actionSheet != null)
                    actionSheet.dismiss();
            }
                // Returns so the support branch below is not also run.
                return;
            default: {
                int DEFAULT_RECEIVER_CODE = SupportFragment.DEFAULT_RECEIVER_CODE;

                // The roles here are the reverse of kind 0: owner is the fragment and argument is
                // the model.
                BaseFragment fragment = (SupportFragment) this.owner;
                SupportModel model = (SupportModel) this.argument;

                Checks.checkNotNullParameter(fragment, "this$0");
                Checks.checkNotNullParameter(model, "$model");

                // The URL comes from the model's support contact information, and the fragment's
                // host activity is cast to MainActivity to open it.
                ResourceUtils.openUrl(
                    (MainActivity) fragment.getHostActivity(),
                    model.getSupportContactInformation().getFaqUrl());
            }
        }
    }
}
