/*
 * Sends focus back from the third code box to the second after repeated backspace in an empty
 * third box. Presses are counted in the fragment's num3BackspaceCount, so the count lasts between
 * key events.
 */
package verify2;

import android.view.KeyEvent;
import android.view.View;

import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.features.start.Verify.View.VerifyFragment;

import app.ui.listeners.MonitorStartListener;

import ph.vroomvroom.R;

public final class VerifyCodeBackspaceListener2 implements View.OnKeyListener {

    public final VerifyFragment fragment;

    public VerifyCodeBackspaceListener2(VerifyFragment verifyFragment) {
        this.fragment = verifyFragment;
    }

    // A second backspace on the empty third digit moves focus back to the second one.
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        VerifyFragment fragment = this.fragment;
        // The count grows only while the box is empty and the key is delete: from 0, one such
        // event makes it 1 and the next makes it 2, which resets it to 0 and moves focus.
        if (MonitorStartListener.getTextLength((SimpleEditText) fragment.findChildView(R.id.num3EditText)) == 0 && keyCode == KeyEvent.KEYCODE_DEL && ++fragment.num3BackspaceCount == 2) {
            fragment.num3BackspaceCount = 0;
            ((SimpleEditText) fragment.findChildView(R.id.num2EditText)).requestFocus();
        }
        // Returning false leaves the event unconsumed, so the default key handling still runs.
        return false;
    }
}
