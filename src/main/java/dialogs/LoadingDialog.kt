package dialogs

import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import ph.vroomvroom.R

/**
 * A progress dialog that the user cannot close; the screen that shows it dismisses it when the
 * work is done. [message] is shown under the progress bar when given.
 */
class LoadingDialog(builder: LoadingDialogBuilder, private val message: String?) : AppCompatDialog(builder.context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        // Forced off whatever the default: neither back press nor an outside tap closes it.
        setCancelable(false)
        val messageView = findViewById<TextView>(R.id.dialogMessageTextView)!!
        if (message != null) {
            messageView.text = message
        } else {
            // GONE rather than INVISIBLE, so a missing message leaves no empty gap under the
            // progress bar.
            messageView.visibility = View.GONE
        }
    }
}
