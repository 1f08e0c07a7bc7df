/*
 * Provides a shared transition that never touches its target and always reports false, plus a
 * factory that hands out that same instance for every data source.
 */
package app.transition;

public class NoTransition<R> implements Transition<R> {
    /**
     * Both factories share this one instance because it holds no state, and callers cast it to
     * their own type.
     */
    public static final NoTransition<?> noTransition = new NoTransition();
    public static final TransitionFactory<?> noTransitionFactory = new NoTransitionFactory();

    public boolean performTransition(Object obj, Transition.TransitionTarget transitionTarget) {
        return false;
    }

    public static class NoTransitionFactory<R> implements TransitionFactory<R> {
        public Transition<R> createTransition(com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            return (Transition<R>) NoTransition.noTransition;
        }
    }
}
