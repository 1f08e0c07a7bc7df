package tabs;

/**
 * Told which tab of the tab strip was tapped.
 */
public interface TabSelectionListener {
    /**
     * position is the index of the tapped tab.
     */
    void onTabSelected(int position);
}
