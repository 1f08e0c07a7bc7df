/*
 * Drives the sign-up screen. It wires click, text and country listeners to the form, fills the
 * form from navigation arguments, and binds eight view-model streams to the handler classes of
 * this package. Those handlers call back into setLoading, findCachedView and navigation to show
 * errors and snackbars or to leave the screen. Views are looked up once per view through
 * viewCache, which onDestroyView empties. onCreate builds the view-model factory before
 * onViewCreated asks for the view model, and onViewCreated runs before onActivityCreated, so the
 * views exist when the listeners are attached.
 */
package app.delivery.client.features.start.SignUp.View;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import app.ui.click.FragmentAdjustTask;
import app.ui.click.FragmentClickListener;

import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import androidx.navigation.fragment.FragmentKt;
import gallery.ClickListener;

import com.hbb20.CountryCodePicker;

import app.prefs.ResourceUtils;
import utils.TextWatcherAdapter;

import app.di.AppComponent2;

import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.listeners.MonitorStartListener;

import signup2.SignUpViewModel;

import livedata.LiveDataObserver;

import kotlin.jvm.internal.Intrinsics;
import ph.vroomvroom.R;

import signup.EmailTextHandler;
import signup.FirstNameTextHandler;
import signup.LastNameTextHandler;
import signup.PhoneNumberTextHandler;

import views.ViewUtils;

import kotlin.text.StringsKt;

public final class SignUpFragment extends BaseFragment<MainActivity> {
    /**
     * Assigned only at the end of onViewCreated, so it is null until every observer is bound.
     */
    public SignUpViewModel viewModel;
    /**
     * Maps view ids to views found in the current view. It must be emptied whenever the view is
     * destroyed, or lookups would return views of a discarded hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Written by setLoading: it is true from a call with true until the next call with false.
     */
    public boolean isLoading;

    public static final int UNUSED_REQUEST_CODE = 0;

    @Override
    public  void clearViews() {
        // Drops every cached view, so the next findCachedView call searches the view again.
        this.viewCache.clear();
    }

    @Override
    public int layoutId()  {
        return R.layout.fragment_sign_up;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // Listeners are attached first. Back pops the navigation back stack and the country picker
        // is bound to the phone field. A FragmentAdjustTask is posted once now and again after
        // each country change, so it runs on the UI thread after the work already queued.
        super.onActivityCreated(bundle);
        ((AppCompatImageView) findCachedView(R.id.backImageView)).setOnClickListener(v -> FragmentKt.findNavController(this).popBackStack());
        ((AppCompatImageView) findCachedView(R.id.nextImageView)).setOnClickListener(new ClickListener(this, 12));
        ((SimpleTextView) findCachedView(R.id.termTextView)).setOnClickListener(new FragmentClickListener(this, 11));
        ((SimpleEditText) findCachedView(R.id.phonenumberEditText)).addTextChangedListener(new TextWatcherAdapter(new PhoneNumberTextHandler(this)));
        ((SimpleEditText) findCachedView(R.id.firstNameEditText)).addTextChangedListener(new TextWatcherAdapter(new FirstNameTextHandler(this)));
        ((SimpleEditText) findCachedView(R.id.lastNameEditText)).addTextChangedListener(new TextWatcherAdapter(new LastNameTextHandler(this)));
        ((SimpleEditText) findCachedView(R.id.emailEditText)).addTextChangedListener(new TextWatcherAdapter(new EmailTextHandler(this)));
        ((CountryCodePicker) findCachedView(R.id.countryCodeCodePicker)).registerCarrierNumberEditText((SimpleEditText) findCachedView(R.id.phonenumberEditText));
        ((CountryCodePicker) findCachedView(R.id.countryCodeCodePicker)).setOnCountryChangeListener(() -> ((CountryCodePicker) findCachedView(R.id.countryCodeCodePicker)).post(new FragmentAdjustTask(this, 2)));
        ((CountryCodePicker) findCachedView(R.id.countryCodeCodePicker)).post(new FragmentAdjustTask(this, 2));
        // Builds the terms sentence: the "appName" and "privacyPolicy" placeholders are replaced,
        // case-sensitively and at every occurrence, with the app name and the privacy-policy
        // title. The title is then coloured.
        ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        String terms = ResourceUtils.getString(requireContext, R.string.terms);
        Context appNameContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(appNameContext, "requireContext()");
        String termsWithAppName = StringsKt.replace(terms, "appName", ResourceUtils.getString(appNameContext, R.string.showing_app_name), false);
        Context privacyContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(privacyContext, "requireContext()");
        String termsText = StringsKt.replace(termsWithAppName, "privacyPolicy", ResourceUtils.getString(privacyContext, R.string.privacyPolicy), false);
        SpannableString spannable = new SpannableString(termsText);
        Context requireContext2 = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        String privacyPolicy = ResourceUtils.getString(requireContext2, R.string.privacyPolicy);
        // indexOf finds the first occurrence of the title. If the final text lacks it, indexOf
        // returns -1 and setSpan below throws, so the terms string must yield the title.
        int start = StringsKt.indexOf(spannable, privacyPolicy, 0, false);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.terms));
        Context requireContext3 = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
        String privacyPolicyText = ResourceUtils.getString(requireContext3, R.string.privacyPolicy);
        // The span runs from start to start plus the title length, with the end excluded. For "See
        // our Privacy Policy" with the title "Privacy Policy", start is 8 and the span covers 8 to
        // 22. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not
        // coloured.
        spannable.setSpan(colorSpan, start, (privacyPolicyText.length() + start), 33);
        ((SimpleTextView) findCachedView(R.id.termTextView)).setText(spannable);
        Bundle arguments = getArguments();
        // Prefill runs for any "from" value other than exactly "normal", including a missing
        // bundle or key, because null never equals "normal".
        if (!StringsKt.equals(arguments == null ? null : arguments.getString("from"), "normal", false)) {
            ((SimpleEditText) findCachedView(R.id.firstNameEditText)).setText((getArguments() == null ? null : getArguments().getString("firstName")));
            ((SimpleEditText) findCachedView(R.id.lastNameEditText)).setText((getArguments() == null ? null : getArguments().getString("lastName")));
            ((SimpleEditText) findCachedView(R.id.emailEditText)).setText((getArguments() == null ? null : getArguments().getString("email")));
            Bundle countryArguments = getArguments();
            String countryCode;
            // countryCode becomes empty when the arguments or the key are missing. The picker then
            // keeps its country, and removing an empty code leaves the phone unchanged.
            if (countryArguments == null || (countryCode = countryArguments.getString("countryCode")) == null) {
                countryCode = "";
            }
            if (countryCode.length() > 0) {
                CountryCodePicker picker = (CountryCodePicker) findCachedView(R.id.countryCodeCodePicker);
                // Integer.parseInt needs a decimal number such as "63"; any non-numeric value
                // throws NumberFormatException.
                Integer phoneCode = (getArguments() == null ? null : getArguments().getString("countryCode")) != null ? Integer.parseInt(getArguments().getString("countryCode")) : null;
                Intrinsics.checkNotNull(phoneCode);
                picker.setCountryForPhoneCode(phoneCode);
            }
            SimpleEditText phoneEditText = (SimpleEditText) findCachedView(R.id.phonenumberEditText);
            Bundle phoneArguments = getArguments();
            String phone;
            if (phoneArguments == null || (phone = phoneArguments.getString("phone")) == null) {
                phone = null;
            } else {
                // Every occurrence of the code is removed, not only a leading one: with code "63",
                // "639171234567" becomes "9171234567".
                phone = StringsKt.replace(phone, countryCode, "", false);
            }
            phoneEditText.setText(phone);
            Bundle emailArguments = getArguments();
            // The email field is locked unless the passed email is exactly empty. A missing email
            // also locks it, since null does not equal "".
            if (!StringsKt.equals(emailArguments != null ? emailArguments.getString("email") : null, "", false)) {
                ((SimpleEditText) findCachedView(R.id.emailEditText)).setEnabled(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Takes the session provider from the DI component and makes it the only entry of the
        // factory map, keyed by SignUpViewModel.class. onViewCreated reads this factory, and the
        // fragment lifecycle runs onCreate before it.
        AppComponent2.OrderTrackComponentImpl component = (AppComponent2.OrderTrackComponentImpl) getAppComponent().getAddressRepository();
        this.viewModelFactory = new ViewModelFactory((Map) Collections.singletonMap(SignUpViewModel.class, component.sessionProvider));
        this.date = component.self.viewModelProvider.get();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views go away with the view hierarchy. Clearing the cache here keeps findCachedView
        // from returning them if the fragment later builds a new view, for example on return from
        // the back stack.
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // ViewModelProviders.of(this, ...) scopes the view model to the fragment, not to its view,
        // so the instance outlives onDestroyView.
        ViewModel model = ViewModelProviders.of(this, getViewModelFactory()).get(SignUpViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProviders.of(th\u2026, factory)[T::class.java]");
        SignUpViewModel signUpViewModel = (SignUpViewModel) model;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        // Each binding passes the view's lifecycle owner, not the fragment, tying the observation
        // to the current view that the handlers touch. The pairs are: waiting to phone error,
        // started to first name, stopped to last name, syncing to email, error to failure,
        // contactInfoError to privacy-link error, success to verify navigation, and contactInfo to
        // the privacy page.
        LiveDataObserver.observe(signUpViewModel, lifecycleOwner, signUpViewModel.waiting, new PhoneNumberErrorHandler(this));
        lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        LiveDataObserver.observe(signUpViewModel, lifecycleOwner, signUpViewModel.started, new FirstNameErrorHandler(this));
        lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        LiveDataObserver.observe(signUpViewModel, lifecycleOwner, signUpViewModel.stopped, new LastNameErrorHandler(this));
        lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        LiveDataObserver.observe(signUpViewModel, lifecycleOwner, signUpViewModel.syncing, new EmailErrorHandler(this));
        lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        LiveDataObserver.observe(signUpViewModel, lifecycleOwner, signUpViewModel.error, new FailureHandler(this));
        lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        LiveDataObserver.observe(signUpViewModel, lifecycleOwner, signUpViewModel.contactInfoError, new PrivacyLinkErrorHandler(this));
        lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        LiveDataObserver.observe(signUpViewModel, lifecycleOwner, signUpViewModel.success, new SuccessHandler(this));
        lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        LiveDataObserver.observe(signUpViewModel, lifecycleOwner, signUpViewModel.contactInfo, new PrivacyLinkSuccessHandler(this));
        this.viewModel = signUpViewModel;
    }

    /**
     * Undoes the error styling: the first-name, last-name and email fields get the normal
     * background back, and all four error labels are hidden. The phone field's background is not
     * touched, and the phone handler never changes it either.
     */
    public static final void resetFieldStyles(SignUpFragment fragment) {
        SimpleEditText editText = (SimpleEditText) fragment.findCachedView(R.id.firstNameEditText);
        Intrinsics.checkNotNullExpressionValue(editText, "firstNameEditText");
        ViewUtils.setBackgroundRes(editText, R.drawable.edit_text_bg);
        editText = (SimpleEditText) fragment.findCachedView(R.id.lastNameEditText);
        Intrinsics.checkNotNullExpressionValue(editText, "lastNameEditText");
        ViewUtils.setBackgroundRes(editText, R.drawable.edit_text_bg);
        editText = (SimpleEditText) fragment.findCachedView(R.id.emailEditText);
        Intrinsics.checkNotNullExpressionValue(editText, "emailEditText");
        ViewUtils.setBackgroundRes(editText, R.drawable.edit_text_bg);
        SimpleTextView errorView = (SimpleTextView) fragment.findCachedView(R.id.phonenumberErrorTextView);
        Intrinsics.checkNotNullExpressionValue(errorView, "phonenumberErrorTextView");
        ViewUtils.hide(errorView);
        errorView = (SimpleTextView) fragment.findCachedView(R.id.firstNameErrorTextView);
        Intrinsics.checkNotNullExpressionValue(errorView, "firstNameErrorTextView");
        ViewUtils.hide(errorView);
        errorView = (SimpleTextView) fragment.findCachedView(R.id.lastNameErrorTextView);
        Intrinsics.checkNotNullExpressionValue(errorView, "lastNameErrorTextView");
        ViewUtils.hide(errorView);
        errorView = (SimpleTextView) fragment.findCachedView(R.id.emailErrorTextView);
        Intrinsics.checkNotNullExpressionValue(errorView, "emailErrorTextView");
        ViewUtils.hide(errorView);
    }

    /**
     * Switches the next button between busy and idle. Busy gives it the disabled background, shows
     * the progress ring and hides the arrow; idle reverses all three. Every handler in this
     * package except the two privacy-link ones calls it with false.
     */
    public final void setLoading(boolean loading) {
        this.isLoading = loading;
        // The flag is stored before any view lookup, so it changes even if a lookup below throws.
        if (loading) {
            AppCompatImageView nextButton = (AppCompatImageView) findCachedView(R.id.nextImageView);
            Intrinsics.checkNotNullExpressionValue(nextButton, "nextImageView");
            ViewUtils.setBackgroundRes(nextButton, R.drawable.circle_disable);
            RadialProgressView progressBar = (RadialProgressView) findCachedView(R.id.signUpProgressBar);
            Intrinsics.checkNotNullExpressionValue(progressBar, "signUpProgressBar");
            ViewUtils.show(progressBar);
            AppCompatImageView arrow = (AppCompatImageView) findCachedView(R.id.signupArrowImageView);
            Intrinsics.checkNotNullExpressionValue(arrow, "signupArrowImageView");
            ViewUtils.hide(arrow);
        } else {
            AppCompatImageView nextButton = (AppCompatImageView) findCachedView(R.id.nextImageView);
            Intrinsics.checkNotNullExpressionValue(nextButton, "nextImageView");
            ViewUtils.setBackgroundRes(nextButton, R.drawable.bg_btn_circle_secondary);
            RadialProgressView progressBar = (RadialProgressView) findCachedView(R.id.signUpProgressBar);
            Intrinsics.checkNotNullExpressionValue(progressBar, "signUpProgressBar");
            ViewUtils.hide(progressBar);
            AppCompatImageView arrow = (AppCompatImageView) findCachedView(R.id.signupArrowImageView);
            Intrinsics.checkNotNullExpressionValue(arrow, "signupArrowImageView");
            ViewUtils.show(arrow);
        }
    }

    /**
     * Gives the next button its active look only when phone, first name and last name all have
     * text; email is not checked. The checks stop at the first empty field, so an empty phone
     * means the name fields are never read.
     */
    public static final void updateNextButton(SignUpFragment fragment) {
        int filled = MonitorStartListener.getTextLength((SimpleEditText) fragment.findCachedView(R.id.phonenumberEditText)) > 0 ? 1 : 0;
        if (filled != 0) {
            filled = MonitorStartListener.getTextLength((SimpleEditText) fragment.findCachedView(R.id.firstNameEditText)) > 0 ? 1 : 0;
            if (filled != 0) {
                filled = MonitorStartListener.getTextLength((SimpleEditText) fragment.findCachedView(R.id.lastNameEditText)) > 0 ? 1 : 0;
            }
        }
        // Both branches show the arrow; only the background differs. For example, phone "917" and
        // first name "Ana" with an empty last name leave filled at 0, which gives the disabled
        // background.
        if (filled != 0) {
            AppCompatImageView nextButton = (AppCompatImageView) fragment.findCachedView(R.id.nextImageView);
            Intrinsics.checkNotNullExpressionValue(nextButton, "nextImageView");
            ViewUtils.setBackgroundRes(nextButton, R.drawable.bg_btn_circle_secondary);
            AppCompatImageView arrow = (AppCompatImageView) fragment.findCachedView(R.id.signupArrowImageView);
            Intrinsics.checkNotNullExpressionValue(arrow, "signupArrowImageView");
            ViewUtils.show(arrow);
        } else {
            AppCompatImageView nextButton = (AppCompatImageView) fragment.findCachedView(R.id.nextImageView);
            Intrinsics.checkNotNullExpressionValue(nextButton, "nextImageView");
            ViewUtils.setBackgroundRes(nextButton, R.drawable.circle_disable);
            AppCompatImageView arrow = (AppCompatImageView) fragment.findCachedView(R.id.signupArrowImageView);
            Intrinsics.checkNotNullExpressionValue(arrow, "signupArrowImageView");
            ViewUtils.show(arrow);
        }
    }

    /**
     * Returns the view for an id from viewCache or, on a miss, from the fragment's current view,
     * and caches what it finds. Returns null when there is no view yet, after the view is
     * destroyed, or when the id is not in the layout. Nulls are not cached, so a later call
     * searches again.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            View found = root.findViewById(id);
            if (found == null) {
                return null;
            }
            cache.put(id, found);
            return found;
        }
        return view;
    }
}
