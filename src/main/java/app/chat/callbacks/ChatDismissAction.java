/*
 * Zero-argument Kotlin function object. When invoked, it dismisses the held ChatFragment and
 * returns Unit, so Kotlin code can pass the dismissal around as a callback.
 */
package app.chat.callbacks;

import app.delivery.client.features.Main.OrderDetails.Chat.View.ChatFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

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
