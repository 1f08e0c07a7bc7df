/*
 * A text view set to the app's regular typeface, with the font's extra top and bottom padding
 * turned off so its height follows the text.
 */
package app.delivery.client.core.Widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.prefs.ResourceUtils;

import app.util.Checks;

import java.util.LinkedHashMap;

public final class SimpleTextView extends AppCompatTextView {
    public SimpleTextView(final Context ctx, final AttributeSet attrs) {
        super(ctx, attrs);
        Checks.checkNotNullParameter(ctx, "context");
        // Both the context and the attribute set are checked, so this view is meant to be inflated
        // from a layout.
        Checks.checkNotNullParameter(attrs, "attrs");
        new LinkedHashMap<>();
        final ResourceUtils instance = ResourceUtils.INSTANCE;
        this.setTypeface(ResourceUtils.getRegularTypeface(this.getContext()));
        this.setIncludeFontPadding(false);
    }
}
