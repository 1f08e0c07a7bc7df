package app.delivery.tasks;

import javax.inject.Provider;

/**
 * Provider that creates a new {@link AppViewModel} on each call.
 */
public final class AppViewModelFactory implements Provider {

    @Override
    public Object get() {
        // A fresh instance on every call; the holder instance shares only the factory.
        return new AppViewModel();
    }

    // Holds the shared factory instance.
    public static final class InstanceHolder {

        /**
         * Initialized lazily when the holder class is first loaded, which the class loader makes
         * thread-safe.
         */
        public static final AppViewModelFactory INSTANCE = new AppViewModelFactory();

    }

}
