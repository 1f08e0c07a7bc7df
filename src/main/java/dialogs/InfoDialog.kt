/*
 * An AppDialog whose only button prefers a dedicated close listener; the builder's negativeText
 * becomes that button's text.
 */
package dialogs

import android.content.Context
import android.view.View

/** An [AppDialog] whose one button is a close button. */
class InfoDialog(context: Context, title: String?, message: String?, buttonText: String?, cancelable: Boolean) :
    AppDialog(context, title, message, buttonText, cancelable) {

    @JvmField var closeListener: View.OnClickListener? = null

    /**
     * closeListener outranks clickListener; when both are null, the AppDialog click handler
     * dismisses the dialog.
     */
    override fun buttonListener(): View.OnClickListener? = closeListener ?: clickListener

    class InfoDialogBuilder(
        @JvmField val context: Context,
        @JvmField val title: String?,
        @JvmField val message: String?
    ) {
        @JvmField var negativeText: String? = null
        @JvmField var cancelable: Boolean = true

        fun build(): InfoDialog = InfoDialog(context, title, message, negativeText, cancelable)
    }
}
