/*
 * Parses a JSON composition from a stream given up front. call passes it straight to the parser
 * under the cache key, and any exception leaves call unchanged.
 */
package app.lottie.composition;

import java.io.InputStream;
import java.util.concurrent.Callable;

public class CompositionFromStreamCallable implements Callable<LottieResult<LottieComposition>> {

    public final String cacheKey;
    public final InputStream stream;


    public CompositionFromStreamCallable(InputStream stream, String cacheKey) {
        this.stream = stream;
        this.cacheKey = cacheKey;
    }

    @Override
    public LottieResult<LottieComposition> call() throws Exception {
        return LottieCompositionParser.fromJson(stream, cacheKey);
    }
}
