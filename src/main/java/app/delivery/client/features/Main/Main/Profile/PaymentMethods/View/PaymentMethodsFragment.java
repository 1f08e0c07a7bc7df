/*
 * Lists the user's saved payment cards and routes to adding or managing one. onCreate installs a
 * factory that builds only PaymentMethodsViewModel. onViewCreated gets that view model and
 * attaches handlers for load errors, error messages and loaded cards. onAnimationDone draws the
 * list from AppSettings.pendingOrders, starts a fresh fetch, and wires the try-again and back
 * buttons. onItemUpdated opens the manage screen for a card, onRetry shows an add-card dialog that
 * receives forwarded activity results, and onDestroyView dismisses the dialog and drops the view
 * model, adapter and cached views.
 */
package app.delivery.client.features.Main.Main.Profile.PaymentMethods.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.Main.Payment.AddCard.View.AddCardDialog;
import app.delivery.client.features.MainActivity.View.MainActivity;

import app.payments.adapter.PaymentMethodsAdapter;

import callbacks.UpdateListener;

import app.di.AppComponent2;

import kotlin.Pair;

import gallery.ActionClickListener;
import listeners.DispatchClickListener;

import livedata.LiveDataObserver;

import app.model.PaymentCardInfoModel;

import navigation.FragmentUtils;

import app.payment.methods.PaymentMethodsViewModel;
import app.payment.methods.GetPaymentMethodsJob;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.util.Checks;
import ph.vroomvroom.R;

import app.prefs.AppSettings;

import app.viewmodel.ViewModelFactory;

import views.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PaymentMethodsFragment extends BaseFragment<MainActivity> implements UpdateListener {
    public PaymentMethodsViewModel viewModel;
    /**
     * Kept so activity results can be forwarded to the dialog and the dialog dismissed with the
     * view. It is null when no dialog has been opened since the last onDestroyView.
     */
    public AddCardDialog addCardDialog;
    public PaymentMethodsAdapter adapter;
    /**
     * This field is final, so every adapter that showCards builds receives the same list object,
     * which is cleared and refilled in place.
     */
    public final ArrayList<PaymentCardInfoModel> cards;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public static final int defaultFlags = 0;

    public PaymentMethodsFragment() {
        super();
        this.cards = new ArrayList<>();
    }

    @Override
    public void onRetry() {
        // Any earlier dialog reference is dropped without being dismissed. A new AddCardDialog,
        // with this fragment passed in, is then shown in the child fragment manager with an empty
        // tag.
        if(this.addCardDialog != null) {
            this.addCardDialog = null;
        }

        AddCardDialog dialog = new AddCardDialog(this);
        this.addCardDialog = dialog;
        FragmentManager fragmentManager = this.getChildFragmentManager();
        dialog.show(fragmentManager, "");
    }

    @Override
    public void onAnimationDone() {
        // showCards runs first, so the list appears from whatever AppSettings.pendingOrders
        // already holds before the fetch completes.
        this.showCards();
        // The saved cards are fetched again on each visit; the result rebuilds the list.
        final PaymentMethodsViewModel model = this.viewModel;
        // viewModel is null until onViewCreated assigns it and again after onDestroyView, and no
        // fetch starts then. The job runs in the view model's scope, so it is cancelled with the
        // view model rather than with the view.
        if (model != null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new GetPaymentMethodsJob(model).run(continuation));
        }
        ((BoldTextView)this.getCachedView(R.id.tryAgainTextView)).setOnClickListener(new ActionClickListener(this, 2));
        ((AppCompatImageView)this.getCachedView(R.id.backImageView)).setOnClickListener(new DispatchClickListener(this, 4));
    }

    @Override
    public void onItemUpdated(PaymentCardInfoModel info) {
        // Builds the bundle that ManagePaymentMethodFragment reads, so the keys must match the
        // names it uses. The expiry is month, " / ", then year: month 04 and year 27 give "04 /
        // 27".
        Pair[] pairs = new Pair[4];
        String value = info.getCardId();
        pairs[0] = new Pair<>("id", value);
        value = info.getCardBrand();
        pairs[1] = new Pair<>("brand", value);
        value = info.getLastNumbers();
        pairs[2] = new Pair<>("cardNumber", value);
        StringBuilder expireDate = new StringBuilder();
        value = info.getExpiryMonth();
        expireDate.append(value);
        expireDate.append(" / ");
        value = info.getExpiryYear();
        expireDate.append(value);
        value = expireDate.toString();
        pairs[3] = new Pair<>("expireDate", value);
        Bundle bundle = BundleKt.bundleOf(pairs);
        FragmentUtils.navigate(FragmentKt.findNavController(this), R.id.paymentMethodsFragment, R.id.action_paymentMethodsFragment_to_managePaymentMethodsFragment, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result reaches the dialog only through this held reference. With no dialog open, it
        // stops at this fragment.
        Fragment dialog = this.addCardDialog;
        if(dialog != null) {
            dialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2.PaymentMethodsComponentImpl component = (AppComponent2.PaymentMethodsComponentImpl)this.getAppComponent().paymentMethodsComponent();
        // Only PaymentMethodsViewModel is registered with the factory, and onViewCreated relies on
        // this mapping being in place.
        this.viewModelFactory = new ViewModelFactory(Collections.singletonMap(PaymentMethodsViewModel.class, component.viewModelProvider));
        this.date = component.appComponent.viewModelProvider.get();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(this.addCardDialog != null) {
            DialogFragment dialog = this.addCardDialog;
            if(dialog != null) {
                // dismissAllowingStateLoss lets this close the dialog even after the fragment's
                // state has been saved.
                dialog.dismissAllowingStateLoss();
            }

            this.addCardDialog = null;
        }

        if(this.viewModel != null) {
            // Clearing viewModel makes onAnimationDone skip the fetch until onViewCreated sets it
            // again.
            this.viewModel = null;
        }

        if(this.adapter != null) {
            this.adapter = null;
        }

        this.clearViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment, while each observer is tied to the view
        // lifecycle owner and attached again on each new view.
        ViewModel model = ViewModelProviders.of(this, this.getViewModelFactory()).get(PaymentMethodsViewModel.class);
        Checks.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th…, factory)[T::class.java]");
        PaymentMethodsViewModel paymentMethodsViewModel = (PaymentMethodsViewModel)model;
        LifecycleOwner loadErrorOwner = this.getViewLifecycleOwner();
        Checks.checkExpressionValueIsNotNull(loadErrorOwner, "viewLifecycleOwner");
        // loadError shows the error panel, errorMessage redraws the list and shows a snackbar, and
        // paymentMethods redraws the list.
        LiveDataObserver.observe(paymentMethodsViewModel, loadErrorOwner, paymentMethodsViewModel.loadError, new LoadCardErrorHandler(this));
        LifecycleOwner errorOwner = this.getViewLifecycleOwner();
        Checks.checkExpressionValueIsNotNull(errorOwner, "viewLifecycleOwner");
        LiveDataObserver.observe(paymentMethodsViewModel, errorOwner, paymentMethodsViewModel.errorMessage, new StripeErrorHandler(this));
        LifecycleOwner successOwner = this.getViewLifecycleOwner();
        Checks.checkExpressionValueIsNotNull(successOwner, "viewLifecycleOwner");
        LiveDataObserver.observe(paymentMethodsViewModel, successOwner, paymentMethodsViewModel.paymentMethods, new LoadCardSuccessHandler(this));
        this.viewModel = paymentMethodsViewModel;
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_payment_methods;
    }

    /**
     * Hides the spinner and error panel and shows the list before it checks for data. When
     * pendingOrders is null, the list is only cleared and no adapter is built.
     */
    public final void showCards() {
        RadialProgressView radialProgressView = (RadialProgressView)this.getCachedView(R.id.progressBar);
        Checks.checkExpressionValueIsNotNull(radialProgressView, "progressBar");
        ViewUtils.hide(((View)radialProgressView));
        ConstraintLayout constraintLayout = (ConstraintLayout)this.getCachedView(R.id.parentError);
        Checks.checkExpressionValueIsNotNull(constraintLayout, "parentError");
        ViewUtils.hide(((View)constraintLayout));
        RecyclerView recyclerView = (RecyclerView)this.getCachedView(R.id.paymentMethodsRcy);
        Checks.checkExpressionValueIsNotNull(recyclerView, "paymentMethodsRcy");
        ViewUtils.show(((View)recyclerView));
        this.cards.clear();
        // With N saved cards the list ends up holding N+1 entries: the saved cards in their stored
        // order, then the blank model.
        if(AppSettings.pendingOrders != null) {
            ArrayList<PaymentCardInfoModel> savedCards = this.cards;
            Checks.checkNotNull(AppSettings.pendingOrders);
            savedCards.addAll(AppSettings.pendingOrders);
            // Trailing empty entry for the "add card" row
            this.cards.add(new PaymentCardInfoModel("", "", "", "", ""));
            ArrayList<PaymentCardInfoModel> adapterCards = this.cards;
            Context context = this.requireContext();
            Checks.checkExpressionValueIsNotNull(context, "requireContext()");
            // A new adapter is built on every call and set on the RecyclerView, with this fragment
            // as the UpdateListener for item taps.
            this.adapter = new PaymentMethodsAdapter(adapterCards, this, context);
            ((RecyclerView)this.getCachedView(R.id.paymentMethodsRcy)).setAdapter(this.adapter);
            if(this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same caching rule as ManagePaymentMethodFragment: hits are stored, misses are retried later,
     * and null is returned while the fragment has no view.
     */
    public View getCachedView(int id) {
        View result;
        Map cache = this.viewCache;
        Object cached = cache.get(id);
        if(((View)cached) == null) {
            View root = this.getView();
            if(root != null) {
                cached = root.findViewById(id);
            }
            else {
                result = null;
                return result;
            }

            if(cached != null) {
                cache.put(id, ((View)cached));
            }
        }

        result = ((View)cached);
        return result;
    }
}
