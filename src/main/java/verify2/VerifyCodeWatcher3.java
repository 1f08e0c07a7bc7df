/*
 * Moves focus from the third code box to the fourth once the third holds one character, and clears
 * the fragment's error state on every change.
 */
package verify2;

import android.text.Editable;

import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.features.start.Verify.View.VerifyFragment;

import app.ui.listeners.MonitorStartListener;

import callbacks.TextInputListener;

import kotlin.jvm.internal.Intrinsics;

import ph.vroomvroom.R;

public final class VerifyCodeWatcher3 implements TextInputListener {

    public final VerifyFragment fragment;

    public VerifyCodeWatcher3(VerifyFragment verifyFragment) {
        this.fragment = verifyFragment;
    }

    @Override
    public void onInputChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "p0");
        this.fragment.setErrorState(false);
        // Only a length of exactly 1 moves focus: typing one digit does, while an emptied box or
        // pasting two characters at once leaves focus where it is.
        if (MonitorStartListener.getTextLength((SimpleEditText) this.fragment.findChildView(R.id.num3EditText)) == 1) {
            ((SimpleEditText) this.fragment.findChildView(R.id.num4EditText)).requestFocus();
        }
    }

    @Override
    public void onClear() {
    }
}
