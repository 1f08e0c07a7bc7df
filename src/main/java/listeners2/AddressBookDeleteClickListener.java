/*
 * One click handler type whose behaviour depends on kind. Kind 0 asks for confirmation before
 * removing an address: it builds a ConfirmDialog whose confirm button runs
 * AddressRemoveClickListener, shows the dialog, then dismisses the fragment's action sheet. Kind 1
 * opens the support FAQ URL in the host MainActivity. Any other kind forwards the tapped address
 * row's fields to the address list adapter's action handler. The confirm and cancel listeners are
 * built before the dialog exists, so they are given a shared ObjectRef that is filled with the
 * dialog after build.
 */
package listeners2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.Main.Main.Profile.AddressBook.View.AddressBookFragment;
import app.delivery.client.features.Main.Main.Profile.Support.View.SupportFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import app.addresses.adapter.AddressListAdapter;

import app.model.AddressBookModel;
import app.model.SupportModel;

import app.prefs.ResourceUtils;

import app.ui.click.DialogClickListener;

import app.util.Checks;
import kotlin.jvm.internal.Ref.ObjectRef;
import ph.vroomvroom.R;

import dialogs.ConfirmDialog;

public final class AddressBookDeleteClickListener implements View.OnClickListener {
    /**
     * 0 is address removal, 1 is the support FAQ, and every other value is an address list row
     * tap.
     */
    public final int kind;
    /**
     * The fragment for kinds 0 and 1; the AddressListAdapter for any other kind.
     */
    public final Object owner;
    /**
     * The model for kinds 0 and 1; the AddressViewHolder for any other kind.
     */
    public final Object argument;

    public AddressBookDeleteClickListener(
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
            case 0:
                int DEFAULT_FLAG = AddressBookFragment.DEFAULT_FLAG;

                AddressBookFragment fragment = (AddressBookFragment) this.owner;
                AddressBookModel addressBookModel = (AddressBookModel) this.argument;

                Checks.checkNotNullParameter(fragment, "this$0");
                Checks.checkNotNullParameter(addressBookModel, "$addressBookModel");

                // Starts empty and is filled only after build, so the listeners read element at
                // click time rather than at construction time.
                ObjectRef clickedDialog = new ObjectRef<>();

                // requireContext throws IllegalStateException if the fragment is not attached, so
                // this path assumes the click arrives while the fragment is attached.
                Context dialogContext = fragment.requireContext();
                ResourceUtils utils = ResourceUtils.instance;

                Context context = fragment.requireContext();
                Checks.checkNotNullExpressionValue(
                    context,
                    "requireContext()");

                utils = ResourceUtils.instance;
                // Title and description are resolved before the builder is created because its
                // constructor takes them directly.
                String title = ResourceUtils.getString(context, R
                    .string.removeBookmarkTitle);

                context = fragment.requireContext();
                Checks.checkNotNullExpressionValue(
                    context,
                    "requireContext()");

                utils = ResourceUtils.instance;
                String description = ResourceUtils.getString(context, R
                    .string.removeBookmarkDesc);

                ConfirmDialog.ConfirmDialogBuilder builder;
                builder = new ConfirmDialog.ConfirmDialogBuilder(
                    dialogContext,
                    title,
                    description);

                context = fragment.requireContext();
                Checks.checkNotNullExpressionValue(
                    context,
                    "requireContext()");

                utils = ResourceUtils.instance;
                builder.confirmText = ResourceUtils.getString(
                    context,
                    R.string.remove);
                // A cancelable dialog can also be dismissed without using either button.
                builder.cancelable = true;

                context = fragment.requireContext();
                Checks.checkNotNullExpressionValue(
                    context,
                    "requireContext()");

                utils = ResourceUtils.instance;
                builder.cancelText = ResourceUtils.getString(
                    context,
                    R.string.cancel);

                // Confirm runs the removal; it gets the same holder so it can dismiss this dialog
                // once the dialog is built.
                builder.confirmListener = new AddressRemoveClickListener(
                    fragment,
                    addressBookModel,
                    clickedDialog);

                // The cancel handler shares the same holder as the confirm handler.
                builder.cancelListener = new DialogClickListener(
                    clickedDialog,
                    3);

                Dialog dialog = builder.build();
                // Filled before show, so by the time a button can be tapped the holder already
                // refers to this dialog.
                clickedDialog.element = dialog;

                dialog.show();

                // The action sheet is dismissed only after the confirmation dialog is shown, and
                // only if it exists.
                AppCompatDialog actionSheet = fragment.actionSheet;
                if (actionSheet != null)
                    actionSheet.dismiss();

                return;
            case 1:
                int DEFAULT_RECEIVER_CODE = SupportFragment.DEFAULT_RECEIVER_CODE;

                // Same roles as kind 0: owner is the fragment and argument is the model.
                BaseFragment baseFragment = (SupportFragment) this.owner;
                SupportModel model = (SupportModel) this.argument;

                Checks.checkNotNullParameter(baseFragment, "this$0");
                Checks.checkNotNullParameter(model, "$model");

                ResourceUtils resourceUtils = ResourceUtils.instance;
                // The URL comes from the model's support contact information and is opened in the
                // host activity cast to MainActivity.
                ResourceUtils.openUrl(
                    (MainActivity) baseFragment.getHostActivity(),
                    model.getSupportContactInformation().getFaqUrl());

                return;
            default:
                int TAG = AddressListAdapter.AddressViewHolder.TAG;

                // In this branch owner is the row adapter and argument is the tapped row's holder.
                AddressListAdapter adapter = (AddressListAdapter) this.owner;
                AddressListAdapter.AddressViewHolder viewHolder = (AddressListAdapter.AddressViewHolder) this.argument;

                Checks.checkNotNullParameter(adapter, "this$0");
                Checks.checkNotNullParameter(viewHolder, "this$1");

                // The binding position is read once; a tap on a row that is gone mid-update is
                // ignored.
                int position = viewHolder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION)
                    return;
                // Each field is read from the item at this same position, so all values describe
                // one row.
                String type = adapter.items.get(position).title;
                Long addressId = viewHolder.addressId;

                String address = adapter.items.get(position).getAddress();
                String landmark = adapter.items.get(position).getLabel();
                String idValue = String.valueOf(adapter.items.get(position).getId());

                // addressId comes from the holder, while type, address, label and id come from the
                // adapter's item; the id is passed as text.
                adapter.actions.handleAction(
                    type,
                    addressId,
                    address,
                    landmark,
                    idValue,
                    true);
        }

    }
}
