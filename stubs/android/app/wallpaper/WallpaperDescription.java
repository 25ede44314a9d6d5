// Stand-in, test class path only: an empty android.app.wallpaper.WallpaperDescription. Robolectric
// 4.18.1's wallpaper shadow names this SDK 36 class, which android-all 15 lacks.
package android.app.wallpaper;

/**
 * Empty here, whereas Android's class has members and a builder.
 */
public final class WallpaperDescription {
}
