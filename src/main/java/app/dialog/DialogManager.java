/*
 * Keeps at most one ConfirmDialog per tag in activeDialogs, so a later show with the same tag
 * replaces the earlier dialog. show first dismisses any dialog under that tag, then builds a new
 * one whose positive and negative clicks go to the callback. If the host activity is at least
 * STARTED, the dialog is shown at once. Otherwise it is stored in pendingDialogs and still
 * registered in activeDialogs, so a later dismiss can find it. Pending entries are identified by
 * tag alone. removePending matches tags ignoring case, while set equality compares tags exactly.
 */
package app.dialog;

import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Lifecycle;

import app.base.BaseActivity;
import kotlin.text.StringsKt;
import app.util.Checks;
import dialogs.ConfirmDialog;
import gallery.ActionClickListener;
import gallery.ClickListener2;
import q9.DialogCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class DialogManager {
    public final HashSet<PendingDialog> pendingDialogs;
    public final HashMap<String, ConfirmDialog> activeDialogs;


    public final void dismiss(final String tag, final BaseActivity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        // Nothing happens unless a non-null dialog is registered under the tag and the activity is
        // not finishing; with a finishing activity the map entry is kept.
        final boolean shouldDismiss = this.activeDialogs.containsKey(tag) && this.activeDialogs.get(tag) != null;
        if (shouldDismiss && !activity.isFinishing()) {
            final AppCompatDialog activeDialog = this.activeDialogs.get(tag);
            if (activeDialog != null) {
                activeDialog.dismiss();
            }
            // Unregisters the tag after dismissing it, so a second dismiss with the same tag does
            // nothing.
            this.activeDialogs.remove(tag);
        }
    }

    /**
     * Drops every pending entry whose tag equals the argument ignoring case, for example "Logout"
     * matches "logout". It removes through the iterator so changing the set while looping does not
     * throw. Any exception is swallowed.
     */
    public final void removePending(final String tag) {
        try {
            final HashSet<PendingDialog> hashSet = this.pendingDialogs;
            if (hashSet != null) {
                final Iterator<PendingDialog> iterator = hashSet.iterator();
                while (iterator.hasNext()) {
                    final PendingDialog pendingDialog = iterator.next();
                    if (StringsKt.equals(pendingDialog.tag, tag, true)) {
                        iterator.remove();
                    }
                }
            }
        }   catch (Exception ex) {

        }
    }

    public final void show(final String tag, final String title, final String msg, final String positiveText, final String negativeText, final boolean cancelable, final DialogCallback callback) {
        // Closing the previous dialog under this tag first means repeated calls replace the dialog
        // rather than stacking copies.
        this.dismiss(tag, callback.getHostActivity());
        final ConfirmDialog tmp = new ConfirmDialog.ConfirmDialogBuilder(callback.getHostActivity(), title, msg)
                .setCancelable(cancelable)
                .setNegativeText(negativeText)
                .setPositiveText(positiveText)
                .setPositiveClick(new ActionClickListener(callback, 12))
                .setNegativeClick(new ClickListener2(callback, 13))
                .build();

        final Lifecycle.State currentState = callback.getHostActivity().getLifecycle().getCurrentState();
        Checks.checkNotNullExpressionValue(currentState, "callback.getActivity().lifecycle.currentState");
        // STARTED or RESUMED shows the dialog now; CREATED or earlier, such as after onStop,
        // defers it.
        if (!currentState.isAtLeast(Lifecycle.State.STARTED)) {
            final PendingDialog pendingDialog = new PendingDialog(tag, tmp);
            // HashSet.add keeps an existing equal element, and equality is by tag, so the old
            // entry is removed first to let the new dialog take its place.
            this.pendingDialogs.remove(pendingDialog);
            this.pendingDialogs.add(pendingDialog);
            this.activeDialogs.put(tag, tmp);
            return;
        }
        // Showing now makes any deferred entry for this tag stale, so it is cleared before
        // registering and showing the new dialog.
        this.removePending(tag);
        this.activeDialogs.put(tag, tmp);
        tmp.show();
    }

    public DialogManager() {
        this.pendingDialogs = new HashSet<>();
        this.activeDialogs = new HashMap<>();
    }

    /**
     * Equality and hash use only the tag, so the set holds one entry per exact tag string whatever
     * dialog it carries.
     */
    public static final class PendingDialog {
        public String tag;
        public AppCompatDialog dialog;

        @Override
        public boolean equals(final Object o) {
            final PendingDialog pendingDialog = (PendingDialog) o;
            Checks.checkNotNull(pendingDialog);
            return Checks.areEqual(pendingDialog.tag, this.tag);
        }

        @Override
        public int hashCode() {
            // Matches equals by hashing only the tag; a null tag hashes to 0.
            return this.tag != null ? this.tag.hashCode() : 0;
        }

        public PendingDialog(String tag, AppCompatDialog dialog) {
            this.tag = tag;
            this.dialog = dialog;
        }
    }
}
