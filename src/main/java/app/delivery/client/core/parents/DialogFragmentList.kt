/*
 * Gives a base dialog that shows a titled list with an optional search field. Subclasses supply
 * the title and whether search is visible, and they receive every edit of the search text. The
 * layout is inflated in onCreateView, and its views are wired in onActivityCreated.
 */
package app.delivery.client.core.parents

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.delivery.client.AndroidApplication
import kotlinx.android.synthetic.main.fragment_dialog_list.*
import ph.vroomvroom.R
import utils.TextWatcherAdapter
import extensions.hide
import extensions.show

abstract class DialogFragmentList<A : AppCompatActivity> : DialogFragment() {

    /**
     * Resolved on first access without locking, so it should be read on the main thread. It needs
     * an attached activity whose application is an AndroidApplication with a non-null
     * appComponent, or it throws.
     */
    val appDependency =
        lazy(LazyThreadSafetyMode.NONE) { (activity?.application as AndroidApplication).appComponent!! }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    abstract fun isSearchVisible(): Boolean
    abstract fun getTitle(): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?) =
        inflater.inflate(R.layout.fragment_dialog_list, container, false)

    abstract fun onSearchQueryChanged(query: String)

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        closeImageView.setOnClickListener { dismissAllowingStateLoss() }
        // The watcher is attached even when the field is hidden, and each change passes the
        // field's full text to the subclass.
        searchEditText.addTextChangedListener(TextWatcherAdapter { onSearchQueryChanged(it) })
        if (isSearchVisible()) {
            searchEditText.show()
            searchImageView.show()
        } else {
            searchEditText.hide()
            searchImageView.hide()
        }
        titleTextView.text = getTitle()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = context as A
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Applies DialogTheme to the dialog window.
     */
    override fun getTheme() = R.style.DialogTheme
}
