/*
 * Shows a list of service options in two row kinds: options whose type is "boolean" get a title
 * with a switch, and every other option gets a title plus the title of its selected choice.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all derive the kind from the same type
 * test, so a holder matches the row it is bound to. Taps on a list row go to the ActionListener
 * unless the LoadingChecker reports loading, and switch changes go to a CheckedChangeListener
 * built with this adapter and the holder. Titles are aligned right in right-to-left layouts and
 * left otherwise.
 */
package app.options;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.SimpleTextView;

import gallery.ViewFactoryKt;

import app.model.ServiceOptionItemModel;
import app.model.ServiceOptionModel;

import app.prefs.ResourceUtils;

import app.ui.click.ClickHandler;

import views.ViewUtils;

import java.util.ArrayList;

import app.util.Checks;
import ph.vroomvroom.R;

public final class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Checked at tap time on list rows; while isLoading returns true, those taps are dropped.
     */
    public final LoadingChecker lock;
    public final ArrayList<ServiceOptionModel> items;
    public final ActionListener listener;

    /**
     * View type codes; viewTypeBoolean is chosen only for an exact "boolean" type, and any other
     * type falls to viewTypeList.
     */
    public final int viewTypeBoolean = 1;
    public final int viewTypeList = 2;

    public OptionsAdapter(ArrayList<ServiceOptionModel> items, ActionListener listener,
                          LoadingChecker lock)
    {
        super();

        Checks.checkNotNullParameter(items, "items");
        this.items = items;
        this.listener = listener;
        // The listener is stored without a null check, and list-row taps call it directly, so it
        // must be set whenever list options can be tapped.
        this.lock = lock;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (Checks.areEqual(items.get(position).getType(), "boolean")) ?
                viewTypeBoolean:
                viewTypeList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Checks.checkNotNullParameter(holder, "holder");

        Object element = items.get(position);
        Checks.checkNotNullExpressionValue(element, "items[position]");
        ServiceOptionModel item = (ServiceOptionModel) element;

        // The type test is rerun here from the model, the same test onCreateViewHolder used to
        // pick the holder class.
        if (getItemViewType(position) == viewTypeBoolean) {
            BooleanOptionViewHolder viewHolder = (BooleanOptionViewHolder) holder;

            // Gravity is set on every bind so that a reused holder follows the current layout
            // direction.
            viewHolder.titleTextView.setGravity(
                    (ResourceUtils.instance.isRtl) ? (Gravity.RIGHT) : (Gravity.LEFT)
            );
            viewHolder.titleTextView.setText(item.getTitle());
            // On a CompoundButton, setChecked with a changed state notifies the checked-change
            // listener installed in the holder's constructor.
            viewHolder.switchView.setChecked(item.selected);

            // Example: with 4 options, the row at position 3 hides its separator, so no line
            // follows the last option.
            if (position == items.size() - 1) {
                Checks.checkNotNullExpressionValue(viewHolder.separatorView, "holder.view1");
                ViewUtils.hide(viewHolder.separatorView);
            }
        }
        else {
            ListOptionViewHolder viewHolder = (ListOptionViewHolder) holder;

            viewHolder.titleTextView.setGravity(
                    (ResourceUtils.instance.isRtl) ? (Gravity.RIGHT) : (Gravity.LEFT)
            );
            viewHolder.titleTextView.setText(item.getTitle());

            // Each selected entry overwrites the value text, so the last selected one wins: for
            // choices A, B selected and C selected, the row shows C.
            for (ServiceOptionItemModel data: item.getData()) {
                if (data.selected)
                    viewHolder.valueTextView.setText(data.getTitle());
            }

            if (position == items.size() - 1) {
                Checks.checkNotNullExpressionValue(
                        viewHolder.separatorView,
                        "holder.view2"
                );
                ViewUtils.hide(viewHolder.separatorView);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        return (viewType == viewTypeBoolean) ?
                new BooleanOptionViewHolder(
                        ViewFactoryKt.inflateView(
                                parent,
                                R.layout.row_boolean_option,
                                parent,
                                false,
                                "from(parent.context).inf…  false\n                )"
                        )
                ):
                new OptionsAdapter.ListOptionViewHolder(
                        ViewFactoryKt.inflateView(
                                parent,
                                R.layout.row_list_option,
                                parent,
                                false,
                                "from(parent.context).inf…  false\n                )"
                        )
                );
    }

    public final class ListOptionViewHolder extends RecyclerView.ViewHolder
                                            implements View.OnClickListener
    {
        public final SimpleTextView titleTextView;
        public final SimpleTextView valueTextView;
        public final View separatorView;

        public ListOptionViewHolder(View view) {
            super(view);

            // The whole row is the tap target; onClick below forwards the option at the row's
            // current position.
            view.setOnClickListener(this);

            titleTextView = view.findViewById(R.id.optionTitleTextView);
            valueTextView = view.findViewById(R.id.optionValueTextView);

            AppCompatImageView arrowRightImageView =
                    view.findViewById(R.id.arrowRightImageView);

            separatorView = view.findViewById(R.id.view2);
        }

        @Override
        public void onClick(View v) {
            if (!lock.isLoading() && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                // The position is read at tap time, so it follows inserts and moves since binding;
                // it is -1 while the row is being removed, and such a tap is ignored.
                Object element = items.get(getBindingAdapterPosition());
                Checks.checkNotNullExpressionValue(
                        element,
                        "items[bindingAdapterPosition]"
                );
                listener.onActionSelected((ServiceOptionModel) element);
            }
        }
    }

    public final class BooleanOptionViewHolder extends RecyclerView.ViewHolder
                                              implements View.OnClickListener
    {
        public final SimpleTextView titleTextView;
        public final SwitchCompat switchView;
        public final View separatorView;

        public BooleanOptionViewHolder(View view) {
            super(view);

            titleTextView = view.findViewById(R.id.optionBooleanTitleTextView);
            switchView = view.findViewById(R.id.optionSwitch);
            separatorView = view.findViewById(R.id.view1);

            view.setOnClickListener(OptionsAdapter.BooleanOptionViewHolder.this);

            // Switch state changes reach this listener, including those caused by setChecked
            // during binding; it is given both the adapter and this holder.
            switchView.setOnCheckedChangeListener(
                    new CheckedChangeListener(
                            OptionsAdapter.this,
                            BooleanOptionViewHolder.this
                    )
            );
            // The switch's click listener is set separately from its checked-change listener; both
            // are installed once per holder and stay in place through rebinding.
            switchView.setOnClickListener(ClickHandler.CONFIG_CLICK);
        }

        public static final int initialValue = 0;

        @Override
        public void onClick(View v) {

        }
    }
}
