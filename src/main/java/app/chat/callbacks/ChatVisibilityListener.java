/*
 * Keyboard visibility listener for the chat screen that scrolls the fragment's message list to its
 * bottom when the keyboard opens.
 */
package app.chat.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.features.Main.OrderDetails.Chat.View.ChatFragment;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import ph.vroomvroom.R;

public final class ChatVisibilityListener implements KeyboardVisibilityEventListener {
    public final ChatFragment fragment;

    public ChatVisibilityListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public void onVisibilityChanged(boolean z) {
        // 0 is View.VISIBLE, so a hidden or gone list is not scrolled. Closing the keyboard (z
        // false) does nothing.
        if (z && ((RecyclerView) this.fragment._$_findCachedViewById(R.id.messagesRcy)).getVisibility() == 0) {
            this.fragment.scrollToBottom();
        }
    }
}
