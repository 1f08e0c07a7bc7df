/*
 * Fills an address form from the fragment's arguments: the address text, full name, block, floor,
 * room, note and phone number, plus the country code picker when a "countryCode" argument is
 * present and non-empty. The contact-selection row is given a FragmentClickListener with code 1,
 * and picked contacts come back through a launcher registered in the constructor with
 * AddressContactPickerCallback. Views are reached through findViewCached, which stores lookups in
 * viewCache10, and that cache is emptied in clearViews and onDestroyView. Form setup happens in
 * onActivityCreated, after the view exists, so findViewCached can find the inflated views.
 */
package app.delivery.client.features.Main.AddressDetails.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import app.ui.click.FragmentClickListener;

import com.hbb20.CountryCodePicker;

import app.contacts.AddressContactPickerCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.Checks;
import ph.vroomvroom.R;

public final class AddressDetailsFragment extends BaseFragment<MainActivity> {

  public static final int INITIAL_ZERO = 0;

  @Override
  public void clearViews() {
    viewCache10.clear();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Each field reads the arguments Bundle again, and a missing Bundle or key sets null text
    // instead of failing.
    SimpleTextView addressValueTextView = (SimpleTextView) findViewCached(R.id.addressValueTextView);
    Bundle arguments = getArguments();
    addressValueTextView.setText(arguments == null ? null : arguments.getString("address"));
    SimpleEditText fullNameEditText = (SimpleEditText) findViewCached(R.id.fullNameEditText);
    Bundle arguments2 = getArguments();
    fullNameEditText.setText(arguments2 == null ? null : arguments2.getString("fullName"));
    SimpleEditText blockEditText = (SimpleEditText) findViewCached(R.id.blockEditText);
    Bundle arguments3 = getArguments();
    blockEditText.setText(arguments3 == null ? null : arguments3.getString("block"));
    SimpleEditText floorEditText = (SimpleEditText) findViewCached(R.id.floorEditText);
    Bundle arguments4 = getArguments();
    floorEditText.setText(arguments4 == null ? null : arguments4.getString("floor"));
    SimpleEditText roomEditText = (SimpleEditText) findViewCached(R.id.roomEditText);
    Bundle arguments5 = getArguments();
    roomEditText.setText(arguments5 == null ? null : arguments5.getString("room"));
    SimpleEditText noteEditText = (SimpleEditText) findViewCached(R.id.noteEditText);
    Bundle arguments6 = getArguments();
    noteEditText.setText(arguments6 == null ? null : arguments6.getString("note"));
    SimpleEditText phonenumberEditText = (SimpleEditText) findViewCached(R.id.phonenumberEditText);
    Bundle arguments7 = getArguments();
    phonenumberEditText.setText(arguments7 == null ? null : arguments7.getString("phoneNumber"));
    Bundle arguments8 = getArguments();
    // A missing code becomes "" here, so the single length check below covers both the missing and
    // the empty case.
    String countryCode = arguments8 == null ? null : arguments8.getString("countryCode");
    if (countryCode == null) {
      countryCode = "";
    }
    boolean hasCountryCode = countryCode.length() > 0;
    if (hasCountryCode) {
      CountryCodePicker countryCodePicker = (CountryCodePicker) findViewCached(R.id.countryCodeCodePicker);
      Bundle arguments9 = getArguments();
      String countryCodeValue = arguments9 == null ? null : arguments9.getString("countryCode");
      // The code is parsed as a decimal number, so "44" becomes 44, and a non-numeric value makes
      // Integer.parseInt throw NumberFormatException.
      Integer phoneCode = countryCodeValue == null ? null : Integer.parseInt(countryCodeValue);
      Checks.checkNotNull(phoneCode);
      countryCodePicker.setCountryForPhoneCode(phoneCode);
    }
    ((FrameLayout) findViewCached(R.id.parentSelectContact)).setOnClickListener(new FragmentClickListener(this, 1));
    // 32: pan the window so the focused field stays above the keyboard
    getHostActivity().getWindow().setSoftInputMode(32);
  }

  /**
   * The launcher is kept for starting the contact picker, and its result is delivered to the
   * AddressContactPickerCallback given at registration.
   */
  public final ActivityResultLauncher<Intent> contactPickerLauncher;

  /**
   * Holds the views found by findViewCached, keyed by view id; only successful lookups are stored.
   */
  public Map<Integer, View> viewCache10;

  public AddressDetailsFragment() {
    // Registering in the constructor meets the Activity Result API rule that a registration
    // happens before the fragment is created.
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AddressContactPickerCallback(this));
    Checks.checkExpressionValue(activityResultLauncher, "registerForActivityResul\u2026        }\n        }\n    }");
    contactPickerLauncher = activityResultLauncher;
    viewCache10 = new LinkedHashMap<>();
  }

  @Override
  public int layoutId() {
    return R.layout.bottomsheet_address_details;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After the view is destroyed, the cache is emptied so that lookups on a later layout do not
    // return views from the old one.
    viewCache10.clear();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Checks.checkParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
  }

  // looks a view up in the cache first, then in the inflated layout
  public View findViewCached(int id) {
    // Serves a view from the cache when it is there; otherwise it searches the current root view
    // and caches a hit. It returns null when there is no root view yet or the id is absent, and
    // because misses are not cached, a later call searches again.
    Map<Integer, View> viewCache = this.viewCache10;
    View view = viewCache.get(id);
    if (view == null) {
      View root = getView();
      if (root != null) {
        view = root.findViewById(id);
        if (view != null) {
          viewCache.put(id, view);
          return view;
        }
      }
      view = null;
    }
    return view;
  }
}
