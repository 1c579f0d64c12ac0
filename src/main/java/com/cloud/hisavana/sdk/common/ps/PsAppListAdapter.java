/*
 * Shows other apps from the response, each with icon, name, star rating and size, and reports a
 * tap on a row to a listener with that row's deep link and app name. PsAdActivity sets the
 * listener and picks a layout manager from the list size. onCreateViewHolder checks the same size
 * to choose the item layout: the grid layout for 2 items, the list layout at wrap-content width
 * for 3, and the list layout otherwise. The listener is read when a tap happens, not at bind time,
 * so setting it after binding still takes effect.
 */
package com.cloud.hisavana.sdk.common.ps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chartboost.heliumsdk.impl.ImageBinder;
import com.cloud.hisavana.sdk.R;
import com.cloud.hisavana.sdk.data.bean.response.AdPsResponseBody;
import com.cloud.sdk.commonutil.widget.TranCircleImageView;

import java.util.List;

public class PsAppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored as passed and must be non-null for getItemCount, even though onCreateViewHolder
     * checks it for null.
     */
    public List<AdPsResponseBody.PsLinkListDTO> items;
    private LayoutInflater inflater;

    public interface OnAppClickListener {
        void onAppClick(String link, String name);
    }

    /**
     * May stay null, in which case taps are ignored.
     */
    private OnAppClickListener listener;

    public void setOnAppClickListener(OnAppClickListener listener) {
        this.listener = listener;
    }

    public PsAppListAdapter(Context context, List<AdPsResponseBody.PsLinkListDTO> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String iconurl = items.get(position).getIcon();
        AppViewHolder appviewHolder = (AppViewHolder) holder;
        // Null as the second view binds the icon to one view only.
        ImageBinder.bindDrawable(iconurl, appviewHolder.icon, null);
        String appNameStr = items.get(position).getAppName();
        ((AppViewHolder) holder).appName.setText(appNameStr);
        ((AppViewHolder) holder).ratingText.setText(items.get(position).getStar());
        ((AppViewHolder) holder).sizeText.setText(String.valueOf(items.get(position).getSize()));
        // dpLink and appNameStr are captured on each bind, so a recycled row's click listener is
        // replaced with the current item's values.
        String dpLink = items.get(position).getDpLink();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppClick(dpLink, appNameStr);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (items != null) {
            if (items.size()==2) {
                return new AppViewHolder(inflater.inflate(R.layout.item_ps_app_grid, parent, false));
            } else if (items.size()==3) {
                // With 3 items, the list layout is used but its width is set to wrap content, so
                // each item takes its own width inside the 3-span grid.
                View inflate = inflater.inflate(R.layout.item_ps_app, parent, false);
                ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                return new AppViewHolder(inflate);
            }
        }
        // Covers a null list and every size other than 2 and 3.
        return new AppViewHolder(inflater.inflate(R.layout.item_ps_app, parent, false));
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        public TranCircleImageView icon;
        public TextView appName;
        public TextView ratingText;
        public TextView sizeText;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ps_app_icon);
            appName = itemView.findViewById(R.id.ps_app_name);
            ratingText = itemView.findViewById(R.id.ps_app_star);
            sizeText = itemView.findViewById(R.id.ps_app_size);
        }
    }
}
