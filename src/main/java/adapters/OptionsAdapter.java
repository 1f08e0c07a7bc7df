/*
 * Shows service option groups in a RecyclerView using two kinds of row. A group whose type equals
 * "boolean" gets a switch row; every other group gets a list row that shows the title of its
 * selected item. Switch toggles are written back into the group's selected flag by
 * SwitchCheckedListener, while a tap on a list row hands the whole group to the listener.
 * getItemViewType derives the row kind from the data, and both onCreateViewHolder and
 * onBindViewHolder branch on it, so each holder class must stay paired with its layout. The last
 * row hides its divider and every other row shows it.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.SimpleTextView;

import app.model.ServiceOptionGroupModel;
import app.model.ServiceOptionItemModel;

import app.prefs.ResourceUtils;

import app.util.Checks;
import ph.vroomvroom.R;

import gallery.ViewFactoryKt;

import java.util.ArrayList;

import views.ViewUtils;

public final class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with SwitchCheckedListener, which writes each boolean group's selected flag into this
     * list.
     */
    public final ArrayList<ServiceOptionGroupModel> options;
    public final OptionSelectionListener listener;
    public final int booleanViewType;
    public final int listViewType;

    public OptionsAdapter(ArrayList<ServiceOptionGroupModel> options, OptionSelectionListener listener) {
        this.options = options;
        this.listener = listener;
        // The two ids only need to differ. They are compared in getItemViewType,
        // onCreateViewHolder and onBindViewHolder.
        this.booleanViewType = 1;
        this.listViewType = 2;
    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only an exact "boolean" type gives a switch row. Any other type falls through to the
        // list row.
        return Checks.areEqual(this.options.get(position).getType(), "boolean") ? this.booleanViewType : this.listViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Checks.checkNotNullParameter(holder, "holder");
        Object item = options.get(position);
        Checks.checkNotNullExpressionValue(item, "items[position]");
        ServiceOptionGroupModel optionItem = (ServiceOptionGroupModel) item;
        int viewType = getItemViewType(position);
        int booleanType = booleanViewType;
        boolean areEqual = viewType == booleanType;

        if (areEqual) {
            RecyclerView.ViewHolder viewHolder = holder;
            BooleanOptionViewHolder booleanOptionViewHolder = (BooleanOptionViewHolder) viewHolder;
            SimpleTextView titleText = booleanOptionViewHolder.titleText;
            boolean flag = ResourceUtils.isRtl;
            // Gravity 5 is RIGHT and 3 is LEFT in android.view.Gravity, so right-to-left locales
            // align the title to the right.
            titleText.setGravity(flag ? 5 : 3);
            booleanOptionViewHolder.titleText.setText(optionItem.getTitle());
            // The switch mirrors the model's flag here. Toggles made by the user flow back through
            // SwitchCheckedListener.
            booleanOptionViewHolder.toggle.setChecked(optionItem.selected);
            // check if last
            int b = getItemCount();
            // For example, with 4 groups only position 3 hides its divider. Both branches set the
            // visibility explicitly because a recycled holder keeps whatever visibility it had
            // before.
            int length = b - 1;
            boolean lastAdapterPosition = position == length;
            if (lastAdapterPosition) {
                View view = booleanOptionViewHolder.line2;
                Checks.checkNotNullExpressionValue(view, "holder.line2");
                ViewUtils.hide(view);
            } else {
                View view = booleanOptionViewHolder.line2;
                Checks.checkNotNullExpressionValue(view, "holder.line2");
                ViewUtils.show(view);
            }
        } else {
            RecyclerView.ViewHolder viewHolder1 = holder;
            ListOptionViewHolder listOptionViewHolder1 = (ListOptionViewHolder) viewHolder1;
            SimpleTextView titleText1 = listOptionViewHolder1.titleText;
            boolean flag1 = ResourceUtils.isRtl;
            titleText1.setGravity(flag1 ? 5 : 3);
            listOptionViewHolder1.titleText.setText(optionItem.getTitle());
            // If several items are selected, the last one's title wins. If none is selected, the
            // value text is not set here.
            for (ServiceOptionItemModel optionItem1 : optionItem.getData()) {
                if (optionItem1.selected) {
                    listOptionViewHolder1.valueText.setText(optionItem1.getTitle());
                }
            }
            // check if last
            int b1 = getItemCount();
            int c1 = b1 - 1;
            boolean lastAdapterPosition1 = position == c1;
            if (lastAdapterPosition1) {
                View view1 = listOptionViewHolder1.line1;
                Checks.checkNotNullExpressionValue(view1, "holder.line1");
                ViewUtils.hide(view1);
            } else {
                View view1 = listOptionViewHolder1.line1;
                Checks.checkNotNullExpressionValue(view1, "holder.line1");
                ViewUtils.show(view1);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        // The view type decides both the layout and the holder class, matching the casts in
        // onBindViewHolder.
        return viewType == this.booleanViewType ? new BooleanOptionViewHolder(
                ViewFactoryKt.inflateView(parent, R.layout.row_boolean_service_option, parent, false,
                "from(parent.context).inf\u2026  false\n                )"))
                : new ListOptionViewHolder(
                        ViewFactoryKt.inflateView(parent, R.layout.row_list_service_option, parent, false,
                        "from(parent.context).inf\u2026  false\n                )"));
    }

    /**
     * Holds the title, divider and switch of one boolean row. It creates its own
     * SwitchCheckedListener bound to this adapter and this holder.
     */
    public final class BooleanOptionViewHolder extends RecyclerView.ViewHolder {

        // read by ModeClickListener
        public static final int INIT_FLAG = 0;

        public final SimpleTextView titleText;
        public final View line2;
        public final SwitchCompat toggle;

        public BooleanOptionViewHolder(View view) {
            super(view);
            View title = view.findViewById(R.id.optionBooleanTitleTextView);
            this.titleText = (SimpleTextView) title;
            View line = view.findViewById(R.id.line2);
            this.line2 = line;
            View toggle1 = view.findViewById(R.id.optionSwitch);
            // Only the switch is null-checked. The title and divider are stored as found.
            Checks.checkNotNullExpressionValue(toggle1, "view.optionSwitch");
            this.toggle = (SwitchCompat) toggle1;
            // set on CheckedChangeListener
            this.toggle.setOnCheckedChangeListener(new SwitchCheckedListener(OptionsAdapter.this, this));
            // mode 0 (booleanViewType)
            ModeClickListener listener = ModeClickListener.zeroMode;
            // The click listener changes no state. The value change itself arrives through the
            // checked-change listener set above.
            this.toggle.setOnClickListener(listener);
        }
    }

    /**
     * List-type row. The whole row is the tap target that reports its group to the listener.
     */
    public final class ListOptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final SimpleTextView titleText;
        public final SimpleTextView valueText;
        public final View line1;

        public ListOptionViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            View title = itemView.findViewById(R.id.optionTitleTextView);
            this.titleText = (SimpleTextView) title;
            View value = itemView.findViewById(R.id.optionValueTextView);
            this.valueText = (SimpleTextView) value;
            View viewArrow = itemView.findViewById(R.id.arrowRightImageView);
            AppCompatImageView imageView = (AppCompatImageView) viewArrow;
            View line = itemView.findViewById(R.id.line1);
            this.line1 = line;

        }

        @Override
        public void onClick(View view) {
            // NO_POSITION (-1) occurs while the row is being removed or the adapter has pending
            // updates. Returning here avoids calling options.get(-1).
            if (this.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The group object from the list is passed itself, so changes the listener makes to it
            // are seen on the next bind.
            listener.onOptionSelected(options.get(this.getBindingAdapterPosition()));
        }
    }

}
