/*
 * Shows a dialog listing the app's languages, built from a string-array resource, and marks the
 * entry matching the view model's current locale. A pick from the list comes back through
 * onAddressPicked. When fromSource is "fromStart", the choice is written to the local repo and the
 * app restarts at once. Otherwise a loading overlay appears and a coroutine is launched in
 * ChangeLanguageViewModel, whose result returns through the two handler objects observing its
 * LiveData. The viewModel field is set in onViewCreated and cleared in onDestroyView, and
 * onActivityCreated relies on it already being set. Views are looked up once and kept in viewCache
 * until the layout is destroyed.
 */
package app.delivery.client.features.start.ChangeLanguage.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.parents.BaseDialogFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import app.prefs.AppSettings;
import app.prefs.ResourceUtils;

import app.changelanguage.ChangeLanguageContinuation;
import app.changelanguage.ChangeLanguageViewModel;

import callbacks.AddressListener;
import gallery.ActionClickListener;
import views.ViewUtils;
import app.ui.language.LanguageAdapter;
import app.model.LanguageModel;
import app.util.Checks;
import ph.vroomvroom.R;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.di.AppComponent2;
import com.yariksoffice.lingver.Lingver;
import livedata.LiveDataObserver;
import app.viewmodel.ViewModelFactory;
import language.ChangeLanguageUsecase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Implements AddressListener so that LanguageAdapter can report the tapped LanguageModel back
 * through onAddressPicked.
 */
public final class LanguageDialogFragment extends BaseDialogFragment<MainActivity> implements AddressListener {
  public static final int DEFAULT_ARG = 0;

  public ChangeLanguageViewModel viewModel;
  public LanguageAdapter adapter;
  /**
   * Set by the constructor or restored from the saved state; the value "fromStart" selects the
   * local-only path in onAddressPicked.
   */
  public String fromSource = "";
  /**
   * Maps a view id to its view; it is filled lazily by findCachedView and emptied in onDestroyView
   * and clearViews so views from a destroyed layout are not handed out again.
   */
  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  @Override
  public int layoutId(){
    return R.layout.dialog_change_lang;
  }

  @Override
  public int getTheme(){
    return R.style.DialogTheme;
  }

  @Override
  public void onAddressPicked(LanguageModel languageModel) {
    // Decides between saving the choice locally and restarting now, or asking the view model to
    // change the language and waiting for a LiveData result.
    boolean b = (Checks.areEqual(this.fromSource, "fromStart"));
    if (b) {
      ChangeLanguageViewModel viewModel;
      viewModel = this.viewModel;
      // viewModel is null after onDestroyView; in that case nothing is stored here, but the
      // restart below is still attempted.
      if (viewModel != null) {
        String lang = languageModel.lang, country = languageModel.country;
        Checks.checkNotNullParameter(lang, "language");
        Checks.checkNotNullParameter(country, "country");
        ChangeLanguageUsecase changeLanguageUsecase;
        changeLanguageUsecase = viewModel.changeLanguageUsecase;
        Objects.requireNonNull(changeLanguageUsecase);
        // No coroutine or LiveData is used on this path; the pick goes straight to appLocalRepo,
        // with the country passed to setToken and the language to setDescription.
        changeLanguageUsecase.appLocalRepo.setToken(country);
        changeLanguageUsecase.appLocalRepo.setDescription(lang);
      }
      getHostActivity();
      applyLanguageAndRestart();
    }
    else {
      ConstraintLayout constraintLayout;
      constraintLayout = (ConstraintLayout) findCachedView(R.id.parentLoading);
      Checks.checkNotNullExpressionValue(constraintLayout, "parentLoading");
      // The overlay stays up until ChangeLanguageFailureHandler or applyLanguageAndRestart hides
      // it again.
      ViewUtils.show(constraintLayout);
      ChangeLanguageViewModel viewModel;
      viewModel = this.viewModel;
      if (viewModel != null) {
        String lang = languageModel.lang, country = languageModel.country;
        Checks.checkNotNullParameter(lang, "language");
        Checks.checkNotNullParameter(country, "country");
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared. Its
        // outcome reaches this fragment through the languageName and language observers registered
        // in onViewCreated.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            new ChangeLanguageContinuation(viewModel, lang, country, null));
      }
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // This runs after onViewCreated, so viewModel is normally set; if it is null, the adapter gets
    // an empty list.
    super.onActivityCreated(savedInstanceState);
    AppCompatImageView appCompatImageView;
    appCompatImageView = (AppCompatImageView)
        findCachedView(R.id.backImageView);
    appCompatImageView.setOnClickListener(new ActionClickListener(this, 9));
    ArrayList<LanguageModel> arrayList;
    arrayList = new ArrayList<>();
    ChangeLanguageViewModel viewModel;
    viewModel = this.viewModel;
    if (viewModel != null) {
      // Example: the entry "pt_BR" splits into ["pt", "BR"]. The first part is the language code
      // and the second the country. Entries without "_" give one part and are skipped, and parts
      // beyond the second are ignored.
      String[] languages = getResources().getStringArray(R.array.languages);
      int i = 0, length = languages.length;
      while (i < length) {
        String s = languages[i++];
        Checks.checkNotNullExpressionValue(s, "it");
        // each entry is "<language>_<country>"
        List<String> parts;
        parts = StringsKt.split(s, new String[]{"_"}, false, 0);
        if (parts.size() > 1) {
          String s2, s3, lang, loc;
          boolean isSel;
          s2 = parts.get(0);
          s3 = parts.get(1);
          // Two labels are built from the same code: a name from ResourceUtils and a display name
          // from java.util.Locale.
          lang = ResourceUtils.getLocalizedName(parts.get(0));
          loc = parts.get(0);
          Checks.checkNotNullParameter(loc, "lang");
          Locale locale;
          locale = new Locale(loc);
          // getDisplayName renders the language in the device's default locale, so "pt" might
          // appear as "Portuguese" on an English device.
          loc = locale.getDisplayName();
          Checks.checkNotNullExpressionValue(loc, "loc.displayName");
          // selected only when both language and country match the current locale
          isSel = Checks.areEqual(parts.get(0), viewModel.getLocaleMap().get("lang"));
          if (isSel) isSel = Checks.areEqual(parts.get(1), viewModel.getLocaleMap().get("country"));
          arrayList.add(new LanguageModel(s2, s3, lang, loc, isSel));
        }
      }
    }
    RecyclerView recyclerView;
    recyclerView = (RecyclerView)
        findCachedView(R.id.recyclerView);
    Context context;
    context = requireContext();
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    // The fragment is passed as the listener, which ties list taps to onAddressPicked.
    adapter = new LanguageAdapter(arrayList, this);
    ((RecyclerView) findCachedView(R.id.recyclerView))
        .setAdapter(adapter);
    LanguageAdapter localLanguageAdapter;
    localLanguageAdapter = adapter;
    if (localLanguageAdapter != null) localLanguageAdapter.notifyDataSetChanged();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Class<ChangeLanguageViewModel> varClass;
    varClass = ChangeLanguageViewModel.class;
    final AppComponent2.ProfileComponentImpl component2;
    // The factory below knows only ChangeLanguageViewModel; it is built here so it exists before
    // onViewCreated asks for the view model.
    component2 = (AppComponent2.ProfileComponentImpl) getAppComponent().getProfileComponent();
    viewModelFactory = new ViewModelFactory(
        Collections.singletonMap(varClass, component2.viewModel));
    date = component2.self.viewModelProvider.get();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    LanguageAdapter localLanguageAdapter;
    localLanguageAdapter = adapter;
    // Dropping the adapter and view model with the view keeps the fragment from holding them past
    // the layout's life; the later null checks on viewModel depend on this.
    if (localLanguageAdapter != null) adapter = null;
    ChangeLanguageViewModel viewModel;
    viewModel = this.viewModel;
    if (viewModel != null) this.viewModel = null;
    viewCache.clear();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    Checks.checkNotNullParameter(outState, "outState");
    // Saved because a fragment rebuilt by the framework goes through the no-argument constructor,
    // which loses the source passed to the other constructor.
    outState.putString("from", fromSource);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Checks.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    ViewModelProvider factory;
    // The provider is scoped to this fragment, so the same ChangeLanguageViewModel instance is
    // returned across configuration changes.
    factory = ViewModelProviders.of(this, getViewModelFactory());
    ViewModel provider;
    provider = factory.get(ChangeLanguageViewModel.class);
    Checks.checkNotNullExpressionValue(provider, "ViewModelProviders.of(th…, factory)[T::class.java]");
    ChangeLanguageViewModel viewModel;
    viewModel = (ChangeLanguageViewModel) provider;
    LiveData<String> liveData1;
    liveData1 = viewModel.languageName;
    LifecycleOwner viewLifecycleOwner;
    viewLifecycleOwner = getViewLifecycleOwner();
    Checks.checkNotNullExpressionValue(viewLifecycleOwner,
        "viewLifecycleOwner");
    // Both observers are tied to the view lifecycle, so they stop receiving values when the view
    // is destroyed and are registered again on the next onViewCreated.
    LiveDataObserver.observe(viewModel, viewLifecycleOwner, liveData1,
        new ChangeLanguageSuccessHandler(this));
    LiveData<String> liveData2;
    liveData2 = viewModel.language;
    viewLifecycleOwner = getViewLifecycleOwner();
    Checks.checkNotNullExpressionValue(viewLifecycleOwner,
        "viewLifecycleOwner");
    LiveDataObserver.observe(viewModel, viewLifecycleOwner, liveData2,
        new ChangeLanguageFailureHandler(this));
    this.viewModel = viewModel;
    // Only a restored instance overwrites fromSource, and it falls back to "fromStart" if the key
    // is absent; a fresh instance keeps its constructor value.
    if (savedInstanceState != null) {
      String string;
      string = savedInstanceState.getString("from", "fromStart");
      this.fromSource = string;
    }
  }

  /**
   * Reapplies the chosen locale and restarts the UI. It clears the order and filter lists, sets
   * the locale through Lingver from the view model's lang and country entries, and clears the repo
   * session. It then hides the overlay, clears the ResourceUtils cache, and replaces the host
   * activity with a new MainActivity. Any exception skips the remaining steps with no report.
   */
  public final void applyLanguageAndRestart() {
    try {
      AppSettings.orders
          .clear();
      AppSettings.productFilters
          .clear();
      // String.valueOf turns a missing map entry into the text "null" rather than throwing.
      Lingver.getInstance().setLocale(getHostActivity(),
          String.valueOf(viewModel.getLocaleMap().get("lang")),
          String.valueOf(viewModel.getLocaleMap().get("country")),
          "");
      ChangeLanguageViewModel viewModel;
      viewModel = this.viewModel;
      if (viewModel != null) viewModel.changeLanguageUsecase.repo.get().clearSession();
      ConstraintLayout constraintLayout;
      constraintLayout = (ConstraintLayout)
          findCachedView(R.id.parentLoading);
      Checks.checkNotNullExpressionValue(constraintLayout, "parentLoading");
      ViewUtils.hide(constraintLayout);
      ResourceUtils.cache.clear();
      Context context;
      context = requireContext();
      Checks.checkNotNullExpressionValue(context, "requireContext()");
      Intent intent;
      intent = new Intent(context, MainActivity.class);
      // FLAG_ACTIVITY_CLEAR_TOP, then FLAG_ACTIVITY_NEW_TASK
      intent.setFlags(67108864);
      intent.addFlags(268435456);
      // Finishing the host and then starting MainActivity in a cleared task rebuilds the screens
      // under the new locale.
      getHostActivity().finish();
      getHostActivity().startActivity(intent);
    } catch (Exception ignored) {

    }
  }

  /**
   * Used when the caller knows where the dialog was opened from; the value is kept across
   * recreation through onSaveInstanceState.
   */
  public LanguageDialogFragment(String s) {
    this.fromSource = "";
    this.fromSource = s;
  }
  /**
   * Public no-argument constructor for framework re-creation; fromSource stays empty until
   * onViewCreated restores it.
   */
  public LanguageDialogFragment() {
    this.fromSource = "";
  }

  @Override
  public void clearViews() {
    viewCache.clear();
  }
  /**
   * Returns the cached view when present; otherwise it searches the current root view and caches
   * only a hit. The result is null when there is no root view or the id is not in the layout.
   */
  public View findCachedView(int i) {
    View view = (View) this.viewCache.get(i);
    if (view == null) {
      view = this.getView();
      if (view != null) {
        view = view.findViewById(i);
        if (view != null) this.viewCache.put(i, view);
        else view = null;
      }
    }
    return view;
  }
}
