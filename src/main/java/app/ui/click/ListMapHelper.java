/*
 * Appends a string, maps a key to a list, then returns a new empty list.
 */
package app.ui.click;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListMapHelper {

    /**
     * put replaces any earlier list for key; a negative reservedZero throws
     * IllegalArgumentException.
     */
    public static ArrayList addAndMap(ArrayList tempList2, String s, int key, HashMap orderGrouped, ArrayList finalTList, int reservedZero) {
        tempList2.add(s);
        orderGrouped.put(key, finalTList);
        return new ArrayList(reservedZero);
    }
}
