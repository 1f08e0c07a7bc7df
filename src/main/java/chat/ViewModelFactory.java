/*
 * Builds a new ChatViewModel from eight injected providers on every get() call, calling get() on
 * each provider at that moment. The factory keeps no instance of its own, so any reuse of the
 * resulting view model depends on whoever calls get().
 */
package chat;

import chat.usecase.ChatMessagesUsecase;
import chat.usecase.ChatQuickMessageUsecase;
import chat.usecase.OrderViewModel;
import chat.usecase.DateOrderViewModel;
import chat.usecase.CustomerOrderViewModel;
import chat.usecase.SendChatMessageUsecase;

import app.socket.handlers.DefaultEventService;

import javax.inject.Provider;

import orders.OrderEventCleaner;

public final class ViewModelFactory implements Provider {
    public final Provider<ChatMessagesUsecase> repoProviderA;
    public final Provider<ChatQuickMessageUsecase> repoProviderB;
    public final Provider<SendChatMessageUsecase> repoProviderC;
    public final Provider<DefaultEventService> repoProviderD;
    public final Provider<OrderViewModel> repoProviderE;
    public final Provider<DateOrderViewModel> repoProviderF;
    public final Provider<CustomerOrderViewModel> repoProviderG;
    public final Provider<OrderEventCleaner> repoProviderH;

    public ViewModelFactory(Provider<ChatMessagesUsecase> chatMessagesProvider, Provider<ChatQuickMessageUsecase> quickMessageProvider, Provider<SendChatMessageUsecase> sendMessageProvider, Provider<DefaultEventService> eventServiceProvider, Provider<OrderViewModel> notifySeenProvider, Provider<DateOrderViewModel> receiveMessageProvider, Provider<CustomerOrderViewModel> seenMessageProvider, Provider<OrderEventCleaner> eventCleanerProvider) {
        this.repoProviderA = chatMessagesProvider;
        this.repoProviderB = quickMessageProvider;
        this.repoProviderC = sendMessageProvider;
        this.repoProviderD = eventServiceProvider;
        this.repoProviderE = notifySeenProvider;
        this.repoProviderF = receiveMessageProvider;
        this.repoProviderG = seenMessageProvider;
        this.repoProviderH = eventCleanerProvider;
    }

    @Override // inject.Provider
    public Object get() {
        // The arguments follow ChatViewModel's constructor order rather than field order:
        // repoProviderF is passed fifth and repoProviderE sixth. Any reordering of fields or
        // parameters must keep each provider in the position the constructor expects for its type.
        return new ChatViewModel(this.repoProviderA.get(), this.repoProviderB.get(), this.repoProviderC.get(), this.repoProviderD.get(), this.repoProviderF.get(), this.repoProviderE.get(), this.repoProviderG.get(), this.repoProviderH.get());
    }
}
