/*
 * Shows banners in a RecyclerView. Each row's image is loaded from the banner's image URL with
 * Glide, with a placeholder shown until the image arrives. Tapping a row opens the banner's link
 * through an ACTION_VIEW intent, started from the activity the adapter holds. The view holder
 * reads the shared items list at its current binding position when clicked, so it follows changes
 * to the list without holding a banner of its own.
 */
package adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import app.model.BannerModel;

import app.util.Checks;
import ph.vroomvroom.R;

import gallery.ViewFactoryKt;

import java.util.ArrayList;

public final class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    /**
     * Read directly on every bind and click. Callers that change it must notify the adapter so
     * that positions stay in step with rows.
     */
    public final ArrayList<BannerModel> items;
    public final AppCompatActivity activity;

    public BannerAdapter(ArrayList<BannerModel> items, AppCompatActivity activity) {
        Checks.checkNotNullParameter(items, "items");
        Checks.checkNotNullParameter(activity, "activity");
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        Checks.checkNotNullParameter(holder, "holder");
        BannerModel banner = items.get(position);
        Checks.checkNotNullExpressionValue(banner, "items[position]");
        BannerModel bannerItem = banner;
        ImageView imageView = holder.bannerImageView;
        String url = bannerItem.getBannerImage();
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.banner_placeholder);
        // Glide is given the application context, not the activity, so the load is not tied to the
        // activity's lifecycle.
        RequestBuilder builder = Glide.with(imageView.getContext().getApplicationContext()).asDrawable();
        // set the image url as the request model
        builder = builder.load(url);
        builder.apply(options).into(imageView);
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        // Passing false leaves the row unattached, because RecyclerView attaches rows itself.
        View view = ViewFactoryKt.inflateView(parent, R.layout.row_banner, parent, false,
                "from(parent.context).inf\u2026      false\n            )");
        return new BannerViewHolder(view);
    }

    public final class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final RoundedImageView bannerImageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            View view = this.itemView.findViewById(R.id.bannerImageView);
            this.bannerImageView = (RoundedImageView) view;
            // Both the row and the image listen for clicks, so a tap on the image still opens the
            // link even if the image handles its own clicks.
            this.itemView.setOnClickListener(this);
            this.bannerImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Any failure is swallowed and the tap does nothing. This covers a stale position of
            // -1 making get throw, and no installed app being able to handle the URI
            // (ActivityNotFoundException).
            try {
                ArrayList<BannerModel> localList = items;
                int i = getBindingAdapterPosition();

                Uri uri = Uri.parse(localList.get(i).getBannerLink());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The link opens in a new task, separate from this activity's back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

}
