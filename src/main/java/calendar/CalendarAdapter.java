/*
 * Shows ScheduleDaysModel entries as single-choice rows of days, each with a day-of-week label and
 * a day label. The selected day shows its tab indicator and a secondaryOnLight day-of-week color;
 * other days hide the indicator and use textDark. Tapping an unselected day moves the selection
 * there and passes that day's intervals and date to the OptionListener. Only the rows that changed
 * are refreshed.
 */
package calendar;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.SimpleTextView;

import app.model.ScheduleDaysModel;

import app.util.Checks;
import ph.vroomvroom.R;

import kotlin.collections.CollectionsKt;

import callbacks.OptionListener;

import gallery.ViewFactoryKt;

import views.ViewUtils;

import java.util.ArrayList;

public final class CalendarAdapter extends RecyclerView.Adapter {
    public final ArrayList<ScheduleDaysModel> items;
    public final OptionListener listener;

    /**
     * Only items is checked for null; the listener is called on every accepted tap without a
     * guard.
     */
    public CalendarAdapter(ArrayList<ScheduleDaysModel> items, OptionListener listener) {
        Checks.checkNotNullParameter(items, "items");
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        return new DayViewHolder(ViewFactoryKt.inflateView(parent,R.layout.row_calender,parent,false,"from(parent.context).inf…      false\n            )"));
    }
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        DayViewHolder holder2 = (DayViewHolder) holder;
        Checks.checkNotNullParameter(holder, "holder");
        Object obj = this.items.get(position);
        Checks.checkNotNullExpressionValue(obj, "items[position]");
        ScheduleDaysModel rowData = (ScheduleDaysModel) obj;
        holder2.dayOfWeekTextView.setText(rowData.dayOfWeek);
        holder2.dayTextView.setText(rowData.day);
        // Both branches set the indicator and the color, so a recycled row drops the previous
        // day's styling. Only the day-of-week label changes color; the day label's color is never
        // set here.
        if (rowData.isSelected) {
            View views = holder2.tabIndicator;
            Checks.checkNotNullExpressionValue(views, "holder.tabIndicator");
            ViewUtils.show(views);
            SimpleTextView simpleTextView = holder2.dayOfWeekTextView;
            Checks.checkNotNullExpressionValue(simpleTextView, "holder.dayOfWeekTextView");
            ViewUtils.setTextColorRes(simpleTextView, R.color.secondaryOnLight);
            return;
        }
        View views2 = holder2.tabIndicator;
        Checks.checkNotNullExpressionValue(views2, "holder.tabIndicator");
        ViewUtils.hide(views2);
        SimpleTextView simpleTextView2 = holder2.dayOfWeekTextView;
        Checks.checkNotNullExpressionValue(simpleTextView2, "holder.dayOfWeekTextView");
        ViewUtils.setTextColorRes(simpleTextView2, R.color.textDark);
    }

    public int getItemCount() {
        return this.items.size();
    }

    public final class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final SimpleTextView dayOfWeekTextView;

        public final SimpleTextView dayTextView;

        public final View tabIndicator;

        public DayViewHolder(View view) {
            super(view);
            dayOfWeekTextView = (SimpleTextView) view.findViewById(R.id.dayOfWeekTextView);
            dayTextView = (SimpleTextView) view.findViewById(R.id.dayTextView);
            tabIndicator = view.findViewById(R.id.tabIndicator);
            view.setOnClickListener(this);
        }

        public void onClick(View v) {
            // No loading check applies here, and re-tapping the selected day does nothing.
            if (!CalendarAdapter.this.items.get(getBindingAdapterPosition()).isSelected) {
                int position = 0;
                for (ScheduleDaysModel obj : CalendarAdapter.this.items) {
                    int nextPosition = position + 1;
                    // The counter goes negative only after int overflow past Integer.MAX_VALUE
                    // items, when throwIndexOverflow throws.
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ScheduleDaysModel rowData = (ScheduleDaysModel) obj;
                    // Every selected day is cleared and its row notified, so the selection stays
                    // single even if several flags were set.
                    if (rowData.isSelected) {
                        rowData.isSelected = false;
                        CalendarAdapter.this.notifyItemChanged(position);
                    }
                    position = nextPosition;
                }
                CalendarAdapter.this.items.get(getBindingAdapterPosition()).isSelected = true;
                // Example: with Mon selected at 0 and a tap on Tue at 1, Mon is cleared and row 0
                // is notified. Tue is then marked, the listener gets Tue's intervals and date, and
                // row 1 is notified.
                CalendarAdapter.this.listener.onOptionSelected(CalendarAdapter.this.items.get(getBindingAdapterPosition()).intervals, CalendarAdapter.this.items.get(getBindingAdapterPosition()).date);
                CalendarAdapter.this.notifyItemChanged(getBindingAdapterPosition());
            }
        }
    }
}
