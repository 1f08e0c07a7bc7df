/*
 * A text view that renders in the bold typeface from ResourceUtils, applied once in the
 * constructor and looked up for the view's own context.
 */
package app.delivery.client.core.Widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.prefs.ResourceUtils;

import app.util.Checks;

import java.util.LinkedHashMap;

public class BoldTextView extends AppCompatTextView {
    public BoldTextView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        Checks.checkNotNullParameter(ctx, "context");
        new LinkedHashMap<>();
        final ResourceUtils instance = ResourceUtils.INSTANCE;
        final Context context = this.getContext();
        Checks.checkNotNullExpressionValue(context, "context");
        final Typeface boldTypeface = ResourceUtils.getBoldTypeface(context);
        this.setTypeface(boldTypeface);
        // Turning off the font's extra top and bottom padding lets the view's height follow the
        // text more tightly.
        this.setIncludeFontPadding(false);
    }
}
