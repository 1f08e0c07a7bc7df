/*
 * An editable text field given the app's regular typeface from ResourceUtils, after the framework
 * constructor has applied its XML attributes.
 */
package app.delivery.client.core.Widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.prefs.ResourceUtils;

import app.util.Checks;

import java.util.LinkedHashMap;

public final class SimpleEditText extends AppCompatEditText {
    public SimpleEditText(final Context ctx, final AttributeSet attrs) {
        super(ctx, attrs);
        Checks.checkNotNullParameter(ctx, "context");
        // The attribute set is checked as well as the context, so this view expects to be built
        // with attributes, as when inflated from a layout.
        Checks.checkNotNullParameter(attrs, "attrs");
        new LinkedHashMap<>();
        final ResourceUtils instance = ResourceUtils.INSTANCE;
        this.setTypeface(ResourceUtils.getRegularTypeface(this.getContext()));
    }
}
