package adapters;

/**
 * Told when a value of an option group was picked in the value list.
 */
public interface OptionValueListener {
    /**
     * Carries no argument, so the receiver must read the chosen value from its own state.
     */
    void onValueSelected();
}
