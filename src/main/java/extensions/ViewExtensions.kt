/*
 * Several extensions here are aliases of one another: show and showView, hide and hideView, and
 * setColor and setTextColorRes each call the same helper. A change in behaviour therefore belongs
 * in ViewUtils.
 */
package extensions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import views.ViewUtils

// Kotlin spellings of the view helpers; each one calls views.ViewUtils.

fun View.show() = ViewUtils.show(this)

fun View.visible() = ViewUtils.visible(this)

fun View.showView() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)

fun View.gone() = ViewUtils.gone(this)

fun View.hideView() = ViewUtils.hide(this)

fun View.invisible() = ViewUtils.invisible(this)

fun View.setBackground(drawableRes: Int) = ViewUtils.setBackground(this, drawableRes)

fun View.setBackgroundRes(drawableRes: Int) = ViewUtils.setBackgroundRes(this, drawableRes)

/**
 * Runs ViewUtils.animateView on the view.
 */
fun View.animatePin() = ViewUtils.animateView(this)

fun TextView.setColor(colorRes: Int) = ViewUtils.setTextColorRes(this, colorRes)

fun TextView.setTextColorRes(colorRes: Int) = ViewUtils.setTextColorRes(this, colorRes)

fun ImageView.loadAvatar(url: String?) = ViewUtils.loadAvatar(this, url)
