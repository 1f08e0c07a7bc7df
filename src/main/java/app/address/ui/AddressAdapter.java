/*
 * Shows a list of AddressBookModel entries in a RecyclerView, one row_address_book_details row per
 * entry. onCreateViewHolder inflates a row, and its AddressViewHolder caches the row's views and
 * listens for clicks on it. onBindViewHolder fills in the title and address. It then builds
 * comma-joined detail and person-info lines and shows or hides each optional line together with
 * its icon, depending on whether there is text for it. A tap passes the entry at the row's current
 * position to the adapter's SubmitListener.
 */
package app.address.ui;

import android.content.Context;
import android.support.v4.media.c_2;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.browser.browseractions.a_2;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;

import app.util.Checks;
import ph.vroomvroom.R;

import app.prefs.ResourceUtils;

import gallery.ViewFactoryKt;

import views.ViewUtils;

import callbacks.SubmitListener;

import app.model.AddressBookModel;

import java.util.ArrayList;
import java.util.Arrays;

public final class AddressAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The list passed to the constructor is kept as it is, without a copy, so the row count and
     * every bound or clicked entry come from that same list.
     */
    public final ArrayList<AddressBookModel> items;

    /**
     * Not final, so it can be replaced; each click reads whatever listener is set at that moment.
     */
    public SubmitListener listener;


    public AddressAdapter(ArrayList<AddressBookModel> arrayList, SubmitListener submitListener, Context context) {
        this.items = arrayList;
        this.listener = submitListener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The item count comes straight from items, so the list must not shrink without the
        // RecyclerView being told, or later binds and clicks can index past its end.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast always holds, because onCreateViewHolder creates only AddressViewHolder
        // instances.
        AddressViewHolder addressViewHolder = (AddressViewHolder) viewHolder;
        Checks.checkParameter(addressViewHolder, "holder");
        Object obj = this.items.get(i);
        Checks.checkValue(obj, "items[position]");
        AddressBookModel addressBookModel = (AddressBookModel) obj;
        addressViewHolder.titleView.setText(addressBookModel.getTitle());
        addressViewHolder.addressView.setText(addressBookModel.getAddress());
        ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
        // Gravity 5 is Gravity.RIGHT and 3 is Gravity.LEFT, so address and description text align
        // right in right-to-left layouts. Both branches set both views because holders are reused
        // and an earlier binding's alignment would otherwise remain.
        if (ResourceUtils.isRtl) {
            addressViewHolder.addressView.setGravity(5);
            addressViewHolder.descriptionView.setGravity(5);
        } else {
            addressViewHolder.addressView.setGravity(3);
            addressViewHolder.descriptionView.setGravity(3);
        }
        String buildingBlock = addressBookModel.getBuildingBlock();
        String floor = addressBookModel.getFloor();
        String room = addressBookModel.getRoom();
        String str = "";
        String substring;
        // When block, floor and room are all empty, the details line stays empty and its row is
        // hidden below.
        if (buildingBlock.length() == 0 && room.length() == 0 && floor.length() == 0) {
            substring = "";
        } else {
            String details;
            // Each non-empty part is formatted with its own localized template and then followed
            // by ", ". The order is block, floor, room, and empty parts are skipped, so no doubled
            // separators appear.
            if (buildingBlock.length() > 0) {
                StringBuilder builder = c_2.a("");
                String formatted = String.format(ResourceUtils.getString(this.context, R.string.selectedBlock), Arrays.copyOf(new Object[]{buildingBlock}, 1));
                Checks.checkValue(formatted, "format(format, *args)");
                details = builder.append(formatted).append(", ").toString();
            } else {
                details = "";
            }
            if (floor.length() > 0) {
                StringBuilder builder = c_2.a(details);
                String formatted = String.format(ResourceUtils.getString(this.context, R.string.selectedFloor), Arrays.copyOf(new Object[]{floor}, 1));
                Checks.checkValue(formatted, "format(format, *args)");
                details = builder.append(formatted).append(", ").toString();
            }
            if (room.length() > 0) {
                StringBuilder builder = c_2.a(details);
                String formatted = String.format(ResourceUtils.getString(this.context, R.string.selectedRoom), Arrays.copyOf(new Object[]{room}, 1));
                Checks.checkValue(formatted, "format(format, *args)");
                details = builder.append(formatted).append(", ").toString();
            }
            // drop the trailing ", "
            substring = details.substring(0, details.length() - 2);
            // This branch runs only when at least one part is non-empty, so at least one ", " was
            // appended and cutting two characters cannot go below zero. For example, block "B" and
            // room "R" with no floor give "<block text>, <room text>".
            Checks.checkValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        }
        // Both the icon and the text are shown or hidden together. The hide branch is needed
        // because a reused holder may still show the previous entry's details.
        if (substring.length() > 0) {
            AppCompatImageView appCompatImageView = addressViewHolder.detailsIconView;
            Checks.checkValue(appCompatImageView, "holder.addressDetailsImageView");
            ViewUtils.show(appCompatImageView);
            SimpleTextView simpleTextView = addressViewHolder.detailsView;
            Checks.checkValue(simpleTextView, "holder.addressDetailsTextView");
            ViewUtils.show(simpleTextView);
            addressViewHolder.detailsView.setText(substring);
        } else {
            AppCompatImageView appCompatImageView2 = addressViewHolder.detailsIconView;
            Checks.checkValue(appCompatImageView2, "holder.addressDetailsImageView");
            ViewUtils.hide(appCompatImageView2);
            SimpleTextView simpleTextView2 = addressViewHolder.detailsView;
            Checks.checkValue(simpleTextView2, "holder.addressDetailsTextView");
            ViewUtils.hide(simpleTextView2);
        }
        // Person info follows the same pattern as details: str starts empty and stays empty when
        // both the full name and the phone are empty. In that case the trim below is skipped,
        // which would otherwise fail on an empty string.
        String fullName = addressBookModel.getFullName();
        String phone = addressBookModel.getPhone();
        if (fullName.length() > 0 || phone.length() > 0) {
            if (fullName.length() > 0) {
                str = a_2.a("", fullName, ", ");
            }
            if (phone.length() > 0) {
                str = a_2.a(str, phone, ", ");
            }
            // drop the trailing ", "
            str = str.substring(0, str.length() - 2);
            Checks.checkValue(str, "this as java.lang.String…ing(startIndex, endIndex)");
        }
        // An empty str hides the person-info text and icon, so a recycled row doesn't keep the old
        // name or phone.
        if (str.length() > 0) {
            SimpleTextView simpleTextView3 = addressViewHolder.personInfoView;
            Checks.checkValue(simpleTextView3, "holder.addressPersonInfoTextView");
            ViewUtils.show(simpleTextView3);
            AppCompatImageView appCompatImageView3 = addressViewHolder.personInfoIconView;
            Checks.checkValue(appCompatImageView3, "holder.addressPersonInfoImageView");
            ViewUtils.show(appCompatImageView3);
            addressViewHolder.personInfoView.setText(str);
        } else {
            SimpleTextView simpleTextView4 = addressViewHolder.personInfoView;
            Checks.checkValue(simpleTextView4, "holder.addressPersonInfoTextView");
            ViewUtils.hide(simpleTextView4);
            AppCompatImageView appCompatImageView4 = addressViewHolder.personInfoIconView;
            Checks.checkValue(appCompatImageView4, "holder.addressPersonInfoImageView");
            ViewUtils.hide(appCompatImageView4);
        }
        // The email row is shown only for a non-empty email. Otherwise it is explicitly hidden,
        // for the same reuse reason as the rows above.
        if (addressBookModel.getEmail().length() > 0) {
            AppCompatImageView appCompatImageView5 = addressViewHolder.emailIconView;
            Checks.checkValue(appCompatImageView5, "holder.addressEmailImageView");
            ViewUtils.show(appCompatImageView5);
            SimpleTextView simpleTextView5 = addressViewHolder.emailView;
            Checks.checkValue(simpleTextView5, "holder.addressEmailTextView");
            ViewUtils.show(simpleTextView5);
            addressViewHolder.emailView.setText(addressBookModel.getEmail());
        } else {
            AppCompatImageView appCompatImageView6 = addressViewHolder.emailIconView;
            Checks.checkValue(appCompatImageView6, "holder.addressEmailImageView");
            ViewUtils.hide(appCompatImageView6);
            SimpleTextView simpleTextView6 = addressViewHolder.emailView;
            Checks.checkValue(simpleTextView6, "holder.addressEmailTextView");
            ViewUtils.hide(simpleTextView6);
        }
        // The description row is shown or hidden by the same rule. Its text view's alignment was
        // already set above for either case.
        if (addressBookModel.getDescription().length() > 0) {
            AppCompatImageView appCompatImageView7 = addressViewHolder.addressDescriptionImageView;
            Checks.checkValue(appCompatImageView7, "holder.addressDescriptionImageView");
            ViewUtils.show(appCompatImageView7);
            SimpleTextView simpleTextView7 = addressViewHolder.descriptionView;
            Checks.checkValue(simpleTextView7, "holder.addressDescriptionTextView");
            ViewUtils.show(simpleTextView7);
            addressViewHolder.descriptionView.setText(addressBookModel.getDescription());
        } else {
            AppCompatImageView appCompatImageView8 = addressViewHolder.addressDescriptionImageView;
            Checks.checkValue(appCompatImageView8, "holder.addressDescriptionImageView");
            ViewUtils.hide(appCompatImageView8);
            SimpleTextView simpleTextView8 = addressViewHolder.descriptionView;
            Checks.checkValue(simpleTextView8, "holder.addressDescriptionTextView");
            ViewUtils.hide(simpleTextView8);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row is created as an AddressViewHolder from the same layout, which the cast in
        // onBindViewHolder and the view lookups in the holder depend on.
        Checks.checkParameter(viewGroup, "parent");
        return new AddressViewHolder(ViewFactoryKt.inflateView(viewGroup, R.layout.row_address_book_details, viewGroup, false, "from(parent.context).inf…      false\n            )"));
    }

    /**
     * Looks up each row's views once, when the row is created, so binding only sets text and
     * visibility. It also turns taps on the whole row into submissions.
     */
    public final class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final AppCompatImageView addressDescriptionImageView;
        public final SimpleTextView descriptionView;
        public final SimpleTextView addressView;
        public final SimpleTextView detailsView;
        public final AppCompatImageView detailsIconView;
        public final AppCompatImageView emailIconView;
        public final SimpleTextView emailView;
        public final AppCompatImageView personInfoIconView;
        public final SimpleTextView personInfoView;
        public final BoldTextView titleView;

        public AddressViewHolder(View view) {
            super(view);
            this.titleView = (BoldTextView) view.findViewById(R.id.addressTitleTextView);
            this.addressView = (SimpleTextView) view.findViewById(R.id.addressTextView);
            this.detailsIconView = (AppCompatImageView) view.findViewById(R.id.addressDetailsImageView);
            this.detailsView = (SimpleTextView) view.findViewById(R.id.addressDetailsTextView);
            this.personInfoView = (SimpleTextView) view.findViewById(R.id.addressPersonInfoTextView);
            this.personInfoIconView = (AppCompatImageView) view.findViewById(R.id.addressPersonInfoImageView);
            this.emailIconView = (AppCompatImageView) view.findViewById(R.id.addressEmailImageView);
            this.emailView = (SimpleTextView) view.findViewById(R.id.addressEmailTextView);
            this.descriptionView = (SimpleTextView) view.findViewById(R.id.addressDescriptionTextView);
            this.addressDescriptionImageView = (AppCompatImageView) view.findViewById(R.id.addressDescriptionImageView);
            // The holder itself handles clicks, so one listener per row is registered here rather
            // than on every bind.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // -1 is RecyclerView.NO_POSITION, returned while the holder isn't bound to an adapter
            // position, for example during a pending removal. Returning early avoids calling
            // items.get(-1), which would throw.
            if (getBindingAdapterPosition() == -1) {
                return;
            }
            SubmitListener submitListener = AddressAdapter.this.listener;
            // The position is read at click time rather than at bind time, so moves or insertions
            // made since binding still select the right entry.
            Object obj = AddressAdapter.this.items.get(getBindingAdapterPosition());
            Checks.checkValue(obj, "items[bindingAdapterPosition]");
            submitListener.onSubmitted((AddressBookModel) obj);
        }
    }
}
