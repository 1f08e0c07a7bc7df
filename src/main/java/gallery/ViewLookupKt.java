/*
 * Null-checks the first image view, using str as the message, then hides the second and returns
 * the address book fragment's cached view for id i.
 */
package gallery;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.delivery.client.features.Main.Main.Profile.AddressBook.View.AddressBookFragment;
import views.ViewUtils;

public final class ViewLookupKt {
    public static final View findAddressBookView(AppCompatImageView appCompatImageView, String str, AppCompatImageView appCompatImageView2, AddressBookFragment addressBookFragment, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView, str);
        ViewUtils.hide(appCompatImageView2);
        return addressBookFragment.findCachedViewById(i);
    }
}
