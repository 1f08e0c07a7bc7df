/*
 * Takes a new QuickMessageModel item and reports validity through isValid.
 */
package callbacks;

import app.model.QuickMessageModel;

public interface StateListener {
    void setItem(QuickMessageModel newItem);
    boolean isValid();

}
