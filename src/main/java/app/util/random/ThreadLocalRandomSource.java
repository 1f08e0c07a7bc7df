/*
 * Delegates every call to the calling thread's ThreadLocalRandom.
 */
package app.util.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.random.AbstractPlatformRandom;

/**
 * Random source backed by ThreadLocalRandom.
 */
public final class ThreadLocalRandomSource extends AbstractPlatformRandom {

    @Override
    public int nextInt(int min, int max) {
        // max is exclusive; min >= max throws IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(min, max);
    }
    @Override
    public Random getImpl() {
        // Never cache the result across threads.
        return ThreadLocalRandom.current();
    }
}
