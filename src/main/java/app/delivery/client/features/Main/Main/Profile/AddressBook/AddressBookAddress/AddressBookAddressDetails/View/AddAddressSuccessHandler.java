/*
 * Bridges the sheet's add-success stream to a Kotlin one-argument function bound to the sheet
 * passed as receiver, so it can serve as a LiveData observer. On each value it ends the saving
 * state, calls addressSaveListener if one is set, and dismisses the sheet. The string value is
 * ignored.
 */
package app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.AddressBookAddressDetails.View;

import kotlin.jvm.internal.FunctionReferenceImpl;

import callbacks.DismissListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class AddAddressSuccessHandler extends FunctionReferenceImpl implements Function1 {
   public AddAddressSuccessHandler(Object receiver) {
      // Arity 1, plus the name and JVM signature of handleAddAddressSuccess(String), describe the
      // bound reference to FunctionReferenceImpl.
      super(1, receiver, AddressBookAddressDetailsBottomSheet.class, "handleAddAddressSuccess", "handleAddAddressSuccess(Ljava/lang/String;)V", 0);
   }

   @Override
   public Object invoke(Object p1) {
      this.tryHandleAddAddressSuccess((String)p1);
      return Unit.INSTANCE;
   }

   private final void tryHandleAddAddressSuccess(String p1) {
      // Reset saving state
      ((AddressBookAddressDetailsBottomSheet) this.receiver).setSaving(false);
      
      // Call the listener if provided
      DismissListener listener = ((AddressBookAddressDetailsBottomSheet) this.receiver).addressSaveListener;
      if (listener != null) {
         listener.onDismissed();
      }
      
      // Close dialog
      ((AddressBookAddressDetailsBottomSheet) this.receiver).dismissAllowingStateLoss();
   }
}
