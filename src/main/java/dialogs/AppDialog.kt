/*
 * Builds a one-button message dialog in onCreate from the values passed to its constructor, and
 * Builder collects those values and hands them on. On each click the button asks the overridable
 * buttonListener() for a listener, so a subclass such as InfoDialog can supply its own. The dialog
 * dismisses itself only when no listener comes back.
 */
package dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import ph.vroomvroom.R

/**
 * A dialog with a title, a message and one button. The button runs [clickListener] when one is
 * set and closes the dialog otherwise.
 */
open class AppDialog(
    context: Context,
    private val title: String?,
    private val message: String?,
    private val buttonText: String?,
    private val canCancel: Boolean
) : AppCompatDialog(context) {

    @JvmField var clickListener: View.OnClickListener? = null

    /** The listener the button runs. */
    protected open fun buttonListener(): View.OnClickListener? = clickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_info)
        setCancelable(canCancel)
        findViewById<TextView>(R.id.dialogTitleTextView)!!.text = title
        findViewById<TextView>(R.id.dialogMessageTextView)!!.text = message
        val button = findViewById<TextView>(R.id.dialogPositiveButton)!!
        button.text = buttonText ?: context.getString(R.string.ok)
        // The listener is looked up when the button is clicked, not when the dialog is created, so
        // a clickListener set after show() still takes effect. A listener that runs must dismiss
        // the dialog itself if the dialog should close.
        button.setOnClickListener { view ->
            val listener = buttonListener()
            if (listener != null) listener.onClick(view) else dismiss()
        }
    }

    class Builder(private val context: Context, private val title: String?, private val message: String?) {
        var positiveButtonText: String? = null
        var clickListener: View.OnClickListener? = null
        var cancelable: Boolean = true

        fun create(): AppDialog {
            val dialog = AppDialog(context, title, message, positiveButtonText, cancelable)
            dialog.clickListener = clickListener
            return dialog
        }
    }
}
