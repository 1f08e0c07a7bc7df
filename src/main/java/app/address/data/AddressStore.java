package app.address.data;

import java.util.ArrayList;

import model.AddressEntity;

/**
 * Local store of address entities, looked up by a string name.
 */
public interface AddressStore {
    boolean exists(String str);

    /**
     * The shown code does not say what comes back when there is no match.
     */
    AddressEntity findByName(String str);

    void add(AddressEntity addressEntity);

    void remove(AddressEntity addressEntity);

    ArrayList<AddressEntity> getAll();
}
