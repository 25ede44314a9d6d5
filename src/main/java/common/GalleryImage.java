/*
 * An immutable pair of drawable ids, fixed in the constructor. ImageAdapter shows the thumbnail,
 * and MainActivity previews, shares and sets the full image.
 */
package common;

/**
 * One wallpaper of the gallery: its thumbnail and its full image, as drawable resource ids.
 */
public class GalleryImage {

    private final int thumbnailResourceID;
    private final int fullImageResourceID;

    public GalleryImage(int thumbnailResourceID, int fullImageResourceID) {
        this.thumbnailResourceID = thumbnailResourceID;
        this.fullImageResourceID = fullImageResourceID;
    }

    public int getThumbnailResourceID() {
        return this.thumbnailResourceID;
    }

    public int getFullImageResourceID() {
        return this.fullImageResourceID;
    }
}
