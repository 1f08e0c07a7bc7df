/*
 * Coroutine body that copies the current balance from the view model's balance use case into its
 * balance LiveData. It has no suspension point, so one run reads the state and sets the value in a
 * single step.
 */
package app.orderdetails.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "app.delivery.client.features.Main.OrderDetails.ViewModel.OrderDetailsViewModel$getBalance$1", f = "OrderDetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetBalanceSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrderDetailsViewModel viewModel;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        GetBalanceSuspendLambda getBalanceSuspendLambda = new GetBalanceSuspendLambda(this.viewModel, continuation);
        Unit unit = Unit.INSTANCE;
        getBalanceSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any state is read.
        ResultKt.throwOnFailure(obj);
        OrderDetailsViewModel orderDetailsViewModel = this.viewModel;
        MutableLiveData balance = orderDetailsViewModel.balance;
        Object value = orderDetailsViewModel.getBalanceUsecase().balanceState().data;
        // A balance state with null data throws a NullPointerException here, so the LiveData never
        // receives null.
        Intrinsics.checkNotNull(value);
        // setValue must run on the main thread, so this body depends on being dispatched there.
        balance.setValue(value);
        return Unit.INSTANCE;
    }

    public GetBalanceSuspendLambda(OrderDetailsViewModel orderDetailsViewModel, Continuation<? super GetBalanceSuspendLambda> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = orderDetailsViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetBalanceSuspendLambda(this.viewModel, (Continuation) continuation);
    }
}
