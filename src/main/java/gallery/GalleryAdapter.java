/*
 * Shows a grid whose first two entries are fixed tiles, a camera icon and a photo icon, followed
 * by image entries loaded with Glide. getItemViewType gives positions 0 and 1 type 1, which are
 * built as CameraViewHolder from the camera row layout, and every later position type 2, which is
 * built as ImageViewHolder. Clicks in both holders are routed by adapter position alone: 0 calls
 * onCameraClick, 1 calls onGalleryClick, and any other position passes that position's item string
 * to onImageClick. The items list is kept by reference, so a caller that changes it must notify
 * the adapter.
 */
package gallery;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import ph.vroomvroom.R;

import app.prefs.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The entries at 0 and 1 are placeholders for the tiles; their text is never shown, because
     * only their positions matter.
     */
    public final ArrayList<String> items;
    public final GalleryActionListener listener;

    public final class CameraViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final AppCompatImageView imageView;

        public CameraViewHolder(View view) {
            super(view);
            imageView = (AppCompatImageView) view.findViewById(R.id.imageView);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // getBindingAdapterPosition returns -1 (NO_POSITION) while the holder is unbound or
            // its item has been removed, so such clicks are ignored.
            int bindingAdapterPosition = getBindingAdapterPosition();
            if (bindingAdapterPosition != -1) {
                // The position is read again for each comparison, and the holder type plays no
                // part, so the same rules apply in ImageViewHolder.
                if (getBindingAdapterPosition() == 0) {
                    GalleryAdapter.this.listener.onCameraClick();
                } else if (getBindingAdapterPosition() == 1) {
                    GalleryAdapter.this.listener.onGalleryClick();
                } else {
                    GalleryActionListener galleryActionListener = GalleryAdapter.this.listener;
                    Object obj = GalleryAdapter.this.items.get(getBindingAdapterPosition());
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "items[bindingAdapterPosition]");
                    galleryActionListener.onImageClick((String) obj);
                }
            }
        }
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final AppCompatImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = (AppCompatImageView) view.findViewById(R.id.imageView);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int bindingAdapterPosition = getBindingAdapterPosition();
            if (bindingAdapterPosition != -1) {
                // Same routing as in CameraViewHolder; an image holder only lands on 0 or 1 if
                // getItemViewType stops reserving those positions for tiles.
                if (getBindingAdapterPosition() == 0) {
                    GalleryAdapter.this.listener.onCameraClick();
                } else if (getBindingAdapterPosition() == 1) {
                    GalleryAdapter.this.listener.onGalleryClick();
                } else {
                    GalleryActionListener galleryActionListener = GalleryAdapter.this.listener;
                    Object obj = GalleryAdapter.this.items.get(getBindingAdapterPosition());
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "items[bindingAdapterPosition]");
                    galleryActionListener.onImageClick((String) obj);
                }
            }
        }
    }

    public GalleryAdapter(Context context, ArrayList<String> arrayList, GalleryActionListener galleryActionListener) {
        this.items = arrayList;
        this.listener = galleryActionListener;
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including the two tile placeholders.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // The entry is fetched for every position, but only image holders use it.
        Object obj = this.items.get(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "items[position]");
        String str = (String) obj;
        if (viewHolder instanceof CameraViewHolder) {
            // Position 0 shows the camera icon and position 1 the photo icon.
            if (i == 0) {
                ((CameraViewHolder) viewHolder).imageView.setImageResource(R.drawable.ic_camera);
            } else {
                ((CameraViewHolder) viewHolder).imageView.setImageResource(R.drawable.ic_photo);
            }
        } else {
            AppCompatImageView appCompatImageView = ((ImageViewHolder) viewHolder).imageView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView, "holder as ImageViewHolder).imageView");
            // The item string is parsed as a URI; a bare file path is turned into a file URI.
            Uri parse = Uri.parse(str);
            if (parse.getScheme() == null) {
                parse = Uri.fromFile(new File(str));
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parse, "parse(item)");
            // Loads through the application context so the request is not tied to the hosting
            // screen.
            // Both transformations apply in order; corners are rounded by 8 dp after the first
            // one.
            Glide.with(appCompatImageView.getContext().getApplicationContext())
                    .load(parse)
                    .priority(Priority.NORMAL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(new CenterCrop(), new RoundedCorners(ResourceUtils.dpToPx(8.0f)))
                    .into(appCompatImageView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Type 1 gets the camera row layout and any other type the image row; the last argument
        // only labels the null check on the inflated view.
        if (i == 1) {
            return new CameraViewHolder(ViewFactoryKt.inflateView(viewGroup, R.layout.row_gallery_camera, viewGroup, false, "from(parent.context).inf…      false\n            )"));
        }
        return new ImageViewHolder(ViewFactoryKt.inflateView(viewGroup, R.layout.row_gallery_image, viewGroup, false, "from(parent.context).inf…      false\n            )"));
    }

    @Override
    public int getItemViewType(int i) {
        // The first two positions are the camera and gallery tiles
        if (i == 0 || i == 1) {
            // Example: position 5 returns 2 and is built as an image holder.
            return 1;
        }
        return 2;
    }
}
