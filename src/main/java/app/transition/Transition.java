package app.transition;

public interface Transition<R> {
    /**
     * Applies the given resource to the target.
     *
     * @return True if the transition updated the view, and false otherwise.
     */
    boolean performTransition(R current, TransitionTarget adapter);

    /**
     * Marker with no methods; implementations cast it to their concrete target type.
     */
    interface TransitionTarget {
    }
}
