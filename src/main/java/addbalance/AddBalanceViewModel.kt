package addbalance

import androidx.lifecycle.MutableLiveData
import app.factory.AccountInfoUsecase
import app.factory.CustomerBalanceViewModel
import app.ui.click.BaseViewModel
import payment.PaymentUsecase

/**
 * State of the add-balance dialog: the wallet balance and the outcome of a payment request (the
 * payment page link, or the message of a failure).
 */
class AddBalanceViewModel(
    @JvmField val accountInfoUsecase: AccountInfoUsecase,
    @JvmField val walletUsecase: CustomerBalanceViewModel,
    @JvmField val paymentUsecase: PaymentUsecase
) : BaseViewModel() {

    /**
     * Holds null until the first balance is posted.
     */
    @JvmField
    val balance = MutableLiveData<Double>()

    /**
     * Success and failure are separate streams, so the dialog must observe both to see every
     * outcome.
     */
    @JvmField
    val paymentLinkSuccess = MutableLiveData<String>()

    @JvmField
    val paymentLinkError = MutableLiveData<String>()
}
