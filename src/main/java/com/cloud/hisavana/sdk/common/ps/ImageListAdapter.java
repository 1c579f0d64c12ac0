/*
 * Shows a list of image URL strings in a RecyclerView, one item_ps_gp_image row per string.
 * onCreateViewHolder inflates the row and its holder looks up the two image views once, and
 * onBindViewHolder hands the string at the bound position to ImageBinder.bindDrawable with both
 * views. The list is stored as passed, not copied.
 */
package com.cloud.hisavana.sdk.common.ps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chartboost.heliumsdk.impl.ImageBinder;
import com.cloud.hisavana.sdk.R;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    public List<String> items;

    public ImageListAdapter(Context context, List<String> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // items must be non-null, since the count is read straight from the list the caller passed
        // in.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String imageUrl = items.get(position);
        // The cast holds because onCreateViewHolder only ever returns ImageViewHolder.
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // Both image views of the item go to ImageBinder.bindDrawable. The app list passes null as the second view.
        ImageBinder.bindDrawable(imageUrl, imageViewHolder.primaryIcon, imageViewHolder.secondaryIcon);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        return new ImageViewHolder(inflater.inflate(R.layout.item_ps_gp_image, parent, false));
    }

    // ViewHolder class
    class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView primaryIcon;
        public ImageView secondaryIcon;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder, not on every bind.
            primaryIcon = itemView.findViewById(R.id.ps_gp_image);
            secondaryIcon = itemView.findViewById(R.id.ps_gp_image_secondary);
        }
    }
}
