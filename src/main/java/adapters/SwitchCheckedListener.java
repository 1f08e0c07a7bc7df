/*
 * Writes a boolean option's switch state back into its model. Each
 * OptionsAdapter.BooleanOptionViewHolder creates its own instance, bound to the adapter and to
 * that holder. On each check change it looks up the holder's current binding position and sets
 * selected on the matching group in the adapter's options list. When the holder has no position,
 * it does nothing.
 */
package adapters;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ServiceOptionGroupModel;

import app.util.Checks;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final OptionsAdapter owner;
    public final OptionsAdapter.BooleanOptionViewHolder holder;

    public SwitchCheckedListener(OptionsAdapter owner, OptionsAdapter.BooleanOptionViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        OptionsAdapter adapter = this.owner;
        OptionsAdapter.BooleanOptionViewHolder viewHolder = this.holder;
        Checks.checkNotNullParameter(adapter, "this$0");
        Checks.checkNotNullParameter(viewHolder, "this$1");
        int position = viewHolder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The position is read when the change happens, not captured at construction, because the
        // holder is recycled across rows.
        ServiceOptionGroupModel optionModel = adapter.options.get(position);
        optionModel.selected = isChecked;
    }

}
