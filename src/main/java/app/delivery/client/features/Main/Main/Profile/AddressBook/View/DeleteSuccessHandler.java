/*
 * Handles a successful address delete for AddressBookFragment: closes its progress dialog and
 * action sheet, removes the deleted entry from the shared AppSettings.notifications list,
 * refreshes the adapter that wraps that list and switches to the empty state when no entries
 * remain.
 */
package app.delivery.client.features.Main.Main.Profile.AddressBook.View;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.model.AddressBookModel;

import kotlin.jvm.internal.FunctionReferenceImpl;

import app.prefs.AppSettings;

public final class DeleteSuccessHandler extends FunctionReferenceImpl implements Function1 {
    public DeleteSuccessHandler(Object receiver) {
        super(1, receiver, AddressBookFragment.class, "handleDeleteAddressSuccess",
                "handleDeleteAddressSuccess(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        String addressId = (String) obj;
        AddressBookFragment fragment = (AddressBookFragment) this.receiver;
        AppCompatDialog progressDialog = fragment.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        AppCompatDialog actionSheet = fragment.actionSheet;
        if (actionSheet != null) {
            actionSheet.dismiss();
        }
        ArrayList<AddressBookModel> addresses = AppSettings.notifications;
        if (addresses != null) {
            // remove the entry at the index of the deleted address
            int index = 0;
            // index counts entries passed over, so it ends at the position of the first entry
            // whose getId equals addressId; Objects.equals also matches two null ids. For ids [a,
            // b, c] and addressId b, a is skipped (index 1) and position 1 is removed.
            Iterator<AddressBookModel> iterator = addresses.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    if (!Objects.equals(iterator.next().getId(), addressId)) {
                        index++;
                        continue;
                    }
                } else {
                    break;
                }
                // One removal, then the loop ends, so the iterator is not advanced after the list
                // changes; an id with no match leaves the list as it was.
                addresses.remove(index);
                break;
            }
        }
        if (fragment.addressAdapter != null) {
            fragment.addressAdapter.notifyDataSetChanged();
        }
        ArrayList<AddressBookModel> remaining = AppSettings.notifications;
        // A null list skips this; only a list emptied by the removal switches to the empty view.
        if (remaining != null && remaining.isEmpty()) {
            fragment.showEmptyState();
        }
        return Unit.INSTANCE;
    }
}
