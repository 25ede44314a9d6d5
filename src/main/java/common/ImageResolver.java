/*
 * Builds a drawable name from an index and looks it up by name in the app's package.
 */
package common;

import android.content.Context;

/**
 * Maps a resource index to a wallpaper drawable: even indices are thumbnails, odd ones full
 * images, so wallpaper n is thumb_n at 2n and wallpaper_n at 2n + 1.
 */
public class ImageResolver {

    public static int getResourceId(Context context, int index) {
        // For index 7: 7 is odd and 7 / 2 = 3, so the name is wallpaper_3. getIdentifier gives 0
        // when no drawable has that name.
        String name = (index % 2 == 0 ? "thumb_" : "wallpaper_") + index / 2;
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
