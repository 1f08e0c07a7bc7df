package app.delivery.client.features.Main.Main.Profile.AddressBook.View;

import common.NoValue;

import functions.UnaryFunction;

import app.util.BoundFunctionReference;

/**
 * Ignores the emitted list and redraws from AppSettings.notifications through showAddressList.
 */
public final class GetAddressListHandler extends BoundFunctionReference implements UnaryFunction {
    public GetAddressListHandler(Object receiver) {
        super(1, receiver, AddressBookFragment.class, "handleGetAddressBookList",
                "handleGetAddressBookList(Ljava/util/ArrayList;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        ((AddressBookFragment) this.receiver).showAddressList();
        return NoValue.INSTANCE;
    }
}
