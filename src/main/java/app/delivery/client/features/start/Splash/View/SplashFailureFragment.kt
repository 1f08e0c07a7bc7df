/*
 * Builds a splash failure screen from its arguments. It shows an image and title for either no
 * internet or a server error, with the error text as the description. Views are looked up through
 * a cache that fills lazily and empties when the view is destroyed. Once the activity is created,
 * it sets a try-again click listener and a back-press handler, and each resume turns the status
 * bar white.
 */
package app.delivery.client.features.start.Splash.View

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatImageView
import app.delivery.client.core.Widget.BoldTextView
import app.delivery.client.core.Widget.SimpleTextView
import app.delivery.client.core.parents.BaseFragment
import app.delivery.client.features.MainActivity.View.MainActivity
import app.ui.click.DialogClickListener2
import ph.vroomvroom.R
import app.splash.SplashFailureBackHandler
import app.prefs.ResourceUtils

class SplashFailureFragment : BaseFragment<MainActivity>() {
    private val layoutId = R.layout.fragment_splash_failure

    override fun layoutId(): Int = layoutId

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing errorType gives null, which equals no string, so absent arguments fall to the
        // server error branch.
        if (arguments?.getString("errorType").equals("noInternetConnection")) {
            (findCachedViewById(R.id.failureImageView) as AppCompatImageView).setImageResource(R.drawable.ic_nointernet)
            (findCachedViewById(R.id.titleTextView) as BoldTextView).text = ResourceUtils.getString(requireContext(), R.string.noInternet)
        } else {
            (findCachedViewById(R.id.failureImageView) as AppCompatImageView).setImageResource(R.drawable.ic_danger)
            (findCachedViewById(R.id.titleTextView) as BoldTextView).text = ResourceUtils.getString(requireContext(), R.string.serverError)
        }
        (findCachedViewById(R.id.decriptionTextView) as SimpleTextView).text = arguments?.getString("error")
        (findCachedViewById(R.id.tryAgainTextView) as BoldTextView).setOnClickListener(DialogClickListener2(this, 10))
        // Because the callback is bound to viewLifecycleOwner, it is removed when the view is
        // destroyed.
        hostActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                onBackPressed = SplashFailureBackHandler(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun clearViews() {
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()
        hostActivity.setStatusBarColor(R.color.white)
    }

    // Looks a view up once and keeps it until the views are cleared.
    fun findCachedViewById(id: Int): View? {
        var found = viewCache[id]
        if (found == null) {
            // Null results are not cached, so a lookup made before the view exists is tried again
            // on the next call.
            found = getView()?.findViewById<View>(id)
            if (found != null) {
                viewCache[id] = found
            }
        }
        return found
    }
}
