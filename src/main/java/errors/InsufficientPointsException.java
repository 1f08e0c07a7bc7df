package errors;

/**
 * Thrown when a set of map points is too small to span bounds (fewer than two points).
 */
public final class InsufficientPointsException extends IllegalArgumentException {
    /**
     * The count that was passed in, kept so a catcher can read it without parsing the message.
     */
    public final int size;

    public InsufficientPointsException(int size) {
        super("At least two points are needed to build bounds, got " + size);
        this.size = size;
    }
}
