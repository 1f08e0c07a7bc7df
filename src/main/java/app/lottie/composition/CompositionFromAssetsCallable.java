/*
 * Loads an animation composition from an app asset when called. Names ending in .zip go to the zip
 * parser and all other names go to the JSON parser, both under the given cache key.
 */
package app.lottie.composition;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public class CompositionFromAssetsCallable implements Callable<LottieResult<LottieComposition>> {

    public final Context context;
    public final String fileName;
    public final String cacheKey;


    public CompositionFromAssetsCallable(Context context, String fileName, String cacheKey) {
        this.context = context;
        this.fileName = fileName;
        this.cacheKey = cacheKey;
    }

    @Override
    public LottieResult<LottieComposition> call() throws Exception {
        try {
            if (fileName.endsWith(".zip")) {
                return LottieCompositionParser.fromZip(new ZipInputStream(context.getAssets().open(fileName)), cacheKey);
            }
            return LottieCompositionParser.fromJson(context.getAssets().open(fileName), cacheKey);
        } catch (IOException e) {
            return new LottieResult<>(e);
        }
    }
}
