/*
 * Callback that takes a String, ignores its content once it passes the not-null check, posts an
 * empty string to the view model's seenError and returns Unit.
 */
package chat;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.util.Checks;
import kotlin.jvm.internal.Lambda;

public final class ClearValueLambda extends Lambda implements Function1 {
    public final ChatViewModel viewModel;

    public ClearValueLambda(ChatViewModel chatViewModel) {
        super(1);
        this.viewModel = chatViewModel;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        Checks.checkNotNullParameter((String) obj, "it");
        this.viewModel.seenError.postValue("");
        return Unit.INSTANCE;
    }
}
