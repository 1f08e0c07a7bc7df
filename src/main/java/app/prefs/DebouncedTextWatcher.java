package app.prefs;

import android.text.Editable;
import android.text.TextWatcher;

import callbacks.TextInputListener;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class DebouncedTextWatcher implements TextWatcher {
    public final TextInputListener textListener;
    public final rg.a_2<Editable> textSubject;

    public DebouncedTextWatcher(long debounceTime, TextInputListener textListener) {
        this.textListener = textListener;
        this.textSubject = new rg.a_2<>();

        // Debounce text changes before passing them to the listener
        TimeUnit unit = TimeUnit.MILLISECONDS;
        bg.f_2 scheduler = qg.a_2.a;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // The subscription is never stored or disposed, so it lives as long as the subject.
        new kg.b_2<>(this.textSubject, debounceTime, unit, scheduler)
                .i(qg.a_2.b)
                .e(cg.a_2.a())
                .g(new bg.e_2() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void b(Throwable error) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "e");
                    }

                    @Override
                    public void c(dg.b_2 disposable) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposable, "d");
                    }

                    @Override
                    public void d(Object value) {
                        Editable text = (Editable) value;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "t");
                        DebouncedTextWatcher.this.textListener.onInputChanged(text);
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // onClear runs on every keystroke, before the debounce delay elapses.
        this.textListener.onClear();
    }

    @Override
    public void afterTextChanged(Editable s) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "p0");
        // Empty text skips the debounce and reaches the listener at once, so clearing the field
        // takes effect without delay.
        if (s.toString().length() == 0) {
            this.textListener.onInputChanged(s);
        } else {
            // Non-empty text waits until no further change arrives within debounceTime
            // milliseconds; only the last value is delivered.
            this.textSubject.d(s);
        }
    }
}
