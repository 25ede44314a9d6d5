/*
 * Writes one float under a fixed key to private preferences. Each save overwrites the rating saved
 * before it.
 */
package common.rating;

import android.content.Context;

/**
 * Keeps the rating the user gave the app.
 */
public class AppRater {

    public static final String PREFERENCES = "app_rater";
    public static final String KEY_RATING = "rating";

    public static void saveRating(Context context, float rating) {
        // apply updates memory at once and writes to disk in the background.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putFloat(KEY_RATING, rating).apply();
    }
}
