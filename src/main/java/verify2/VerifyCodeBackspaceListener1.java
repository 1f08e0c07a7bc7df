/*
 * Sends focus back from the second code box to the first after repeated backspace in an empty
 * second box. Presses are counted in the fragment's num2BackspaceCount, so the count lasts between
 * key events.
 */
package verify2;

import android.view.KeyEvent;
import android.view.View;

import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.features.start.Verify.View.VerifyFragment;

import app.ui.listeners.MonitorStartListener;

import ph.vroomvroom.R;

public final class VerifyCodeBackspaceListener1 implements View.OnKeyListener {

    public final VerifyFragment fragment;

    public VerifyCodeBackspaceListener1(VerifyFragment verifyFragment) {
        this.fragment = verifyFragment;
    }

    // A second backspace on the empty second digit moves focus back to the first one.
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        VerifyFragment fragment = this.fragment;
        // The count grows only while the box is empty and the key is delete: from 0, one such
        // event makes it 1 and the next makes it 2, which resets it to 0 and moves focus.
        if (MonitorStartListener.getTextLength((SimpleEditText) fragment.findChildView(R.id.num2EditText)) == 0 && keyCode == KeyEvent.KEYCODE_DEL && ++fragment.num2BackspaceCount == 2) {
            fragment.num2BackspaceCount = 0;
            ((SimpleEditText) fragment.findChildView(R.id.num1EditText)).requestFocus();
        }
        // Returning false leaves the event unconsumed, so the default key handling still runs.
        return false;
    }
}
