package app.ui.click

import android.view.View
import androidx.fragment.app.Fragment

/** The view with the given id in the fragment's layout, or null before the view exists. */
fun Fragment.findCachedViewById(id: Int): View? = view?.findViewById(id)
