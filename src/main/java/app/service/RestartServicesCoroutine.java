/*
 * A coroutine body that applies the pickup rules again to a service list that is already loaded.
 * restartServices in SelectServiceViewModel builds one with a null continuation and launches it in
 * the view model's scope. invoke and create each build a fresh instance that holds the same view
 * model and list before the body runs. The body never suspends and finishes with Unit.
 */
package app.service;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.model.ServiceModel;

import app.order.ServiceOptionMapper;

import service2.GetServicesUsecase;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "app.delivery.client.features.Main.Main.Service.ViewModel.SelectServiceViewModel$restartServicesList$1", f = "SelectServiceViewModel.kt", l = {}, m = "invokeSuspend")
public final class RestartServicesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList<ServiceModel> services;
    public final SelectServiceViewModel viewModel;
    public RestartServicesCoroutine(SelectServiceViewModel viewModel, ArrayList<ServiceModel> services, Continuation<? super RestartServicesCoroutine> continuation) {
        // Arity 2 matches the Function2 shape of a scope plus a continuation. A null continuation
        // is accepted here because the copy made by create carries the real one.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.services = services;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        return ((RestartServicesCoroutine)(Continuation)create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value resumed with is a failure; otherwise the body goes on.
        ResultKt.throwOnFailure(result);
        GetServicesUsecase useCase = this.viewModel.serviceUseCase;
        ArrayList<ServiceModel> services = this.services;
        (new ServiceOptionMapper()).applyPickupRules(services);
        // Returns Unit at once, so the launch completes without suspending, and nothing is posted
        // to the view model's LiveData here.
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The scope argument is ignored, and the copy shares the same view model and list
        // references.
        return (Continuation)(new RestartServicesCoroutine(this.viewModel, this.services, (Continuation)completion));
    }
}
