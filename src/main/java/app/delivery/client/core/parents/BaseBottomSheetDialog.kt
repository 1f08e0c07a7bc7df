/*
 * Abstract base for bottom-sheet dialog fragments whose host is an AppCompatActivity of type A.
 * onAttach stores the host, onCreateView inflates the subclass's layoutId(), and onActivityCreated
 * takes the BottomSheetBehavior from the sheet's parent view. On view teardown it drops the host
 * reference, removes the dialog's listeners and messages, and clears the ViewModelStore. It then
 * empties viewCache through clearViews().
 */
package app.delivery.client.core.parents

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.delivery.client.AndroidApplication
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.di.AppComponent
import app.timeslot.TimeSlotProvider
import app.viewmodel.ViewModelFactory

abstract class BaseBottomSheetDialog<A : AppCompatActivity> : BottomSheetDialogFragment() {

    var attachedActivity: AppCompatActivity? = null
    lateinit var viewModelFactory: ViewModelFactory
    @JvmField var behavior: BottomSheetBehavior<*>? = null

    /**
     * Built on first access, with no locking, so read it on the main thread while attached. A
     * missing activity, or an application that is not AndroidApplication, makes the cast throw,
     * and a null appComponent throws at !!.
     */
    val appComponent: AppComponent by lazy(LazyThreadSafetyMode.NONE) {
        (activity?.application as AndroidApplication).appComponent!!
    }

    lateinit var date: TimeSlotProvider

    var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Uses the reference kept from onAttach and falls back to activity. The cast to A is
     * unchecked, so a host of some other AppCompatActivity subtype is not caught here.
     */
    @Suppress("UNCHECKED_CAST")
    val hostActivity: A
        get() = (attachedActivity ?: activity) as A

    abstract fun layoutId(): Int

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The inflated layout sits inside the sheet container, and BottomSheetBehavior.from needs
        // that container. If no view was created, the cast of null throws.
        val bottomSheet = (view?.parent as View)
        behavior = BottomSheetBehavior.from(bottomSheet)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedActivity = context as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(layoutId(), container, false)
    }

    override fun onDestroyView() {
        if (attachedActivity !== null) {
            attachedActivity = null
        }
        // Once the view is gone, the dialog holds no callbacks or messages set from this fragment.
        dialog?.setDismissMessage(null)
        dialog?.setOnCancelListener(null)
        dialog?.setOnDismissListener(null)
        dialog?.setOnShowListener(null)
        dialog?.setCancelMessage(null)
        dialog?.setOnKeyListener(null)
        // Every ViewModel in this fragment's store is cleared on each view teardown, not only on
        // final destroy, so their state does not outlive the view.
        viewModelStore.clear()
        super.onDestroyView()
        // Runs after super. Overrides should call super so that viewCache is still emptied.
        clearViews()
    }

    open fun clearViews() {
        viewCache.clear()
    }
}
