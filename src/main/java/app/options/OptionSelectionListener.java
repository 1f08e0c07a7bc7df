package app.options;

/**
 * Told when the user picks one value in a list of option values.
 */
public interface OptionSelectionListener {
    /**
     * No argument is passed, so the picked value has to be read elsewhere.
     */
    void onOptionSelected();
}
