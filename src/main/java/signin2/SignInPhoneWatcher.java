/*
 * Reacts to edits of the sign-in phone field. When the field holds at least one character, the
 * round next button gets the secondary background; otherwise it gets the disabled circle. The
 * arrow image is shown in both cases, and every edit also hides the phone error text.
 */
package signin2;

import android.text.Editable;

import androidx.appcompat.widget.AppCompatImageView;

import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.features.start.SIgnIn.View.SignInFragment;

import app.ui.listeners.MonitorStartListener;

import callbacks.TextInputListener;

import views.ViewUtils;

import ph.vroomvroom.R;

public final class SignInPhoneWatcher implements TextInputListener {
   public final SignInFragment fragment;

   @Override
   public void onInputChanged(Editable text) {
      // The length is read from the field found through the fragment, not from the text argument.
      boolean nameValid = MonitorStartListener.getTextLength((SimpleEditText)this.fragment.getViewById(R.id.phonenumberEditText)) > 0;
      if (nameValid) {
         androidx.appcompat.widget.AppCompatImageView nextImageView = (AppCompatImageView)this.fragment.getViewById(R.id.nextImageView);
         ViewUtils.setBackground(nextImageView, R.drawable.bg_btn_circle_secondary);

         AppCompatImageView signinArrowImageView = (AppCompatImageView)this.fragment.getViewById(R.id.signinArrowImageView);
         ViewUtils.show(signinArrowImageView);
      } else {
         androidx.appcompat.widget.AppCompatImageView nextImageView = (AppCompatImageView)this.fragment.getViewById(R.id.nextImageView);
         ViewUtils.setBackground(nextImageView, R.drawable.circle_disable);

         AppCompatImageView signinArrowImageView = (AppCompatImageView)this.fragment.getViewById(R.id.signinArrowImageView);
         ViewUtils.show(signinArrowImageView);

      }

      // Hiding the error on each edit clears a message left by an earlier attempt as soon as the
      // user types.
      SimpleTextView phonenumberErrorTextView =  (SimpleTextView) this.fragment.getViewById(R.id.phonenumberErrorTextView);
      ViewUtils.hide(phonenumberErrorTextView);
   }

   @Override
   public void onClear() {

   }

   public SignInPhoneWatcher(SignInFragment fragment) {
 
      this.fragment = fragment;
   }
}
