/*
 * Implements four callback interfaces, and each method casts the stored target to a different
 * type. Country changes expect a SignUpFragment and notification extending expects a Context.
 * Pull-to-refresh expects a TransactionFragment, and Sentry configuration expects a String used as
 * the DSN. An instance therefore serves only the callback matching the target it was built with;
 * any other method fails its cast.
 */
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
public final class MultiCallbackAdapter implements NotificationCompat.Extender, SwipeRefreshLayout.OnRefreshListener, CountryCodePicker.OnCountryChangeListener, Sentry.OptionsConfiguration {
    public final Object target;

    public MultiCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onCountrySelected() {
        SignUpFragment fragment = (SignUpFragment) target;
        int stable = SignUpFragment.UNUSED_REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        CountryCodePicker countryCodeCodePicker = (CountryCodePicker) fragment.findCachedView(R.id.countryCodeCodePicker);
        // Posting queues the adjustment on the picker's message queue, so it runs after the
        // current callback returns instead of inside it.
        countryCodeCodePicker.post(new FragmentAdjustTask(fragment, 2));
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        Context context = (Context) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "builder");
        // The launcher mipmap is used twice: directly as the small icon and, decoded to a bitmap,
        // as the large icon.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        builder.setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(bitmap);
        return builder;
    }

    @Override
    public void onRefresh() {
        TransactionFragment fragment = (TransactionFragment) target;
        int stable = TransactionFragment.$stable;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Refresh does nothing while a load is running. Otherwise paging restarts at page 1, the
        // paginator is allowed to load again, and the first page is requested.
        if (!fragment.isLoading) {
            fragment.currentPage = 1;
            EndlessScrollListener endlessScrollListener = fragment.paginator;
            if (endlessScrollListener != null) {
                endlessScrollListener.setLoading(false);
            }
            fragment.isLoading = false;
            TransactionViewModel transactionViewModel = fragment.viewModel;
            if (transactionViewModel != null) {
                transactionViewModel.loadTransactionList(fragment.currentPage);
            }
        }
    }

    @Override
    public void configure(SentryOptions options) {
        // The target string becomes the DSN that tells Sentry where to send events.
        options.setDsn((String) target);
    }
}
