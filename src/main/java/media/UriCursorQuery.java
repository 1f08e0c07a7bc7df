/*
 * Single-method hook that runs a query for a Uri and returns the Cursor.
 */
package media;

import android.database.Cursor;
import android.net.Uri;

public interface UriCursorQuery {
    Cursor query(Uri uri);
}
