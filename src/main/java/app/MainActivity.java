/*
 * Hosts the wallpaper app's screens and routes their actions. A thumbnail tap calls showPreview,
 * which stores the full image's id in fullImageResourceID; share and set read that field later.
 * PreviewFragment's buttons reach this activity through PwfListener. Setting the wallpaper runs on
 * a worker thread and then swaps in a banner on the main thread. The options menu opens the rating
 * and consent dialogs, and a withdrawal is saved to private preferences.
 */
package app;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.beautiful.wallpapers.and.hd.backgrounds.black.R;

import java.io.IOException;

import app.dialog.GdprConsentDialog;
import app.dialog.RateDialog;
import app.dialog.WaitDialog;
import app.fragment.BannerFragment;
import app.fragment.GalleryFragment;
import app.fragment.PreviewFragment;
import common.GalleryImage;

/**
 * The start: shows the gallery, and behind its fragment container the previewed wallpaper.
 */
public class MainActivity extends AppCompatActivity implements PwfListener, ConsentListener {

    /**
     * These are the preferences file and key for the withdrawal flag; the tests read them back
     * through these constants.
     */
    public static final String PREFERENCES = "consent";
    public static final String KEY_CONSENT_WITHDRAWN = "consent_withdrawn";

    /**
     * This holds the drawable id of the image last previewed. It stays 0 until showPreview runs,
     * so share and set depend on a preview having come first.
     */
    private int fullImageResourceID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This runs only on first creation. After a recreation the fragment manager restores the
        // container itself, and adding here again would stack a second gallery.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new GalleryFragment()).commit();
        }
    }

    /**
     * Shows the wallpaper's full image behind the container and the preview's buttons in it.
     */
    public void showPreview(GalleryImage image) {
        // The id is stored before the preview fragment is shown, so its share and set buttons
        // always find the image it shows.
        this.fullImageResourceID = image.getFullImageResourceID();
        ((ImageView) findViewById(R.id.preview_image)).setImageResource(this.fullImageResourceID);
        showInContainer(new PreviewFragment());
    }

    /**
     * Each swap gets a back-stack entry, so Back undoes it: from the preview back to the gallery,
     * and from the banner back to the preview.
     */
    private void showInContainer(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onShareClicked() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM,
                Uri.parse("android.resource://" + getPackageName() + "/" + this.fullImageResourceID));
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }

    @Override
    public void onFullScreenClicked() {
        // The container holds the PreviewFragment whose button was pressed. Hiding it leaves only
        // the full image behind it in view, and the back-stack entry lets Back show the buttons
        // again.
        Fragment preview = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        getSupportFragmentManager().beginTransaction().hide(preview).addToBackStack(null).commit();
    }

    @Override
    public void onSetClicked() {
        final WaitDialog waitDialog = new WaitDialog();
        waitDialog.show(getSupportFragmentManager(), null);
        // The id is copied now, so the worker sets the image that was previewed at click time even
        // if the field changes before it runs.
        final int resourceID = this.fullImageResourceID;
        // WallpaperManager's work runs off the main thread. Its result comes back through
        // runOnUiThread because dismissing dialogs, committing fragments and showing toasts belong
        // on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean set = setWallpaper(resourceID);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        waitDialog.dismissDialog();
                        if (set) {
                            showInContainer(new BannerFragment());
                        } else {
                            Toast.makeText(MainActivity.this, R.string.set_failed, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }).start();
    }

    /** Sets the drawable as the wallpaper; runs off the main thread. Returns false when it fails. */
    private boolean setWallpaper(int resourceID) {
        try {
            // WallpaperManager reports a failed set through IOException, which setWallpaper turns
            // into false.
            WallpaperManager.getInstance(this).setResource(resourceID);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onConsentWithdrawn() {
        // apply updates the in-memory preferences at once and writes to disk later. Saving this
        // flag is all a withdrawal does here.
        getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit()
                .putBoolean(KEY_CONSENT_WITHDRAWN, true).apply();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_rate) {
            new RateDialog().show(getSupportFragmentManager(), null);
            return true;
        }
        if (item.getItemId() == R.id.action_consent) {
            new GdprConsentDialog().show(getSupportFragmentManager(), null);
            return true;
        }
        // Items other than rate and consent fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
