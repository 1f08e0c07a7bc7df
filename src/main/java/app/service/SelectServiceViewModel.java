package app.service;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.model.ServiceModel;

import app.ui.click.BaseViewModel;

import service2.GetServicesUsecase;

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
}
