package utils;

import android.text.Editable;
import android.text.TextWatcher;

import callbacks.TextInputListener;
import kotlin.jvm.functions.Function1;

/**
 * Passes each finished edit of a field on: to a {@link TextInputListener} (onClear first when the
 * field became empty) or, as a string, to a function.
 */
public final class TextWatcherAdapter implements TextWatcher {
    private final TextInputListener listener;
    private final Function1<? super String, ?> onChanged;

    /**
     * Exactly one of listener and onChanged is set, and afterTextChanged picks the path from it.
     */
    public TextWatcherAdapter(TextInputListener listener) {
        this.listener = listener;
        this.onChanged = null;
    }

    public TextWatcherAdapter(Function1<? super String, ?> onChanged) {
        this.listener = null;
        this.onChanged = onChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener != null) {
            // onClear runs first, and onInputChanged follows it even for empty text.
            if (s.length() == 0) {
                listener.onClear();
            }
            listener.onInputChanged(s);
        } else {
            // Gets a copy of the text as a String rather than the live Editable.
            onChanged.invoke(s.toString());
        }
    }
}
