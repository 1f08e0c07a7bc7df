package gallery;

import app.delivery.client.core.Widget.SimpleEditText;

public final class TextUtilsKt {
    /**
     * Null text becomes the string "null" before trimming.
     */
    public static final String getTrimmedText(SimpleEditText simpleEditText) {
        return wh.j_2.f0(String.valueOf(simpleEditText.getText())).toString();
    }
}
