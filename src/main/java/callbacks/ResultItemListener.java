/*
 * Callback that receives one SupportMessageModel result item.
 */
package callbacks;

import app.model.SupportMessageModel;

public interface ResultItemListener {
    void onResultItem(SupportMessageModel supportMessage);
}
