package com.landalia.photolayout.poiphoto.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.clientpintu03.R;
import com.landalia.photolayout.poiphoto.datatype.Photo;
import com.landalia.pluginmain.matisse.engine.ImageEngine;
import com.landalia.pluginmain.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of square thumbnails in which a tap selects or unselects a photo, up to a maximum.
 * A selected photo is shaded and marked (with its number when countable). It serves the montage
 * and photo layout screens and the Matisse picker. Use it with a GridLayoutManager.
 */
public class PhotoPickerAdapter extends RecyclerView.Adapter<PhotoPickerAdapter.PhotoViewHolder> {

    /** Told when a tap selects a photo; position is its place in the grid. */
    public interface OnPhotoSelectedListener {
        void onPhotoSelected(Photo photo, int position);
    }

    /** Told when a tap unselects a photo; position is its place in the grid. */
    public interface OnPhotoUnselectedListener {
        void onPhotoUnselected(Photo photo, int position);
    }

    /** Told when a tap would select more than the maximum; nothing is selected then. */
    public interface OnSelectLimitListener {
        void onSelectLimit();
    }

    private final List<Photo> photos = new ArrayList<>();
    private final List<Photo> selected = new ArrayList<>();
    private int maxSelectCount = Integer.MAX_VALUE;
    private int placeholder;
    private boolean countable;
    private float thumbnailScale = 1f;
    private ImageEngine imageEngine = new GlideEngine();
    private OnPhotoSelectedListener onPhotoSelectedListener;
    private OnPhotoUnselectedListener onPhotoUnselectedListener;
    private OnSelectLimitListener onSelectLimitListener;

    /** Shows these photos; the selection stays as it is. */
    public void setPhotos(List<Photo> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    /** The drawable shown while a thumbnail loads. */
    public void setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
    }

    /** Marks selected photos with their number in the selection when true. */
    public void setCountable(boolean countable) {
        this.countable = countable;
    }

    /** The thumbnail size as a part of the cell size. */
    public void setThumbnailScale(float thumbnailScale) {
        this.thumbnailScale = thumbnailScale;
    }

    public void setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
    }

    public void setOnPhotoSelectedListener(OnPhotoSelectedListener listener) {
        onPhotoSelectedListener = listener;
    }

    public void setOnPhotoUnselectedListener(OnPhotoUnselectedListener listener) {
        onPhotoUnselectedListener = listener;
    }

    public void setOnSelectLimitListener(OnSelectLimitListener listener) {
        onSelectLimitListener = listener;
    }

    /** The selected photos in the order they were selected. */
    public List<Photo> getSelectedPhotos() {
        return new ArrayList<>(selected);
    }

    /** Unselects every photo without telling the listeners. */
    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    /** Whether a tap may select this photo; a subclass refuses here what it cannot take. */
    protected boolean isSelectable(Photo photo) {
        return true;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(parent.getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Square cells: as tall as the column is wide.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        LayoutInflater.from(parent.getContext()).inflate(R.layout.poiphoto_item_photo, cell, true);
        int spanCount = ((GridLayoutManager) ((RecyclerView) parent).getLayoutManager()).getSpanCount();
        int resize = (int) (parent.getResources().getDisplayMetrics().widthPixels / spanCount * thumbnailScale);
        return new PhotoViewHolder(cell, resize);
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoViewHolder holder, int position) {
        Photo photo = photos.get(position);
        imageEngine.loadThumbnail(holder.itemView.getContext(), holder.resize, placeholder, holder.photo, photo.getPath());
        int index = selected.indexOf(photo);
        holder.shadow.setVisibility(index < 0 ? View.GONE : View.VISIBLE);
        holder.check.setVisibility(index < 0 ? View.GONE : View.VISIBLE);
        holder.check.setText(countable ? String.valueOf(index + 1) : "\u2713");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(holder.getAdapterPosition());
            }
        });
    }

    private void toggle(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Photo photo = photos.get(position);
        if (selected.remove(photo)) {
            // The numbers of the photos selected after it change too.
            notifyDataSetChanged();
            if (onPhotoUnselectedListener != null) {
                onPhotoUnselectedListener.onPhotoUnselected(photo, position);
            }
        } else if (selected.size() >= maxSelectCount) {
            if (onSelectLimitListener != null) {
                onSelectLimitListener.onSelectLimit();
            }
        } else if (isSelectable(photo)) {
            selected.add(photo);
            notifyItemChanged(position);
            if (onPhotoSelectedListener != null) {
                onPhotoSelectedListener.onPhotoSelected(photo, position);
            }
        }
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final View shadow;
        final TextView check;
        /** The thumbnail size in pixels. */
        final int resize;

        PhotoViewHolder(View itemView, int resize) {
            super(itemView);
            this.resize = resize;
            photo = itemView.findViewById(R.id.iv_photo);
            shadow = itemView.findViewById(R.id.shadow);
            check = itemView.findViewById(R.id.check_view);
        }
    }
}
