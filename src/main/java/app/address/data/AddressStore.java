/*
 * Declares a store of CalenderEventModel entries with lookup and existence check by string, add,
 * remove and list-all.
 */
package app.address.data;

import java.util.ArrayList;

import app.model.CalenderEventModel;

public interface AddressStore {
    boolean exists(String str);

    CalenderEventModel findByName(String str);

    void add(CalenderEventModel addressEntity);

    void remove(CalenderEventModel addressEntity);

    ArrayList<CalenderEventModel> getAll();
}
