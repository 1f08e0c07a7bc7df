/*
 * Adapts the sheet's error handling to a one-argument Kotlin function that the error LiveData
 * observer can call. It takes the message string, clears the sending state so the sheet is
 * cancelable again with its send button restored, and then shows the message as a long toast.
 */
package app.delivery.client.features.Main.Main.Profile.Support.SendProblem.View;

import android.widget.Toast;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import app.util.Checks;

import kotlin.Unit;

public final class SendErrorCallback extends FunctionReferenceImpl implements Function1 {

    public SendErrorCallback(Object receiver) {
        // Describes the bound method to Kotlin reflection: one parameter, the given sheet as
        // receiver, and the method's name and JVM signature taking a String.
        super(1, receiver, SendProblemBottomSheet.class, "handleSendProblemError", "handleSendProblemError(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        String message = (String)p1;
        Checks.parameterNotNull(message, "p0");
        SendProblemBottomSheet receiver = (SendProblemBottomSheet) this.receiver;
        int receiverCode = SendProblemBottomSheet.DEFAULT_RECEIVER_CODE;
        receiver.setSending(false);
        Toast.makeText(receiver.requireContext(), message, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
