/*
 * Bridges the sheet's emailError stream to a Kotlin one-argument function bound to the sheet
 * passed as receiver. Each value re-enables the save button and reveals the email error text. The
 * string itself is not displayed.
 */
package app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.AddressBookAddressDetails.View;

import app.delivery.client.core.Widget.SimpleTextView;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import views.ViewUtils;

import kotlin.jvm.functions.Function1;

import ph.vroomvroom.R;

public final class EmailErrorHandler extends FunctionReferenceImpl implements Function1 {
   public EmailErrorHandler(Object receiver) {
      // Arity 1 and the signature of handleEmailError(String) describe the bound reference.
      super(1, receiver, AddressBookAddressDetailsBottomSheet.class, "handleEmailError", "handleEmailError(Ljava/lang/String;)V", 0);
   }

   @Override
   public Object invoke(Object p1) {
      this.handleEmailError((String)p1);
      return Unit.INSTANCE;
   }

   private final void handleEmailError(String p1) {
      // Reset saving state
      ((AddressBookAddressDetailsBottomSheet) this.receiver).setSaving(false);
      
      // Show email error text view
      SimpleTextView emailErrorTextView = (SimpleTextView) ((AddressBookAddressDetailsBottomSheet) this.receiver).findCachedView(R.id.emailErrorTextView);
      // findCachedView returns null when the sheet has no view, so the view passed here can be
      // null.
      ViewUtils.show(emailErrorTextView);
   }
}
