/*
 * Callback reporting a CancelReasonModel and whether it is now selected.
 */
package callbacks;

import app.model.CancelReasonModel;

public interface SelectionListener {
    void onSelectionChanged(CancelReasonModel reason, boolean isSelected);
}
