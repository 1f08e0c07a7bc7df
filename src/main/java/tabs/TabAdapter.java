/*
 * Shows TabModel items as tabs in a RecyclerView and moves the selection when a tab is tapped.
 * onBindViewHolder picks the icon, bold or regular styling and text colour from each model's
 * isSelected flag. The inner TabViewHolder's click handler changes isSelected directly on the
 * shared items list, tells the listener the new position and redraws every row. The list itself is
 * the only record of which tab is selected.
 */
package tabs;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;

import gallery.ViewFactoryKt;

import java.util.ArrayList;
import java.util.Iterator;

import app.model.TabModel;

import views.ViewUtils;

import app.util.Checks;
import ph.vroomvroom.R;

public final class TabAdapter extends RecyclerView.Adapter {

    public final TabSelectionListener listener;
    /**
     * Stored as passed in, so changes to isSelected made on click are visible to whoever owns the
     * list.
     */
    public final ArrayList<TabModel> items;

    public TabAdapter(ArrayList<TabModel> items, TabSelectionListener listener) {
        Checks.checkNotNullParameter(items, "items");
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder being created by onCreateViewHolder in this adapter.
        TabViewHolder receiver = (TabViewHolder) holder;
        Checks.checkNotNullParameter(receiver, "holder");
        Object item = items.get(position);
        Checks.checkNotNullExpressionValue(item, "items[position]");
        TabModel tabModel = (TabModel) item;
        // Both text views get the same title; only their styling differs between the two branches
        // below.
        receiver.selectedTab.setText(tabModel.title);
        receiver.unselectedTab.setText(tabModel.title);
        // Selected tab: enabled icon, selectedTab bold in secondaryOnLight and unselectedTab
        // regular. The early return skips the unselected styling.
        if (tabModel.isSelected) {
            receiver.tabImage.setImageResource(tabModel.enableIcon);
            BoldTextView selectedTabTextView = receiver.selectedTab;
            Checks.checkNotNullExpressionValue(selectedTabTextView, "holder.selectedTabTextView");
            ViewUtils.applyBold(selectedTabTextView);
            SimpleTextView unSelectedTextView = receiver.unselectedTab;
            Checks.checkNotNullExpressionValue(unSelectedTextView, "holder.unSelectedTabTextView");
            ViewUtils.applyRegular(unSelectedTextView);
            BoldTextView selectedTabTextView2 = receiver.selectedTab;
            Checks.checkNotNullExpressionValue(selectedTabTextView2, "holder.selectedTabTextView");
            ViewUtils.setTextColorRes(selectedTabTextView2, R.color.secondaryOnLight);
            return;
        }
        // Unselected tab: disabled icon, selectedTab regular and unselectedTab bold in the text
        // colour.
        receiver.tabImage.setImageResource(tabModel.disableIcon);
        BoldTextView selectedTabTextView3 = receiver.selectedTab;
        Checks.checkNotNullExpressionValue(selectedTabTextView3, "holder.selectedTabTextView");
        ViewUtils.applyRegular(selectedTabTextView3);
        SimpleTextView unSelectedTextView2 = receiver.unselectedTab;
        Checks.checkNotNullExpressionValue(unSelectedTextView2, "holder.unSelectedTabTextView");
        ViewUtils.applyBold(unSelectedTextView2);
        SimpleTextView unSelectedTextView3 = receiver.unselectedTab;
        Checks.checkNotNullExpressionValue(unSelectedTextView3, "holder.unSelectedTabTextView");
        ViewUtils.setTextColorRes(unSelectedTextView3, R.color.text);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        // The row is inflated without attaching it to parent, because RecyclerView attaches rows
        // itself.
        return new TabViewHolder(ViewFactoryKt.inflateView(parent, R.layout.tab_text_view, parent, false,
                "from(parent.context).inf\u2026      false\n            )"));
    }

    public final class TabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Looked up once when the holder is built and reused on every bind.
         */
        public final BoldTextView selectedTab = itemView.findViewById(R.id.selectedTabTextView);
        public final SimpleTextView unselectedTab = itemView.findViewById(R.id.unSelectedtabTextView);
        public final AppCompatImageView tabImage = itemView.findViewById(R.id.tabImageView);

        public TabViewHolder(View view) {
            super(view);
            // The whole row takes the click, not just its text or icon.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getBindingAdapterPosition();
            // NO_POSITION occurs while the holder is detached or the data is mid-update, and the
            // click is ignored then.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            TabModel item = items.get(getBindingAdapterPosition());
            // Tapping the tab that is already selected does nothing, so the listener is not
            // notified again.
            if (!item.isSelected) {
                // Finds the index of the first selected tab, or -1 if none is selected. For
                // example, with isSelected values [false, true, false] and a tap on position 2, i
                // becomes 1, tab 1 is cleared and tab 2 is set.
                Iterator<TabModel> it = items.iterator();
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    }
                    if (((TabModel) it.next()).isSelected) {
                        break;
                    } else {
                        i++;
                    }
                }
                if (i > -1) {
                    items.get(i).isSelected = false;
                }
                items.get(getBindingAdapterPosition()).isSelected = true;
                listener.onTabSelected(getBindingAdapterPosition());
                // Rebinds every row, so both the old and the new tab are restyled.
                notifyDataSetChanged();
            }
        }
    }
}
