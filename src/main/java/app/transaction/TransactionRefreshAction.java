/*
 * A no-argument action that asks the transaction fragment's view model to load the transaction
 * list for the fragment's current page.
 */
package app.transaction;

import app.delivery.client.features.Main.Main.Profile.Transaction.View.TransactionFragment;
import transaction.TransactionViewModel;
import app.util.Checks;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class TransactionRefreshAction extends Lambda implements Function0 {
    public final TransactionFragment fragment;

    public TransactionRefreshAction(TransactionFragment transactionFragment) {
        super(0);
        this.fragment = transactionFragment;
    }

    @Override // ClickAction
    public final Object invoke() {
        // The view model is read at invocation, not at construction, so one assigned after this
        // action was created is still used.
        TransactionViewModel transactionViewModel = this.fragment.viewModel;
        Checks.checkNotNull(transactionViewModel);
        // Reloads whatever page the fragment is on now, for example page 3, rather than starting
        // again from the first.
        transactionViewModel.loadTransactionList(this.fragment.currentPage);
        return Unit.INSTANCE;
    }
}
