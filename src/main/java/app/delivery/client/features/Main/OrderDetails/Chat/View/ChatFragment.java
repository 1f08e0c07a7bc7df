/*
 * Shows the chat between the customer and the driver of one order as a dialog fragment. The
 * message list and the quick-reply list are filled from LiveData results on the view model, which
 * are observed in onViewCreated. Sending, receiving and seen-state updates all change the shared
 * messages list and then notify its adapter. onActivityCreated registers two listeners in the view
 * model's caches under fixed "chat" keys, and onDestroyView removes them under the same keys.
 * While the fragment is resumed, AndroidApplication.chatOrderId holds this order's id; onPause
 * empties it.
 */
package app.delivery.client.features.Main.OrderDetails.Chat.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AndroidApplication;
import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseDialogFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import app.prefs.ResourceUtils;
import utils.TextWatcherAdapter;

import app.chat.ChatMessageAdapter;
import app.chat.QuickMessageAdapter;

import app.chat.callbacks.ChatDismissAction;
import app.chat.callbacks.ChatTextWatcher;
import app.chat.callbacks.ChatVisibilityListener;
import app.chat.callbacks.DialogClickListener;

import app.model.ChatMessageModel;
import app.model.QuickMessageModel;

import app.di.AppComponent2;

import app.viewmodel.ViewModelFactory;

import kotlin.text.StringsKt;

import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;

import app.cache.ConcurrentCache;

import callbacks.StateListener;

import chat.ChatViewModel;
import chat.ClearValueLambda;
import chat.PostMessageIdLambda;
import chat.PostModelLambda;

import chat.usecase.TimeStampUpdater;
import chat.usecase.DateOrderViewModel;
import chat.usecase.OrderIdFilter;
import chat.usecase.OrderViewModel;

import com.onesignal.OneSignal;

import livedata.LiveDataObserver;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import dialogs.ConfirmDialog;

import kotlin.Unit;


import app.ui.click.ActionClickListener;
import clicks.ViewClickListener;

import views.ViewUtils;

import listeners.FragmentClickListener;

import kotlin.jvm.functions.Function1;

import orders.OrderEventCleaner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

/**
 * Shown over the host MainActivity; as a StateListener it reports through isValid whether a send
 * or the first load is still pending.
 */
public final class ChatFragment extends BaseDialogFragment<MainActivity> implements StateListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so every use checks it for null.
     */
    public ChatViewModel viewModel;
    /**
     * True from the moment a typed or quick message is sent until a success or error handler
     * resets it through setSending(false).
     */
    public boolean isSending;
    /**
     * Backing list for every ChatMessageAdapter built here; each add, clear or seen change is
     * followed by a notify call on messagesAdapter so the list and the screen stay in step.
     */
    public final ArrayList<ChatMessageModel> messages = new ArrayList<>();
    public final ArrayList<QuickMessageModel> quickMessages = new ArrayList<>();
    /**
     * Stays true until the first successful history load; ReconnectHandler reloads only after that
     * point, and isValid reports true while it is set.
     */
    public boolean initialLoad = true;
    /**
     * These default to empty strings so that text building and notification keys work before any
     * value is set or restored.
     */
    public String orderId = "";
    public String driverName = "";
    public String carModel = "";
    public String carPlate = "";
    public String driverPhone = "";

    public ChatMessageAdapter messagesAdapter;
    public QuickMessageAdapter quickMessagesAdapter;
    public static final int reservedZero = 0;
    /**
     * Cache from view id to view that _$_findCachedViewById fills; it is emptied whenever the view
     * hierarchy goes away, so views from an old hierarchy are never handed back.
     */
    public Map<Integer, View> _$_fvpMap = new LinkedHashMap<>();

    /**
     * The framework needs a public no-argument constructor when it recreates the fragment; in that
     * case the order and driver fields come back from the saved Bundle in onViewCreated.
     */
    public ChatFragment() {
    }

    /**
     * Normal entry point: the caller passes the order id and the driver details shown in the
     * header and used to call the driver.
     */
    public ChatFragment(String orderId, String driverName, String carModel, String carPlate, String driverPhone) {
        this.orderId = orderId;
        this.driverName = driverName;
        this.carModel = carModel;
        this.carPlate = carPlate;
        this.driverPhone = driverPhone;
    }

    @Override
    public void clearViews() {
        // Drops every cached view so the next lookup goes back to the current root view.
        _$_fvpMap.clear();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public int getTheme() {
        return R.style.DialogTheme;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.DialogAnimationVerticalSlide;
    }

    /**
     * Runs after onViewCreated, so viewModel is normally already set when the calls below run.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window = null;
        if (dialog != null) {
            window = dialog.getWindow();
        }
        if (window != null) {
            // Lets the window shrink when the keyboard opens, so the input row and the list stay
            // above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        ChatViewModel current = this.viewModel;
        if (current != null) {
            // Requests the quick replies; GetQuickMessageSuccessHandler receives them.
            current.getQuickMessage();
        }
        ((BoldTextView) _$_findCachedViewById(R.id.driverNameTextView)).setText(this.driverName);
        ((SimpleTextView) _$_findCachedViewById(R.id.carInfoTextView)).setText(this.carModel + " - " + this.carPlate);
        ((AppCompatImageView) _$_findCachedViewById(R.id.backImageView)).setOnClickListener((new ActionClickListener(this, 8)));
        ((AppCompatImageView) _$_findCachedViewById(R.id.callImageView)).setOnClickListener((new app.ui.click.DialogClickListener(this, 8)));
        ((SimpleEditText) _$_findCachedViewById(R.id.messageEditText)).addTextChangedListener(new TextWatcherAdapter(new ChatTextWatcher(this)));
        ((AppCompatImageView) _$_findCachedViewById(R.id.sendImageView)).setOnClickListener((new app.ui.listeners.FragmentClickListener(this, 6)));
        // The keyboard listener is tied to the view lifecycle owner, so its lifetime follows this
        // view and not the whole fragment.
        AppCompatActivity activity = getHostActivity();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        ChatVisibilityListener visibilityListener = new ChatVisibilityListener(this);
        KeyboardVisibilityEvent.setEventListener(activity, lifecycleOwner, visibilityListener);
        ChatViewModel chatViewModel = this.viewModel;
        if (chatViewModel != null) {
            String orderId = this.orderId;
            // Subscribes under the "chat" name, the same name that onDestroyView passes to
            // clearReconnectState.
            chatViewModel.defaultEventService.subscribe("chat", new ClearValueLambda(chatViewModel));
            DateOrderViewModel receiveUsecase = chatViewModel.receiveChatMessageUsecase;
            PostModelLambda postModel = new PostModelLambda(chatViewModel);
            ConcurrentCache receiveCache = receiveUsecase.orderController;
            // Binds this order's id, the receive use case and a lambda that posts into the view
            // model.
            TimeStampUpdater receiveUpdater = new TimeStampUpdater(orderId, receiveUsecase, postModel);

            // Each key holds at most one listener, so a listener left by an earlier view is
            // dropped before this fragment's own listener goes in.
            if (receiveCache.listeners.get("chat" + "_receiveChatMessage") != null) {
                // if there's a cache value remove it anyway
                receiveCache.listeners.remove("chat" + "_receiveChatMessage");
            }
            receiveCache.listeners.put("chat" + "_receiveChatMessage", receiveUpdater);
            OrderViewModel notifySeenUsecase = chatViewModel.notifySeenChatMessageUsecase;
            PostMessageIdLambda postMessageId = new PostMessageIdLambda(chatViewModel);
            ConcurrentCache seenCache = notifySeenUsecase.orderController;
            // Same pattern for seen notifications: this order's id paired with a lambda that posts
            // a message id into the view model.
            OrderIdFilter orderStatus = new OrderIdFilter(orderId, postMessageId);

            if (seenCache.listeners.get("chat" + "_seenChatMessage") != null) {
                // if there's a cache value remove it anyway
                seenCache.listeners.remove("chat" + "_seenChatMessage");
            }
            seenCache.listeners.put("chat" + "_seenChatMessage", orderStatus);
        }
        // Clears the grouped push notifications for this order's chat once the chat is on screen;
        // onResume does it again after each return.
        OneSignal.removeGroupedNotifications("chat:" + this.orderId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<ChatViewModel> viewModelClass = ChatViewModel.class;
        // Gets the chat component from the app component and casts it, because the provider and
        // the view-model supplier are fields of that implementation.
        AppComponent2.SearchComponentImpl searchComponentImpl = (AppComponent2.SearchComponentImpl) getAppComponent().chatComponent();
        // The factory knows only ChatViewModel; onViewCreated later uses it through
        // getViewModelFactory(), which is why it has to be built here in onCreate.
        viewModelFactory = new ViewModelFactory(Collections.singletonMap(viewModelClass, searchComponentImpl.provider));
        date = searchComponentImpl.self.viewModelProvider.get();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapters are released with the view; addMessage and the load handlers build new ones
        // when they are needed.
        if (this.messagesAdapter != null) {
            this.messagesAdapter = null;
        }
        if (this.quickMessagesAdapter != null) {
            this.quickMessagesAdapter = null;
        }
        ChatViewModel chatViewModel = this.viewModel;
        if (chatViewModel != null) {
            // Undoes the onActivityCreated registrations: it clears the "chat" reconnect state,
            // then removes the two listener keys from the cache held by
            // removeListenersEventUsecase.
            chatViewModel.removeListenersEventUsecase.clearReconnectState("chat");
            OrderEventCleaner removeCleaner = chatViewModel.removeListenersEventUsecase;
            ConcurrentCache removeCache = removeCleaner.orderController;
            if (removeCache.listeners.get("chat" + "_receiveChatMessage") != null) {
                removeCache.listeners.remove("chat" + "_receiveChatMessage");
            }
            OrderEventCleaner seenCleaner = chatViewModel.removeListenersEventUsecase;
            ConcurrentCache seenCache = seenCleaner.orderController;
            if (seenCache.listeners.get("chat" + "_seenChatMessage") != null) {
                seenCache.listeners.remove("chat" + "_seenChatMessage");
            }
        }
        if (this.viewModel != null) {
            // Drops the reference last, after the listener cleanup above has used it.
            this.viewModel = null;
        }
        _$_fvpMap.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that no chat is in the foreground any more; onResume sets the id again.
        AndroidApplication.chatOrderId = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        OneSignal.removeGroupedNotifications("chat:" + this.orderId);
        ChatViewModel chatViewModel = this.viewModel;
        if (chatViewModel != null) {
            // Reloads the history on every resume, so messages that arrived while the fragment was
            // paused get shown.
            chatViewModel.getChatMessage(this.orderId);
        }
        String orderId = this.orderId;
        AndroidApplication.chatOrderId = orderId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the five constructor values so that a recreated instance, built with the
        // no-argument constructor, can restore them.
        outState.putString("orderId", this.orderId);
        outState.putString("driverName", this.driverName);
        outState.putString("carModel", this.carModel);
        outState.putString("carPlate", this.carPlate);
        outState.putString("driverPhone", this.driverPhone);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Gets the ChatViewModel for this fragment from the factory made in onCreate.
        ViewModel viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(ChatViewModel.class);

        ChatViewModel chatViewModel = (ChatViewModel) viewModel;
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        // Each LiveData is bound to one handler object and to the view lifecycle owner, so
        // observation stops when the view is destroyed. The handler for each stream is fixed here,
        // whatever the stream names suggest.
        LiveDataObserver.observe(chatViewModel, viewLifecycleOwner, chatViewModel.chatMessages, new GetChatMessagesSuccessHandler(this));
        viewLifecycleOwner = this.getViewLifecycleOwner();
        LiveDataObserver.observe(chatViewModel, viewLifecycleOwner, chatViewModel.chatError, new GetChatMessagesErrorHandler(this));
        viewLifecycleOwner = this.getViewLifecycleOwner();
        LiveDataObserver.observe(chatViewModel, viewLifecycleOwner, chatViewModel.quickMessages, new GetQuickMessageSuccessHandler(this));
        viewLifecycleOwner = this.getViewLifecycleOwner();
        LiveDataObserver.observe(chatViewModel, viewLifecycleOwner, chatViewModel.seenError, new ReconnectHandler(this));
        viewLifecycleOwner = this.getViewLifecycleOwner();
        LiveDataObserver.observe(chatViewModel, viewLifecycleOwner, chatViewModel.sendMessageResult, new SendMessageSuccessHandler(this));
        viewLifecycleOwner = this.getViewLifecycleOwner();
        LiveDataObserver.observe(chatViewModel, viewLifecycleOwner, chatViewModel.sendQuickMessageResult, new SendQuickMessageSuccessHandler(this));
        viewLifecycleOwner = this.getViewLifecycleOwner();
        LiveDataObserver.observe(chatViewModel, viewLifecycleOwner, chatViewModel.sendMessageError, new SendMessageErrorHandler(this));
        viewLifecycleOwner = this.getViewLifecycleOwner();
        LiveDataObserver.observe(chatViewModel, viewLifecycleOwner, chatViewModel.quickMessage, new ReceiveMessageHandler(this));
        viewLifecycleOwner = this.getViewLifecycleOwner();
        LiveDataObserver.observe(chatViewModel, viewLifecycleOwner, chatViewModel.loadError, new NotifySeenMessageHandler(this));
        viewLifecycleOwner = this.getViewLifecycleOwner();
        LiveDataObserver.observe(chatViewModel, viewLifecycleOwner, chatViewModel.quickError, new NotAvailableSendMessageHandler(this));
        // Stored only after all observers are attached, so code that checks viewModel for null
        // sees it fully wired.
        this.viewModel = chatViewModel;
        // Restores values written by onSaveInstanceState, with empty strings as defaults; this
        // runs before onActivityCreated and onResume read them.
        if (savedInstanceState != null) {
            String savedOrderId = savedInstanceState.getString("orderId", "");
            this.orderId = savedOrderId;
            String savedValue = savedInstanceState.getString("driverName", "");
            this.driverName = savedValue;
            savedValue = savedInstanceState.getString("carModel", "");
            this.carModel = savedValue;
            savedValue = savedInstanceState.getString("carPlate", "");
            this.carPlate = savedValue;
            savedValue = savedInstanceState.getString("driverPhone", "");
            this.driverPhone = savedValue;
        }
    }

    /**
     * Jumps to the last adapter position, so it needs at least one message to land on a real row.
     */
    public final void scrollToBottom() {
        ((RecyclerView) _$_findCachedViewById(R.id.messagesRcy)).scrollToPosition(this.messages.size() - 1);
    }

    /**
     * Hides both the send button and its icon together with the spinner, for when there is no text
     * to send.
     */
    public final void hideSendControls() {
        AppCompatImageView imageView = (AppCompatImageView) _$_findCachedViewById(R.id.sendImageView);
        ViewUtils.hide(imageView);
        imageView = (AppCompatImageView) _$_findCachedViewById(R.id.sendMessageIconImageView);
        ViewUtils.hide(imageView);
        RadialProgressView progressView = (RadialProgressView) _$_findCachedViewById(R.id.sendProgressBar);
        ViewUtils.hide(progressView);
    }

    /**
     * Shows the idle send button and its icon, with the spinner hidden.
     */
    public final void showSendButton() {
        AppCompatImageView imageView = (AppCompatImageView) _$_findCachedViewById(R.id.sendImageView);
        ViewUtils.show(imageView);
        imageView = (AppCompatImageView) _$_findCachedViewById(R.id.sendMessageIconImageView);
        ViewUtils.show(imageView);
        RadialProgressView progressView = (RadialProgressView) _$_findCachedViewById(R.id.sendProgressBar);
        ViewUtils.hide(progressView);
    }

    /**
     * Keeps isSending and the send visuals together: the disabled circle with a spinner while
     * sending, and the secondary circle with the send icon otherwise.
     */
    public final void setSending(boolean sending) {
        this.isSending = sending;
        RadialProgressView progressView;
        AppCompatImageView imageView;
        if (sending) {
            imageView = (AppCompatImageView) this._$_findCachedViewById(R.id.sendImageView);
            ViewUtils.setBackground(imageView, R.drawable.circle_disable);
            progressView = (RadialProgressView) this._$_findCachedViewById(R.id.sendProgressBar);
            ViewUtils.show(progressView);
            imageView = (AppCompatImageView) this._$_findCachedViewById(R.id.sendMessageIconImageView);
            ViewUtils.hide(imageView);
        } else {
            imageView = (AppCompatImageView) this._$_findCachedViewById(R.id.sendImageView);
            ViewUtils.setBackground(imageView, R.drawable.bg_btn_circle_secondary);
            progressView = (RadialProgressView) this._$_findCachedViewById(R.id.sendProgressBar);
            ViewUtils.hide(progressView);
            imageView = (AppCompatImageView) this._$_findCachedViewById(R.id.sendMessageIconImageView);
            ViewUtils.show(imageView);
        }

    }

    /**
     * Switches from the loading or empty state to the list by hiding the loading spinner, the
     * loading text and the empty-state text.
     */
    public final void showMessageList() {
        RadialProgressView loadingProgressBar = (RadialProgressView) _$_findCachedViewById(R.id.loadingProgressBar);
        ViewUtils.hide(loadingProgressBar);
        SimpleTextView loadingTextView = (SimpleTextView) _$_findCachedViewById(R.id.loadingTextView);
        ViewUtils.hide(loadingTextView);
        RecyclerView messagesRcy = (RecyclerView) _$_findCachedViewById(R.id.messagesRcy);
        ViewUtils.show(messagesRcy);
        SimpleTextView noMessageTextView = (SimpleTextView) _$_findCachedViewById(R.id.noMessageTextView);
        ViewUtils.hide(noMessageTextView);
    }

    @Override
    public boolean isValid() {
        // True while a send is pending or before the first history load has finished.
        return this.isSending || this.initialLoad;
    }

    /**
     * Shared by both send-success handlers: it appends the sent message, shows the list if it was
     * empty, and creates the adapter on first use.
     */
    public final void addMessage(ChatMessageModel message) {
        setSending(false);

        this.messages.add(message);

        // A chat that had been in its empty state keeps the list GONE, so the first message has to
        // bring it back.
        if (((RecyclerView) this._$_findCachedViewById(R.id.messagesRcy)).getVisibility() == View.GONE) {
            this.showMessageList();
        }


        if (this.messagesAdapter == null) {
            this.messagesAdapter = new ChatMessageAdapter(this.messages);
            ((RecyclerView) this._$_findCachedViewById(R.id.messagesRcy)).setAdapter(this.messagesAdapter);
        }

        View quickMessageProgress = this._$_findCachedViewById(R.id.quickMessageProgrss);
        ViewUtils.hide(quickMessageProgress);

        // Refreshes the previous last row and the new row; with 5 messages after the add,
        // positions 3 and 4 are refreshed. The previous row can change how it draws once it is no
        // longer last.
        RecyclerView.Adapter adapter = this.messagesAdapter;
        if (adapter != null) {
            adapter.notifyItemChanged(this.messages.size() - 2);
        }

        adapter = this.messagesAdapter;
        if (adapter != null) {
            adapter.notifyItemChanged(this.messages.size() - 1);
        }

        this.scrollToBottom();
    }

    // Reports the newest unseen message that did not come from the customer as seen.
    public final void notifyLastCustomerMessageSeen() {
        // Walks back from the end, so the first match found is the newest message. For example, in
        // [driver seen, customer, driver unseen, customer] the third entry is reported.
        ListIterator<ChatMessageModel> iterator = this.messages.listIterator(this.messages.size());

        ChatMessageModel result = null;
        while (iterator.hasPrevious()) {
            ChatMessageModel candidate = iterator.previous();
            if (!Checks.areEqual(candidate.getSource(), "customer") && !candidate.isSeen()) {
                result = candidate;
                break;
            }
        }
        ChatMessageModel lastMessage = result;
        // When every non-customer message is already seen, nothing is sent.
        if (lastMessage != null) {
            ChatViewModel current = this.viewModel;
            if (current != null) {
                final String orderId = this.orderId;
                final String messageId = lastMessage.getMessageId();
                current.seenMessage(orderId, messageId);
            }
        }

    }

    /**
     * Called when a quick reply is picked. It shows the quick-message spinner and sets isSending
     * directly, without setSending, so the typed-message controls keep their look.
     */
    @Override
    public void setItem(QuickMessageModel quickMessage) {
        View quickMessageProgress = _$_findCachedViewById(R.id.quickMessageProgrss);
        ViewUtils.show(quickMessageProgress);
        this.isSending = true;
        ChatViewModel current = this.viewModel;
        if (current != null) {
            String orderId = this.orderId;
            String messageId = quickMessage.getId();
            String text = quickMessage.getText();
            // The view model sends the reply's id and text; the outcome comes back through
            // SendQuickMessageSuccessHandler or one of the error handlers.
            current.sendQuickMessage(orderId, messageId, text);
        }
    }

    // The click dispatchers look the chat's views up under this name.
    public View getCachedView(int viewId) {
        // Delegates to the cached lookup, so repeated clicks do not search the view tree again.
        return _$_findCachedViewById(viewId);
    }

    // Looks a view up once and keeps it in the cache afterwards.
    public View _$_findCachedViewById(int viewId) {
        // Returns null when there is no root view yet or the id is not in the layout; a null
        // result is never cached, so a later call can still find the view once it exists.
        Map<Integer, View> cache = this._$_fvpMap;
        View view = cache.get(viewId);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(viewId);
                if (view != null) {
                    cache.put(viewId, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * Receives the full history list. It replaces messages, puts in a fresh adapter and chooses
     * between the empty state and the list.
     */
    public static final class GetChatMessagesSuccessHandler extends FunctionReferenceImpl implements Function1 {
        @Override
        public Object invoke(Object value) {
            ArrayList list = (ArrayList) value;
            ChatFragment chat = (ChatFragment) this.receiver;
            // From here on a reconnect triggers a reload, and isValid no longer counts the load as
            // pending.
            chat.initialLoad = false;
            chat.messages.clear();
            chat.messages.addAll(list);
            chat.messagesAdapter = new ChatMessageAdapter(chat.messages);
            ((RecyclerView) chat._$_findCachedViewById(R.id.messagesRcy)).setAdapter(chat.messagesAdapter);
            RecyclerView.Adapter adapter = chat.messagesAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Empty history shows only the no-messages text. Otherwise the list shows, scrolls to
            // the newest entry and reports the newest unseen message from the other side as seen.
            if (list.isEmpty()) {
                RadialProgressView loadingProgressBar = (RadialProgressView) chat._$_findCachedViewById(R.id.loadingProgressBar);
                ViewUtils.hide(loadingProgressBar);
                SimpleTextView loadingTextView = (SimpleTextView) chat._$_findCachedViewById(R.id.loadingTextView);
                ViewUtils.hide(loadingTextView);
                RecyclerView messagesRcy = (RecyclerView) chat._$_findCachedViewById(R.id.messagesRcy);
                ViewUtils.hide(messagesRcy);
                SimpleTextView noMessageTextView = (SimpleTextView) chat._$_findCachedViewById(R.id.noMessageTextView);
                ViewUtils.show(noMessageTextView);
            } else {
                chat.showMessageList();
                chat.scrollToBottom();
                chat.notifyLastCustomerMessageSeen();
            }
            return Unit.INSTANCE;
        }

        public GetChatMessagesSuccessHandler(Object fragment) {
            super(1, fragment, ChatFragment.class, "handleGetChatMessagesSuccess", "handleGetChatMessagesSuccess(Ljava/util/ArrayList;)V", 0);
        }
    }

    /**
     * Gets an error text when loading fails. It hides the quick replies and shows a dialog that
     * cannot be dismissed, with try-again and exit choices.
     */
    public static final class GetChatMessagesErrorHandler extends FunctionReferenceImpl implements Function1 {
        @Override
        public Object invoke(Object value) {
            String message = (String) value;
            ChatFragment chat = (ChatFragment) this.receiver;
            RecyclerView quickMessageRcy = (RecyclerView) chat._$_findCachedViewById(R.id.quickMessageRcy);
            ViewUtils.hide(quickMessageRcy);
            Context context = chat.requireContext();
            Context titleContext = chat.requireContext();
            String title = ResourceUtils.getString(titleContext, R.string.failedLoadMessage);
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(context, title, message);
            Context textContext = chat.requireContext();
            builder.positiveText = ResourceUtils.getString(textContext, R.string.tryAgain);
            textContext = chat.requireContext();
            builder.negativeText = ResourceUtils.getString(textContext, R.string.exit);
            // Not cancelable, so the user has to pick one of the two actions.
            builder.cancelable = false;
            ConfirmDialog dialog = builder.build();
            // Both actions are bound to this dialog and this fragment; the integer argument
            // selects which behaviour each listener runs.
            dialog.positiveAction = new FragmentClickListener(dialog, chat, 1);
            dialog.negativeAction = new DialogClickListener(dialog, chat, 0);
            dialog.show();
            return Unit.INSTANCE;
        }

        public GetChatMessagesErrorHandler(Object fragment) {
            super(1, fragment, ChatFragment.class, "handleGetChatMessagesError", "handleGetChatMessagesError(Ljava/lang/String;)V", 0);
        }
    }

    /**
     * Receives the quick replies. An empty list hides their row; otherwise the row shows and gets
     * a fresh adapter over quickMessages, with this fragment as the click target for setItem.
     */
    public static final class GetQuickMessageSuccessHandler extends FunctionReferenceImpl implements Function1 {
        @Override
        public Object invoke(Object value) {
            ArrayList list = (ArrayList) value;
            ChatFragment chat = (ChatFragment) this.receiver;
            if (list.isEmpty()) {
                RecyclerView quickMessageRcy = (RecyclerView) chat._$_findCachedViewById(R.id.quickMessageRcy);
                ViewUtils.hide(quickMessageRcy);
            } else {
                RecyclerView quickMessageRcy = (RecyclerView) chat._$_findCachedViewById(R.id.quickMessageRcy);
                ViewUtils.show(quickMessageRcy);
                // Keeps the newest message in view once the quick-reply row appears, but only when
                // the message list is showing.
                if (((RecyclerView) chat._$_findCachedViewById(R.id.messagesRcy)).getVisibility() == View.VISIBLE) {
                    chat.scrollToBottom();
                }

                chat.quickMessages.clear();
                chat.quickMessages.addAll(list);
                chat.quickMessagesAdapter = new QuickMessageAdapter(chat.quickMessages, chat);
                ((RecyclerView) chat._$_findCachedViewById(R.id.quickMessageRcy)).setAdapter(chat.quickMessagesAdapter);
                RecyclerView.Adapter adapter = chat.quickMessagesAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            return Unit.INSTANCE;
        }

        public GetQuickMessageSuccessHandler(Object fragment) {
            super(1, fragment, ChatFragment.class, "handleGetQuickMessageSuccess", "handleGetQuickMessageSuccess(Ljava/util/ArrayList;)V", 0);
        }
    }

    /**
     * Reloads the history when its stream emits, but only after the first load has succeeded, so
     * it does not start a second request while the first one is still pending.
     */
    public static final class ReconnectHandler extends FunctionReferenceImpl implements Function1 {
        @Override
        public Object invoke(Object value) {
            ChatFragment chat = (ChatFragment) this.receiver;
            if (!chat.initialLoad) {
                ChatViewModel current = chat.viewModel;
                if (current != null) {
                    current.getChatMessage(chat.orderId);
                }
            }
            return Unit.INSTANCE;
        }

        public ReconnectHandler(Object fragment) {
            super(1, fragment, ChatFragment.class, "handleReconnect", "handleReconnect(Ljava/lang/String;)V", 0);
        }
    }

    /**
     * Handles a typed message accepted by the server. It appends the message through addMessage
     * and then clears the input.
     */
    public static final class SendMessageSuccessHandler extends FunctionReferenceImpl implements Function1 {
        @Override
        public Object invoke(Object value) {
            ChatMessageModel message = (ChatMessageModel) value;
            ChatFragment chat = (ChatFragment) this.receiver;
            chat.setSending(false);
            chat.addMessage(message);
            ((SimpleEditText) chat._$_findCachedViewById(R.id.messageEditText)).setText("");
            return Unit.INSTANCE;
        }

        public SendMessageSuccessHandler(Object fragment) {
            super(1, fragment, ChatFragment.class, "handleSendMessageSuccess", "handleSendMessageSuccess(Lapp/delivery/client/Model/ChatMessageModel;)V", 0);
        }
    }

    /**
     * Quick replies do not use the text input, so only the message is appended; addMessage also
     * resets the send state and hides the quick-message spinner.
     */
    public static final class SendQuickMessageSuccessHandler extends FunctionReferenceImpl implements Function1 {
        @Override
        public Object invoke(Object value) {
            ChatMessageModel message = (ChatMessageModel) value;
            ChatFragment chat = (ChatFragment) this.receiver;
            chat.addMessage(message);
            return Unit.INSTANCE;
        }

        public SendQuickMessageSuccessHandler(Object fragment) {
            super(1, fragment, ChatFragment.class, "handleSendQuickMessageSuccess", "handleSendQuickMessageSuccess(Lapp/delivery/client/Model/ChatMessageModel;)V", 0);
        }
    }

    /**
     * Restores the controls after a failed send. Blank input hides them and any other text shows
     * the send button; the error text then appears in a snackbar.
     */
    public static final class SendMessageErrorHandler extends FunctionReferenceImpl implements Function1 {
        @Override
        public Object invoke(Object value) {
            String message = (String) value;
            ChatFragment chat = (ChatFragment) this.receiver;
            // Trimming makes whitespace count as empty; for example, "   " has length 0 after trim
            // and hides the controls.
            if (StringsKt.trim(String.valueOf(((SimpleEditText) chat._$_findCachedViewById(R.id.messageEditText)).getText())).toString().length() == 0) {
                chat.hideSendControls();
            } else {
                chat.showSendButton();
            }

            // Runs after the visibility choice above and sets the send views back to their idle
            // look.
            chat.setSending(false);
            View quickMessageProgress = chat._$_findCachedViewById(R.id.quickMessageProgrss);
            ViewUtils.hide(quickMessageProgress);
            View root = chat.getView();
            if (root != null) {
                // Only shown while the view exists; getView() returns null after the view is
                // destroyed.
                chat.showSnackbar(root, message);
            }

            return Unit.INSTANCE;
        }

        public SendMessageErrorHandler(Object fragment) {
            super(1, fragment, ChatFragment.class, "handleSendMessageError", "handleSendMessageError(Ljava/lang/String;)V", 0);
        }
    }

    /**
     * Handles a message pushed in real time. Duplicates are ignored by comparing message ids, so a
     * message that already arrived through a load or a send is not added a second time.
     */
    public static final class ReceiveMessageHandler extends FunctionReferenceImpl implements Function1 {
        @Override
        public Object invoke(Object value) {
            ChatMessageModel message = (ChatMessageModel) value;
            ChatFragment chat = (ChatFragment) this.receiver;
            if (((RecyclerView) chat._$_findCachedViewById(R.id.messagesRcy)).getVisibility() == View.GONE) {
                chat.showMessageList();
            }

            // A linear scan over messages, so its cost grows with the length of the chat.
            boolean alreadyAdded = false;
            for (ChatMessageModel existing : chat.messages) {
                if (Checks.areEqual(existing.getMessageId(), message.getMessageId())) {
                    alreadyAdded = true;
                    break;
                }
            }

            if (!alreadyAdded) {
                chat.messages.add(message);
                RecyclerView.Adapter adapter = chat.messagesAdapter;
                if (adapter != null) {
                    // Same two-row refresh as in addMessage: the previous last row and the new
                    // row.
                    adapter.notifyItemChanged(chat.messages.size() - 2);
                }

                adapter = chat.messagesAdapter;
                if (adapter != null) {
                    adapter.notifyItemChanged(chat.messages.size() - 1);
                }

                chat.scrollToBottom();
                // A new message from the other side becomes the newest unseen one, so it is
                // reported as seen right away.
                chat.notifyLastCustomerMessageSeen();
            }

            return Unit.INSTANCE;
        }

        public ReceiveMessageHandler(Object fragment) {
            super(1, fragment, ChatFragment.class, "handleReceiveMessage", "handleReceiveMessage(Lapp/delivery/client/Model/ChatMessageModel;)V", 0);
        }
    }

    /**
     * Receives a message id and marks customer messages as seen up to it. With unseen customer
     * messages A, B and C and the id of B, A and B become seen and C stays unseen; if no id
     * matches, all three become seen.
     */
    public static final class NotifySeenMessageHandler extends FunctionReferenceImpl implements Function1 {
        @Override
        public Object invoke(Object value) {
            String messageId = (String) value;
            ChatFragment chat = (ChatFragment) this.receiver;
            ArrayList<ChatMessageModel> unseenCustomerMessages = new ArrayList<>();
            for (ChatMessageModel message : chat.messages) {
                if (!message.isSeen() && Checks.areEqual(message.getSource(), "customer")) {
                    unseenCustomerMessages.add(message);
                }
            }

            // Checks after setting seen, so the matching message is itself marked before the loop
            // stops.
            for (ChatMessageModel message : unseenCustomerMessages) {
                message.setSeen(true);
                if (Checks.areEqual(message.getMessageId(), messageId)) {
                    break;
                }
            }

            RecyclerView.Adapter adapter = chat.messagesAdapter;
            if (adapter != null) {
                // Seen flags can change on many rows at once, so the whole list is redrawn.
                adapter.notifyDataSetChanged();
            }

            chat.scrollToBottom();
            return Unit.INSTANCE;
        }

        public NotifySeenMessageHandler(Object fragment) {
            super(1, fragment, ChatFragment.class, "handleNotifySeenMessage", "handleNotifySeenMessage(Ljava/lang/String;)V", 0);
        }
    }

    /**
     * Used when sending is not allowed. It closes the keyboard, restores the send controls as
     * SendMessageErrorHandler does, and shows a snackbar with an OK action.
     */
    public static final class NotAvailableSendMessageHandler extends FunctionReferenceImpl implements Function1 {
        @Override
        public Object invoke(Object value) {
            String message = (String) value;
            ChatFragment chat = (ChatFragment) this.receiver;
            chat.hideKeyboard();
            if (StringsKt.trim(String.valueOf(((SimpleEditText) chat._$_findCachedViewById(R.id.messageEditText)).getText())).toString().length() == 0) {
                chat.hideSendControls();
            } else {
                chat.showSendButton();
            }

            chat.setSending(false);
            View quickMessageProgress = chat._$_findCachedViewById(R.id.quickMessageProgrss);
            ViewUtils.hide(quickMessageProgress);
            View root = chat.getView();
            if (root != null) {
                Context context = chat.requireContext();
                // The action is a ChatDismissAction bound to this fragment and labelled with the
                // OK string.
                chat.showSnackbarWithAction(root, message, ResourceUtils.getString(context, R.string.ok), new ChatDismissAction(chat));
            }

            return Unit.INSTANCE;
        }

        public NotAvailableSendMessageHandler(Object fragment) {
            super(1, fragment, ChatFragment.class, "handleNotAvailableSendMessage", "handleNotAvailableSendMessage(Ljava/lang/String;)V", 0);
        }
    }
}
