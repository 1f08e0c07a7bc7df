/*
 * RecyclerView adapter that lists saved payment cards and reserves the final row for an "add
 * credit card" entry. Each card row shows its last digits behind a mask, plus a brand icon. The
 * final row instead shows a fixed label and a generic card icon in a secondary colour. Taps on a
 * row's text go through the view holder to the UpdateListener. The final row calls onRetry, and
 * any other row passes its PaymentCardInfoModel to onItemUpdated.
 */
package app.payments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;

import callbacks.UpdateListener;

import java.util.ArrayList;

import app.model.PaymentCardInfoModel;

import kotlin.jvm.internal.Intrinsics;
import ph.vroomvroom.R;

import app.prefs.ResourceUtils;

import gallery.ViewFactoryKt;

import views.ViewUtils;

public final class PaymentMethodsAdapter extends RecyclerView.Adapter<PaymentMethodsAdapter.PaymentMethodViewHolder> {
    /**
     * Backing list for both binding and clicks. Its last element is rendered as the add-card row,
     * so that model's own data is never displayed.
     */
    public final ArrayList<PaymentCardInfoModel> items;
    public final UpdateListener listener;
    public final Context context;

    public PaymentMethodsAdapter(ArrayList<PaymentCardInfoModel> items, UpdateListener updateListener, Context context) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.listener = updateListener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PaymentMethodViewHolder paymentMethodViewHolder, int i) {
        String cardBrand;
        int i2;
        PaymentMethodViewHolder paymentMethodViewHolder2 = paymentMethodViewHolder;
        Intrinsics.checkNotNullParameter(paymentMethodViewHolder2, "holder");
        Object obj = items.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "items[position]");
        PaymentCardInfoModel paymentCardInfoModel2 = (PaymentCardInfoModel) obj;
        SimpleTextView simpleTextView = paymentMethodViewHolder2.paymentMethodErrorTextView;
        Intrinsics.checkNotNullExpressionValue(simpleTextView, "holder.paymentMethodErrorTextView");
        // The error label is hidden on every bind; nothing in this adapter ever shows it.
        ViewUtils.hide(simpleTextView);
        String string = null;
        // Position size-1 is the add-card row. With a single item, position 0 is that row, so a
        // one-element list shows only the add-card entry.
        if (i == items.size() - 1 || items.size() == 1) {
            BoldTextView boldTextView = paymentMethodViewHolder2.paymentMethodTextView;
            Intrinsics.checkNotNullExpressionValue(boldTextView, "holder.paymentMethodTextView");
            ViewUtils.setTextColorRes(boldTextView, R.color.secondaryOnLight);
            TextView textView = paymentMethodViewHolder2.paymentMethodTextView;
            ResourceUtils resourcesInstance = ResourceUtils.INSTANCE;
            textView.setText(ResourceUtils.getString(context, R.string.addCreditCard));
            paymentMethodViewHolder2.paymentMethodImageView.setImageResource(R.drawable.ic_credit_card);
            return;
        }
        BoldTextView boldTextView2 = paymentMethodViewHolder2.paymentMethodTextView;
        Intrinsics.checkNotNullExpressionValue(boldTextView2, "holder.paymentMethodTextView");
        ViewUtils.setTextColorRes(boldTextView2, R.color.textDark);
        TextView textView2 = paymentMethodViewHolder2.paymentMethodTextView;
        ResourceUtils resourcesInstance2 = ResourceUtils.INSTANCE;
        // When ResourceUtils.isRtl is true, the mask goes after the digits. Last numbers "4242"
        // become "4242 ****" instead of "**** 4242".
        boolean isArabic2 = ResourceUtils.isRtl;
        String lastNumbers = paymentCardInfoModel2.getLastNumbers();
        if (isArabic2) {
            string = lastNumbers + " ****";
        } else {
            string = "**** " + lastNumbers;
        }
        textView2.setText(string);
        cardBrand = paymentCardInfoModel2.getCardBrand();
        // Brand matching is exact and case-sensitive. Any value not listed, such as "Visa" with a
        // capital letter, falls back to the unknown-card icon.
        switch (cardBrand) {
            case "visa":
                i2 = R.drawable.ic_card_visa;
                break;
            case "mastercard":
                i2 = R.drawable.ic_card_mastercard;
                break;
            case "amex":
                i2 = R.drawable.ic_card_amex;
                break;
            case "discover":
                i2 = R.drawable.ic_card_discover;
                break;
            case "diners":
                i2 = R.drawable.ic_card_diners;
                break;
            case "jcb":
                i2 = R.drawable.ic_card_jcb;
                break;
            case "unionpay":
                i2 = R.drawable.ic_card_unionpay;
                break;
            default:
                i2 = R.drawable.ic_card_unknown;
                break;
        }
        paymentMethodViewHolder2.paymentMethodImageView.setImageResource(i2);
    }

    @Override
    public PaymentMethodViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflateView = ViewFactoryKt.inflateView(viewGroup, R.layout.row_payment_methods, viewGroup, false, "from(parent.context).inf…          false\n        )");
        return new PaymentMethodViewHolder(inflateView);
    }

    /**
     * Caches the row's three views once per inflated row. Only the text view gets this holder as
     * its click listener, so taps must land on it to reach the UpdateListener.
     */
    public final class PaymentMethodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final BoldTextView paymentMethodTextView;
        public final AppCompatImageView paymentMethodImageView;
        public final SimpleTextView paymentMethodErrorTextView;

        public PaymentMethodViewHolder(View view) {
            super(view);
            this.paymentMethodTextView = (BoldTextView) view.findViewById(R.id.paymentMethodTextView);
            this.paymentMethodImageView = (AppCompatImageView) view.findViewById(R.id.paymentMethodImageView);
            this.paymentMethodErrorTextView = (SimpleTextView) view.findViewById(R.id.paymentMethodErrorTextView);
            this.paymentMethodTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // -1 is RecyclerView.NO_POSITION, returned while the holder has no valid adapter
            // position, for example during a removal. Such taps are ignored.
            if (getBindingAdapterPosition() == -1) {
                return;
            }
            // Uses the same last-row rule as onBindViewHolder, so the add-card row and card rows
            // dispatch to different listener methods.
            if (getBindingAdapterPosition() == items.size() - 1 || items.size() == 1) {
                listener.onRetry();
            } else {
                listener.onItemUpdated(items.get(getBindingAdapterPosition()));
            }
        }
    }
}
