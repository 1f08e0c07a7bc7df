/*
 * Shows or hides the chat send controls as the input text changes. Nothing happens while isSending
 * or initialLoad is true. Otherwise, blank or whitespace-only text hides the controls. Non-blank
 * text shows the send button, but only if its image view is currently GONE.
 */
package app.chat.callbacks;

import android.text.Editable;

import androidx.appcompat.widget.AppCompatImageView;

import app.delivery.client.features.Main.OrderDetails.Chat.View.ChatFragment;

import callbacks.TextInputListener;

import kotlin.jvm.internal.Intrinsics;
import ph.vroomvroom.R;

import kotlin.text.StringsKt;

public final class ChatTextWatcher implements TextInputListener {
    public final ChatFragment fragment;

    public ChatTextWatcher(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onInputChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "p0");
        if (!this.fragment.isSending && !this.fragment.initialLoad) {
            if (StringsKt.trim(editable).length() == 0) {
                this.fragment.hideSendControls();
            } else if (((AppCompatImageView) this.fragment._$_findCachedViewById(R.id.sendImageView)).getVisibility() == 8) {
                this.fragment.showSendButton();
            }
        }
    }
}
