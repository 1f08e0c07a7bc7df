package gallery;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import xh.e0_2;
import xh.n_2;
import xh.w0_2;
import xh.x_2;

/**
 * Holds the image list for the gallery sheet and acts as its own coroutine scope.
 */
public final class GalleryViewModel extends ViewModel implements x_2 {
    public MutableLiveData<List<String>> images = new MutableLiveData<>();
    public final n_2 scope = new w0_2(null);

    @Override
    public hh.f_2 getCoroutineContext() {
        // Combines the scope job with a fixed dispatcher, so work started here runs there.
        hh.f_2 context = this.scope;
        xh.v_2 dispatcher = e0_2.a;
        return context.plus(ai.j_2.a);
    }
}
