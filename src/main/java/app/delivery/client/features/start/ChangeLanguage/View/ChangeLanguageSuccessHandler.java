/*
 * Handles a successful language change for a LanguageDialogFragment. It is a one-argument function
 * bound to that fragment and registered on the view model's languageName LiveData. It checks only
 * that the emitted string is non-null, then calls applyLanguageAndRestart, which reapplies the
 * locale and relaunches MainActivity.
 */
package app.delivery.client.features.start.ChangeLanguage.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import app.util.Checks;

public final class ChangeLanguageSuccessHandler extends FunctionReferenceImpl implements Function1 {

  @Override
  public Object invoke(Object p1) {
    Checks.checkNotNullParameter((String) p1, "p0");
    LanguageDialogFragment receiver = (LanguageDialogFragment) this.receiver;
    int defaultArg = LanguageDialogFragment.DEFAULT_ARG;
    receiver.getHostActivity();
    receiver.applyLanguageAndRestart();
    return Unit.INSTANCE;
  }

  public ChangeLanguageSuccessHandler(Object obj) {
    // The bound obj becomes the receiver that invoke casts back to LanguageDialogFragment.
    super(1, obj, LanguageDialogFragment.class, "handleChangeLanguageSuccess", "handleChangeLanguageSuccess(Ljava/lang/String;)V", 0);
  }
}
