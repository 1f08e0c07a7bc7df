package app.network;

import app.network.base.BaseRequestFactory;
import app.util.random.ThreadLocalRandomSource;
import app.util.rng.RandomSource;

public class DefaultRequestFactory extends BaseRequestFactory {

    @Override
    public RandomSource createRequest() {
        // Each call builds a new source, so no instance is shared between requests made through
        // this factory.
        return new ThreadLocalRandomSource();
    }
}
