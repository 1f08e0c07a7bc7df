/*
 * Returns the field's text as a string, with leading and trailing whitespace removed.
 */
package gallery;

import app.delivery.client.core.Widget.SimpleEditText;

public final class TextUtilsKt {
    public static final String getTrimmedText(SimpleEditText simpleEditText) {
        return kotlin.text.StringsKt.trim(String.valueOf(simpleEditText.getText())).toString();
    }
}
