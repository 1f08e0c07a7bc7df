/*
 * RecyclerView adapter that renders account transactions, one row per TransactionListModel. Each
 * row's amount is formatted with the model's currency through ResourceUtils.formatAmount, then
 * coloured and signed by the transaction type. The description is shown as given. The third line
 * fills the localized R.string.at pattern with the model's note. Rows have no click handling; the
 * adapter only displays the list passed in.
 */
package app.transactions.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;

import java.util.ArrayList;
import java.util.Arrays;

import app.model.TransactionListModel;

import kotlin.jvm.internal.Intrinsics;
import ph.vroomvroom.R;

import app.prefs.ResourceUtils;

import gallery.ViewFactoryKt;

import views.ViewUtils;

public final class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.TransactionViewHolder> {
    /**
     * Rows in display order; RecyclerView position i binds items.get(i).
     */
    public final ArrayList<TransactionListModel> items;
    /**
     * Used here only to load the R.string.at pattern during binding.
     */
    public Context context;

    public TransactionsAdapter(ArrayList<TransactionListModel> items, Context context) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder transactionViewHolder, int i) {
        String formatAmount;
        TransactionViewHolder transactionViewHolder2 = transactionViewHolder;
        Intrinsics.checkNotNullParameter(transactionViewHolder2, "holder");
        Object obj = items.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "items[position]");
        TransactionListModel transactionListModel = (TransactionListModel) obj;
        // The type comparison is exact, case-sensitive and null-tolerant. "Creditor" gets green
        // text and a "+" prefix, so a formatted "12.50" shows as "+12.50".
        if (Intrinsics.areEqual(transactionListModel.getType(), "Creditor")) {
            BoldTextView boldTextView = transactionViewHolder2.amountTextView;
            Intrinsics.checkNotNullExpressionValue(boldTextView, "holder.amountTextView");
            ViewUtils.setTextColorRes(boldTextView, R.color.green);
            TextView textView = transactionViewHolder2.amountTextView;
            ResourceUtils resourcesInstance = ResourceUtils.INSTANCE;
            formatAmount = "+" + ResourceUtils.formatAmount(transactionListModel.getAmount(), transactionListModel.getCurrencyCode());
            textView.setText(formatAmount);
        } else if (Intrinsics.areEqual(transactionListModel.getType(), "Debtor")) {
            BoldTextView boldTextView2 = transactionViewHolder2.amountTextView;
            Intrinsics.checkNotNullExpressionValue(boldTextView2, "holder.amountTextView");
            ViewUtils.setTextColorRes(boldTextView2, R.color.red);
            TextView textView2 = transactionViewHolder2.amountTextView;
            ResourceUtils resourcesInstance2 = ResourceUtils.INSTANCE;
            formatAmount = "-" + ResourceUtils.formatAmount(transactionListModel.getAmount(), transactionListModel.getCurrencyCode());
            textView2.setText(formatAmount);
        } else {
            BoldTextView boldTextView3 = transactionViewHolder2.amountTextView;
            Intrinsics.checkNotNullExpressionValue(boldTextView3, "holder.amountTextView");
            ViewUtils.setTextColorRes(boldTextView3, R.color.textDark);
            TextView textView3 = transactionViewHolder2.amountTextView;
            ResourceUtils resourcesInstance3 = ResourceUtils.INSTANCE;
            textView3.setText(String.valueOf(ResourceUtils.formatAmount(transactionListModel.getAmount(), transactionListModel.getCurrencyCode())));
        }
        transactionViewHolder2.descriptionTextView.setText(transactionListModel.getDescription());
        TextView textView4 = transactionViewHolder2.dateTextView;
        ResourceUtils resourcesInstance4 = ResourceUtils.INSTANCE;
        String string = ResourceUtils.getString(context, R.string.at);
        // The pattern is filled with note as its single argument. Arrays.copyOf with length 1
        // yields an equal one-element array, and String.format applies the default locale.
        String format = String.format(string, Arrays.copyOf(new Object[]{transactionListModel.note}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView4.setText(format);
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflateView = ViewFactoryKt.inflateView(viewGroup, R.layout.row_transaction, viewGroup, false, "from(parent.context).inf…      false\n            )");
        return new TransactionViewHolder(inflateView);
    }

    /**
     * Holds the amount, description and date views, looked up once when the row is inflated and
     * reused across binds.
     */
    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final BoldTextView amountTextView;
        public final SimpleTextView descriptionTextView;
        public final SimpleTextView dateTextView;

        public TransactionViewHolder(View view) {
            super(view);
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.transactionContainer);
            this.amountTextView = (BoldTextView) view.findViewById(R.id.amountTextView);
            this.descriptionTextView = (SimpleTextView) view.findViewById(R.id.descriptionTextView);
            this.dateTextView = (SimpleTextView) view.findViewById(R.id.dateTextView);
        }
    }
}
