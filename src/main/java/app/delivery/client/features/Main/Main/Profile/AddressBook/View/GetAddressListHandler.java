/*
 * Passes the view model's address-list LiveData to AddressBookFragment; invoke ignores the
 * delivered value and calls showAddressList, which reads AppSettings.notifications.
 */
package app.delivery.client.features.Main.Main.Profile.AddressBook.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class GetAddressListHandler extends FunctionReferenceImpl implements Function1 {
    public GetAddressListHandler(Object receiver) {
        super(1, receiver, AddressBookFragment.class, "handleGetAddressBookList",
                "handleGetAddressBookList(Ljava/util/ArrayList;)V", 0);
    }

    /**
     * Returns Unit.INSTANCE because Function1 must yield a value.
     */
    @Override
    public Object invoke(Object obj) {
        ((AddressBookFragment) this.receiver).showAddressList();
        return Unit.INSTANCE;
    }
}
