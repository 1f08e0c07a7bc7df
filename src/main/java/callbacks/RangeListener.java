/*
 * Callback reporting current and total values, an item position and an end-of-list flag.
 */
package callbacks;

public interface RangeListener {
    void onRangeChanged(long currentValue,long totalValue,int itemPosition,boolean reachedEndOfList);

}
