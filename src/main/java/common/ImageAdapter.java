/*
 * Binds a list of GalleryImage to a RecyclerView of ImageViews. Each bind shows the thumbnail and
 * sets a click listener that hands that image to MainActivity.showPreview. The list is read by
 * position and never changed here.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beautiful.wallpapers.and.hd.backgrounds.black.R;

import java.util.List;

import app.MainActivity;

/**
 * Shows the gallery's thumbnails; tapping one opens that wallpaper's preview in MainActivity.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    /**
     * The click handler casts this to MainActivity, so any other host activity fails with a
     * ClassCastException on the first tap.
     */
    private final FragmentActivity activity;
    private final List<GalleryImage> images;

    public ImageAdapter(FragmentActivity activity, List<GalleryImage> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The image is final so the listener captures it. The listener is set again on every bind
        // because recycled holders would otherwise keep an old position's image.
        final GalleryImage image = this.images.get(position);
        holder.imageView.setImageResource(image.getThumbnailResourceID());
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).showPreview(image);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            // The root of item_image must itself be the ImageView, or this cast fails.
            this.imageView = (ImageView) itemView;
        }
    }
}
