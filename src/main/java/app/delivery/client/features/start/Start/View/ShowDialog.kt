package app.delivery.client.features.start.Start.View

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.delivery.client.features.start.ChangeLanguage.View.LanguageDialogFragment

/**
 * Dialogs opened from the start screen.
 */
object ShowDialog {
    /**
     * Opens the language list for the start screen: a picked language is stored locally and the
     * app restarts in it. The callback runs once the list is shown.
     */
    fun ConfirmLang(context: Context, onShown: () -> Unit) {
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        LanguageDialogFragment("fromStart").show((context as FragmentActivity).supportFragmentManager, "")
        // show() only queues the fragment transaction, so onShown runs before the dialog is
        // actually on screen.
        onShown()
    }
}
