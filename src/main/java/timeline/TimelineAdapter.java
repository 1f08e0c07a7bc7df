/*
 * Shows a list of events as a timeline of rows in a RecyclerView. Each row is inflated from
 * row_event and held by an EventViewHolder that looks up its lines, circle and text views once.
 * onBindViewHolder chooses which connector lines to show from the row's position, so lines join
 * neighbouring rows but never extend past the first or last event. It then fills in the title, the
 * description and the subtitle placed into the "at" format string. The list passed in is stored
 * without copying, so any change to it must be reported to the adapter.
 */
package timeline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;

import app.model.EventModel;
import app.prefs.ResourceUtils;

import gallery.ViewFactoryKt;

import java.util.ArrayList;
import java.util.Arrays;

import views.ViewUtils;

import kotlin.jvm.internal.Intrinsics;
import ph.vroomvroom.R;

public final class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows map one-to-one onto this list, and getItemCount reads its size on every call. An empty
     * list gives no rows and no bind calls.
     */
    public final ArrayList<EventModel> items;

    /**
     * Used only to look up the "at" format string while binding.
     */
    public final Context context;

    /**
     * Holds a row's views so that binding does not search the view tree again.
     */
    public final class EventViewHolder extends RecyclerView.ViewHolder {
        public final View topLine;
        public final AppCompatImageView circleImageView;
        public final View bottomLine;

        public final BoldTextView titleTextView;

        public final SimpleTextView descriptionTextView;
        public final SimpleTextView dateTextView;

        public EventViewHolder(View view) {
            super(view);
            this.topLine = view.findViewById(R.id.topLine);
            this.circleImageView = (AppCompatImageView) view.findViewById(R.id.circleImageView);
            this.bottomLine = view.findViewById(R.id.bottomLine);
            this.titleTextView = (BoldTextView) view.findViewById(R.id.titleTextView);
            this.descriptionTextView = (SimpleTextView) view.findViewById(R.id.descriptionTextView);
            this.dateTextView = (SimpleTextView) view.findViewById(R.id.dateTextView);
        }
    }

    public TimelineAdapter(ArrayList<EventModel> arrayList, Context context) {
        Intrinsics.checkNotNullParameter(arrayList, "items");
        this.items = arrayList;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        EventViewHolder eventViewHolder = (EventViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(eventViewHolder, "holder");
        Object obj = this.items.get(i2);
        Intrinsics.checkNotNullExpressionValue(obj, "items[position]");
        EventModel eventModel = (EventModel) obj;
        // A single event shows only its circle, with both lines hidden. This test comes first
        // because with one item, position 0 is both first and last.
        if (getItemCount() == 1) {
            View view4 = eventViewHolder.topLine;
            Intrinsics.checkNotNullExpressionValue(view4, "holder.topLine");
            ViewUtils.hide(view4);
            View view5 = eventViewHolder.bottomLine;
            Intrinsics.checkNotNullExpressionValue(view5, "holder.bottomLine");
            ViewUtils.hide(view5);
            AppCompatImageView appCompatImageView2 = eventViewHolder.circleImageView;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "holder.circleImageView");
            ViewUtils.show(appCompatImageView2);
        } else if (i2 == 0) {
            View view6 = eventViewHolder.topLine;
            Intrinsics.checkNotNullExpressionValue(view6, "holder.topLine");
            ViewUtils.hide(view6);
            View view3 = eventViewHolder.bottomLine;
            Intrinsics.checkNotNullExpressionValue(view3, "holder.bottomLine");
            ViewUtils.show(view3);
            AppCompatImageView appCompatImageView = eventViewHolder.circleImageView;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "holder.circleImageView");
            ViewUtils.show(appCompatImageView);
        } else if (i2 == getItemCount() - 1) {
            View view2 = eventViewHolder.topLine;
            Intrinsics.checkNotNullExpressionValue(view2, "holder.topLine");
            ViewUtils.show(view2);
            View view = eventViewHolder.bottomLine;
            Intrinsics.checkNotNullExpressionValue(view, "holder.bottomLine");
            ViewUtils.hide(view);
            AppCompatImageView appCompatImageView3 = eventViewHolder.circleImageView;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "holder.circleImageView");
            ViewUtils.show(appCompatImageView3);
        } else {
            View view3 = eventViewHolder.topLine;
            Intrinsics.checkNotNullExpressionValue(view3, "holder.topLine");
            ViewUtils.show(view3);
            View view7 = eventViewHolder.bottomLine;
            Intrinsics.checkNotNullExpressionValue(view7, "holder.bottomLine");
            ViewUtils.show(view7);
            AppCompatImageView appCompatImageView = eventViewHolder.circleImageView;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "holder.circleImageView");
            ViewUtils.show(appCompatImageView);
        }
        eventViewHolder.titleTextView.setText(eventModel.getTitle());
        eventViewHolder.descriptionTextView.setText(eventModel.getDescription());
        SimpleTextView simpleTextView = eventViewHolder.dateTextView;
        ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
        // The "at" resource is used as a format string with the event's subtitle as its only
        // argument.
        String str = String.format(ResourceUtils.getString(this.context, R.string.at), Arrays.copyOf(new Object[]{eventModel.subtitle}, 1));
        Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
        simpleTextView.setText(str);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        // Every row uses the same layout, so the view type i2 is not read.
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new EventViewHolder(ViewFactoryKt.inflateView(viewGroup, R.layout.row_event, viewGroup, false,
                "from(parent.context).inf\u2026          false\n        )"));
    }
}
