/*
 * A map key joining an object compared by reference with a ModuleField handle compared by equals,
 * plus a volatile active flag that starts true.
 */
package app.session;

public final class SessionKey {
    public final Object identity;
    public final ModuleField handle;
    public volatile boolean active;

    public SessionKey(Object obj, ModuleField moduleField) {
        this.identity = obj;
        this.handle = moduleField;
        this.active = true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SessionKey) {
            SessionKey sessionKey = (SessionKey) obj;
            // Identity uses ==, so two distinct but equal objects give unequal keys.
            if (this.identity == sessionKey.identity && this.handle.equals(sessionKey.handle)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null identity throws NullPointerException here.
        int hashCode = this.identity.hashCode();
        return this.handle.key.hashCode() + hashCode;
    }
}
