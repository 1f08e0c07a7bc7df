package views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.google.android.material.snackbar.Snackbar;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.model.OrderAddressModel;
import app.prefs.ResourceUtils;
import app.timeslot.TimeSlotProvider;
import ph.vroomvroom.R;

/**
 * View helpers shared by the screens: visibility, backgrounds and text colours from resources,
 * typefaces, entry animations, image loading, snackbar styling, and the text lines an order's
 * address shows (details, contact and schedule).
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    // ---- visibility ----

    public static void show(View view) {
        // show and visible do the same thing, as do hide and gone.
        view.setVisibility(View.VISIBLE);
    }

    public static void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        // GONE gives up the view's layout space; INVISIBLE keeps it.
        view.setVisibility(View.GONE);
    }

    public static void gone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void invisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static void makeInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    // ---- backgrounds and colours from resources ----

    public static void setBackgroundRes(View view, int drawableRes) {
        // All four background setters take a drawable resource id, not a colour.
        view.setBackgroundResource(drawableRes);
    }

    public static void setBackground(View view, int drawableRes) {
        view.setBackgroundResource(drawableRes);
    }

    public static void setBackgroundResource(View view, int drawableRes) {
        view.setBackgroundResource(drawableRes);
    }

    public static void applyBackground(View view, int drawableRes) {
        view.setBackgroundResource(drawableRes);
    }

    public static void setTextColorRes(TextView view, int colorRes) {
        // colorRes is a colour resource id, resolved through the view's own context. An id that
        // isn't a colour resource throws.
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    public static void setTextColor(TextView view, int colorRes) {
        setTextColorRes(view, colorRes);
    }

    public static void applyColor(TextView view, int colorRes) {
        setTextColorRes(view, colorRes);
    }

    /** A tab holds a label per state (TabAdapter): the label of the tab's state shows, bold. */
    public static void applyBold(TextView view) {
        view.setTypeface(ResourceUtils.getBoldTypeface(view.getContext()));
        view.setVisibility(View.VISIBLE);
    }

    /** The label of the state the tab is not in: regular, and gone, so that a tab shows one title. */
    public static void applyRegular(TextView view) {
        view.setTypeface(ResourceUtils.getRegularTypeface(view.getContext()));
        view.setVisibility(View.GONE);
    }

    // ---- animations ----

    /** Shows the view and fades it in over the app's animation time. */
    public static void animateIn(View view, Context context) {
        view.setVisibility(View.VISIBLE);
        // Alpha is reset to 0 first, so a view that is already visible still fades in rather than
        // staying shown.
        view.setAlpha(0f);
        view.animate()
                .alpha(1f)
                .setDuration(context.getResources().getInteger(R.integer.animationTime))
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();
    }

    /** Same entry as animateIn, for the error and content panels that call it by this name. */
    public static void applyBackground(View view, Context context) {
        // Overload of applyBackground(View, int): an int argument sets a drawable, while a Context
        // runs the fade-in.
        animateIn(view, context);
    }

    /** A short zoom of a map pin from a smaller size back to its own, drawing the eye to it. */
    public static void animateView(View view) {
        // Starts at 0.6 of full size on both axes and grows to 1.0 over 150 ms.
        view.setScaleX(0.6f);
        view.setScaleY(0.6f);
        view.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(150)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();
    }

    /** Message on up to five lines in the app's typeface, action in white. */
    public static void styleSnackbar(Snackbar snackbar) {
        View view = snackbar.getView();
        TextView message = view.findViewById(com.google.android.material.R.id.snackbar_text);
        // A lookup that finds no view returns null, so each styling step is skipped on its own.
        if (message != null) {
            message.setMaxLines(5);
            message.setTypeface(ResourceUtils.getRegularTypeface(view.getContext()));
        }
        TextView action = view.findViewById(com.google.android.material.R.id.snackbar_action);
        if (action != null) {
            action.setTypeface(ResourceUtils.getBoldTypeface(view.getContext()));
        }
        snackbar.setActionTextColor(Color.WHITE);
    }

    // ---- images ----

    private static final ExecutorService IMAGE_LOADER = Executors.newFixedThreadPool(2);

    public static void loadImage(ImageView view, String url) {
        loadInto(view, url, 0, false);
    }

    public static void loadImage(ImageView view, String url, int placeholderRes) {
        loadInto(view, url, placeholderRes, false);
    }

    public static void loadImageWithPlaceholder(ImageView view, String url, int placeholderRes) {
        loadInto(view, url, placeholderRes, false);
    }

    /** Round crop, for people's photos. */
    public static void loadAvatar(ImageView view, String url) {
        loadInto(view, url, 0, true);
    }

    /**
     * Shows the placeholder, downloads and decodes the image off the main thread, then sets it
     * unless the view was given another address meanwhile (recycled rows). A failed download
     * leaves the placeholder.
     */
    private static void loadInto(final ImageView view, final String url, int placeholderRes, final boolean round) {
        // The tag is set first, even for an empty address, so a download still running for the
        // view's previous address finds a different tag and drops its bitmap.
        view.setTag(R.id.image_url_tag, url);
        // 0 means no placeholder; the old image then stays until the new one is set.
        if (placeholderRes != 0) view.setImageResource(placeholderRes);
        // With no address nothing is downloaded, and the view keeps its placeholder or old image.
        if (url == null || url.length() == 0) return;
        // All loads share two threads; a third load waits in the queue.
        IMAGE_LOADER.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                // decodeStream returns null for data it cannot decode; that case is handled like a
                // failed download.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                // the placeholder stays
            }
            final Bitmap loaded = bitmap;
            if (loaded == null) return;
            // The view is touched only on the main thread.
            view.post(() -> {
                if (!url.equals(view.getTag(R.id.image_url_tag))) return;
                if (round) {
                    // The circle is drawn by the drawable; the bitmap itself is not cut.
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), loaded);
                    drawable.setCircular(true);
                    view.setImageDrawable(drawable);
                } else {
                    view.setImageBitmap(loaded);
                }
            });
        });
    }

    // ---- text checks ----

    public static boolean isValidEmail(String email) {
        // A null address is invalid, so isInvalidEmail(null) is true.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isInvalidEmail(String email) {
        return !isValidEmail(email);
    }

    // ---- address lines ----

    /**
     * Block, floor and room in that order, each from its localized format and joined by ", ";
     * empty parts are left out, so all three empty give "".
     */
    public static String formatAddress(String buildingBlock, String floor, String room, Context context) {
        // Example: block "A", floor "" and room "12" give the block format and then the room
        // format, joined by ", ", with no floor part.
        StringBuilder details = new StringBuilder();
        appendPart(details, buildingBlock, R.string.selectedBlock, context);
        appendPart(details, floor, R.string.selectedFloor, context);
        appendPart(details, room, R.string.selectedRoom, context);
        return details.toString();
    }

    private static void appendPart(StringBuilder details, String value, int formatRes, Context context) {
        if (value == null || value.length() == 0) return;
        if (details.length() > 0) details.append(", ");
        // Each format takes the value as its single argument.
        details.append(String.format(ResourceUtils.getString(context, formatRes), value));
    }

    /** Name and phone joined by ", ", each left out when empty. */
    public static String formatName(String fullName, String phone) {
        StringBuilder line = new StringBuilder();
        // Example: ("Ana", "0912") gives "Ana, 0912", ("", "0912") gives "0912", and ("Ana", null)
        // gives "Ana".
        if (fullName != null && fullName.length() > 0) line.append(fullName);
        if (phone != null && phone.length() > 0) {
            if (line.length() > 0) line.append(", ");
            line.append(phone);
        }
        return line.toString();
    }

    /**
     * The address's schedule window: a range when both bounds are set (0 means no bound),
     * otherwise the one bound that is set.
     */
    public static String formatSchedule(OrderAddressModel address, TimeSlotProvider dates, Context context) {
        // Only values above 0 count as set; 0 or a negative value means no bound.
        long after = address.getScheduleDateAfter();
        long before = address.getScheduleDateBefore();
        // formatRange is given the after bound first, then the before bound.
        if (after > 0L && before > 0L) return dates.formatRange(after, before, "dd MMM");
        if (after > 0L) return dates.formatDateTime(after, "dd MMM");
        if (before > 0L) return dates.formatDateTime(before, "dd MMM");
        return "";
    }

    public static String formatDeliverySchedule(OrderAddressModel address, TimeSlotProvider dates, Context context) {
        return formatSchedule(address, dates, context);
    }

    public static String getScheduleText(OrderAddressModel address, TimeSlotProvider dates, Context context) {
        return formatSchedule(address, dates, context);
    }

    public static String getPickupScheduleText(OrderAddressModel address, TimeSlotProvider dates, Context context) {
        return formatSchedule(address, dates, context);
    }

    /** The schedule line of an address in an order of the given type, when scheduling is on. */
    public static String getOnDemandLabel(String orderType, boolean scheduleEnabled, OrderAddressModel address,
                                          TimeSlotProvider dates, Context context) {
        // With scheduling off the result is "", whatever the address holds.
        if (!scheduleEnabled) return "";
        return formatSchedule(address, dates, context);
    }
}
