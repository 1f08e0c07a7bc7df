package q9;

import app.base.BaseActivity;

/**
 * The two answers of a confirm dialog shown through DialogManager, and the activity it is shown in.
 */
public interface DialogCallback extends callbacks.CancelCallback {
    BaseActivity getHostActivity();

    /**
     * Receives whatever values the dialog collected. There may be none.
     */
    void onConfirm(Object... objects);

    void onCancel();
}
