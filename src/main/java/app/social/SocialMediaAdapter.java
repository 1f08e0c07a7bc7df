/*
 * Shows a row of social media icons and opens the tapped item's link in whatever app handles a
 * view intent. Each holder registers itself as click listener on the row's container. It finds the
 * item by its current binding position, reading the adapter's list and activity.
 */
package app.social;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import gallery.ViewFactoryKt;

import java.util.ArrayList;

import app.model.SocialMediaModel;

import app.util.Checks;
import ph.vroomvroom.R;

public final class SocialMediaAdapter extends RecyclerView.Adapter {
    public final ArrayList<SocialMediaModel> items;
    public final AppCompatActivity activity;

    public SocialMediaAdapter(ArrayList<SocialMediaModel> items, AppCompatActivity activity) {
        Checks.checkParameterIsNotNull(activity, "activity");
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SocialMediaViewHolder viewHolder = (SocialMediaViewHolder) holder;
        Checks.checkParameterIsNotNull(viewHolder, "holder");
        // Only the icon resource is bound; the link is read at click time.
        viewHolder.logoImageView.setImageResource(items.get(position).icon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkParameterIsNotNull(parent, "parent");
        return new SocialMediaViewHolder(ViewFactoryKt.inflateView(parent, R.layout.row_social_media, parent, false, "from(parent.context).inf\u2026      false\n            )"));
    }


    public final class SocialMediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final AppCompatImageView logoImageView;

        public SocialMediaViewHolder(View itemView) {
            super(itemView);
            logoImageView = itemView.findViewById(R.id.logoImageView);
            ((FrameLayout) itemView.findViewById(R.id.socialMediaContainer)).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder is not bound to an item, for example while its row is
            // being removed, so there is nothing to look up.
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            try {
                // Any exception from parsing or starting the activity, such as no app handling the
                // link, is caught, and the tap does nothing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(getBindingAdapterPosition()).link));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

            } catch (Exception e) {

            }

        }
    }
}
