/*
 * Abstract base for plain dialog fragments hosted by an AppCompatActivity of type A. onAttach
 * stores the host, onCreateView strips the title bar and inflates layoutId(), and onViewCreated
 * applies a slide animation that follows the layout direction. At most one Snackbar is held in
 * snackbar, and each show call dismisses the previous one first. onDestroyView hands the host to
 * ResourceUtils, drops it, dismisses the snackbar, clears ViewModels and dialog callbacks, and
 * finally empties viewCache.
 */
package app.delivery.client.core.parents

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.delivery.client.AndroidApplication
import com.google.android.material.snackbar.Snackbar
import app.di.AppComponent
import ph.vroomvroom.R
import app.prefs.ResourceUtils
import app.timeslot.TimeSlotProvider
import views.ViewUtils
import app.viewmodel.ViewModelFactory

abstract class  BaseDialogFragment<A : AppCompatActivity> : DialogFragment() {

    var attachedActivity: AppCompatActivity? = null

    @JvmField var snackbar: Snackbar? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Built lazily with no locking, so read it on the main thread while attached. It throws if
     * there is no activity, if the application is not AndroidApplication, or if appComponent is
     * null.
     */
    val appComponent: AppComponent by lazy(LazyThreadSafetyMode.NONE) {
        (activity?.application as AndroidApplication).appComponent!!
    }

    lateinit var date: TimeSlotProvider

    abstract fun layoutId(): Int

    var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Prefers the onAttach reference over activity. The cast to A is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    val hostActivity: A
        get() = (attachedActivity ?: activity) as A

    /**
     * Subclasses may override this. The default picks the mirrored slide style when ResourceUtils
     * reports right-to-left layout, and the plain one otherwise.
     */
    open fun getAnimationStyle(): Int {
        return if (ResourceUtils.isRtl) {
            R.style.DialogAnimationHorizontalSlidertl
        } else {
            R.style.DialogAnimationHorizontalSlide
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedActivity = context as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // requestFeature must run before the window gets its content, which happens after this
        // view is returned. Both !! calls throw if the fragment has no dialog.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(layoutId(), container, false)
    }

    override fun onDestroyView() {
        // Called while attachedActivity is still set, so ResourceUtils receives the host before
        // the field is cleared below.
        ResourceUtils.releaseActivity(attachedActivity)
        if (attachedActivity !== null) {
            attachedActivity = null
        }
        // An indefinite snackbar would otherwise stay on screen after the view is gone.
        snackbar?.let {
            it.dismiss()
            snackbar = null
        }
        // Clears the ViewModels on every view teardown, so their state is not kept across view
        // recreation.
        viewModelStore.clear()
        dialog?.setDismissMessage(null)
        dialog?.setOnCancelListener(null)
        dialog?.setOnDismissListener(null)
        dialog?.setOnShowListener(null)
        dialog?.setCancelMessage(null)
        dialog?.setOnKeyListener(null)
        super.onDestroyView()
        clearViews()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read from getAnimationStyle() after the window exists, so an override takes effect here.
        dialog?.window?.attributes?.windowAnimations = getAnimationStyle()
    }

    fun hideKeyboard() {
        val inputMethodManager: InputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager.isActive) {
            // The focused view comes from the dialog's own window rather than the activity's,
            // since the dialog has a separate window.
            val currentFocusedView = dialog?.currentFocus
            inputMethodManager.hideSoftInputFromWindow(
                currentFocusedView
                    ?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    fun showSnackbar(view: View, message: String) {
        // Any exception, such as requireContext() failing while detached, is swallowed and no
        // snackbar appears.
        try {
            snackbar?.let {
                it.dismiss()
                snackbar = null
            }
            // LENGTH_INDEFINITE keeps it visible until the OK action, the next show call or
            // onDestroyView dismisses it.
            snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
            snackbar?.setAction(ResourceUtils.getString(requireContext(), R.string.ok)
            ) {
                snackbar?.dismiss()
                snackbar = null
            }
            snackbar?.let { ViewUtils.styleSnackbar(it) }
            snackbar?.show()
        } catch (e : Exception) {

        }
    }

    /**
     * Not wrapped in try/catch, so the !! on a detached fragment's activity throws to the caller.
     */
    fun showSnackbarWithAction(view: View, message: String, actionText : String, action: () -> Any) {
        snackbar?.let {
            it.dismiss()
            snackbar = null
        }
        snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        // The lambda only runs the action. The field keeps the Snackbar until the next show call
        // or view teardown.
        snackbar?.setAction(actionText) {
            action()
        }
        snackbar?.setActionTextColor(
            ContextCompat.getColor(
                this.activity?.applicationContext!!,
                R.color.white
            )
        )
        snackbar?.let { ViewUtils.styleSnackbar(it) }
        snackbar?.show()
    }

    open fun clearViews() {
        viewCache.clear()
    }
}
