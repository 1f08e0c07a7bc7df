/*
 * Shows a two-button confirmation dialog. Its texts and handlers come from a ConfirmDialogBuilder
 * that the dialog keeps by reference and reads in onCreate, so builder changes made before the
 * dialog is first created still show. The dialog and the builder have several fields that hold the
 * same thing, and onCreate and the click handlers take the first non-null one in a fixed order.
 * Each click walks a chain of handler sources and falls back to dismiss() only when every source
 * is null. The nested Builder is a thin front that stores a Kotlin function as the builder's
 * onConfirm.
 */
package dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import ph.vroomvroom.R

/**
 * A dialog with a title, a message and two buttons. A button whose listener was not set closes
 * the dialog; a listener that was set decides itself whether to close it.
 */
class ConfirmDialog(context: Context, private val builder: ConfirmDialogBuilder) : AppCompatDialog(context) {

    // The screens set the button listeners under different names; the first one set is used.
    @JvmField var positiveListener: View.OnClickListener? = null
    @JvmField var negativeListener: View.OnClickListener? = null
    @JvmField var positiveAction: View.OnClickListener? = null
    @JvmField var negativeAction: View.OnClickListener? = null
    @JvmField var onPositiveButtonClick: View.OnClickListener? = null
    @JvmField var onNegativeButtonClick: View.OnClickListener? = null
    @JvmField var clickListener: DialogClickListener? = null

    /** Receives both buttons of the dialog. */
    interface DialogClickListener {
        fun onConfirmButtonClicked()
        fun onCancelButtonClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature is requested before super.onCreate and setContentView because
        // window features must be requested before any content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm)
        setCancelable(builder.cancelable)
        // The dialog_confirm layout must contain every id looked up here; a missing one makes the
        // !! throw.
        findViewById<TextView>(R.id.dialogTitleTextView)!!.text = builder.title
        findViewById<TextView>(R.id.dialogMessageTextView)!!.text = builder.message
        val positiveButton = findViewById<TextView>(R.id.dialogPositiveButton)!!
        // Text order is positiveText, then positiveButtonText, then confirmText, then the ok
        // string. For example, with only confirmText = "Yes" set, the button reads Yes.
        positiveButton.text = builder.positiveText ?: builder.positiveButtonText ?: builder.confirmText
                ?: context.getString(R.string.ok)
        if (builder.confirmColor != 0) {
            positiveButton.setTextColor(ContextCompat.getColor(context, builder.confirmColor))
        }
        positiveButton.setOnClickListener { onPositiveClick(it) }
        val negativeButton = findViewById<TextView>(R.id.dialogNegativeButton)!!
        negativeButton.text = builder.negativeText ?: builder.negativeButtonText ?: builder.cancelText
                ?: context.getString(R.string.cancel)
        negativeButton.setOnClickListener { onNegativeClick(it) }
    }

    private fun onPositiveClick(view: View) {
        // Handler order is the first non-null of positiveListener, positiveAction and
        // onPositiveButtonClick; then clickListener's onConfirmButtonClicked; then the builder's
        // onConfirm. Only one of these runs per click, and the button dismisses the dialog only
        // when all of them are null.
        val listener = positiveListener ?: positiveAction ?: onPositiveButtonClick
        val dialogListener = clickListener
        val onConfirm = builder.onConfirm
        when {
            listener != null -> listener.onClick(view)
            dialogListener != null -> dialogListener.onConfirmButtonClicked()
            onConfirm != null -> onConfirm()
            else -> dismiss()
        }
    }

    private fun onNegativeClick(view: View) {
        // Same chain as onPositiveClick, for the negative button. With the nested Builder nothing
        // sets a negative handler, so Cancel dismisses unless a handler is assigned on the
        // returned dialog.
        val listener = negativeListener ?: negativeAction ?: onNegativeButtonClick
        val dialogListener = clickListener
        val onCancel = builder.onCancel
        when {
            listener != null -> listener.onClick(view)
            dialogListener != null -> dialogListener.onCancelButtonClicked()
            onCancel != null -> onCancel()
            else -> dismiss()
        }
    }

    /** Collects the texts and listeners of a [ConfirmDialog]; [build] makes the dialog. */
    class ConfirmDialogBuilder(
        @JvmField val context: Context,
        @JvmField val title: String?,
        @JvmField val message: String?
    ) {
        @JvmField var positiveText: String? = null
        @JvmField var negativeText: String? = null
        @JvmField var positiveButtonText: String? = null
        @JvmField var negativeButtonText: String? = null
        @JvmField var confirmText: String? = null
        @JvmField var cancelText: String? = null
        /** Colour resource of the positive button's text; 0 keeps the default. */
        @JvmField var confirmColor: Int = 0
        @JvmField var cancelable: Boolean = true
        @JvmField var positiveListener: View.OnClickListener? = null
        @JvmField var negativeListener: View.OnClickListener? = null
        @JvmField var confirmListener: View.OnClickListener? = null
        @JvmField var cancelListener: View.OnClickListener? = null
        /** Listener of the positive button. */
        @JvmField var listener: View.OnClickListener? = null
        @JvmField var onConfirm: (() -> Unit)? = null
        @JvmField var onCancel: (() -> Unit)? = null

        fun setPositiveText(text: String?): ConfirmDialogBuilder {
            positiveText = text
            return this
        }

        fun setNegativeText(text: String?): ConfirmDialogBuilder {
            negativeText = text
            return this
        }

        fun setCancelable(cancelable: Boolean): ConfirmDialogBuilder {
            this.cancelable = cancelable
            return this
        }

        fun setPositiveClick(listener: View.OnClickListener?): ConfirmDialogBuilder {
            positiveListener = listener
            return this
        }

        fun setNegativeClick(listener: View.OnClickListener?): ConfirmDialogBuilder {
            negativeListener = listener
            return this
        }

        /** Sets the listener of the positive button. */
        fun setClickListener(listener: View.OnClickListener?): ConfirmDialogBuilder {
            this.listener = listener
            return this
        }

        fun build(): ConfirmDialog {
            val dialog = ConfirmDialog(context, this)
            // The builder's three positive-listener fields collapse into the dialog's
            // positiveListener, which outranks every other handler in onPositiveClick.
            dialog.positiveListener = positiveListener ?: confirmListener ?: listener
            dialog.negativeListener = negativeListener ?: cancelListener
            return dialog
        }
    }

    /** Builder whose positive button runs a function. */
    class Builder(context: Context, title: String?, message: String?) {
        private val builder = ConfirmDialogBuilder(context, title, message)
        var positiveText: String? = null
        var negativeText: String? = null
        var positiveListener: (() -> Unit)? = null

        fun build(): ConfirmDialog {
            builder.positiveText = positiveText
            builder.negativeText = negativeText
            // The function is stored as onConfirm, so it runs only while no listener is set on the
            // returned dialog. The dialog stays open after it runs unless the function dismisses
            // it.
            builder.onConfirm = positiveListener
            return builder.build()
        }
    }
}
