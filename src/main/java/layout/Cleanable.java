package layout;

/**
 * Something that releases what it registered; after cleanUp it holds nothing.
 */
public interface Cleanable {
    /**
     * Afterwards nothing it registered stays held.
     */
    void cleanUp();
}
