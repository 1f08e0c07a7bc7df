package app.prefs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.delivery.client.features.Main.Main.Profile.Transaction.View.TransactionFragment;
import app.delivery.client.features.start.SignUp.View.SignUpFragment;
import app.ui.click.FragmentAdjustTask;
import ph.vroomvroom.R;
import transaction.TransactionViewModel;
import zi.EndlessScrollListener;

import com.hbb20.CountryCodePicker;

import io.sentry.Sentry;
import io.sentry.SentryOptions;

/**
 * Utility for multi callback adapter operations
 */
public final class MultiCallbackAdapter implements NotificationCompat.Extender, SwipeRefreshLayout.OnRefreshListener, com.hbb20.CountryCodePicker.i_2, Sentry.OptionsConfiguration {
    public final Object target;

    public MultiCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void b() {
        SignUpFragment fragment = (SignUpFragment) target;
        int stable = SignUpFragment.$stable;
        ph.k_2.e(fragment, "this$0");
        CountryCodePicker countryCodeCodePicker = (CountryCodePicker) fragment._$_findCachedViewById(R.id.countryCodeCodePicker);
        // Posting defers the adjustment until the picker's view has been laid out.
        countryCodeCodePicker.post(new FragmentAdjustTask(fragment, 2));
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        Context context = (Context) target;
        ph.k_2.e(context, "$context");
        ph.k_2.e(builder, "builder");
        // The launcher bitmap is decoded again on every extend call.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        builder.setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(bitmap);
        return builder;
    }

    @Override
    public void onRefresh() {
        TransactionFragment fragment = (TransactionFragment) target;
        int stable = TransactionFragment.$stable;
        ph.k_2.e(fragment, "this$0");
        if (!fragment.isLoading) {
            // A refresh always restarts from page 1, and the paginator is reset so scrolling can
            // load again.
            fragment.currentPage = 1;
            EndlessScrollListener endlessScrollListener = fragment.paginator;
            if (endlessScrollListener != null) {
                endlessScrollListener.c(false);
            }
            // isLoading is already false inside this branch, so the request starts without setting
            // the guard.
            fragment.isLoading = false;
            TransactionViewModel transactionViewModel = fragment.viewModel;
            if (transactionViewModel != null) {
                transactionViewModel.loadTransactionList(fragment.currentPage);
            }
        }
    }

    @Override
    public void configure(SentryOptions options) {
        // Here target must be a String.
        Sentry.a((String)target, options);
    }
}
