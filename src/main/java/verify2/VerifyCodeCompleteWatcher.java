/*
 * Watches the four verification code boxes and clears the fragment's error state on every change.
 * Once every box holds text, it shows loading and hides the keyboard. It then joins the four texts
 * into one code and starts checking it in the verify view model's scope.
 */
package verify2;

import android.text.Editable;

import androidx.lifecycle.ViewModelKt;

import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.features.start.Verify.View.VerifyFragment;

import app.prefs.ResourceUtils;

import app.ui.listeners.MonitorStartListener;

import callbacks.TextInputListener;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import verification.VerifyCodeTask;
import app.verify.VerifyViewModel;

import ph.vroomvroom.R;

public final class VerifyCodeCompleteWatcher implements TextInputListener {

    public final VerifyFragment fragment;

    public VerifyCodeCompleteWatcher(VerifyFragment verifyFragment) {
        this.fragment = verifyFragment;
    }

    // Once all four digits are filled in, submits the code unless a request is already running.
    @Override
    public void onInputChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "p0");
        this.fragment.setErrorState(false);
        boolean bl = MonitorStartListener.getTextLength((SimpleEditText) this.fragment.findChildView(R.id.num1EditText)) > 0;
        // Each box must hold at least one character, and the checks stop at the first empty box,
        // so nothing more happens until all four are filled.
        if (bl && (bl = MonitorStartListener.getTextLength((SimpleEditText) this.fragment.findChildView(R.id.num2EditText)) > 0) && (bl = MonitorStartListener.getTextLength((SimpleEditText) this.fragment.findChildView(R.id.num3EditText)) > 0) && (bl = MonitorStartListener.getTextLength((SimpleEditText) this.fragment.findChildView(R.id.num4EditText)) > 0)) {
            // While progress is showing, a further change, such as editing a digit during a
            // request, starts no second request.
            if (this.fragment.progressVisible) {
                return;
            }
            this.fragment.setLoadingState(true);
            ResourceUtils.hideKeyboard(this.fragment.getHostActivity());
            VerifyViewModel verifyViewModel = this.fragment.viewModel;
            // The code is sent only when the fragment has a view model; the loading state and the
            // hidden keyboard are applied before this check.
            if (verifyViewModel != null) {
                // The code is the four boxes' text joined in order, so boxes holding 1, 2, 3 and 4
                // give "1234".
                String verificationCode = new StringBuilder().append(((SimpleEditText) this.fragment.findChildView(R.id.num1EditText)).getText()).append(((SimpleEditText) this.fragment.findChildView(R.id.num2EditText)).getText()).append(((SimpleEditText) this.fragment.findChildView(R.id.num3EditText)).getText()).append(((SimpleEditText) this.fragment.findChildView(R.id.num4EditText)).getText()).toString();
                Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
                // VerifyCodeTask runs in viewModelScope, so the check stops if the view model is
                // cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(verifyViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VerifyCodeTask(verifyViewModel, verificationCode, null));
            }
        }
    }

    @Override
    public void onClear() {}
}
