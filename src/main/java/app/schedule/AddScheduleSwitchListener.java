/*
 * Handles the switch on an add-schedule row. Turning it on marks that row's item primary and
 * rebinds it, so the adapter then shows the row with the schedule layout. While settings report
 * loading, the switch is flipped back instead.
 */
package app.schedule;

import android.widget.CompoundButton;

import app.util.Checks;

public final class AddScheduleSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public AddScheduleSwitchListener(ScheduleAdapter adapter, ScheduleAdapter.AddScheduleViewHolder addViewHolder) {
        this.adapter = adapter;
        this.holder = addViewHolder;
    }

    public final ScheduleAdapter adapter;
    public final ScheduleAdapter.AddScheduleViewHolder holder;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        ScheduleAdapter adapter = this.adapter;
        ScheduleAdapter.AddScheduleViewHolder holder = this.holder;

        Checks.checkParameterIsNotNull(adapter, "this$0");
        Checks.checkParameterIsNotNull(holder, "this$1");

        // Only the on transition acts. The reverting setChecked below fires this listener again
        // with false, which falls through and does nothing.
        if (isChecked) {
            if (!adapter.settings.isLoading()) {
                adapter.items.get(holder.getBindingAdapterPosition()).isPrimary = true;

            } else {
                holder.onSwitch.setChecked(!isChecked);
            }
            adapter.notifyItemChanged(holder.getBindingAdapterPosition());
        }


    }

}
