/*
 * Handles the result of a contact pick for the address details screen and fills the country code
 * picker and phone field from the chosen number. The number is read from the first row of the
 * returned content URI and parsed with libphonenumber to split the country code from the national
 * number. The two parts go to the picker and the phone field. A parse failure, and any other
 * exception, ends in a snackbar on the fragment's view instead of a crash.
 */
package app.contacts;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.features.Main.AddressDetails.View.AddressDetailsFragment;

import com.hbb20.CountryCodePicker;

import app.prefs.ResourceUtils;

import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.NumberParseException;

import app.util.Checks;
import ph.vroomvroom.R;

public final class AddressContactPickerCallback implements ActivityResultCallback {
   public final AddressDetailsFragment fragment;

   public AddressContactPickerCallback(AddressDetailsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onActivityResult(Object resultObject) {
      ActivityResult result = (ActivityResult) resultObject;
      // -1 is Activity.RESULT_OK
      if (result.getResultCode() == -1) {
         // Any exception thrown in this block is caught below; cancelled results skip it entirely.
         try {
            Intent data = result.getData();
            Uri uri = data == null ? null : data.getData();
            Checks.checkNotNull(uri);
            Cursor cursor = fragment.getHostActivity().managedQuery(uri, null, null, null, null);
            Checks.checkNotNullExpressionValue(cursor, "getParentActivity().mana\u2026, null, null, null, null)");
            // Only the first row is read. The result of moveToFirst is not checked, so an empty
            // cursor fails in getString and ends in the generic catch.
            cursor.moveToFirst();
            // "data1" is the phone number column of the picked contact
            String number = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
            Checks.checkNotNullExpressionValue(number, "cursor.getString(cursor.\u2026nDataKinds.Phone.NUMBER))");
            EditText phoneEditText = (SimpleEditText) fragment.findViewCached(R.id.phonenumberEditText);
            // The field first gets the number without its first character. A successful parse
            // overwrites it with the national number, so this value stays only when parsing
            // throws.
            String withoutPrefix = number.substring(1);
            Checks.checkNotNullExpressionValue(withoutPrefix, "this as java.lang.String).substring(startIndex)");
            phoneEditText.setText(withoutPrefix);
            // parse splits the number into country code and national number. Because the national
            // part is a long, String.valueOf drops any leading zero.
            PhoneNumber parsed = PhoneNumberUtil.createInstance(fragment.requireContext()).parse(number, "");
            int countryCode = parsed.getCountryCode();
            long nationalNumber = parsed.getNationalNumber();
            ((CountryCodePicker) fragment.findViewCached(R.id.countryCodeCodePicker)).setCountryForPhoneCode(countryCode);
            ((SimpleEditText) fragment.findViewCached(R.id.phonenumberEditText)).setText(String.valueOf(nationalNumber));
         } catch (NumberParseException parseException) {
            View view = fragment.getView();
            // No snackbar is shown when the fragment currently has no view.
            if (view != null) {
               Context context = fragment.requireContext();
               Checks.checkNotNullExpressionValue(context, "requireContext()");
               fragment.showSnackbar(view, ResourceUtils.getString(context, R.string.checkCountryCode));
            }
         } catch (Exception exception) {
            View view = fragment.getView();
            if (view != null) {
               Context context = fragment.requireContext();
               Checks.checkNotNullExpressionValue(context, "requireContext()");
               fragment.showSnackbar(view, ResourceUtils.getString(context, R.string.failedRequest));
            }
         }
      }
   }
}
