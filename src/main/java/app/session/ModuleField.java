package app.session;

/**
 * One module entry handed out by a ModuleProvider, identified by its key.
 */
public final class ModuleField {
    public final String key;

    public ModuleField(String key) {
        this.key = key;
    }

    /**
     * Equality and hash use only the key, so entries with one key collapse in sets and maps; a
     * null key makes both throw NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ModuleField && this.key.equals(((ModuleField) obj).key);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }
}
