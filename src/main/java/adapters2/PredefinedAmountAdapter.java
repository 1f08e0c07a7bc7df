/*
 * Shows preset amounts as tappable rows formatted with the app's currency code, and reports the
 * tapped amount through MessageListener.onMessage. Rows are inflated in onCreateViewHolder, filled
 * in onBindViewHolder from the boxed Double list, and wired so that a tap on the container calls
 * the holder's onClick. The displayed text and the reported text differ: a row shows formatAmount
 * output, while the listener gets String.valueOf of the raw double.
 */
package adapters2;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;

import app.prefs.AppSettings;

import app.prefs.ResourceUtils;

import app.util.Checks;
import ph.vroomvroom.R;

import callbacks.MessageListener;

import gallery.ViewFactoryKt;

import java.util.ArrayList;

public final class PredefinedAmountAdapter extends RecyclerView.Adapter {

    /**
     * Boxed Doubles; both bind and click read them back as Number and unbox with doubleValue.
     */
    public final ArrayList<Double> amounts;
    /**
     * Not final, so it can be swapped after construction; onClick uses whichever listener is set
     * at tap time.
     */
    public MessageListener listener;

    public PredefinedAmountAdapter(
            ArrayList<Double> items,
            MessageListener listener
    ) {

        Checks.checkNotNullParameter(items, "items");
        this.amounts = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Checks.checkNotNullParameter(parent, "parent");
        // Inflates row_predefined_amount_add_balance unattached; RecyclerView adds it to the
        // parent later.
        View itemView = ViewFactoryKt.inflateView(
                parent,
                R.layout.row_predefined_amount_add_balance,
                parent,
                false,
                "from(parent.context).inf\u2026      false\n            )");

        return new PredefinedAmountAdapter.AmountViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PredefinedAmountAdapter.AmountViewHolder viewHolder;
        Object value;
        value = holder;
        // Safe only because onCreateViewHolder creates nothing but AmountViewHolder.
        viewHolder = (PredefinedAmountAdapter.AmountViewHolder) value;
        Checks.checkNotNullParameter(viewHolder, "holder");
        value = this.amounts.get(position);
        Checks.checkNotNullExpressionValue(value, "items[position]");

        double amount = ((Number) value).doubleValue();

        // The currency code is read on each bind, so rows bound after AppSettings.currencyCode
        // changes show the new currency.
        viewHolder.amountView
                .setText(ResourceUtils
                        .formatAmount(amount, AppSettings.currencyCode));
    }

    @Override
    public int getItemCount() {
        // Zero for an empty list, in which case no rows are bound.
        return this.amounts.size();
    }

    /**
     * Inner class so onClick can read the adapter's amounts and its current listener.
     */
    public final class AmountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final BoldTextView amountView;

        public AmountViewHolder(View itemView) {
            super(itemView);
            amountView = (BoldTextView) itemView.findViewById(R.id.amountTextView);
            AppCompatImageView amountImageView = itemView
                    .findViewById(R.id.amountImageView);

            ((ConstraintLayout) itemView.findViewById(R.id.amountContainer))
                    .setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            final int position = getBindingAdapterPosition();
            // A tap on a row with no bound position, such as one being removed, is dropped.
            if (position == RecyclerView.NO_POSITION) return;
            // Sends the unformatted number as text: an amount of 250 reaches the listener as
            // "250.0", independent of how formatAmount displayed it.
            listener.onMessage(
                    String.valueOf(
                            ((Number) PredefinedAmountAdapter.this.amounts
                                    .get(position)).doubleValue()
                    )
            );
        }

    }
}
