/*
 * Holds the LiveData state of the order cancel-reason screen and starts the fetch of cancel
 * reasons on the view model's coroutine scope. Four cancel-reason use cases come in through the
 * constructor, and none of them may be null. loadCancelReasons chooses which fetch to run by an
 * exact match on the order type string. It hands this view model to a new fetch object for each
 * call.
 */
package app.orderdetails.cancelreason;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import cancelreason.OndemandOrderCancelReasonUsecase;
import cancelreason.PickupDeliveryOrderCancelReasonUsecase;
import cancelreason.SendOndemandOrderCancelReasonUsecase;
import cancelreason.SendPickupDeliveryOrderCancelReasonUsecase;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.model.CancelReasonModel;
import kotlin.jvm.internal.Intrinsics;
import app.ui.click.BaseViewModel;

import java.util.ArrayList;

public final class OrderCancelReasonViewModel extends BaseViewModel {
    /**
     * Like the other three LiveData fields, it is created empty in the constructor, so observers
     * get no value until something sets it.
     */
    public final MutableLiveData<ArrayList<CancelReasonModel>> cancelReasons;
    public final OndemandOrderCancelReasonUsecase ondemandOrderCancelReasonUsecase;
    public final PickupDeliveryOrderCancelReasonUsecase pickupDeliveryOrderCancelReasonUsecase;
    public final SendOndemandOrderCancelReasonUsecase sendOndemandOrderCancelReasonUsecase;
    public final SendPickupDeliveryOrderCancelReasonUsecase sendPickupDeliveryOrderCancelReasonUsecase;
    public final MutableLiveData<String> selectedReason;
    public final MutableLiveData<String> submitResult;
    public final MutableLiveData<String> submitStatus;

    /**
     * Each argument is checked before any field is set, so a null use case makes the constructor
     * throw a NullPointerException that names the parameter.
     */
    public OrderCancelReasonViewModel(OndemandOrderCancelReasonUsecase ondemandOrderCancelReasonUsecase, SendOndemandOrderCancelReasonUsecase sendOndemandOrderCancelReasonUsecase, PickupDeliveryOrderCancelReasonUsecase pickupDeliveryOrderCancelReasonUsecase, SendPickupDeliveryOrderCancelReasonUsecase sendPickupDeliveryOrderCancelReasonUsecase) {
        Intrinsics.checkNotNullParameter(ondemandOrderCancelReasonUsecase, "ondemandOrderCancelReasonUsecase");
        Intrinsics.checkNotNullParameter(sendOndemandOrderCancelReasonUsecase, "sendOndemandOrderCancelReasonUsecase");
        Intrinsics.checkNotNullParameter(pickupDeliveryOrderCancelReasonUsecase, "pickupDeliveryOrderCancelReasonUsecase");
        Intrinsics.checkNotNullParameter(sendPickupDeliveryOrderCancelReasonUsecase, "sendPickupDeliveryOrderCancelReasonUsecase");
        this.ondemandOrderCancelReasonUsecase = ondemandOrderCancelReasonUsecase;
        this.sendOndemandOrderCancelReasonUsecase = sendOndemandOrderCancelReasonUsecase;
        this.pickupDeliveryOrderCancelReasonUsecase = pickupDeliveryOrderCancelReasonUsecase;
        this.sendPickupDeliveryOrderCancelReasonUsecase = sendPickupDeliveryOrderCancelReasonUsecase;
        this.cancelReasons = new MutableLiveData<>();
        this.selectedReason = new MutableLiveData<>();
        this.submitStatus = new MutableLiveData<>();
        this.submitResult = new MutableLiveData<>();
    }

    /**
     * Starts one coroutine in viewModelScope, so the work is cancelled when the view model is
     * cleared. Matching uses equals and is case-sensitive: "Ondemand" runs the on-demand fetch and
     * "PickupDelivery" runs the pickup-delivery fetch. Any other string, such as "ondemand" or "",
     * launches nothing and leaves every LiveData untouched. A null order type throws before any
     * branch runs.
     */
    public final void loadCancelReasons(String str) {
        Intrinsics.checkNotNullParameter(str, "orderType");
        if (Intrinsics.areEqual(str, "Ondemand")) {
            // Each call builds a new fetch object bound to this view model and runs it with the
            // coroutine's continuation. CoroutineStart.DEFAULT schedules it at once on the scope's
            // dispatcher.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FetchOndemandCancelReasons(this).fetch(continuation));
        } else if (Intrinsics.areEqual(str, "PickupDelivery")) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FetchPickupDeliveryCancelReasons(this).fetch(continuation));
        }
    }
}
