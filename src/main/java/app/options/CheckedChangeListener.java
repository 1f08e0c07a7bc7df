/*
 * Handles a switch flip on an OptionsAdapter boolean row. When the adapter's lock is not loading,
 * the new state is stored in that row's item and the adapter's listener is told through
 * onActionTriggered; otherwise the switch is reset to the stored value.
 */
package app.options;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Checks;

public final class  CheckedChangeListener  implements CompoundButton.OnCheckedChangeListener {
    public final OptionsAdapter adapter;
    public final OptionsAdapter.BooleanOptionViewHolder viewHolder;

    public  CheckedChangeListener(OptionsAdapter optionsAdapter, OptionsAdapter.BooleanOptionViewHolder booleanOptionViewHolder) {
        this.adapter = optionsAdapter;
        this.viewHolder = booleanOptionViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        OptionsAdapter optionsAdapter = this.adapter;
        OptionsAdapter.BooleanOptionViewHolder booleanOptionViewHolder = this.viewHolder;
        Checks.checkNotNullParameter(optionsAdapter, "this$0");
        Checks.checkNotNullParameter(booleanOptionViewHolder, "this$1");
        // An unbound holder reports NO_POSITION (-1), which would be an invalid list index.
        if (booleanOptionViewHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // A revert re-enters this method once with the stored value, which then changes nothing
        // further.
        if (!optionsAdapter.lock.isLoading()) {
            optionsAdapter.items.get(booleanOptionViewHolder.getBindingAdapterPosition()).selected = isChecked;
            optionsAdapter.listener.onActionTriggered();
            return;
        }
        // While loading, put the switch back to the stored state.
        compoundButton.setChecked(optionsAdapter.items.get(booleanOptionViewHolder.getBindingAdapterPosition()).selected);
    }
}
