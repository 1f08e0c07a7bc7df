/*
 * A zero-argument Kotlin function that reloads the messages page the fragment is currently on,
 * without resetting it to 1. It requires the fragment's view model to exist and returns Unit.
 */
package app.messages;

import app.delivery.client.features.Main.Main.Profile.Messages.View.MessagesFragment;

import kotlin.Unit;

import app.util.Checks;
import kotlin.jvm.internal.Lambda;

import messagesviewmodel.MessagesViewModel;

import kotlin.jvm.functions.Function0;

public final class MessagesReloadAction extends Lambda implements Function0 {
   public final MessagesFragment fragment;

   public MessagesReloadAction(MessagesFragment fragment) {
      // super(0) sets the lambda's arity, matching Function0.
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Object invoke() {
      MessagesViewModel viewModel = fragment.viewModel;
      Checks.checkNotNull(viewModel);
      viewModel.loadMessages(fragment.page);
      return Unit.INSTANCE;
   }
}
