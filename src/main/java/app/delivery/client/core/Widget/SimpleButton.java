/*
 * A button whose constructor sets the app's regular typeface from ResourceUtils, looked up for the
 * view's own context.
 */
package app.delivery.client.core.Widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.prefs.ResourceUtils;

import app.util.Checks;

import java.util.LinkedHashMap;

public final class SimpleButton extends AppCompatButton {
    public SimpleButton(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        Checks.checkNotNullParameter(ctx, "context");
        new LinkedHashMap<>();
        final ResourceUtils instance = ResourceUtils.INSTANCE;
        // Runs after super, so it replaces any typeface applied from the XML attributes.
        this.setTypeface(ResourceUtils.getRegularTypeface(this.getContext()));
    }
}
