/*
 * Fills the first-name and last-name fields of EditNameDialog from a map keyed by "firstName" and
 * "lastName". It is bound to the dialog and receives each map that validationLiveData emits;
 * EditNameDialog.onActivityCreated seeds that LiveData with both keys. invoke(Object) casts the
 * value to HashMap without a type check and passes it on.
 */
package app.delivery.client.features.Main.Main.Profile.Setting.EditName.View;

import app.delivery.client.core.Widget.SimpleEditText;

import kotlin.jvm.functions.Function1;

import java.util.HashMap;

import kotlin.Unit;

import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;

public final class ClientFullNameHandler extends FunctionReferenceImpl
        implements Function1 {

    public ClientFullNameHandler(Object editNameDialog) {
        super(1, editNameDialog, EditNameDialog.class, "handleGetClientFullName", "handleGetClientFullName(Ljava/util/HashMap;)V", 0);
    }

    public final void handleGetClientFullName(HashMap<String, String> hashMap) {
        Checks.requireNotNullParam(hashMap, "p0");
        EditNameDialog editNameDialog = (EditNameDialog) this.receiver;

        ((SimpleEditText) editNameDialog.getCachedView(R.id.firstNameEditText)).setText(hashMap.get("firstName"));
        ((SimpleEditText) editNameDialog.getCachedView(R.id.lastNameEditText)).setText(hashMap.get("lastName"));

    }

    @Override
    public final Object invoke(Object p1) {
        return invoke((HashMap<String, String>) p1);
    }

    public final Unit invoke(HashMap<String, String> hashMap) {
        handleGetClientFullName(hashMap);
        return Unit.INSTANCE;
    }


}
