package app.chat.callbacks;

import app.delivery.client.features.Main.OrderDetails.Chat.View.ChatFragment;

import functions.Function0;

import lang.Unit;

import app.util.Lambda;

/**
 * A no-argument callback that closes the chat fragment.
 */
public final class ChatDismissAction extends Lambda implements Function0 {
    public final ChatFragment fragment;

    @Override
    public Object invoke() {
        fragment.dismiss();
        return Unit.INSTANCE;
    }

    public ChatDismissAction(ChatFragment chatFragment) {
        super(0);
        this.fragment = chatFragment;
    }
}
