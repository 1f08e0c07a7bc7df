/*
 * Turns a schedule row back into an add row when its off switch is switched off. The item loses
 * isPrimary, its schedule range and its saved flag, the row is rebound, and the counter listener
 * gets onDecrement with the position. While loading, the switch is set back on instead, which
 * fires this listener with true and is ignored.
 */
package app.schedule;

import android.widget.CompoundButton;

import app.util.Checks;

public final class ScheduleSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public ScheduleSwitchListener(ScheduleAdapter adapter, ScheduleAdapter.ScheduleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public final ScheduleAdapter adapter;
    public final ScheduleAdapter.ScheduleViewHolder holder;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {

        ScheduleAdapter adapter = this.adapter;
        ScheduleAdapter.ScheduleViewHolder holder = this.holder;

        Checks.checkParameterIsNotNull(adapter, "this$0");
        Checks.checkParameterIsNotNull(holder, "this$1");

        if (!isChecked) {

            if (!adapter.settings.isLoading()) {
                // Clearing isPrimary makes getItemViewType return TYPE_ADD for this position at
                // the rebind. The zeroed dates make a later schedule row show chooseTime.
                adapter.items.get(holder.getBindingAdapterPosition()).isPrimary = false;
                adapter.items.get(holder.getBindingAdapterPosition()).scheduleDateAfter = 0;
                adapter.items.get(holder.getBindingAdapterPosition()).scheduleDateBefore = 0;
                adapter.items.get(holder.getBindingAdapterPosition()).isSaved = false;
                adapter.notifyItemChanged(holder.getBindingAdapterPosition());
                adapter.controller.onDecrement(holder.getBindingAdapterPosition());
            } else {
                holder.offSwitch.setChecked(!isChecked);
                adapter.notifyItemChanged(holder.getBindingAdapterPosition());
            }

        }

    }

}
