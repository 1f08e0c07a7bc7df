/*
 * Callback for selecting a service option, triggering an action, or clearing it.
 */
package app.options;

import app.model.ServiceOptionModel;

public interface ActionListener {
    void onActionSelected(ServiceOptionModel option);

    void onActionTriggered();

    void onActionCleared();
}
