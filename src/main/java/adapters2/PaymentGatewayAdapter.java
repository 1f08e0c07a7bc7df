/*
 * Shows payment gateways as tappable rows and reports the tapped row's gateway through
 * CodeListener.onCodeEntered. The adapter inflates one row layout per holder, and each holder
 * routes taps on its container to its own onClick. Binding sets only the name text and its
 * alignment. The adapter keeps the caller's list itself, so later changes to that list show up in
 * the count, in binding and in clicks.
 */
package adapters2;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;

import app.model.PaymentGatewayModel;

import app.prefs.ResourceUtils;

import app.util.Checks;
import ph.vroomvroom.R;

import callbacks.CodeListener;

import gallery.ViewFactoryKt;

import java.util.ArrayList;

public final class PaymentGatewayAdapter extends RecyclerView.Adapter {

    /**
     * Stored as passed in; binding and clicks index into it by adapter position, so its size must
     * stay in step with what RecyclerView has been told.
     */
    public final ArrayList<PaymentGatewayModel> items;
    /**
     * Receives the gateway value, not the displayed name, of whichever row is tapped.
     */
    public final CodeListener listener;

    public PaymentGatewayAdapter(
        ArrayList<PaymentGatewayModel> items,
        CodeListener listener) {

        Checks.checkNotNullParameter(items, "items");

        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType) {

        Checks.checkNotNullParameter(parent, "parent");

        // Inflates row_payment_gateway against parent without attaching it (false), since
        // RecyclerView attaches holder views itself.
        View itemView = ViewFactoryKt.inflateView(
            parent,
            R.layout.row_payment_gateway,
            parent,
            false,
            "from(parent.context).inf\u2026      false\n            )");

        return new PaymentGatewayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(
        final RecyclerView.ViewHolder holder,
        int position) {

        PaymentGatewayAdapter.PaymentGatewayViewHolder viewHolder;
        Object value;
        value = holder;
        // The cast holds because onCreateViewHolder only ever creates PaymentGatewayViewHolder.
        viewHolder = (PaymentGatewayAdapter.PaymentGatewayViewHolder) value;
        Checks.checkNotNullParameter(viewHolder, "holder");
        value = this.items.get(position);
        Checks.checkNotNullExpressionValue(value, "items[position]");

        PaymentGatewayModel item = (PaymentGatewayModel) value;

        // Gravity is set on every bind rather than once in the holder, so a recycled row picks up
        // whatever ResourceUtils.isRtl holds at bind time.
        viewHolder.nameView
            .setGravity(ResourceUtils.isRtl ? Gravity.RIGHT : Gravity.LEFT);

        viewHolder.nameView.setText(item.getName());
    }

    @Override
    public int getItemCount() {

        // An empty list gives zero rows and no holders are created.
        return this.items.size();
    }

    /**
     * An inner class rather than a static one, so onClick can reach the outer adapter's items and
     * listener.
     */
    public final class PaymentGatewayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final BoldTextView nameView;

        public PaymentGatewayViewHolder(View itemView) {
            super(itemView);

            // Looked up once per holder and reused across every later bind.
            nameView = itemView.findViewById(R.id.nameTextView);

            ConstraintLayout container = itemView
                .findViewById(R.id.paymentContainer);

            // The whole container takes the tap, not only the name text.
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // As in PredefinedAmountAdapter, a tap during a removal animation has no bound
            // position and is ignored.
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Reads the model at the current binding position rather than one captured at bind
            // time, so a row that has moved still reports its own gateway.
            PaymentGatewayModel item = PaymentGatewayAdapter.this.items
                .get(position);

            PaymentGatewayAdapter.this.listener
                .onCodeEntered(item.getGateway());
        }
    }
}
