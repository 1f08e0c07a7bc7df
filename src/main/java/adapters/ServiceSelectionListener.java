/*
 * Receives from ServiceAdapter the position of a tapped service row.
 */
package adapters;

public interface ServiceSelectionListener {

    void onServiceSelected(int position);

}
