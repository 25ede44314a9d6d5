/*
 * Fills a vertical RecyclerView with 25 gallery entries, each pairing a thumbnail and a full-size
 * image resource that ImageResolver looks up by index. The activity serves both as the context for
 * the lookups and for ImageAdapter, which receives the growing list of GalleryImage entries.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beautiful.wallpapers.and.hd.backgrounds.black.R;

import java.util.ArrayList;
import java.util.List;

import common.GalleryImage;
import common.ImageAdapter;
import common.ImageResolver;

public class GalleryFragment extends Fragment {

    private void populateGallery(View view) {
        final FragmentActivity activity = getActivity();
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_images);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout.
        rv.setHasFixedSize(true);
        final LinearLayoutManager llm = new LinearLayoutManager(activity);
        rv.setLayoutManager(llm);
        List<GalleryImage> images = new ArrayList<>();
        // Each entry uses two consecutive resource indices: thumbnail, then full image
        for(int i = 0; i < 25; ++i) {
            // With a null activity, such as a detached fragment, the list stays empty and no
            // adapter is set.
            if (activity != null) {
                // For i = 3, index 6 gives the thumbnail and index 7 the full image; 25 entries
                // span indices 0 to 49.
                int thumbnailResourceID = ImageResolver.getResourceId(activity, i * 2);
                int fullImageResourceID = ImageResolver.getResourceId(activity, i * 2 + 1);
                images.add(new GalleryImage(thumbnailResourceID, fullImageResourceID));
                // A new adapter is set on each pass, so after the last pass it holds all 25
                // entries.
                ImageAdapter imageAdapter = new ImageAdapter(activity, images);
                rv.setAdapter(imageAdapter);
            }
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery, null);
        populateGallery(view);
        return view;
    }
}
