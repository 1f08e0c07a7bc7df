package b0;

/**
 * Background work the application holds while it runs; stopped when the application terminates.
 */
public interface AppWorker {
    /**
     * Stops the worker's background work when the application terminates.
     */
    void shutdown();
}
