/*
 * Handles a failed language change for a LanguageDialogFragment. It is a one-argument function
 * bound to that fragment: when given an error message, it hides the fragment's loading overlay and
 * shows the message in a snackbar. The fragment registers it on its view model's language
 * LiveData, so each string emitted there comes through this method.
 */
package app.delivery.client.features.start.ChangeLanguage.View;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import views.ViewUtils;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.util.Checks;
import ph.vroomvroom.R;

public final class ChangeLanguageFailureHandler extends FunctionReferenceImpl implements Function1 {

  @Override
  public Object invoke(Object p1) {
    String s;
    s = (String) p1;
    Checks.checkNotNullParameter(s, "p0");
    LanguageDialogFragment receiver = (LanguageDialogFragment) this.receiver;
    int i = LanguageDialogFragment.DEFAULT_ARG;

    ConstraintLayout constraintLayout = (ConstraintLayout) receiver.findCachedView(R.id.parentLoading);
    Checks.checkNotNullExpressionValue(constraintLayout, "parentLoading");
    ViewUtils.hide(constraintLayout);
    View view = receiver.getView();
    // getView is null once the fragment's view is gone, so the snackbar is shown only while a view
    // exists.
    if (view != null) receiver.showSnackbar(view, s);

    return Unit.INSTANCE;
  }

  public ChangeLanguageFailureHandler(Object obj) {
    // Arity 1 with obj as the bound receiver; invoke reads that receiver back and casts it to
    // LanguageDialogFragment.
    super(1, obj, LanguageDialogFragment.class, "handleFailure", "handleFailure(Ljava/lang/String;)V", 0);
  }
}
