/*
 * Parses a JSON composition from a raw resource. It reads through the weakly held context if that
 * context is still alive and through the fallback context otherwise; the cache key is computed
 * from whichever context is used and the resource id.
 */
package app.lottie.composition;

import android.content.Context;
import android.content.res.Resources;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public class CompositionFromRawResCallable implements Callable<LottieResult<LottieComposition>> {

    public final Context fallbackContext;
    public final int resId;
    public final WeakReference<Context> contextRef;

    public CompositionFromRawResCallable(WeakReference<Context> contextRef, Context fallbackContext, int resId) {
        this.contextRef = contextRef;
        this.fallbackContext = fallbackContext;
        this.resId = resId;

    }

    @Override
    public LottieResult<LottieComposition> call() throws Exception {
        Context context = contextRef.get();
        if (context == null) {
            context = fallbackContext;
        }
        String cacheKey = LottieCompositionParser.cacheKey(context, resId);
        try {
            return LottieCompositionParser.fromJson(context.getResources().openRawResource(resId), cacheKey);
        } catch (Resources.NotFoundException e) {
            return new LottieResult<>(e);
        }
    }
}
