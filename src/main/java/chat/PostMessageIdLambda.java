/*
 * Callback that takes a HashMap, posts the text form of its "messageId" entry to the view model's
 * loadError, and returns Unit.
 */
package chat;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.HashMap;

import app.util.Checks;
import kotlin.jvm.internal.Lambda;

public final class PostMessageIdLambda extends Lambda implements Function1 {
    public final ChatViewModel viewModel;

    public PostMessageIdLambda(ChatViewModel chatViewModel) {
        super(1);
        this.viewModel = chatViewModel;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        HashMap hashMap = (HashMap) obj;
        Checks.checkNotNullParameter(hashMap, "it");
        // String.valueOf turns a missing key into the text "null", so a map without "messageId"
        // posts "null".
        this.viewModel.loadError.postValue(String.valueOf(hashMap.get("messageId")));
        return Unit.INSTANCE;
    }
}
