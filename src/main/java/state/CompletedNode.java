package state;

/**
 * A job state that is not final yet.
 */
public interface CompletedNode {

    /**
     * True once the job has started.
     */
    boolean isActive();
}
