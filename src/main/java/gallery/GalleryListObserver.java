/*
 * Rebuilds the gallery sheet's grid each time the observed list of image paths changes. The list
 * is reversed, cut to its first 61 entries and prefixed with two placeholder strings for the
 * camera and gallery tiles. A new GalleryAdapter over that list then replaces the old one on the
 * rcy RecyclerView, with the sheet itself acting as the adapter's click listener.
 */
package gallery;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Utils.Gallery.GalleryBottomSheet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import ph.vroomvroom.R;

public final class GalleryListObserver implements Observer {
    public final GalleryBottomSheet sheet;

    public GalleryListObserver(GalleryBottomSheet galleryBottomSheet) {
        this.sheet = galleryBottomSheet;
    }

    @Override
    public final void onChanged(Object obj) {
        GalleryBottomSheet galleryBottomSheet = this.sheet;
        List<String> list = (List) obj;
        int flag = GalleryBottomSheet.DEFAULT_FLAG;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(galleryBottomSheet, "this$0");
        ArrayList arrayList = new ArrayList();
        // At most 61 images, placed after the camera and gallery tiles
        if (list.size() > 61) {
            // Example: 100 paths in oldest-first order become newest first, the first 61 are kept,
            // and the two tiles bring the grid to 63 items.
            arrayList.addAll(CollectionsKt.reversed(list).subList(0, 61));
        } else {
            arrayList.addAll(CollectionsKt.reversed(list));
        }
        // The placeholders are added after reversing so they stay at positions 0 and 1, where the
        // adapter puts the tiles.
        arrayList.add(0, "camera");
        arrayList.add(1, "galley");
        Context requireContext = galleryBottomSheet.requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        galleryBottomSheet.galleryAdapter = new GalleryAdapter(requireContext, arrayList, galleryBottomSheet);
        Map<Integer, View> map = galleryBottomSheet.findViewCache;
        // Looks in the sheet's view cache first, then in the sheet's view, and caches a hit so
        // later lookups skip findViewById.
        View view = map.get(R.id.rcy);
        if (view == null) {
            View view2 = galleryBottomSheet.getView();
            if (view2 == null) {
                view = null;
            } else {
                view = view2.findViewById(R.id.rcy);
                if (view == null) {
                    view = null;
                } else {
                    map.put(Integer.valueOf(R.id.rcy), view);
                }
            }
        }
        ((RecyclerView) view).setAdapter(galleryBottomSheet.galleryAdapter);
        RecyclerView.Adapter adapter = galleryBottomSheet.galleryAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
