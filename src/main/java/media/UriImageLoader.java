/*
 * Bundles what a Uri image load works with: Glide header parsers, a cursor query hook, a bitmap
 * pool and a ContentResolver, all stored from the constructor, plus one static AttributeIds
 * instance.
 */
package media;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class UriImageLoader {

    /**
     * Created once at class load and shared by every instance.
     */
    public static final AttributeIds ids = new AttributeIds();

    public final List<ImageHeaderParser> parsers;

    public final UriCursorQuery uriQuery;
    public final BitmapPool bitmapPool;
    public final ContentResolver contentResolver;

    /**
     * Assigns the fields in a different order than the parameters and checks none for null.
     */
    public UriImageLoader(List<ImageHeaderParser> parsers, UriCursorQuery uriQuery, BitmapPool bitmapPool, ContentResolver contentResolver) {
        this.uriQuery = uriQuery;
        this.bitmapPool = bitmapPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }
}
