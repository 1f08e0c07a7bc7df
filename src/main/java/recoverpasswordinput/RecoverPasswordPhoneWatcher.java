/*
 * Watches the recovery screen's phone field. Every text change restyles the next button by whether
 * the field holds any characters, shows the arrow and hides the phone error view. It looks each
 * view up through the fragment on each call.
 */
package recoverpasswordinput;

import android.text.Editable;

import androidx.appcompat.widget.AppCompatImageView;

import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.features.start.RecoverPassword.View.RecoverPasswordFragment;

import app.ui.listeners.MonitorStartListener;

import callbacks.TextInputListener;

import views.ViewUtils;

import ph.vroomvroom.R;

/**
 * Updates the recovery button look as the phone number is typed and hides an earlier phone error.
 */
public final class RecoverPasswordPhoneWatcher implements TextInputListener {
   public final RecoverPasswordFragment fragment;

   public RecoverPasswordPhoneWatcher(RecoverPasswordFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onInputChanged(Editable text) {
      AppCompatImageView nextImageView = (AppCompatImageView) this.fragment.getViewById(R.id.nextImageView);
      // The length comes from the edit text, not from text. One typed digit already gives the
      // secondary circle, and an empty field gives the disabled one.
      if (MonitorStartListener.getTextLength((SimpleEditText) this.fragment.getViewById(R.id.phonenumberEditText)) > 0) {
         ViewUtils.setBackgroundRes(nextImageView, R.drawable.bg_btn_circle_secondary);
      } else {
         ViewUtils.setBackgroundRes(nextImageView, R.drawable.circle_disable);
      }
      ViewUtils.show((AppCompatImageView) this.fragment.getViewById(R.id.recoverPasswordArrowImageView));
      ViewUtils.hide((SimpleTextView) this.fragment.getViewById(R.id.phonenumberErrorTextView));
   }

   /**
    * Clearing the field changes nothing here.
    */
   @Override
   public void onClear() {
   }
}
