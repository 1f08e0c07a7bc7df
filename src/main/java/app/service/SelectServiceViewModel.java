package app.service;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;

import app.model.ServiceModel;

import app.ui.click.BaseViewModel;

import service2.GetServicesUsecase;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Holds the available services and a user-facing message as LiveData.
 */
public final class SelectServiceViewModel extends BaseViewModel {
    public final MutableLiveData<String> message;
    public final GetServicesUsecase serviceUseCase;
    public final MutableLiveData<ArrayList<ServiceModel>> services;

    public SelectServiceViewModel(GetServicesUsecase serviceUsecase) {
        super();
        this.serviceUseCase = serviceUsecase;
        // Both LiveData fields start with no value until something posts to them.
        this.services = new MutableLiveData<>();
        this.message = new MutableLiveData<>();
    }

    /**
     * Loads the services in the view model's scope; the list lands in services, a failure's text in
     * message.
     */
    public final void loadServices() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new LoadServicesContinuation(this).loadServices(continuation));
    }

    /**
     * Applies the pickup rules again to services already loaded, in the view model's scope.
     */
    public final void restartServices(ArrayList<ServiceModel> services) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RestartServicesCoroutine(this, services, null));
    }
}
