/*
 * Binds each grid item to the still at its position and shows or hides its lock mark from
 * FrameData.lockedFlags. The flags are shared static state read only while binding, so a changed
 * flag shows once that item is rebound.
 */
package com.solsalin.ayyappaswamylivewallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The gallery's stills; a still whose FrameData.lockedFlags entry is true shows the lock mark.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ViewHolder> {

    private Context context;
    private int[] images;

    public WallpaperAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.wallpaper_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.image.setImageResource(images[position]);
        // lockedFlags needs at least images.length entries before binding, or get throws; a reused
        // holder is reset either way.
        holder.lock.setVisibility(FrameData.lockedFlags.get(position) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image, lock;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.wallpaper_image);
            lock = itemView.findViewById(R.id.wallpaper_lock);
        }
    }
}
