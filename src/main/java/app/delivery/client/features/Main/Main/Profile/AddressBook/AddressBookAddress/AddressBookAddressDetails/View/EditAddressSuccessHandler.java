/*
 * Bridges the sheet's edit-success stream to a Kotlin one-argument function bound to the sheet
 * passed as receiver, for use as a LiveData observer. Each value resets saving, calls
 * addressSaveListener when present and dismisses the sheet. The received string is not read.
 */
package app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.AddressBookAddressDetails.View;

import kotlin.jvm.internal.FunctionReferenceImpl;

import callbacks.DismissListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class EditAddressSuccessHandler extends FunctionReferenceImpl implements Function1 {
   public EditAddressSuccessHandler(Object receiver) {
      // Arity 1 and the JVM signature of handleEditAddressSuccess(String) describe this bound
      // reference to FunctionReferenceImpl.
      super(1, receiver, AddressBookAddressDetailsBottomSheet.class, "handleEditAddressSuccess", "handleEditAddressSuccess(Ljava/lang/String;)V", 0);
   }

   @Override
   public Object invoke(Object p1) {
      this.tryHandleEditAddressSuccess((String)p1);
      return Unit.INSTANCE;
   }

   private final void tryHandleEditAddressSuccess(String p1) {
      // Reset saving state
      ((AddressBookAddressDetailsBottomSheet) this.receiver).setSaving(false);
      
      // Call the listener if provided
      DismissListener listener = ((AddressBookAddressDetailsBottomSheet) this.receiver).addressSaveListener;
      // A sheet built with the no-argument constructor has no listener, so it is only closed.
      if (listener != null) {
         listener.onDismissed();
      }
      
      // Close dialog
      ((AddressBookAddressDetailsBottomSheet) this.receiver).dismissAllowingStateLoss();
   }
}
