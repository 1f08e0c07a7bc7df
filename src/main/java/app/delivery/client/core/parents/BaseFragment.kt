/*
 * Abstract base for screen fragments hosted by an AppCompatActivity of type A. The onAnimationDone
 * hook is called when an enter transition ends, when there is no enter animation, or when the
 * fragment is restored from saved state. onSaveInstanceState always stores isAnimationRun = true,
 * and onActivityCreated reads it back. At most one Snackbar is kept in snackbar, and every show
 * method dismisses the previous one first. onDestroyView dismisses it, clears the ViewModelStore
 * and empties viewCache.
 */
package app.delivery.client.core.parents

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.delivery.client.AndroidApplication
import com.google.android.material.snackbar.Snackbar
import app.di.AppComponent
import ph.vroomvroom.R
import app.prefs.ResourceUtils
import app.timeslot.TimeSlotProvider
import views.ViewUtils
import app.viewmodel.ViewModelFactory

abstract class BaseFragment<A : AppCompatActivity> : Fragment() {

    companion object {
        /**
         * Used as the "no animation" resource id in onCreateAnimation.
         */
        const val DEFAULT_VALUE = 0
    }

    @JvmField var snackbar: Snackbar? = null
    var attachedActivity: AppCompatActivity? = null
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Built lazily with no locking. It throws if there is no activity, if the application is not
     * AndroidApplication, or if appComponent is null.
     */
    val appComponent: AppComponent by lazy(LazyThreadSafetyMode.NONE) {
        (activity?.application as AndroidApplication).appComponent!!
    }

    lateinit var date: TimeSlotProvider

    var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Falls back to requireActivity(), which throws when detached, instead of returning null. The
     * cast to A is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    val hostActivity: A
        get() = (attachedActivity ?: requireActivity()) as A

    /**
     * Override this to start work that should wait until the entering screen is fully shown.
     */
    open fun onAnimationDone() {}

    abstract fun layoutId(): Int

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Check for animation state
        if (savedInstanceState != null && savedInstanceState.getBoolean("isAnimationRun")) {
            // This writes only to the incoming bundle and does not change what the next
            // onSaveInstanceState stores.
            savedInstanceState.putBoolean("isAnimationRun", false)
            onAnimationDone()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedActivity = context as AppCompatActivity
    }

    /**
     * Only enter transitions reach onAnimationDone. For example, enter with nextAnim 0 calls it at
     * once and returns super's result, while an exit with any nextAnim calls neither branch.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        if (enter && nextAnim != DEFAULT_VALUE) {
            // A hardware layer is used only for the length of the animation and is reset in
            // onAnimationEnd.
            view?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            val animation = AnimationUtils.loadAnimation(activity, nextAnim)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                // The hook fires when the animation finishes, not when it starts, so subclasses
                // see a settled layout.
                override fun onAnimationEnd(animation: Animation?) {
                    onAnimationDone()
                    view?.setLayerType(View.LAYER_TYPE_NONE, null)
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
            return animation
        } else if (enter && nextAnim == DEFAULT_VALUE) {
            onAnimationDone()
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(layoutId(), container, false)
    }

    /**
     * Unlike the dialog bases, super runs first here and cleanup follows it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        snackbar?.let {
            it.dismiss()
            snackbar = null
        }
        // ViewModels are cleared on every view teardown, including back-stack replacement, so a
        // recreated view starts with new ones.
        viewModelStore.clear()
        clearViews()
    }

    fun showSnackbar(view: View, message: String) {
        // Any exception, such as requireContext() failing while detached, is swallowed and nothing
        // is shown.
        try {
            snackbar?.let {
                it.dismiss()
                snackbar = null
            }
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
     * Not wrapped in try/catch, so requireContext() throws here when detached.
     */
    fun showSuccessSnackbar(view: View, message: String) {
        snackbar?.let {
            it.dismiss()
            snackbar = null
        }
        // LENGTH_SHORT dismisses itself, unlike the indefinite snackbars in the other show
        // methods.
        snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
        snackbar?.setAction(ResourceUtils.getString(requireContext(), R.string.ok)
        ) {
            snackbar?.dismiss()
            snackbar = null
        }

        snackbar?.let { ViewUtils.styleSnackbar(it) }
        // Set after styleSnackbar, so the success drawable replaces any background that call
        // applied.
        snackbar?.let {
            val drawableResource = R.drawable.snackbar_success_bg
            it.view.background = ContextCompat.getDrawable(it.context, drawableResource)
        }
        snackbar?.show()
    }

    /**
     * The !! on activity throws when detached. The action lambda does not clear the field, which
     * is replaced on the next show call or view teardown.
     */
    fun showSnackbarWithAction(view: View, message: String, actionText : String, action: () -> Any) {
        snackbar?.let {
            it.dismiss()
            snackbar = null
        }
        snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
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

    override fun onSaveInstanceState(outState: Bundle) {
        // Always true, whatever the animation state, which is what makes onActivityCreated call
        // onAnimationDone after every restore.
        outState.putBoolean("isAnimationRun", true)
        super.onSaveInstanceState(outState)
    }
}
