/*
 * Collects image file paths from the device media store and publishes them through the images
 * LiveData, which GalleryListObserver turns into the grid. The view model is also its own
 * coroutine scope, built from one Job plus the main dispatcher.
 */
package gallery;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineScope;

public final class GalleryViewModel extends ViewModel implements CoroutineScope {
    public MutableLiveData<List<String>> images = new MutableLiveData<>();
    public final CompletableJob scope = JobKt.Job(null);

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        kotlin.coroutines.CoroutineContext context = this.scope;
        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Coroutines launched in this scope run on the main thread, and cancelling the scope job
        // cancels them all.
        return context.plus(Dispatchers.getMain());
    }

    /**
     * Reads the paths of the device's images, oldest first; the sheet shows the newest ones.
     */
    public final void loadImages() {
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        android.content.Context context = app.delivery.client.AndroidApplication.appContext;
        if (context != null) {
            // Only the DATA column is requested, so index 0 below is that column; sorting by
            // DATE_ADDED in ascending order puts the oldest image first.
            android.database.Cursor cursor = context.getContentResolver().query(
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{android.provider.MediaStore.Images.Media.DATA}, null, null,
                    android.provider.MediaStore.Images.Media.DATE_ADDED + " ASC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    paths.add(cursor.getString(0));
                }
                // Closes the cursor after the last row to release it.
                cursor.close();
            }
        }
        // postValue allows this to run off the main thread; an empty list is posted when the
        // context or the cursor is null.
        images.postValue(paths);
    }
}
