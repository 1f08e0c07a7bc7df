/*
 * Completes a successful name save in EditNameDialog. It is bound to the dialog and receives each
 * UserSettingInfoModel from lastNameLiveData. It ends the saving state, hands the model to the
 * listener through onDataLoaded and dismisses the dialog. invoke(Object) casts the value to the
 * model type before calling the handler.
 */
package app.delivery.client.features.Main.Main.Profile.Setting.EditName.View;

import callbacks.DataListener;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.model.UserSettingInfoModel;

import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EditNameSuccessHandler extends FunctionReferenceImpl
        implements Function1 {

    public EditNameSuccessHandler(Object editNameDialog) {
        super(1, editNameDialog, EditNameDialog.class, "handleEditNameSuccess", "handleEditNameSuccess(Lapp/delivery/client/Model/UserSettingInfoModel;)V", 0);
    }

    public final void handleEditNameSuccess(UserSettingInfoModel userSettingInfoModel) {
        Checks.requireNotNullParam(userSettingInfoModel, "p0");
        EditNameDialog editNameDialog = (EditNameDialog) this.receiver;
        editNameDialog.setSaving(false);
        DataListener  onFragFinishListener = editNameDialog.listener;
        // The listener may be null if the dialog was built without one. The dialog is dismissed
        // either way.
        if (onFragFinishListener != null) {
            onFragFinishListener.onDataLoaded(userSettingInfoModel);
        }
        editNameDialog.dismiss();
    }

    @Override
    public final Object invoke(Object p1) {
        return invoke((UserSettingInfoModel) p1);
    }

    public final Unit invoke(UserSettingInfoModel userSettingInfoModel) {
        handleEditNameSuccess(userSettingInfoModel);
        return Unit.INSTANCE;
    }
}
