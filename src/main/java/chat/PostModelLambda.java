/*
 * Callback that casts its argument to a ChatMessageModel, checks it is not null, posts it
 * unchanged to the view model's quickMessage and returns Unit; any other argument type fails at
 * the cast with ClassCastException.
 */
package chat;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.model.ChatMessageModel;

import app.util.Checks;
import kotlin.jvm.internal.Lambda;

public final class PostModelLambda extends Lambda implements Function1 {
    public final ChatViewModel viewModel;

    public PostModelLambda(ChatViewModel chatViewModel) {
        super(1);
        this.viewModel = chatViewModel;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        ChatMessageModel chatMessageModel = (ChatMessageModel) obj;
        Checks.checkNotNullParameter(chatMessageModel, "it");
        this.viewModel.quickMessage.postValue(chatMessageModel);
        return Unit.INSTANCE;
    }
}
