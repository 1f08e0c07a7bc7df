/*
 * Callback that receives the adapter position of a selected row.
 */
package app.options;

public interface PositionListener {
    void onPositionSelected(int position);
}
