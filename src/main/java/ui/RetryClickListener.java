/*
 * Keeps the address book fragment it was built for, and on each click works only through that
 * fragment's cached views and its view model. The reload is launched in the view model's scope, so
 * it is tied to the view model's lifetime rather than to the click or the fragment's view.
 */
package ui;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import addressbook.AddressBookViewModel;
import addressbook.GetAddressBookListCoroutine;

import app.delivery.client.features.Main.Main.Profile.AddressBook.View.AddressBookFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import ph.vroomvroom.R;

import views.ViewUtils;

/**
 * Try-again button of the address book: the error panel goes, the spinner shows and the list is
 * loaded again.
 */
public final class RetryClickListener implements View.OnClickListener {

    public final AddressBookFragment fragment;
    public final int kind;

    public RetryClickListener(AddressBookFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AddressBookFragment fragment = this.fragment;
        ViewUtils.hide(fragment.findCachedViewById(R.id.parentError));
        ViewUtils.show(fragment.findCachedViewById(R.id.addressBookProgressBar));
        AddressBookViewModel viewModel = fragment.viewModel;
        // With no view model on the fragment, the panels still switch but no load starts.
        if (viewModel != null) {
            // EmptyCoroutineContext adds nothing to the scope's own context, and DEFAULT start
            // schedules the body at once; every click builds a new GetAddressBookListCoroutine and
            // runs it with the launch's continuation.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new GetAddressBookListCoroutine(viewModel).execute(continuation));
        }
    }
}
