/*
 * Bridges the sheet's titleError stream to a Kotlin one-argument function bound to the sheet
 * passed as receiver. Each value re-enables the save button and reveals the title error text. The
 * string is not displayed.
 */
package app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.AddressBookAddressDetails.View;

import app.delivery.client.core.Widget.SimpleTextView;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import views.ViewUtils;

import kotlin.jvm.functions.Function1;

import ph.vroomvroom.R;

public final class TitleErrorHandler extends FunctionReferenceImpl implements Function1 {
   public TitleErrorHandler(Object receiver) {
      // Arity 1 and the signature of handleTitleError(String) describe the bound reference.
      super(1, receiver, AddressBookAddressDetailsBottomSheet.class, "handleTitleError", "handleTitleError(Ljava/lang/String;)V", 0);
   }

   @Override
   public Object invoke(Object p1) {
      this.handleTitleError((String)p1);
      return Unit.INSTANCE;
   }

   private final void handleTitleError(String p1) {
      // Reset saving state
      ((AddressBookAddressDetailsBottomSheet) this.receiver).setSaving(false);
      
      // Show title error text view
      SimpleTextView titleErrorTextView = (SimpleTextView) ((AddressBookAddressDetailsBottomSheet) this.receiver).findCachedView(R.id.titleErrorTextView);
      // The error view comes from the sheet's view cache and is null when the sheet has no view.
      ViewUtils.show(titleErrorTextView);
   }
}
