/*
 * Replaces Kotlin's default platform randomness with a new ThreadLocalRandomSource on each call.
 */
package app.network;

import kotlin.internal.PlatformImplementations;
import app.util.random.ThreadLocalRandomSource;
import kotlin.random.Random;

public class DefaultRequestFactory extends PlatformImplementations {

    @Override
    public Random defaultPlatformRandom() {
        return new ThreadLocalRandomSource();
    }
}
