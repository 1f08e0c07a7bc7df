/*
 * Sends focus back from the fourth code box to the third after repeated backspace in an empty
 * fourth box. Presses are counted in the fragment's num4BackspaceCount, so the count lasts between
 * key events.
 */
package verify2;

import android.view.KeyEvent;
import android.view.View;

import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.features.start.Verify.View.VerifyFragment;

import app.ui.listeners.MonitorStartListener;

import ph.vroomvroom.R;

public final class VerifyCodeBackspaceListener3 implements View.OnKeyListener {

    public final VerifyFragment fragment;

    public VerifyCodeBackspaceListener3(VerifyFragment verifyFragment) {
        this.fragment = verifyFragment;
    }

    // A second backspace on the empty fourth digit moves focus back to the third one.
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        VerifyFragment fragment = this.fragment;
        // The count grows only while the box is empty and the key is delete: from 0, one such
        // event makes it 1 and the next makes it 2, which resets it to 0 and moves focus.
        if (MonitorStartListener.getTextLength((SimpleEditText) fragment.findChildView(R.id.num4EditText)) == 0 && keyCode == KeyEvent.KEYCODE_DEL && ++fragment.num4BackspaceCount == 2) {
            fragment.num4BackspaceCount = 0;
            ((SimpleEditText) fragment.findChildView(R.id.num3EditText)).requestFocus();
        }
        // Returning false leaves the event unconsumed, so the default key handling still runs.
        return false;
    }
}
