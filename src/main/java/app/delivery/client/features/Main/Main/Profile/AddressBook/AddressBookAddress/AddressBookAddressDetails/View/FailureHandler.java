/*
 * Bridges the sheet's failure stream to a Kotlin one-argument function bound to the sheet passed
 * as receiver. Each message ends the saving state and is shown to the user as a toast, unchanged.
 */
package app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.AddressBookAddressDetails.View;

import android.content.Context;

import app.prefs.ResourceUtils;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class FailureHandler extends FunctionReferenceImpl implements Function1 {
   public FailureHandler(Object receiver) {
      // Arity 1 and the signature of handleFailure(String) describe the bound reference.
      super(1, receiver, AddressBookAddressDetailsBottomSheet.class, "handleFailure", "handleFailure(Ljava/lang/String;)V", 0);
   }

   @Override
   public Object invoke(Object p1) {
      this.handleFailure((String)p1);
      return Unit.INSTANCE;
   }

   private final void handleFailure(String p1) {
      // Reset saving state
      ((AddressBookAddressDetailsBottomSheet) this.receiver).setSaving(false);
      
      // Show error message to user
      Context context = ((AddressBookAddressDetailsBottomSheet) this.receiver).requireContext();
      // requireContext throws if the sheet is no longer attached to a context.
      ResourceUtils.showToast(context, p1);
   }
}
