/*
 * Loads a composition for a URL, preferring a copy already in the fetcher's file cache and falling
 * back to a network fetch. call() looks for a cached JSON file under the cache key first, then for
 * a zip file, parses whichever it finds, and returns that composition if parsing produced a value.
 * When there is no cache, no cached file, or the cached file fails to parse, fetchSync runs and an
 * IOException from it is wrapped in the result.
 */
package app.lottie.composition;

import android.content.Context;

import androidx.core.util.Pair;

import logging.Logs;
import network.FileCache;
import network.FileExtension;
import network.NetworkFetcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public class CompositionFromFileCallable implements Callable<LottieResult<LottieComposition>> {

    public final String url;
    public final String cacheKey;
    public final Context context;


    public CompositionFromFileCallable(Context context, String cacheKey, String url) {
        this.context = context;
        this.cacheKey = cacheKey;
        this.url = url;
    }

    @Override
    public LottieResult<LottieComposition> call() throws Exception {

        NetworkFetcher fetcher = new NetworkFetcher(context, cacheKey, url);


        FileExtension extension;
        LottieComposition composition = null;
        FileCache cache = fetcher.cache;
        if (cache != null) {
            // Uses the fetcher's key, shadowing the field; both the cached file name and the
            // parser key come from it.
            String cacheKey = fetcher.cacheKey;
            Pair<FileExtension, InputStream> cacheResult = null;
            try {
                // The extension variable is assigned inside the argument list, so it tracks which
                // name is being tried: JSON first, then ZIP.
                File file = new File(cache.cacheDir(), FileCache.fileName(cacheKey,
                        extension = FileExtension.JSON,
                        false));
                if (!file.exists()) {
                    file = new File(cache.cacheDir(), FileCache.fileName(cacheKey,
                            extension = FileExtension.ZIP,
                            false));
                    if (!file.exists()) {
                        file = null;
                    }
                }

                if (file != null) {
                    FileInputStream inputStream = new FileInputStream(file);
                    // The extension is derived again from the path, so the parser choice below
                    // follows the found file's actual suffix.
                    extension = file.getAbsolutePath().endsWith(".zip")
                            ? FileExtension.ZIP
                            : FileExtension.JSON;
                    file.getAbsolutePath();
                    Objects.requireNonNull(Logs.logger);
                    cacheResult = new Pair<>(extension, inputStream);
                }
            } catch (FileNotFoundException e) {
                // Safe to ignore.
                cacheResult = null;
            }
            if (cacheResult != null) {
                extension = cacheResult.first;
                InputStream inputStream = cacheResult.second;
                LottieResult<LottieComposition> result;
                if (extension == FileExtension.ZIP) {
                    result = LottieCompositionParser.fromZip(new ZipInputStream(inputStream), cacheKey);
                } else {
                    result = LottieCompositionParser.fromJson(inputStream, cacheKey);
                }
                // A failed parse leaves composition null, so the network fetch below still runs.
                if (result.value != null) {
                    composition = result.value;

                }
            }
        }

        if (composition != null) {
            return new LottieResult<>(composition);
        }


        Objects.requireNonNull(Logs.logger);
        try {
            return (fetcher.fetchSync());
        } catch (IOException e) {
            return new LottieResult<>(e);
        }

    }
}
