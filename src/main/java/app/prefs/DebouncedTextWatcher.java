/*
 * Forwards edits from a text field to a TextInputListener, holding back non-empty text until
 * typing pauses. Every change first calls onClear. afterTextChanged then hands empty text to
 * onInputChanged at once. Any other text goes into a subject, and the debounced stream delivers
 * only the latest value, on the main thread.
 */
package app.prefs;

import android.text.Editable;
import android.text.TextWatcher;

import callbacks.TextInputListener;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class DebouncedTextWatcher implements TextWatcher {
    public final TextInputListener textListener;
    public final io.reactivex.subjects.PublishSubject<Editable> textSubject;

    public DebouncedTextWatcher(long debounceTime, TextInputListener textListener) {
        this.textListener = textListener;
        this.textSubject = io.reactivex.subjects.PublishSubject.create();

        // Debounce text changes before passing them to the listener
        TimeUnit unit = TimeUnit.MILLISECONDS;
        io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Debounce waits debounceTime ms after each value and emits it only if no newer one
        // arrived. With 500 ms, text at 0 ms and at 200 ms yields one delivery, of the second, at
        // about 700 ms. The timer runs on the computation scheduler before observeOn moves
        // delivery to the main thread.
        new io.reactivex.internal.operators.observable.ObservableDebounceTimed<>(this.textSubject, debounceTime, unit, scheduler)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Editable>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "e");
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposable, "d");
                    }

                    @Override
                    public void onNext(Editable value) {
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
        this.textListener.onClear();
    }

    @Override
    public void afterTextChanged(Editable s) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "p0");
        // Empty text skips the debounce, so clearing the field is reported immediately, on the
        // calling thread rather than through the main-thread stream.
        if (s.toString().length() == 0) {
            this.textListener.onInputChanged(s);
        } else {
            this.textSubject.onNext(s);
        }
    }
}
