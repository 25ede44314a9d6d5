/*
 * A single callback, which MainActivity implements by saving a withdrawn flag.
 */
package app;

/**
 * Implemented by the host activity of GdprConsentDialog, which reports a withdrawal through it.
 */
public interface ConsentListener {

    void onConsentWithdrawn();
}
