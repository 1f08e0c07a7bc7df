package app.transition;

/**
 * May return one shared Transition for many calls, as both factories here do.
 */
public interface TransitionFactory<R> {
    /**
     * Returns the transition to use for a resource loaded from the given data source.
     */
    Transition<R> createTransition(com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource);
}
