/*
 * Callback passing a list of option strings together with the selected one.
 */
package callbacks;

import java.util.ArrayList;

public interface OptionListener {
    void onOptionSelected(ArrayList<String> options, String selectedOption);
}
