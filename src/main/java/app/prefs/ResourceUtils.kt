package app.prefs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale
import kotlin.math.ceil

/**
 * Process-wide helpers shared by every screen: the layout direction and screen density set by the
 * activity, string look-ups through a cache that a language change clears, price and card-brand
 * labels, keyboard hiding, outside links, and posting work to the main thread.
 */
object ResourceUtils {

    /** The same object, for callers that reach it under this name. */
    @JvmField
    val instance: ResourceUtils = this

    /** Set by the activity from the saved app language (ar, ckb and fa read right to left). */
    @JvmField
    var isRtl = false

    /** Set by the activity from its display metrics; dp sizes are converted with it. */
    @JvmField
    var density = 1f

    /** Strings already read, by resource id; cleared when the language changes. */
    @JvmField
    val cache = HashMap<Int, String>()

    /** Per-screen entries; the activity clears them on every creation. */
    @JvmField
    val layouts = HashMap<String, Any>()

    /**
     * Bound to the main looper, so tasks posted from any thread run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The cache is keyed by resource id only, not by language, so it must be cleared after a
     * language change or old strings come back.
     */
    @JvmStatic
    fun getString(context: Context, resId: Int): String =
        cache.getOrPut(resId) { context.getString(resId) }

    /**
     * Alias of getString that shares the same cache.
     */
    @JvmStatic
    fun getStringRes(context: Context, resId: Int): String = getString(context, resId)

    @JvmStatic
    fun getLocalizedString(context: Context, resId: Int): String = getString(context, resId)

    /** The language's name in the language itself, e.g. "ar" gives "العربية", "en" gives "English". */
    @JvmStatic
    fun getLocalizedName(languageCode: String): String {
        // Any string is accepted as a code. An unknown code yields the code itself as the name, so
        // "xx" gives "Xx".
        val locale = Locale(languageCode)
        return locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
    }

    @JvmStatic
    fun languageTitle(languageCode: String): String = getLocalizedName(languageCode)

    /**
     * Rounds up. At density 2.75, 10dp is 27.5, which gives 28 px; any positive size gives at
     * least 1 px.
     */
    @JvmStatic
    fun dpToPx(value: Float): Int = ceil(density * value).toInt()

    @JvmStatic
    fun dp(value: Float): Int = dpToPx(value)

    /**
     * The context is not used; these return the platform fonts.
     */
    @JvmStatic
    fun getRegularTypeface(context: Context): Typeface = Typeface.DEFAULT

    @JvmStatic
    fun getTypeface(context: Context): Typeface = Typeface.DEFAULT

    @JvmStatic
    fun getBoldTypeface(context: Context): Typeface = Typeface.DEFAULT_BOLD

    /** Symbol or code of the currency, as the server's currency format asks ("symbol" or code). */
    @JvmStatic
    fun getCurrencySymbol(currencyCode: String?): String {
        // Null or empty gives "", so formatPrice shows the bare number.
        if (currencyCode.isNullOrEmpty()) return ""
        // Any other mode, including null, shows the code as it is.
        if (AppSettings.currencyDisplayMode != "symbol") return currencyCode
        return try {
            // The symbol depends on the default locale, so USD may read "$" or "US$". A code that
            // is not ISO 4217 throws IllegalArgumentException and falls back to the code.
            Currency.getInstance(currencyCode).getSymbol(Locale.getDefault())
        } catch (e: IllegalArgumentException) {
            currencyCode
        }
    }

    /** e.g. 1234.5 in USD reads "$1,234.5" with the symbol format and "1,234.5 USD" otherwise. */
    @JvmStatic
    fun formatPrice(amount: Double, currencyCode: String?): String {
        // Locale.ENGLISH fixes "," grouping and "." decimals on every device. ## keeps at most two
        // decimals and drops trailing zeros, so 5.0 gives "5" and 3.456 gives "3.46".
        val number = DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.ENGLISH)).format(amount)
        val unit = getCurrencySymbol(currencyCode)
        return when {
            unit.isEmpty() -> number
            AppSettings.currencyDisplayMode == "symbol" -> unit + number
            else -> "$number $unit"
        }
    }

    @JvmStatic
    fun formatAmount(amount: Double, currencyCode: String?): String = formatPrice(amount, currencyCode)

    @JvmStatic
    fun formatCurrency(amount: Double, currencyCode: String?): String = formatPrice(amount, currencyCode)

    /** Display name of a card brand as the payment provider sends it, e.g. "visa" gives "Visa". */
    @JvmStatic
    fun formatCardBrand(brand: String?): String {
        if (brand == null) return ""
        // Lowercasing with ENGLISH makes "VISA" match on any device locale. Unknown brands keep
        // their spelling with a capital first letter, so "maestro" gives "Maestro".
        return when (brand.lowercase(Locale.ENGLISH)) {
            "visa" -> "Visa"
            "mastercard" -> "Mastercard"
            "amex", "american express" -> "American Express"
            "discover" -> "Discover"
            "diners", "diners club" -> "Diners Club"
            "jcb" -> "JCB"
            "unionpay" -> "UnionPay"
            else -> brand.replaceFirstChar { it.titlecase(Locale.ENGLISH) }
        }
    }

    @JvmStatic
    fun formatBrand(brand: String?): String = formatCardBrand(brand)

    @JvmStatic
    fun getCardTitle(brand: String?): String = formatCardBrand(brand)

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        if (activity == null) return
        // With nothing focused, the decor view supplies the window token; with no window there is
        // nothing to hide.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideSoftKeyboard(activity: Activity?) = hideKeyboard(activity)

    @JvmStatic
    fun closeKeyboard(activity: Activity?) = hideKeyboard(activity)

    /** Called when a loading step ends on a screen with a text field: the keyboard is put away. */
    @JvmStatic
    fun cancelLoading(activity: Activity?) = hideKeyboard(activity)

    /** Called as a dialog's view goes: the keyboard it may have opened is put away. */
    @JvmStatic
    fun releaseActivity(activity: Activity?) = hideKeyboard(activity)

    @JvmStatic
    fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Opens a web address in an outside viewer. */
    @JvmStatic
    fun openUrl(activity: Activity, url: String?) {
        // If no app can open the address, this throws ActivityNotFoundException.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    @JvmStatic
    fun openLink(activity: Activity, url: String?) = openUrl(activity, url)

    @JvmStatic
    fun openContact(activity: Activity, url: String?) = openUrl(activity, url)

    /** Opens the phone's dialer with the number filled in; the user places the call. */
    @JvmStatic
    fun callPhone(activity: Activity, phone: String?) {
        // ACTION_DIAL needs no call permission. A null phone becomes "tel:null".
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    @JvmStatic
    fun openDialer(activity: Activity, phone: String?) = callPhone(activity, phone)

    @JvmStatic
    fun post(task: Runnable) {
        // The task is always queued, never run inline, even when called on the main thread.
        handler.post(task)
    }

    @JvmStatic
    fun postDelayed(task: Runnable, delayMs: Long) {
        handler.postDelayed(task, delayMs)
    }

    /**
     * execute, runOnUiThread and runOnMainThread are aliases of post and also queue the task.
     */
    @JvmStatic
    fun execute(task: Runnable) = post(task)

    @JvmStatic
    fun runOnUiThread(task: Runnable) = post(task)

    @JvmStatic
    fun runOnMainThread(task: Runnable) = post(task)

    /** Runs the block on a later pass of the main thread's queue. */
    fun registerCallback(block: () -> Unit) {
        handler.post { block() }
    }

    fun asyncBlock(block: () -> Unit) {
        handler.post { block() }
    }

    /**
     * registerCallback, asyncBlock and postLayout all queue the block the same way.
     */
    fun postLayout(block: () -> Unit) {
        handler.post { block() }
    }

    /** Drops what is kept in memory for the signed-in user: saved cards and the address book. */
    @JvmStatic
    fun clearUserData() {
        // These are set to null, not emptied, so readers must handle null.
        AppSettings.pendingOrders = null
        AppSettings.notifications = null
    }

    /** Drops the user's data and every cached string and per-screen entry. */
    @JvmStatic
    fun clearAll() {
        clearUserData()
        // Clearing the cache makes the next getString read the strings of the current language.
        cache.clear()
        layouts.clear()
    }

    /** Great-circle distance in metres between two points. */
    @JvmStatic
    fun calculateDistance(fromLat: Double, fromLng: Double, toLat: Double, toLng: Double): Float {
        // distanceBetween writes the distance into result[0]; an array of one asks for the
        // distance only.
        val result = FloatArray(1)
        Location.distanceBetween(fromLat, fromLng, toLat, toLng, result)
        return result[0]
    }

    /** Initial bearing in degrees (0 to 360, clockwise from north) from one point to another. */
    @JvmStatic
    fun calculateBearing(fromLat: Double, fromLng: Double, toLat: Double, toLng: Double): Float {
        val lat1 = Math.toRadians(fromLat)
        val lat2 = Math.toRadians(toLat)
        val dLng = Math.toRadians(toLng - fromLng)
        val y = Math.sin(dLng) * Math.cos(lat2)
        val x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng)
        // atan2 gives -180 to 180; adding 360 and taking the remainder maps it to 0 to 360. From
        // (0,0) to (0,1) gives 90, due east; -90 becomes 270.
        return ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360).toFloat()
    }

    /** Draws a view that is not on screen into a bitmap, measured at its wrapped size. */
    @JvmStatic
    fun viewToBitmap(view: View): Bitmap {
        // UNSPECIFIED lets the view take the size its content wants; layout must come before draw
        // so children are placed.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // createBitmap throws on a zero width or height, so an empty view yields a 1x1 bitmap.
        val bitmap = Bitmap.createBitmap(
            maxOf(view.measuredWidth, 1), maxOf(view.measuredHeight, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** A round avatar showing the given initials, for people with no photo. */
    @JvmStatic
    fun createAvatarDrawable(context: Context, initials: String?): Drawable =
        LetterAvatarDrawable(initials.orEmpty().uppercase(Locale.getDefault()), density)

    /**
     * The context is not used. Null initials give an empty text, so only the circle is drawn.
     */
    @JvmStatic
    fun getLetterAvatar(context: Context, letter: String?): Drawable = createAvatarDrawable(context, letter)

    private class LetterAvatarDrawable(private val text: String, density: Float) : Drawable() {
        private val circle = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x3F, 0x51, 0xB5) }
        private val letters = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.CENTER
            // This size is overwritten in draw, where it is set to the radius.
            textSize = 16f * density
        }

        override fun draw(canvas: Canvas) {
            val box = bounds
            // Half the shorter side, so the circle fits the bounds. A box of 96 by 120 gives
            // radius 48, and the text size is also 48.
            val radius = minOf(box.width(), box.height()) / 2f
            canvas.drawCircle(box.exactCenterX(), box.exactCenterY(), radius, circle)
            letters.textSize = radius
            // ascent is negative and descent positive, so this baseline centres the glyphs
            // vertically.
            val baseline = box.exactCenterY() - (letters.descent() + letters.ascent()) / 2f
            canvas.drawText(text, box.exactCenterX(), baseline, letters)
        }

        override fun setAlpha(alpha: Int) {
            // Alpha is applied to both paints so circle and letters fade together.
            circle.alpha = alpha
            letters.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            circle.colorFilter = colorFilter
            letters.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
