/*
 * Handles the confirm button of the address removal dialog. It replaces the fragment's loading
 * dialog with a new one and shows it. If the fragment has a view model, it launches a
 * DeleteAddressCoroutine for the address id in that view model's scope. It then dismisses the
 * confirmation dialog held in the shared ObjectRef. onClick returns as soon as the coroutine is
 * launched and does not close the loading dialog itself.
 */
package listeners2;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.ViewModelKt;

import app.delivery.client.features.Main.Main.Profile.AddressBook.View.AddressBookFragment;

import addressbook.AddressBookViewModel;
import addressbook.DeleteAddressCoroutine;

import app.model.AddressBookModel;

import app.util.Checks;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import dialogs.ConfirmDialog;
import dialogs.LoadingDialog;
import dialogs.LoadingDialogBuilder;

public final class AddressRemoveClickListener implements View.OnClickListener {

    public final AddressBookFragment fragment;
    public final AddressBookModel addressBookModel;
    /**
     * Holder filled by the code that built the confirmation dialog; it is read only at click time,
     * after the dialog exists.
     */
    public final ObjectRef dialog;

    @Override
    public final void onClick(View view) {

        AddressBookFragment fragment = this.fragment;
        AddressBookModel addressBookModel = this.addressBookModel;
        ObjectRef dialog = this.dialog;

        int DEFAULT_FLAG = AddressBookFragment.DEFAULT_FLAG;

        Checks.checkNotNullParameter(fragment, "this$0");
        Checks.checkNotNullParameter(addressBookModel, "$addressBookModel");
        Checks.checkNotNullParameter(dialog, "$dialog");

        // Clears any earlier progressDialog reference before a new loading dialog is assigned.
        if (fragment.progressDialog != null) {

            fragment.progressDialog = null;
        }

        Context context = fragment.requireContext();

        Checks.checkNotNullExpressionValue(
            context,
            "requireContext()");

        // The new loading dialog is stored on the fragment and shown in the same statement.
        LoadingDialogBuilder loadingBuilder = new LoadingDialogBuilder(context);

        (fragment.progressDialog = new LoadingDialog(loadingBuilder,
            null)).show();

        AddressBookViewModel viewModel = fragment.viewModel;
        // Without a view model the loading dialog is still shown, but no deletion is started.
        if (viewModel != null) {

            String addressId = addressBookModel.getId();

            // A null address id throws here, before any coroutine is launched.
            Checks.checkNotNullParameter(addressId, "addressId");

            // Runs in viewModelScope with the default context and start mode, so the deletion is
            // cancelled if the view model is cleared.
            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteAddressCoroutine(viewModel, addressId).execute(continuation));
        }

        // The confirmation dialog closes right after the launch, not when the deletion finishes;
        // an empty holder is skipped.
        AppCompatDialog confirmDialog = (ConfirmDialog) dialog.element;
        if (confirmDialog != null)
            confirmDialog.dismiss();
    }

    public AddressRemoveClickListener(
        AddressBookFragment fragment,
        AddressBookModel addressBookModel,
        ObjectRef dialog) {

        this.fragment = fragment;
        this.addressBookModel = addressBookModel;
        this.dialog = dialog;
    }


}
