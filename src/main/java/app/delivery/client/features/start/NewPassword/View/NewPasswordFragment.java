/*
 * Runs the new-password screen: the user types a password and repeats it. In onActivityCreated it
 * obtains NewPasswordViewModel and observes four LiveData streams. General errors become a
 * snackbar, the two field errors appear in text views under their fields, and completion causes no
 * visible change. Every error observer first calls setLoading(false), so the spinner stops
 * whenever an error arrives. Text watchers on both fields and click listeners on the back and next
 * buttons are attached once the view model is stored. The static helpers updateNextButton and
 * hideErrors take the fragment as an argument and use the same view cache.
 */
package app.delivery.client.features.start.NewPassword.View;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import utils.TextWatcherAdapter;

import gallery.EditNameClickListener;
import app.ui.click.DialogClickListener2;
import app.ui.listeners.MonitorStartListener;
import views.ViewUtils;
import app.di.AppComponent2;
import newpassword.NewPasswordViewModel;
import newpassword.PrimaryPasswordWatcher;
import newpassword.SecondaryPasswordWatcher;
import app.util.Checks;
import ph.vroomvroom.R;
import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class NewPasswordFragment extends BaseFragment<MainActivity> {
  public static final int DEFAULT_ARG = 0;
  public NewPasswordViewModel viewModel;
  /**
   * Records the last value passed to setLoading.
   */
  public boolean loading;
  /**
   * View id to view, filled lazily by findCachedView and emptied when the view is destroyed.
   */
  public Map<Integer, View> viewCache;

  @Override
  public int layoutId(){
    return R.layout.fragment_new_password;
  }

  public NewPasswordFragment() {
    viewCache = new LinkedHashMap<>();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ViewModelProvider factory;
    // The factory built in onCreate is used, and the view model is scoped to this fragment.
    factory = ViewModelProviders.of(this, getViewModelFactory());
    ViewModel provider;
    provider = factory.get(NewPasswordViewModel.class);
    Checks.checkNotNullExpressionValue(provider, "ViewModelProviders.of(th…, factory)[T::class.java]");
    NewPasswordViewModel viewModel;
    viewModel = (NewPasswordViewModel) provider;
    LiveData<String> liveData;
    liveData = viewModel.generalError;
    LifecycleOwner viewLifecycleOwner;
    viewLifecycleOwner = getViewLifecycleOwner();
    Checks.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
    // For a general error: stop loading, then show the message in a snackbar if the view still
    // exists.
    liveData.observe(viewLifecycleOwner, new Observer() {
      @Override
      public final void onChanged(Object t) {
        String it = (String) t;

        setLoading(false);
        View view = getView();
        if (view != null) showSnackbar(view, it);
      }
    });
    liveData = viewModel.passwordError;
    viewLifecycleOwner = getViewLifecycleOwner();
    Checks.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
    // For a password error: stop loading, make the label under the first field visible and put the
    // message in it.
    liveData.observe(viewLifecycleOwner, new Observer() {
      @Override
      public final void onChanged(Object t) {
        String it = (String) t;
        setLoading(false);
        SimpleTextView simpleTextView;
        simpleTextView = (SimpleTextView) findCachedView(R.id.passwordErrorTextView);
        Checks.checkNotNullExpressionValue(simpleTextView, "passwordErrorTextView");
        ViewUtils.show(simpleTextView);
        ((SimpleTextView) findCachedView(R.id.passwordErrorTextView)).setText(it);
      }
    });
    liveData = viewModel.repeatPasswordError;
    viewLifecycleOwner = getViewLifecycleOwner();
    Checks.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
    // Works like the password error observer, but for the label under the repeat field.
    liveData.observe(viewLifecycleOwner, new Observer() {
      @Override
      public final void onChanged(Object t) {
        String it = (String) t;
        setLoading(false);
        SimpleTextView simpleTextView;
        simpleTextView = (SimpleTextView) findCachedView(R.id.repeatPasswordErrorTextView);
        Checks.checkNotNullExpressionValue(simpleTextView, "repeatPasswordErrorTextView");
        ViewUtils.show(simpleTextView);
        ((SimpleTextView) findCachedView(R.id.repeatPasswordErrorTextView)).setText(it);
      }
    });
    LiveData<String> completedLiveData;
    completedLiveData = viewModel.completed;
    viewLifecycleOwner = getViewLifecycleOwner();
    Checks.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
    // On completion the observer only checks that the fragment reference is non-null and changes
    // nothing on screen.
    completedLiveData.observe(viewLifecycleOwner, new Observer() {
      @Override
      public final void onChanged(Object t) {
        String it = (String) t;
        Objects.requireNonNull(NewPasswordFragment.this);
      }
    });
    // The field is set before the listeners are attached. The back button, both edit texts
    // (through PrimaryPasswordWatcher and SecondaryPasswordWatcher wrapped in TextWatcherAdapter)
    // and the next button each get a listener built with this fragment.
    this.viewModel = viewModel;
    ((AppCompatImageView) findCachedView(
        R.id.backImageView)).setOnClickListener(new EditNameClickListener(this, 11));
    ((SimpleEditText) findCachedView(R.id.passwordEditText)).addTextChangedListener(
        new TextWatcherAdapter(new PrimaryPasswordWatcher(this)));
    ((SimpleEditText) findCachedView(R.id.repeatPasswordEditText)).addTextChangedListener(
        new TextWatcherAdapter(new SecondaryPasswordWatcher(this)));
    ((AppCompatImageView) findCachedView(
        R.id.nextImageView)).setOnClickListener(
        new DialogClickListener2(this, 9));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Class<NewPasswordViewModel> varClass;
    varClass = NewPasswordViewModel.class;
    final AppComponent2.ProductListComponentImpl component2;
    // The factory knows only NewPasswordViewModel; it has to exist before onActivityCreated
    // requests the view model.
    component2 = (AppComponent2.ProductListComponentImpl) getAppComponent().getProductListComponent();
    viewModelFactory = new ViewModelFactory(
        Collections.singletonMap(varClass, component2.viewModel));
    date = component2.self.viewModelProvider.get();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Only cached views are dropped; the view model reference stays on the fragment.
    viewCache.clear();
  }

  /**
   * A true value shows the spinner and hides the arrow; false does the reverse. Both branches
   * apply the same secondary background, so loading never changes the button colour; the disabled
   * look comes only from updateNextButton.
   */
  public final void setLoading(boolean z) {
    this.loading = z;
    if (z) {
      AppCompatImageView appCompatImageView;
      appCompatImageView = (AppCompatImageView) findCachedView(
          R.id.nextImageView);
      Checks.checkNotNullExpressionValue(appCompatImageView, "nextImageView");
      ViewUtils.setBackgroundResource(appCompatImageView, R.drawable.bg_btn_circle_secondary);
      RadialProgressView radialProgressView;
      radialProgressView = (RadialProgressView) findCachedView(
          R.id.newPasswordProgressbar);
      Checks.checkNotNullExpressionValue(radialProgressView, "newPasswordProgressbar");
      ViewUtils.show(radialProgressView);
      AppCompatImageView appCompatImageView2;
      appCompatImageView2 = (AppCompatImageView) findCachedView(
          R.id.newPasswordArrowImageView);
      Checks.checkNotNullExpressionValue(appCompatImageView2, "newPasswordArrowImageView");
      ViewUtils.hide(appCompatImageView2);
    } else {
      AppCompatImageView appCompatImageView;
      appCompatImageView = (AppCompatImageView) findCachedView(
          R.id.nextImageView);
      Checks.checkNotNullExpressionValue(appCompatImageView, "nextImageView");
      ViewUtils.setBackgroundResource(appCompatImageView, R.drawable.bg_btn_circle_secondary);
      RadialProgressView radialProgressView;
      radialProgressView = (RadialProgressView) findCachedView(
          R.id.newPasswordProgressbar);
      Checks.checkNotNullExpressionValue(radialProgressView, "newPasswordProgressbar");
      ViewUtils.hide(radialProgressView);
      AppCompatImageView appCompatImageView2;
      appCompatImageView2 = (AppCompatImageView) findCachedView(
          R.id.newPasswordArrowImageView);
      Checks.checkNotNullExpressionValue(appCompatImageView2, "newPasswordArrowImageView");
      ViewUtils.show(appCompatImageView2);
    }
  }
  /**
   * Always hides the spinner, then styles the next button from the two fields' text lengths.
   * Example: password "abc" with an empty repeat field gives z = false and the circle_disable
   * background. In both cases the arrow is shown.
   */
  public static final void updateNextButton(NewPasswordFragment newPasswordFragment) {
    RadialProgressView radialProgressView;
    radialProgressView = (RadialProgressView) newPasswordFragment.findCachedView(
        R.id.newPasswordProgressbar);
    Checks.checkNotNullExpressionValue(radialProgressView, "newPasswordProgressbar");
    ViewUtils.hide(radialProgressView);
    // enabled only when both password fields are non-empty
    boolean z;
    // The repeat field is measured first; the password field is read only when the repeat field
    // has text.
    if ((MonitorStartListener.getTextLength(
        (SimpleEditText) newPasswordFragment.findCachedView(
            R.id.repeatPasswordEditText))
        > 0)) z = (MonitorStartListener.getTextLength(
        (SimpleEditText) newPasswordFragment.findCachedView(
            R.id.passwordEditText))
        > 0);
    else
      z = false;
    AppCompatImageView appCompatImageView;
    if (z) {
      appCompatImageView = (AppCompatImageView) newPasswordFragment.findCachedView(
          R.id.nextImageView);
      Checks.checkNotNullExpressionValue(appCompatImageView, "nextImageView");
      ViewUtils.setBackgroundResource(appCompatImageView, R.drawable.bg_btn_circle_secondary);
      AppCompatImageView appCompatImageView2;
      appCompatImageView2 = (AppCompatImageView) newPasswordFragment.findCachedView(
          R.id.newPasswordArrowImageView);
      Checks.checkNotNullExpressionValue(appCompatImageView2, "newPasswordArrowImageView");
      ViewUtils.show(appCompatImageView2);
    } else {
      appCompatImageView = (AppCompatImageView) newPasswordFragment.findCachedView(
          R.id.nextImageView);
      Checks.checkNotNullExpressionValue(appCompatImageView, "nextImageView");
      ViewUtils.setBackgroundResource(appCompatImageView, R.drawable.circle_disable);
      AppCompatImageView appCompatImageView2;
      appCompatImageView2 = (AppCompatImageView) newPasswordFragment.findCachedView(
          R.id.newPasswordArrowImageView);
      Checks.checkNotNullExpressionValue(appCompatImageView2, "newPasswordArrowImageView");
      ViewUtils.show(appCompatImageView2);
    }
  }
  /**
   * Only hides the two error labels and leaves their text in place; the next error's setText
   * replaces it when the label is shown again.
   */
  public static final void hideErrors(NewPasswordFragment newPasswordFragment) {
    SimpleTextView simpleTextView;
    simpleTextView = (SimpleTextView) newPasswordFragment.findCachedView(
        R.id.passwordErrorTextView);
    Checks.checkNotNullExpressionValue(simpleTextView, "passwordErrorTextView");
    ViewUtils.hide(simpleTextView);
    simpleTextView = (SimpleTextView) newPasswordFragment.findCachedView(
        R.id.repeatPasswordErrorTextView);
    Checks.checkNotNullExpressionValue(simpleTextView, "repeatPasswordErrorTextView");
    ViewUtils.hide(simpleTextView);
  }
  @Override
  public void clearViews() {
    viewCache.clear();
  }
  /**
   * Returns the cached view if there is one; otherwise it looks the id up in the current root view
   * and caches only a found view. The result is null when there is no root view or no view with
   * that id.
   */
  public View findCachedView(int i) {
    View view = (View) viewCache.get(i);
    if (view == null) {
      view = getView();
      if (view != null) {
        view = view.findViewById(i);
        if (view != null) viewCache.put(i, view);
        else
          view = null;
      }
    }
    return view;
  }
}
