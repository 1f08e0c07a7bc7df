/*
 * Lists support topics in a RecyclerView, one row per SupportMessageModel, each with a title, an
 * arrow and a divider line. Binding aligns the title to the reading direction and hides the
 * divider only on the last row. Tapping either the title or the arrow passes that row's model to
 * the ResultItemListener given at construction.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.SimpleTextView;

import app.prefs.ResourceUtils;

import callbacks.ResultItemListener;

import gallery.ViewFactoryKt;

import java.util.ArrayList;

import app.model.SupportMessageModel;

import views.ViewUtils;

import app.util.Checks;
import ph.vroomvroom.R;

public final class SupportAdapter extends RecyclerView.Adapter {
      public final ArrayList<SupportMessageModel> items;
      public final ResultItemListener clickListener;

      public SupportAdapter(ArrayList<SupportMessageModel> items, ResultItemListener clickListener) {
            super();
            Checks.checkNotNullParameter(items, "items");
            // The adapter shows this list object itself, not a copy, so changes need a notify call
            // to appear.
            this.items = items;
            this.clickListener = clickListener;
         }

      @Override
      public int getItemCount() {
            return this.items.size();
         }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            SupportViewHolder holder = (SupportViewHolder) viewHolder;
            Checks.checkNotNullParameter(holder, "holder");
            Object element = this.items.get(position);
            Checks.checkNotNullExpressionValue(element, "items[position]");
            SupportMessageModel item = (SupportMessageModel) element;
            // 5 = right, 3 = left, 16 = vertical center
            holder.title.setGravity((ResourceUtils.isRtl ? 5 : 3) | 16);
            holder.title.setText(item.getTitle());
            // The last row has no divider below it. With 4 items, positions 0 to 2 show line4 and
            // position 3 hides it. Both branches are needed because a recycled row may carry the
            // other state.
            if (position == this.getItemCount() - 1) {
               View line = holder.line4;
               Checks.checkNotNullExpressionValue(line, "holder.line4");
               ViewUtils.hide(line);
            } else {
               View line = holder.line4;
               Checks.checkNotNullExpressionValue(line, "holder.line4");
               ViewUtils.show(line);
            }

         }

      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Checks.checkNotNullParameter(parent, "parent");
            // Inflated without attaching to the parent; RecyclerView adds the view itself.
            View view = ViewFactoryKt.inflateView(parent, R.layout.row_suppport, parent, false, "from(parent.context).inf\u2026      false\n            )");
            return new SupportViewHolder(view);
         }

      public final class SupportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final SimpleTextView title;
            public final View line4;

            public SupportViewHolder(View view) {
               super(view);
               this.title = (SimpleTextView) view.findViewById(R.id.problemTitleTextView);
               AppCompatImageView ic_next = (AppCompatImageView) view.findViewById(R.id.arrowImageView);
               this.line4 = view.findViewById(R.id.line4);
               // The title and the arrow share this holder as their listener, so tapping either
               // does the same thing.
               this.title.setOnClickListener(this);
               ic_next.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
               // -1 is RecyclerView.NO_POSITION, seen while the row is being removed or the
               // adapter has pending changes. The tap is dropped instead of indexing the list with
               // -1.
               if (this.getBindingAdapterPosition() == -1) {
                  return;
               }

               ResultItemListener listener = SupportAdapter.this.clickListener;
               // The model is read at tap time from the row's current position.
               Object item = SupportAdapter.this.items.get(this.getBindingAdapterPosition());
               Checks.checkNotNullExpressionValue(item, "items[bindingAdapterPosition]");
               listener.onResultItem((SupportMessageModel) item);
            }
         }
   }
