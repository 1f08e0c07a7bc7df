/*
 * Lists payment methods, each as a tappable title with an icon and an optional error line, and
 * reports the tapped method's tag and id to a ConfirmListener. onBindViewHolder derives the row's
 * look from three model fields: selected picks the bordered background, showError together with
 * selected reveals the error text, and a tag of "addCard" switches the title to a different
 * colour. Only the title view, not the whole row, receives taps.
 */
package app.payment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;

import callbacks.ConfirmListener;

import gallery.ViewFactoryKt;

import app.model.PaymentMethodModel;

import views.ViewUtils;

import java.util.ArrayList;

import app.util.Checks;
import ph.vroomvroom.R;

public final class PaymentMethodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; after selected or showError changes on a model, the row must be rebound
     * for the new look to appear.
     */
    public final ArrayList<PaymentMethodModel> items;
    public final ConfirmListener listener;

    public PaymentMethodsAdapter(ArrayList<PaymentMethodModel> items, ConfirmListener listener) {
        super();

        Checks.checkNotNullParameter(items, "items");
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaymentMethodsAdapter.PaymentMethodViewHolder viewHolder =
                (PaymentMethodsAdapter.PaymentMethodViewHolder) holder;
        Checks.checkNotNullParameter(
                viewHolder,
                "holder"
        );

        Object element = items.get(position);
        Checks.checkNotNullExpressionValue(element, "items[position]");
        PaymentMethodModel item = (PaymentMethodModel) element;

        viewHolder.methodTextView.setText(item.title);
        viewHolder.iconImageView.setImageResource(item.icon);

        // Example: a selected method with showError true shows its error text, while the same
        // method unselected hides it even though showError stays true.
        if (item.showError && item.selected) {
            Checks.checkNotNullExpressionValue(
                    viewHolder.errorTextView,
                    "holder.paymentMethodErrorTextView"
            );
            ViewUtils.show(viewHolder.errorTextView);

            viewHolder.errorTextView.setText(item.error);
        }
        else {
            Checks.checkNotNullExpressionValue(
                    viewHolder.errorTextView,
                    "holder.paymentMethodErrorTextView"
            );
            // Hiding on every other bind matters because holders are reused across methods.
            ViewUtils.hide(viewHolder.errorTextView);
        }

        // Both branches set a background, so a reused holder never keeps the previous method's
        // highlight.
        if (item.selected) {
            Checks.checkNotNullExpressionValue(
                    viewHolder.methodTextView,
                    "holder.paymentMethodTextView"
            );
            ViewUtils.setBackgroundRes(
                    viewHolder.methodTextView,
                    R.drawable.bg_white_border_secondary_light_8
            );
        }
        else {
            Checks.checkNotNullExpressionValue(
                    viewHolder.methodTextView,
                    "holder.paymentMethodTextView"
            );
            ViewUtils.setBackgroundRes(
                    viewHolder.methodTextView,
                    R.drawable.bg_white_8
            );
        }

        Checks.checkNotNullExpressionValue(
                viewHolder.methodTextView,
                "holder.paymentMethodTextView"
        );
        // Example: a row tagged "addCard" gets the secondaryOnLight colour and every other tag
        // gets textDark; the colour is set on every bind for the same reuse reason.
        ViewUtils.setTextColorRes(
                viewHolder.methodTextView,
                (Checks.areEqual(item.tag, "addCard")) ?
                        R.color.secondaryOnLight :
                        (R.color.textDark)
        );
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        return new PaymentMethodsAdapter.PaymentMethodViewHolder(
                ViewFactoryKt.inflateView(
                        parent,
                        R.layout.row_payment_methods,
                        parent,
                        false,
                        "from(parent.context).inf…          false\n        )"
                )
        );
    }

    public final class PaymentMethodViewHolder extends RecyclerView.ViewHolder
                                                  implements View.OnClickListener
    {
        public final BoldTextView methodTextView;
        public final AppCompatImageView iconImageView;
        public final SimpleTextView errorTextView;


        public PaymentMethodViewHolder(View itemView) {
            super(itemView);

            ConstraintLayout methodContainer = itemView.findViewById(R.id.containerPaymentMethod);
            methodTextView = itemView.findViewById(R.id.paymentMethodTextView);
            iconImageView = itemView.findViewById(R.id.paymentMethodImageView);
            errorTextView = itemView.findViewById(R.id.paymentMethodErrorTextView);

            // Only the title view gets this listener; no other view in the row is given one here.
            methodTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The callback runs only when isEnabled returns false and the holder is bound; -1 is
            // RecyclerView.NO_POSITION, which is reported while the row is being removed.
            if (!listener.isEnabled() && getBindingAdapterPosition() != -1) {
                // Both lookups use the position at tap time, so tag and methodId come from the
                // same model.
                listener.onConfirmed(
                        items.get(getBindingAdapterPosition()).tag,
                        items.get(getBindingAdapterPosition()).methodId
                );
            }
        }
    }
}
