/*
 * Shows a list-load failure on AddressBookFragment: invoke hides the progress, empty-state, add
 * and list views, shows the parentError panel, picks its image and title by the kind of error and
 * puts error.message in its description.
 */
package app.delivery.client.features.Main.Main.Profile.AddressBook.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;

import kotlin.Unit;

import app.util2.ResultState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;

import app.prefs.ResourceUtils;

import app.result.ErrorDetails;

import views.ViewUtils;

public final class FailureHandler extends FunctionReferenceImpl implements Function1 {
    public FailureHandler(Object receiver) {
        super(1, receiver, AddressBookFragment.class, "handleFailure",
                "handleFailure(Lapp/delivery/client/core/parents/Result/OperationError;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // The payload must be an ErrorDetails; anything else from the error LiveData throws
        // ClassCastException here.
        ErrorDetails error = (ErrorDetails) obj;
        AddressBookFragment fragment = (AddressBookFragment) this.receiver;

        ViewUtils.hide(fragment.findCachedViewById(R.id.addressBookProgressBar));
        ViewUtils.hide(fragment.findCachedViewById(R.id.noAddressImageView));
        ViewUtils.hide(fragment.findCachedViewById(R.id.noAddressTitleTextView));
        ViewUtils.hide(fragment.findCachedViewById(R.id.noAddressDescTextView));
        ViewUtils.show(fragment.findCachedViewById(R.id.parentError));
        // The panel's background is set through ViewUtils with the fragment's context each time it
        // is shown.
        ViewUtils.applyBackground(fragment.findCachedViewById(R.id.parentError), fragment.requireContext());

        // Unlike showEmptyState, the add controls are hidden here too, leaving only the error
        // panel on screen.
        ViewUtils.hide(fragment.findCachedViewById(R.id.addImageView));
        ViewUtils.hide(fragment.findCachedViewById(R.id.addButton));
        ViewUtils.hide(fragment.findCachedViewById(R.id.addressRcy));

        // Only error.source decides: a ResultState.Accepted source gets the no-internet image and
        // text, while any other source, including null, gets the server-error pair. The
        // description below is set in both cases.
        if (error.source instanceof ResultState.Accepted) {
            // network error
            ((AppCompatImageView) fragment.findCachedViewById(R.id.failureImageView))
                    .setImageResource(R.drawable.ic_nointernet);
            ((BoldTextView) fragment.findCachedViewById(R.id.titleTextView))
                    .setText(ResourceUtils.getString(fragment.requireContext(), R.string.noInternet));
        } else {
            // general error
            ((AppCompatImageView) fragment.findCachedViewById(R.id.failureImageView))
                    .setImageResource(R.drawable.ic_danger);
            ((BoldTextView) fragment.findCachedViewById(R.id.titleTextView))
                    .setText(ResourceUtils.getString(fragment.requireContext(), R.string.serverError));
        }
        ((SimpleTextView) fragment.findCachedViewById(R.id.decriptionTextView)).setText(error.message);
        return Unit.INSTANCE;
    }
}
