/*
 * Backs a RecyclerView-based pager with one full-size page per ImageItem: each view holder
 * inflates item_image once and caches its ImageView, and binding only swaps the drawable resource
 * for the given position, so recycled pages are reused.
 */
package com.example.diza;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Pager adapter: each page inflates item_image and shows its ImageItem's drawable.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    private final Context context;
    private final List<ImageItem> imageList;

    public ImageAdapter(Context context, List<ImageItem> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // Position must lie within the list or get throws.
        holder.imageView.setImageResource(imageList.get(position).getImageResId());
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, not copied, so the caller's later changes to it show up
        // here.
        return imageList.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
