/*
 * Shows the signed-in customer's profile screen: name, phone, avatar and balance, plus a list of
 * menu rows that open other screens or a sign-out confirmation. onCreate builds the view-model
 * factory, and onViewCreated gets the AccountViewModel and subscribes three handler classes to its
 * nameData, emailData and phoneData streams. updateProfileView(true) then fills the views and
 * wires the click listeners once, and later calls with false only refresh the text and images.
 * Views are looked up through findViewCache, which onDestroyView empties after dismissing any open
 * dialogs and dropping the view-model reference.
 */
package app.delivery.client.features.Main.Main.Profile.View;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.Main.AddBalance.View.AddBalanceDialog;
import app.delivery.client.features.MainActivity.View.MainActivity;

import app.prefs.ResourceUtils;
import app.prefs.AppSettings;

import dialogs.ConfirmDialog;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import profile.ProfileClickListener;

import app.di.AppComponent2;
import app.viewmodel.ViewModelFactory;
import account.AccountViewModel;
import account.GetDrawerInfoSuspendLambdaKt;
import account.UpdateAccountInfoSuspendLambdaKt;

import repository.UserRepository;

import ph.vroomvroom.R;

import views.ViewUtils;

import livedata.LiveDataObserver;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import navigation.FragmentUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class ProfileFragment extends BaseFragment<MainActivity> {

    public static final int DEFAULT_CODE = 0;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Null before onViewCreated and again after onDestroyView; onResume and updateProfileView
     * check it, so they do nothing without a view model.
     */
    public AccountViewModel profileViewModel;
    public AddBalanceDialog addBalanceDialog;
    public ConfirmDialog signOutDialog;
    public AppCompatDialog loadingDialog;
    /**
     * Maps a view id to the view found in the current layout; it must be cleared when the view is
     * destroyed so views from an old layout are not handed back.
     */
    public Map<Integer, View> findViewCache = new LinkedHashMap<>();

    @Override
    public int layoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2.CartComponentImpl component = (AppComponent2.CartComponentImpl) getAppComponent().cartComponent();
        // The factory map has a single entry, tying AccountViewModel to the component's provider,
        // so the lookup in onViewCreated resolves through it.
        viewModelFactory = new ViewModelFactory(Collections.singletonMap(AccountViewModel.class, component.accountViewModelProvider));
        // Fills the base class's date field from the app component's provider.
        date = component.appComponent.viewModelProvider.get();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AccountViewModel viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(AccountViewModel.class);
        // An emission on nameData runs SignOutSuccessHandler, on emailData SignOutErrorHandler,
        // and on phoneData UpdateAccountInfoHandler; each observer is tied to the view lifecycle,
        // so it stops when the view is destroyed.
        LiveDataObserver.observe(viewModel, getViewLifecycleOwner(), viewModel.nameData, new SignOutSuccessHandler(this));
        LiveDataObserver.observe(viewModel, getViewLifecycleOwner(), viewModel.emailData, new SignOutErrorHandler(this));
        LiveDataObserver.observe(viewModel, getViewLifecycleOwner(), viewModel.phoneData, new UpdateAccountInfoHandler(this));
        this.profileViewModel = viewModel;

        // True so that listeners are attached and the unused rows are hidden on this first pass.
        updateProfileView(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (profileViewModel != null) {
            // Starts the account-info update again every time the fragment resumes, in the view
            // model's scope, so the work is not tied to this fragment's view.
            BuildersKt.launch(ViewModelKt.getViewModelScope(profileViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> UpdateAccountInfoSuspendLambdaKt.runUpdateAccountInfo(profileViewModel, continuation));
        }

        getHostActivity().setStatusBarColor(R.color.white);
    }

    /**
     * With status false, as UpdateAccountInfoHandler passes, only the texts, avatar and balance
     * are refreshed; the listeners and hidden rows from the first pass are left unchanged.
     */
    public final void updateProfileView(boolean status) {
        if (profileViewModel != null) {
            ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
            ((SimpleTextView) findCachedViewById(R.id.nameTextView)).setGravity(ResourceUtils.isRtl ? Gravity.RIGHT : Gravity.LEFT);
            ((SimpleTextView) findCachedViewById(R.id.phoneTextView)).setGravity(ResourceUtils.isRtl ? Gravity.RIGHT : Gravity.LEFT);

            // The map below is built from the repository's customerInfo right after this call is
            // launched, without waiting for it to finish.
            BuildersKt.launch(ViewModelKt.getViewModelScope(profileViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> GetDrawerInfoSuspendLambdaKt.runGetDrawerInfo(profileViewModel, continuation));
            UserRepository repository = profileViewModel.userRepository;
            // Name is first and last name joined by a space, for example "Ana" and "Cruz" give
            // "Ana Cruz".
            HashMap<String, Object> user = MapsKt.<String, Object>hashMapOf(
                    new Pair<>("name", repository.customerInfo.getFirstName() + " " + repository.customerInfo.getLastName()),
                    new Pair<>("phoneNumber", repository.customerInfo.getPhoneNumber()),
                    new Pair<>("balance", repository.customerInfo.getBalance()),
                    new Pair<>("avatar", repository.customerInfo.getAvatar()),
                    new Pair<>("points", repository.customerInfo.getPoints()));

            ((SimpleTextView) findCachedViewById(R.id.nameTextView)).setText(String.valueOf(user.get("name")));
            ((SimpleTextView) findCachedViewById(R.id.phoneTextView)).setText(String.valueOf(user.get("phoneNumber")));


            // String.valueOf turns a null avatar into the text "null", so only an empty avatar
            // string takes the letter-avatar branch.
            boolean validate = String.valueOf(user.get("avatar")).length() > 0;
            // A non-empty avatar is loaded as an image; otherwise the background is a letter
            // avatar built from the first character of the joined name.
            if (validate)
                ViewUtils.loadImage(((AppCompatImageView) findCachedViewById(R.id.avatarImageView)), String.valueOf(user.get("avatar")));
            else {
                ((AppCompatImageView) findCachedViewById(R.id.avatarImageView))
                        .setBackground(ResourceUtils.getLetterAvatar(requireContext(), String.valueOf(user.get("name") == null ? null : user.get("name").toString().charAt(0))));
            }

            ((BoldTextView) findCachedViewById(R.id.balanceTextView)).setText(
                    ResourceUtils.formatPrice(Objects.requireNonNull(user.get("balance") == null ? null : Double.parseDouble(user.get("balance").toString())), AppSettings.currencyCode));
        }

        // Listeners and hidden rows are set up only on the pass made from onViewCreated.
        if (status) {
            ((BoldTextView) findCachedViewById(R.id.walletTextView)).setOnClickListener(new ProfileClickListener(this, 0));


            // The rewards and points rows are hidden on every view creation.
            ViewUtils.hide(findCachedViewById(R.id.rewardsTextView));
            ViewUtils.hide(findCachedViewById(R.id.rewardsImageView));
            ViewUtils.hide(findCachedViewById(R.id.pointTitleTextView));
            ViewUtils.hide(findCachedViewById(R.id.pointTextView));
            ViewUtils.hide(findCachedViewById(R.id.rewardsSeparator));

            // The payment-method row is hidden, though it still gets a click listener below.
            ViewUtils.hide(findCachedViewById(R.id.paymentMethodTextView));
            ViewUtils.hide(findCachedViewById(R.id.paymentMethodImageView));
            ViewUtils.hide(findCachedViewById(R.id.paymentMethodSeparator));


            ((AppCompatImageView) findCachedViewById(R.id.avatarImageView)).setOnClickListener(v -> {
                // Tapping the avatar opens the edit-profile screen.
                NavController controller = FragmentKt.findNavController(this);
                FragmentUtils.navigate(controller, R.id.mainFragment, R.id.action_mainFragment_to_editProfileFragment, null);
            });
            ((SimpleTextView) findCachedViewById(R.id.paymentMethodTextView)).setOnClickListener(v -> handleMenuItem("PaymentMethods"));
            ((SimpleTextView) findCachedViewById(R.id.transactionTextView)).setOnClickListener(v -> handleMenuItem("Transaction"));
            ((SimpleTextView) findCachedViewById(R.id.orderHistoryTextView)).setOnClickListener(v -> handleMenuItem("OrderHistory"));
            ((SimpleTextView) findCachedViewById(R.id.addressBookTextView)).setOnClickListener(v -> handleMenuItem("AddressBook"));
            ((SimpleTextView) findCachedViewById(R.id.messageBoxTextView)).setOnClickListener(v -> handleMenuItem("Message"));
            ((SimpleTextView) findCachedViewById(R.id.settingTextView)).setOnClickListener(v -> handleMenuItem("Setting"));
            ((SimpleTextView) findCachedViewById(R.id.supportTextView)).setOnClickListener(v -> handleMenuItem("Support"));
            ((SimpleTextView) findCachedViewById(R.id.rateTextView)).setOnClickListener(v -> handleMenuItem("Rate"));
            ((SimpleTextView) findCachedViewById(R.id.aboutUsTextView)).setOnClickListener(v -> handleMenuItem("AboutUs"));
            ((SimpleTextView) findCachedViewById(R.id.signOutTextView)).setOnClickListener(v -> handleMenuItem("SignOut"));
        }
    }

    /**
     * Maps a row's key to its action; a key matching no case does nothing.
     */
    public final void handleMenuItem(String id) {
        switch (id) {
            case "Message":
                // Each navigation passes R.id.mainFragment, the action id, and no arguments.
                FragmentUtils.navigate(FragmentKt.findNavController(this), R.id.mainFragment, R.id.action_mainFragment_to_messagesFragment, null);
                break;
            case "Transaction":
                FragmentUtils.navigate(FragmentKt.findNavController(this), R.id.mainFragment, R.id.action_mainFragment_to_transactionFragment, null);
                break;
            case "AddressBook":
                FragmentUtils.navigate(FragmentKt.findNavController(this), R.id.mainFragment, R.id.action_mainFragment_to_addressBookFragment, null);
                break;
            case "PaymentMethods":
                FragmentUtils.navigate(FragmentKt.findNavController(this), R.id.mainFragment, R.id.action_mainFragment_to_paymentMethodsFragment, null);
                break;
            case "Setting":
                FragmentUtils.navigate(FragmentKt.findNavController(this), R.id.mainFragment, R.id.action_mainFragment_to_settingFragment, null);
                break;
            case "Support":
                FragmentUtils.navigate(FragmentKt.findNavController(this), R.id.mainFragment, R.id.action_mainFragment_to_supportFragment, null);
                break;
            case "Rate":
                ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
                // Opens the app's store listing page, built from this app's package name.
                ResourceUtils.openUrl(getHostActivity(),
                        "https://play.google.com/store/apps/details?id=" + requireContext().getPackageName());
                break;
            case "AboutUs":
                FragmentUtils.navigate(FragmentKt.findNavController(this), R.id.mainFragment, R.id.action_mainFragment_to_aboutUsFragment, null);
                break;
            case "OrderHistory":
                FragmentUtils.navigate(FragmentKt.findNavController(this), R.id.mainFragment, R.id.action_mainFragment_to_orderHistoryFragment, null);
                break;
            case "SignOut":
                // Any sign-out dialog still open is dismissed first, so at most one is held in
                // signOutDialog.
                if (signOutDialog != null) {
                    signOutDialog.dismiss();
                    signOutDialog = null;
                }

                ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(requireContext(),
                        ResourceUtils.getLocalizedString(requireContext(), R.string.signOut2),
                        ResourceUtils.getLocalizedString(requireContext(), R.string.signOutDesc));
                builder.confirmText = ResourceUtils.getLocalizedString(requireContext(), R.string.yesSignOut);
                builder.confirmColor = R.color.red;
                builder.cancelText = ResourceUtils.getLocalizedString(requireContext(), R.string.no);

                // ProfileClickListener with code 1 receives the dialog's button events; the wallet
                // row uses the same class with code 0.
                builder.listener = new ProfileClickListener(this, 1);
                signOutDialog = builder.build();
                signOutDialog.show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dialogs are dismissed here so none outlives the view; the add-balance dialog uses
        // dismissAllowingStateLoss, which avoids the exception a normal dismiss can throw once
        // state has been saved.
        if (addBalanceDialog != null) {
            if (addBalanceDialog != null)
                addBalanceDialog.dismissAllowingStateLoss();
            addBalanceDialog = null;
        }

        if (signOutDialog != null) {
            if (signOutDialog != null)
                signOutDialog.dismiss();
            signOutDialog = null;
        }

        if (loadingDialog != null) {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            loadingDialog = null;
        }


        // Dropping the reference makes onResume and updateProfileView skip their work until
        // onViewCreated runs again.
        if (profileViewModel != null)
            profileViewModel = null;

        // Empties the view cache so the next layout is looked up afresh.
        clearViews();
    }

    @Override
    public void clearViews() {
        findViewCache.clear();
    }

    // Looks a view up once and keeps it until the cache is cleared
    public View findCachedViewById(int viewId) {
        // Returns null when the fragment has no view yet or the id is not in the layout; a null
        // result is not stored, so a later call tries the lookup again.
        Map<Integer, View> cache = this.findViewCache;
        View view = cache.get(viewId);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(viewId);
                if (view != null) {
                    cache.put(viewId, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
}
