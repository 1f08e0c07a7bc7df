/*
 * Receiver for option-list events. OptionsAdapter passes the tapped list-type group to
 * onOptionSelected.
 */
package adapters;

import app.model.ServiceOptionGroupModel;

public interface OptionSelectionListener {

    void refreshOptions();

    void onOptionSelected(ServiceOptionGroupModel item);

}
