/*
 * Bottom sheet that shows the order's currency symbol beside an amount field filled with the
 * current amount. On submit it passes the trimmed text to the listener and closes. Both values
 * travel in the arguments bundle built by newInstance, so they are still there when the sheet is
 * created again.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.delivery.client.core.Widget.BoldTextView
import app.delivery.client.core.Widget.SimpleEditText
import app.delivery.client.core.Widget.SimpleTextView
import app.delivery.client.core.parents.BaseBottomSheetDialog
import app.delivery.client.features.MainActivity.View.MainActivity
import app.prefs.ResourceUtils
import ph.vroomvroom.R

/**
 * Sheet for the cash-on-delivery amount of a new order: the amount the receiver pays the driver,
 * in the order's currency. The typed text goes to the listener, which checks it.
 */
class EnterCodAmountSheetDialog : BaseBottomSheetDialog<MainActivity>() {

    /**
     * A plain field that is not saved with the sheet, so the caller must set it again on a
     * re-created sheet.
     */
    var listener: CodAmountSubmitListener? = null

    companion object {
        fun newInstance(currencyCode: String, codAmount: String): EnterCodAmountSheetDialog {
            return EnterCodAmountSheetDialog().apply {
                arguments = bundleOf("currencyCode" to currencyCode, "codAmount" to codAmount)
            }
        }
    }

    override fun layoutId() = R.layout.bottomsheet_enter_cod_amount

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currencyCode = arguments?.getString("currencyCode") ?: ""
        view.findViewById<SimpleTextView>(R.id.codCurrencyTextView)!!.text = ResourceUtils.getCurrencySymbol(currencyCode)
        val amountEditText = view.findViewById<SimpleEditText>(R.id.codAmountEditText)!!
        amountEditText.setText(arguments?.getString("codAmount") ?: "")
        view.findViewById<BoldTextView>(R.id.submitCodAmountButton)!!.setOnClickListener {
            // Trimming only removes surrounding spaces: an empty field is still sent. With a null
            // listener the text is dropped, yet the sheet still closes.
            listener?.onCodAmountSubmitted(amountEditText.text.toString().trim())
            dismiss()
        }
    }
}
