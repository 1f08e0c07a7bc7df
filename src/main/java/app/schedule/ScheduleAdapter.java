/*
 * Lists delivery addresses as rows and picks a layout for each position: a schedule row with a
 * time button and an off switch, or an add row with an on switch. The item's isPrimary flag picks
 * the layout. The switch and click listeners built in the holders change that flag or call the
 * counter listener, then ask the adapter to rebind the row, so the same item list is both read and
 * written from both sides. The settings loading check in those listeners blocks changes while
 * loading.
 */
package app.schedule;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;

import gallery.ViewFactoryKt;

import callbacks.CounterListener;

import java.util.ArrayList;

import app.model.NewOrderAddressModel;

import app.options.LoadingChecker;

import app.prefs.ResourceUtils;

import app.timeslot.TimeSlotProvider;

import app.util.Checks;
import ph.vroomvroom.R;

import views.ViewUtils;

public final class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    /**
     * This list is shared and mutable: the listeners set isPrimary, isSaved and the schedule dates
     * on its entries in place, found by adapter position.
     */
    public final ArrayList<NewOrderAddressModel> items;
    /**
     * Receives onIncrement from a row's time button and onDecrement when a row's off switch is
     * turned off, both with the row's position.
     */
    public final CounterListener controller;
    public final LoadingChecker settings;
    public final boolean showAll;
    public final TimeSlotProvider dateFormatter;

    /**
     * View type codes that getItemViewType returns for schedule rows and add rows;
     * onCreateViewHolder builds an add row for any code other than TYPE_SCHEDULE.
     */
    public final int TYPE_SCHEDULE = 1;
    public final int TYPE_ADD = 2;


    public ScheduleAdapter(ArrayList<NewOrderAddressModel> items, CounterListener controller, LoadingChecker settings, boolean showAll, TimeSlotProvider dateFormatter, Context context) {
        Checks.checkParameterIsNotNull(items, "items");
        this.items = items;
        this.controller = controller;
        this.settings = settings;
        this.showAll = showAll;
        this.dateFormatter = dateFormatter;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // With showAll off, only position 0 is shown, and getItemViewType always treats that
        // position as a schedule row.
        return showAll ? items.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is always a schedule row, whatever its flag. Position 2 with isPrimary false,
        // for example, gets TYPE_ADD.
        if (position == 0 || items.get(position).isPrimary) {
            return TYPE_SCHEDULE;
        }
        return TYPE_ADD;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Checks.checkParameterIsNotNull(holder, "holder");

        NewOrderAddressModel item = items.get(position);

        // The holder class, not the item, picks the branch, so each branch casts to its own holder
        // type.
        if (holder instanceof ScheduleAdapter.ScheduleViewHolder) {
            // Type 10 gets the pickUp title. Other items are drop-offs numbered by position:
            // position 1 reads as the plain dropOff text, and position 3 as that text followed by
            // " 3".
            if (item.type == 10) {
                ((ScheduleViewHolder) holder).addressTitleTextView.setText(ResourceUtils.INSTANCE.getString(context, R.string.pickUp));
            } else {
                if (position == 1) {
                    ((ScheduleViewHolder) holder).addressTitleTextView.setText(ResourceUtils.INSTANCE.getString(context, R.string.dropOff));
                } else {
                    ((ScheduleViewHolder) holder).addressTitleTextView.setText(ResourceUtils.INSTANCE.getString(context, R.string.dropOff) + " " + position);
                }
            }
            ((ScheduleViewHolder) holder).addressValueTextView.setGravity(ResourceUtils.isRtl ? Gravity.RIGHT : Gravity.LEFT);
            ((ScheduleViewHolder) holder).addressValueTextView.setText(item.address);
            ((ScheduleViewHolder) holder).offSwitch.setChecked(true);
            ((ScheduleViewHolder) holder).circleChooseAddressImageView.setImageResource(item.type == 10 ? R.drawable.ic_pickup : R.drawable.ic_dropoff);
            // The off switch was just set on, a value ScheduleSwitchListener ignores. The first
            // row hides the switch so that row can't be turned into an add row.
            if (position == 0) {
                Checks.checkExpressionValue(((ScheduleViewHolder) holder).offSwitch, "holder.offSwitch");
                ViewUtils.hide(((ScheduleViewHolder) holder).offSwitch);
            } else {
                Checks.checkExpressionValue(((ScheduleViewHolder) holder).offSwitch, "holder.offSwitch");
                ViewUtils.show(((ScheduleViewHolder) holder).offSwitch);
            }
            ((ScheduleViewHolder) holder).setTimeButton.setText(ResourceUtils.INSTANCE.getString(context, R.string.pickupNow));
            // pickupNow stays as the label only for saved items. Otherwise a set range is shown
            // with the "dd MMM" pattern, and a zero scheduleDateBefore, which the off switch
            // writes, shows chooseTime.
            if (!item.isSaved) {
                if (item.scheduleDateBefore > 0) {
                    ((ScheduleViewHolder) holder).setTimeButton.setText(dateFormatter.formatRange(item.scheduleDateAfter, item.scheduleDateBefore, "dd MMM"));
                } else {
                    ((ScheduleViewHolder) holder).setTimeButton.setText(ResourceUtils.INSTANCE.getString(context, R.string.chooseTime));
                }
            }
        } else {
            // Add rows use the same numbering as drop-off schedule rows, with no pickup case.
            // Their switch is reset to off, a value AddScheduleSwitchListener ignores, so binding
            // changes no item.
            if (position == 1) {
                ((AddScheduleViewHolder) holder).addScheduleAddressTitleTextView.setText(ResourceUtils.INSTANCE.getString(context, R.string.dropOff));
            } else {
                ((AddScheduleViewHolder) holder).addScheduleAddressTitleTextView.setText(ResourceUtils.INSTANCE.getString(context, R.string.dropOff) + " " + position);
            }
            ((AddScheduleViewHolder) holder).addScheduleAddressValueTextView.setGravity(ResourceUtils.isRtl ? Gravity.RIGHT : Gravity.LEFT);
            ((AddScheduleViewHolder) holder).addScheduleAddressValueTextView.setText(item.address);
            ((AddScheduleViewHolder) holder).onSwitch.setChecked(false);
            ((AddScheduleViewHolder) holder).addScheduleCircleImageView.setImageResource(R.drawable.ic_dropoff);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkParameterIsNotNull(parent, "parent");

        if (viewType == TYPE_SCHEDULE) {
            return new ScheduleViewHolder(ViewFactoryKt.inflateView(parent, R.layout.row_schedule, parent, false, "from(parent.context).inf\u2026  false\n                )"));
        }

        return new AddScheduleViewHolder(ViewFactoryKt.inflateView(parent, R.layout.row_add_schedule, parent, false, "from(parent.context).inf\u2026  false\n                )"));

    }


    /**
     * Row for an address with no schedule. Its on switch promotes the item to a schedule row
     * through AddScheduleSwitchListener.
     */
    public final class AddScheduleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SimpleTextView addScheduleAddressTitleTextView;
        public SimpleTextView addScheduleAddressValueTextView;
        public AppCompatImageView addScheduleCircleImageView;
        public SwitchCompat onSwitch;


        /**
         * As an inner class, ScheduleAdapter.this hands the listener the owning adapter together
         * with this holder.
         */
        public AddScheduleViewHolder(View itemView) {
            super(itemView);
            addScheduleCircleImageView = itemView.findViewById(R.id.addScheduleCircleChooseAddressImageView);
            addScheduleAddressTitleTextView = itemView.findViewById(R.id.addScheduleAddressTitleTextView);
            addScheduleAddressValueTextView = itemView.findViewById(R.id.addScheduleAddressValueTextView);
            onSwitch = itemView.findViewById(R.id.onSwitch);
            onSwitch.setOnCheckedChangeListener(new AddScheduleSwitchListener(ScheduleAdapter.this, this));
        }

        @Override
        public void onClick(View v) {

        }
    }


    /**
     * Row for a scheduled address. The time button asks the counter listener to pick a time, and
     * the off switch demotes the item.
     */
    public final class ScheduleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public final SimpleTextView addressTitleTextView;
        public final SimpleTextView addressValueTextView;
        public final SwitchCompat offSwitch;
        public final AppCompatImageView circleChooseAddressImageView;
        public final BoldTextView setTimeButton;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            addressTitleTextView = itemView.findViewById(R.id.addressTitleTextView);
            addressValueTextView = itemView.findViewById(R.id.addressValueTextView);
            offSwitch = itemView.findViewById(R.id.offSwitch);
            circleChooseAddressImageView = itemView.findViewById(R.id.circleChooseAddressImageView);
            setTimeButton = itemView.findViewById(R.id.setTimeButton);
            // The listeners get both the adapter and this holder so they can find the current item
            // by the holder's binding position. Action 0 selects the time-button branch of
            // ScheduleClickListener.
            offSwitch.setOnCheckedChangeListener(new ScheduleSwitchListener(ScheduleAdapter.this, this));
            setTimeButton.setOnClickListener(new ScheduleClickListener(ScheduleAdapter.this, this, 0));
        }

        @Override
        public void onClick(View v) {
        }


    }

}
