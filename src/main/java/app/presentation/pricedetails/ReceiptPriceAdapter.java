/*
 * Shows receipt price lines in a RecyclerView with three row layouts chosen per item: surcharge,
 * bold and regular. getItemViewType picks the layout, onCreateViewHolder inflates it into the
 * matching holder, and onBindViewHolder fills in the title and price. Surcharge and regular rows
 * hide their top divider on the first position. Surcharge rows also carry an info icon; tapping it
 * hands the item's action to the listener, and the icon is hidden when that action has neither a
 * description nor a photo.
 */
package app.presentation.pricedetails;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;
import callbacks.PlacedListener;
import gallery.ViewFactoryKt;
import app.model.ReceiptModel;
import app.util.Checks;
import ph.vroomvroom.R;
import views.ViewUtils;

import java.util.ArrayList;

public final class ReceiptPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and reassignable; nothing in this class notifies RecyclerView when it changes, so
     * whoever changes it must do so.
     */
    public ArrayList<ReceiptModel> items;

    /**
     * Unlike the item list, not checked in the constructor; it is called only from surcharge icon
     * taps.
     */
    public final PlacedListener listener;

    /**
     * The three view type ids are fixed at 10, 11 and 12 in the constructor; getItemViewType and
     * onCreateViewHolder only need them to be distinct.
     */
    public final int viewTypeBold;

    public final int viewTypeSurcharge;

    public final int viewTypeRegular;


    public ReceiptPriceAdapter(ArrayList<ReceiptModel> itemList, PlacedListener listener) {
        super();
        Checks.checkParameter(itemList, "items");

        this.items = itemList;

        this.listener = listener;

        this.viewTypeBold = 10;

        this.viewTypeSurcharge = 11;

        this.viewTypeRegular = 12;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type wins over style: an item of type "surcharge" gets the surcharge row even if its
        // style is "bold". Otherwise style "bold" gives the bold row and any other style gives the
        // regular row.
        return Checks.equal(items.get(position).getType(), "surcharge") ? viewTypeSurcharge : Checks.equal(items.get(position).getStyle(), "bold") ? viewTypeBold : viewTypeRegular;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Checks.checkParameter(holder, "holder");

        final ReceiptModel item = items.get(position);
        Checks.checkExpression(item, "items[position]");


        if (holder instanceof SurchargeViewHolder) {


            // Position 0 hides the divider, and the else branch shows it again because a recycled
            // holder may still carry the hidden state from an earlier first row.
            if (position == 0) {
                final View temp$0 = ((SurchargeViewHolder) holder).surchargeDivider;
                Checks.checkExpression(temp$0, "holder.surchargeDivider");
                ViewUtils.hide(temp$0);
            } else {
                final View temp$1 = ((SurchargeViewHolder) holder).surchargeDivider;
                Checks.checkExpression(temp$1, "holder.surchargeDivider");
                ViewUtils.show(temp$1);
            }


            ((SurchargeViewHolder) holder).title.setText(item.action == null ? null : item.action.getTitle());

            ((SurchargeViewHolder) holder).price.setText(item.getValue());


            // When action is null, the title is set to null above and the info icon's visibility
            // is left as it was.
            if (item.action != null) {
                // The info icon is hidden only when the surcharge has neither a description nor a photo
                final Boolean temp$2 = item.action.getDescription() == null || item.action.getDescription().length() == 0;
                Checks.checkNotNull(temp$2);
                if (temp$2) {
                    // For example, an empty description with a non-empty photo fails this test and
                    // falls through to show the icon.
                    final Boolean temp$4 = item.action == null || item.action.getPhoto() == null || item.action.getPhoto().length() == 0;
                    Checks.checkNotNull(temp$4);
                    if (temp$4) {
                        final AppCompatImageView temp$6 = ((SurchargeViewHolder) holder).infoImageView;
                        Checks.checkExpression(temp$6, "holder.infoImageView");
                        ViewUtils.hide(temp$6);
                        // Returning here skips the show call below; it ends binding for this row.
                        return;
                    }
                }
                final AppCompatImageView temp$3 = ((SurchargeViewHolder) holder).infoImageView;
                Checks.checkExpression(temp$3, "holder.infoImageView");
                ViewUtils.show(temp$3);
            }
        } else if (holder instanceof RegularViewHolder) {


            // Same first-row divider rule as for surcharge rows, with the explicit show needed for
            // recycled holders.
            if (position == 0) {
                final View temp$7 = ((RegularViewHolder) holder).regularDivider;
                Checks.checkExpression(temp$7, "holder.dividerRegular");
                ViewUtils.hide(temp$7);
            } else {
                final View temp$8 = ((RegularViewHolder) holder).regularDivider;
                Checks.checkExpression(temp$8, "holder.dividerRegular");
                ViewUtils.show(temp$8);
            }


            ((RegularViewHolder) holder).title.setText(item.getTitle());
            ((RegularViewHolder) holder).price.setText(item.getValue());
        } else {

            ((BoldViewHolder) holder).title.setText(item.getTitle());
            ((BoldViewHolder) holder).price.setText(item.getValue());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkParameter(parent, "parent");


        // Any view type other than surcharge or regular falls through to the bold layout, so the
        // bold id needs no check of its own.
        if (viewType == viewTypeSurcharge) {
            return new SurchargeViewHolder(
                    ViewFactoryKt.inflateView(
                            parent,
                            R.layout.row_price_details_surcharge,
                            parent,
                            false,
                            "from(parent.context).inf\u2026  false\n                )"));
        }

        if (viewType == viewTypeRegular) {
            return new RegularViewHolder(
                    ViewFactoryKt.inflateView(
                            parent,
                            R.layout.row_price_details_regular_style,
                            parent,
                            false,
                            "from(parent.context).inf\u2026  false\n                )"));
        }
        return new BoldViewHolder(
                ViewFactoryKt.inflateView(
                        parent,
                        R.layout.row_price_details_bold_style,
                        parent,
                        false,
                        "from(parent.context).inf\u2026  false\n                )"));
    }


    /**
     * Bold rows show only a title and a price; onBindViewHolder does no divider handling for them.
     */
    public final class BoldViewHolder extends RecyclerView.ViewHolder {

        public final SimpleTextView title;

        public final BoldTextView price;

        public BoldViewHolder(View view) {
            super(view);
            this.title = (SimpleTextView) view.findViewById(R.id.titleNormalTextView);
            this.price = (BoldTextView) view.findViewById(R.id.priceNormalTextView);
            final View divider = view.findViewById(R.id.dividerBold);
        }

    }


    /**
     * Registers itself as the info icon's click listener once, in the constructor, so taps reach
     * onClick for whichever item the holder is bound to at the time.
     */
    public final class SurchargeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final SimpleTextView title;

        public final AppCompatImageView infoImageView;

        public final SimpleTextView price;

        public final View surchargeDivider;

        public SurchargeViewHolder(View view) {
            super(view);
            this.title = (SimpleTextView) view.findViewById(R.id.titleSurchargeTextView);
            this.infoImageView = (AppCompatImageView) view.findViewById(R.id.infoImageView);
            this.price = (SimpleTextView) view.findViewById(R.id.priceSurchargeTextView);
            this.surchargeDivider = view.findViewById(R.id.surchargeDivider);

            infoImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The binding position is read at tap time, and NO_POSITION is skipped; this covers a
            // holder whose item is not currently bound. A null action also sends nothing.
            final int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && items.get(position).action != null) {
                listener.onPlaced(items.get(position).action);
            }
        }

    }


    /**
     * Regular rows show a title and a price, and their divider is hidden only at position 0.
     */
    public final class RegularViewHolder extends RecyclerView.ViewHolder {

        public final SimpleTextView title;

        public final SimpleTextView price;

        public final View regularDivider;

        public RegularViewHolder(View view) {
            super(view);
            this.title = (SimpleTextView) view.findViewById(R.id.titleTotalTextView);
            this.price = (SimpleTextView) view.findViewById(R.id.priceTotalTextView);
            this.regularDivider = view.findViewById(R.id.dividerRegular);
        }

    }

}
