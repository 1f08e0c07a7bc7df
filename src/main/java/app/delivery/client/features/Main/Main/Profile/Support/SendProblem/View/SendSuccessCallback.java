/*
 * Wraps the sheet's success handling as a one-argument Kotlin function for the success LiveData
 * observer. The sent message string is only null-checked; the sending state is then cleared, the
 * sheet's listener is told, and the sheet dismisses itself.
 */
package app.delivery.client.features.Main.Main.Profile.Support.SendProblem.View;

import callbacks.CancelListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import app.util.Checks;

import kotlin.Unit;

public final class SendSuccessCallback extends FunctionReferenceImpl implements Function1 {

    public SendSuccessCallback(Object receiver) {
        super(1, receiver, SendProblemBottomSheet.class, "handleSendProblemSuccess", "handleSendProblemSuccess(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        Checks.parameterNotNull((String)p1, "p0");
        SendProblemBottomSheet receiver = (SendProblemBottomSheet) this.receiver;
        int receiverCode = SendProblemBottomSheet.DEFAULT_RECEIVER_CODE;
        receiver.setSending(false);
        CancelListener listener = receiver.listener;
        if (listener != null) {
            // When the sheet was opened by SupportFragment, this is that fragment, and its
            // onCancelled shows a request-sent snackbar.
            listener.onCancelled();
        }
        // Dismissal comes after the listener call, so the listener runs while the sheet is still
        // attached.
        receiver.dismiss();
        return Unit.INSTANCE;
    }
}
