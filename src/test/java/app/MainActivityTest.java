/*
 * Drives MainActivity under Robolectric as a user would: tapping thumbnails and buttons and
 * picking menu items. The tests then check the fragment in the container, the intents started, the
 * wallpaper set and the saved preferences. Fragment commits and runOnUiThread work are queued on
 * the main looper, so most steps call idle before asserting. Gallery position n previews resource
 * index 2n + 1, so position 3 maps to index 7.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beautiful.wallpapers.and.hd.backgrounds.black.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import app.dialog.WaitDialog;
import app.fragment.BannerFragment;
import app.fragment.PreviewFragment;
import common.ImageResolver;
import common.rating.AppRater;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance for each test, so each one starts with a freshly created, resumed
     * activity and an empty back stack.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private static void idle() {
        // This runs every task queued on the main looper, which includes the posted fragment
        // commits and the worker's runOnUiThread result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return this.activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps the gallery's item at this position and returns the preview's view. */
    private View openPreview(int position) {
        idle();
        RecyclerView gallery = this.activity.findViewById(R.id.rv_images);
        // findViewHolderForAdapterPosition gives null for an item that has not been laid out, so
        // the idle just before matters.
        gallery.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return shown().getView();
    }

    private static int createdFrom(ImageView view) {
        // The shadow drawable reports the resource it was loaded from, so images are compared by
        // resource id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static AdView adIn(View view, int containerId) {
        // The ad view is expected to be the first child of its container.
        return (AdView) ((ViewGroup) view.findViewById(containerId)).getChildAt(0);
    }

    @Test
    public void startShowsTheGalleryOf25Thumbnails() {
        idle();
        RecyclerView gallery = this.activity.findViewById(R.id.rv_images);
        assertEquals(25, gallery.getAdapter().getItemCount());
        ImageView first = (ImageView) gallery.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(ImageResolver.getResourceId(this.activity, 0), createdFrom(first));
    }

    @Test
    public void tappingAThumbnailPreviewsItsFullImageWithButtonsAndBanner() {
        View preview = openPreview(3);
        assertTrue(shown() instanceof PreviewFragment);
        // Position 3's full image is index 2 × 3 + 1 = 7, the id that showPreview put behind the
        // container.
        assertEquals(ImageResolver.getResourceId(this.activity, 7),
                createdFrom((ImageView) this.activity.findViewById(R.id.preview_image)));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.btnShareImgPF).getVisibility());
        AdView ad = adIn(preview, R.id.PWF_ad_container);
        assertEquals("ca-app-pub-0000000000000000/0000000001", ad.getAdUnitId());
        assertEquals(AdSize.BANNER, ad.getAdSize());

        // Back pops the preview's back-stack entry, which puts the gallery back in the container.
        this.activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(this.activity.findViewById(R.id.rv_images).isShown());
    }

    @Test
    public void shareSendsThePreviewedFullImage() {
        openPreview(3).findViewById(R.id.btnShareImgPF).performClick();
        Intent chooser = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("android.resource://" + this.activity.getPackageName() + "/"
                + ImageResolver.getResourceId(this.activity, 7)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void fullScreenHidesTheButtonsUntilBack() {
        View preview = openPreview(0);
        preview.findViewById(R.id.btnFullScreenPF).performClick();
        idle();
        // Hiding sets the fragment's view to GONE, and Back's pop of that entry makes it VISIBLE
        // again.
        assertEquals(View.GONE, preview.getVisibility());
        this.activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(View.VISIBLE, preview.getVisibility());
    }

    @Test
    public void setWaitsThenSetsTheWallpaperAndShowsTheSuccessBanner() throws InterruptedException {
        openPreview(3).findViewById(R.id.btnSetPF).performClick();
        // show commits its fragment asynchronously, and this makes it attached now. The gallery
        // was replaced, so the fragments are the preview at index 0 and the wait dialog at index
        // 1.
        this.activity.getSupportFragmentManager().executePendingTransactions();
        WaitDialog wait = (WaitDialog) this.activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(wait.getDialog().isShowing());
        // The loop polls for the worker thread, up to 100 × 50 ms, about 5 s. Each idle runs any
        // result the worker has posted to the main thread.
        for (int i = 0; i < 100 && !(shown() instanceof BannerFragment); i++) {
            Thread.sleep(50);
            idle();
        }
        int fullImage = ImageResolver.getResourceId(this.activity, 7);
        assertTrue(WallpaperManager.getInstance(this.activity).hasResourceWallpaper(fullImage));
        // getDialog is null once the wait dialog has been dismissed.
        assertNull(wait.getDialog());
        assertEquals(AdSize.MEDIUM_RECTANGLE, adIn(shown().getView(), R.id.bannerAdmobSuccessContainer).getAdSize());
    }

    /** Picks the menu item as a user does and returns the dialog it shows. */
    private AlertDialog pickMenuItem(int itemId) {
        // RoboMenu lets the test inflate and pick menu items without a toolbar.
        RoboMenu menu = new RoboMenu(this.activity);
        this.activity.onCreateOptionsMenu(menu);
        this.activity.onOptionsItemSelected(menu.findItem(itemId));
        idle();
        // Index 0 is the gallery and index 1 the dialog just shown.
        DialogFragment shownDialog = (DialogFragment) this.activity.getSupportFragmentManager().getFragments().get(1);
        return (AlertDialog) shownDialog.getDialog();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    private SharedPreferences ratingPreferences() {
        return this.activity.getSharedPreferences(AppRater.PREFERENCES, Context.MODE_PRIVATE);
    }

    @Test
    public void rateSavesFiveAndOpensTheStoreAppElseItsWebPage() {
        click(pickMenuItem(R.id.action_rate), AlertDialog.BUTTON_POSITIVE);
        assertEquals(5F, ratingPreferences().getFloat(AppRater.KEY_RATING, 0F), 0F);
        String details = "details?id=" + this.activity.getPackageName();
        // Robolectric does not check by default whether an intent resolves, so the market intent
        // is the one started.
        assertEquals(Uri.parse("market://" + details), shadowOf(this.activity).getNextStartedActivity().getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + details));
        shadowOf(this.activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // With checking on, only the web intent is given a resolver. The market intent therefore
        // fails to resolve, and the dialog's fallback to the store web page is what gets started.
        shadowOf(this.activity.getApplication()).checkActivities(true);
        click(pickMenuItem(R.id.action_rate), AlertDialog.BUTTON_POSITIVE);
        assertEquals(web.getData(), shadowOf(this.activity).getNextStartedActivity().getData());
    }

    @Test
    public void neutralSavesFiveAndNegativeSavesNothing() {
        click(pickMenuItem(R.id.action_rate), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ratingPreferences().contains(AppRater.KEY_RATING));
        click(pickMenuItem(R.id.action_rate), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(5F, ratingPreferences().getFloat(AppRater.KEY_RATING, 0F), 0F);
        // The neutral button saves 5 but starts no activity.
        assertNull(shadowOf(this.activity).getNextStartedActivity());
    }

    @Test
    public void withdrawWorksOnlyWhileTheBoxIsCheckedAndIsKept() {
        AlertDialog dialog = pickMenuItem(R.id.action_consent);
        View container = dialog.findViewById(R.id.container_check_box_withdraw_consent);
        CheckBox box = dialog.findViewById(R.id.view_check_box_withdraw_consent);
        View withdraw = dialog.findViewById(R.id.button_ok_withdraw_consent);
        assertFalse(withdraw.isEnabled());
        // Clicks land on the container, not the box. Each click toggles the box, and the withdraw
        // button's enabled state follows it.
        container.performClick();
        assertTrue(box.isChecked() && withdraw.isEnabled());
        container.performClick();
        assertFalse(box.isChecked() || withdraw.isEnabled());
        // A third click checks the box again so withdraw can be pressed.
        container.performClick();
        withdraw.performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(this.activity.getSharedPreferences(MainActivity.PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(MainActivity.KEY_CONSENT_WITHDRAWN, false));
    }
}
