/*
 * Runs when the profile view model's phoneData emits; it ignores the emitted string and only
 * refreshes the profile texts and avatar.
 */
package app.delivery.client.features.Main.Main.Profile.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class UpdateAccountInfoHandler extends FunctionReferenceImpl implements Function1 {
    public UpdateAccountInfoHandler(Object obj) {
        super(1, obj, ProfileFragment.class, "handleUpdateAccountInfo", "handleUpdateAccountInfo(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object p1) {
        return invoke((String) p1);
    }

    public Unit invoke(String p0) {
        ProfileFragment receiver = (ProfileFragment) this.receiver;
        // False leaves the click listeners and hidden rows from the first pass in place and
        // redraws only the name, phone, avatar and balance.
        receiver.updateProfileView(false);
        return Unit.INSTANCE;
    }
}
