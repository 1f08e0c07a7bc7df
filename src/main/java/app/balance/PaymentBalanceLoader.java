/*
 * A coroutine block that copies the balance held by the view model's balance use case into the
 * view model's balance live data. Calling it with two arguments builds a fresh copy that is bound
 * to the same view model and the given continuation. That copy runs its body at once and returns
 * Unit, so the block never suspends. The first argument is ignored on every path.
 */
package app.balance;

import androidx.lifecycle.MutableLiveData;

import app.util.Checks;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "app.delivery.client.features.Main.Payment.ViewModel.PaymentViewModel$getBalance$1", f = "PaymentViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentBalanceLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentViewModel viewModel;

    public PaymentBalanceLoader(PaymentViewModel paymentViewModel, Continuation<? super PaymentBalanceLoader> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = paymentViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each coroutine start gets its own instance. The incoming value is not stored.
        return (Continuation<Unit>) (Continuation) new PaymentBalanceLoader(this.viewModel, (Continuation) continuation);
    }

    @Override // Function2
    public Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        PaymentBalanceLoader paymentBalanceLoader = new PaymentBalanceLoader(this.viewModel, continuation);
        Unit unit = Unit.INSTANCE;
        paymentBalanceLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result carries a failure, before any state is read.
        ResultKt.throwOnFailure(obj);
        MutableLiveData balanceData = this.viewModel.getBalance();
        Object balance = this.viewModel.getBalanceUsecase().balanceState().data;
        // The balance is null-checked before it is published.
        Checks.checkNotNull(balance);
        // Uses setValue rather than postValue, so LiveData expects this body to run on the main
        // thread.
        balanceData.setValue(balance);
        return Unit.INSTANCE;
    }
}
