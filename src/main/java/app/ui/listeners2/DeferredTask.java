package app.ui.listeners2;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.AddressBookAddressDetails.View.AddressBookAddressDetailsBottomSheet;
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.View.AddressBookAddressFragment;

import app.prefs.ResourceUtils;

import app.util.Checks;
import ph.vroomvroom.R;

import ads.AdvertisingUtils;

import com.hbb20.CountryCodePicker;

import events.ViewEventListener;
import events.ViewHierarchy;
import events.ViewScanner;

import views.ViewUtils;

import crash.ErrorReporter;

import filters.ViewFilters;

/**
 * One Runnable for three jobs picked by type: 0 for the details sheet, 1 for the address fragment,
 * anything else for a ViewScanner; target must match the type.
 */
public final class DeferredTask implements Runnable {
    public final int type;
    public final Object target;

    public DeferredTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                AddressBookAddressDetailsBottomSheet addressBookAddressDetailsBottomSheet = (AddressBookAddressDetailsBottomSheet) this.target;
                int i2 = AddressBookAddressDetailsBottomSheet.defaultFlags;
                Checks.checkParameterNotNull(addressBookAddressDetailsBottomSheet, "this$0");
                SimpleEditText simpleEditText = (SimpleEditText) addressBookAddressDetailsBottomSheet.findCachedView(R.id.phonenumberEditText);
                // Runs deferred so the picker has been laid out; measured before layout its width
                // would be 0.
                int width = ((CountryCodePicker) addressBookAddressDetailsBottomSheet.findCachedView(R.id.countryCodeCodePicker)).getWidth();
                ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
                // Keep the phone number text clear of the country code picker
                simpleEditText.setPadding(ResourceUtils.dpToPx(2.0f) + width, 0, 0, 0);
                return;
            case 1:
                AddressBookAddressFragment addressBookAddressFragment = (AddressBookAddressFragment) this.target;
                int i3 = AddressBookAddressFragment.defaultFlags;
                Checks.checkParameterNotNull(addressBookAddressFragment, "this$0");
                // Hides all three pin images; each lookup is checked because a missing view would
                // otherwise fail silently later.
                AppCompatImageView appCompatImageView = (AppCompatImageView) addressBookAddressFragment.findCachedView(R.id.pinImageView);
                Checks.checkValueNotNull(appCompatImageView, "pinImageView");
                ViewUtils.hide(appCompatImageView);
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) addressBookAddressFragment.findCachedView(R.id.pinPointImageView);
                Checks.checkValueNotNull(appCompatImageView2, "pinPointImageView");
                ViewUtils.hide(appCompatImageView2);
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) addressBookAddressFragment.findCachedView(R.id.pinMovingPointImageView);
                Checks.checkValueNotNull(appCompatImageView3, "pinMovingPointImageView");
                ViewUtils.hide(appCompatImageView3);
                return;
            default:
                ViewScanner viewScanner = (ViewScanner) this.target;
                ViewScanner viewScanner2 = ViewScanner.sharedInstance;
                // Skipped entirely once error reporting has disabled this class.
                if (ErrorReporter.isDisabled(ViewScanner.class)) {
                    return;
                }
                try {
                    Checks.checkParameterNotNull(viewScanner, "this$0");
                    try {
                        // The activity is held by reference and may be gone; both it and its root
                        // view must be present to scan.
                        View rootView = AdvertisingUtils.getRootView(viewScanner.activityReference.get());
                        Activity activity = viewScanner.activityReference.get();
                        if (rootView == null || activity == null) {
                            return;
                        }
                        // Attach listeners to child views showing non-empty text of at most 300 chars
                        for (View child : ViewHierarchy.getChildViews(rootView)) {
                            if (!ViewFilters.isExcluded(child)) {
                                String text = ViewHierarchy.getTextOfView(child);
                                // Empty texts and texts over 300 characters are left without a
                                // listener.
                                if (text.length() > 0 && text.length() <= 300) {
                                    ViewEventListener.Companion.attachListener(child, rootView, activity.getLocalClassName());
                                }
                            }
                        }
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                } catch (Throwable th) {
                    ErrorReporter.handleThrowable(th, ViewScanner.class);
                    return;
                }
        }
    }
}
