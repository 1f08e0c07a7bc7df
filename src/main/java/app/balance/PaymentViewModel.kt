/*
 * Changes the payment type of an order through one of two use cases, chosen by the order type
 * string, and posts the returned order or the error message to LiveData for the UI to observe. On
 * success it also starts a separate coroutine that refetches account info, without waiting for
 * that fetch before posting the result. loadWalletInfo fetches account info and then reads the
 * balance into `balance`. All work runs in viewModelScope, so it stops when the view model is
 * cleared.
 */
package app.balance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.factory.AccountInfoUsecase
import app.factory.CustomerBalanceViewModel
import app.factory.PaymentMethodsRepository
import app.model.OndemandOrderModel
import app.model.PaymentCardInfoModel
import app.model.PickupDeliveryOrderModel
import app.result.Outcome
import app.ui.click.BaseViewModel
import app.util2.FetchState
import app.util2.ResultState
import usecase.ChangeOndemandOrderPaymentTypeUsecase
import usecase.ChangePickupDeliveryOrderPaymentTypeUsecase
import kotlinx.coroutines.launch

class PaymentViewModel(
    getPaymentMethodsUsecase: PaymentMethodsRepository,
    val accountInfousecase:AccountInfoUsecase,
    val balanceUsecase: CustomerBalanceViewModel,
    private val changeOndemandOrderPaymentType: ChangeOndemandOrderPaymentTypeUsecase,
    private val changePickupDeliveryOrderPaymentType: ChangePickupDeliveryOrderPaymentTypeUsecase
) : BaseViewModel() {

    /**
     * Written only by loadWalletInfo with the `data` of balanceUsecase.balanceState().
     */
    val balance = MutableLiveData<Double>()
    private val paymentMethods: MutableLiveData<ArrayList<PaymentCardInfoModel>> = MutableLiveData()

    val accountInfoLiveData: MutableLiveData<String> = MutableLiveData()
    val walletInfoLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Each order type has its own result and error LiveData, so observers of one flow never see
     * the other's updates.
     */
    val ondemandResult = MutableLiveData<OndemandOrderModel>()
    val ondemandError = MutableLiveData<String>()
    val pickupResult = MutableLiveData<PickupDeliveryOrderModel>()
    val pickupError = MutableLiveData<String>()



    /**
     * orderType must exactly match "Ondemand" or "PickupDelivery", case-sensitive; any other value
     * launches nothing and posts no error. cardId may be null and is passed on unchanged.
     */
    fun changePaymentType(
        orderType:String,
        orderId:String,
        paymentType: String,
        cardId:PaymentCardInfoModel?,
        comment:String,
    ) {
        if (orderType == "Ondemand") {
            viewModelScope.launch {
                val result = changeOndemandOrderPaymentType.changeOndemandOrderPaymentType(
                    orderId,
                    paymentType,
                    cardId,
                    comment
                )
                when (result) {
                    is Outcome.Success -> {
                        // A separate launch lets the result be posted right away instead of after
                        // the account refetch finishes.
                        viewModelScope.launch {
                            accountInfousecase.fetchAccountInfo()
                        }
                        // A success must carry non-null data, or `!!` throws inside the coroutine
                        // and nothing is posted.
                        ondemandResult.value = result.data!!
                    }
                    is Outcome.Error -> {
                        // Only these five source types post the message; an error from any other
                        // source leaves ondemandError unchanged.
                        when (result.error.source) {
                            is FetchState.Aborted,
                            is FetchState.Cancelled,
                            is FetchState.Halted,
                            is ResultState.Accepted,
                            is ResultState.Rejected -> {
                                ondemandError.value = result.error.message
                            }
                        }
                    }
                }
            }
        }else if(orderType == "PickupDelivery") {
            // Follows the on-demand branch step for step but writes to pickupResult and
            // pickupError.
            viewModelScope.launch {
                val result = changePickupDeliveryOrderPaymentType.changePickupDeliveryOrderPaymentType(
                    orderId,
                    paymentType,
                    cardId,
                    comment
                )
                when (result) {
                    is Outcome.Success -> {
                        viewModelScope.launch {
                            accountInfousecase.fetchAccountInfo()
                        }
                        pickupResult.value = result.data!!
                    }
                    is Outcome.Error -> {
                        when (result.error.source) {
                            is FetchState.Aborted,
                            is FetchState.Cancelled,
                            is FetchState.Halted,
                            is ResultState.Accepted,
                            is ResultState.Rejected -> {
                                pickupError.value = result.error.message
                            }
                        }
                    }
                }
            }

        }
    }





    fun loadWalletInfo() {
        viewModelScope.launch {
                accountInfousecase.fetchAccountInfo() // Load account info
                // Launched only after fetchAccountInfo returns, so the balance is read after the
                // account fetch.
                viewModelScope.launch {
                    balance.value = balanceUsecase.balanceState().data
                }
            }
        }

}
