/*
 * Three callbacks, which MainActivity implements to share the image, hide the preview, or set the
 * wallpaper.
 */
package app;

/**
 * Implemented by the host activity of PreviewFragment, which sends its button clicks through it.
 */
public interface PwfListener {

    void onShareClicked();

    void onFullScreenClicked();

    void onSetClicked();
}
