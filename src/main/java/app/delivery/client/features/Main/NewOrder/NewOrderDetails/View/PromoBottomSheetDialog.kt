package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View

import android.content.Context
import android.view.View
import app.delivery.client.core.Widget.BoldTextView
import app.delivery.client.core.Widget.SimpleEditText
import com.google.android.material.bottomsheet.BottomSheetDialog
import ph.vroomvroom.R

/**
 * Sheet for typing a promo code, filled with the code in use. Its save button runs the new-order
 * screen's promo check (neworder.NewOrderClickListener), which reads promoCodeEditText and drives
 * savePromoCodeButton and promoCodeProgressBar while the server checks the code.
 */
class PromoBottomSheetDialog(
    context: Context,
    promoCode: String,
    orderType: String,
    onSave: View.OnClickListener
) : BottomSheetDialog(context, R.style.bottomsheetDialogStyle) {

    init {
        // The layout must be set before the lookups below. Otherwise they return null and the ?.
        // calls silently leave the sheet empty and unwired.
        setContentView(R.layout.bottomsheet_promo_code)
        // Opens filled with the code in use, so the customer edits it rather than retyping it.
        findViewById<SimpleEditText>(R.id.promoCodeEditText)?.setText(promoCode)
        findViewById<BoldTextView>(R.id.savePromoCodeButton)?.setOnClickListener(onSave)
    }
}
