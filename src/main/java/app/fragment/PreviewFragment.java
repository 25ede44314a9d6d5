/*
 * Shows a preview screen with share, full-screen and set buttons, plus an ad banner, and forwards
 * each button tap to the host activity through PwfListener. The host activity is cast to
 * PwfListener on attach, so it must implement that interface before any button handler runs. The
 * share button is hidden when the isSamsungStoreVersion flag is true. setupAd runs at the end of
 * onCreateView, after the buttons are wired.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.beautiful.wallpapers.and.hd.backgrounds.black.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.PwfListener;

public class PreviewFragment extends Fragment{

    /**
     * Assigned in onAttach; every button handler calls it, so taps rely on attach having found an
     * Activity.
     */
    private PwfListener listener;

    private void setupAd(View view) {
        RelativeLayout adContainer = (RelativeLayout) view.findViewById(R.id.PWF_ad_container);
        AdView adView = new AdView(requireContext());
        // As in BannerFragment, a false isSamsungStoreVersion selects the first ad unit ID.
        String adUnitId = (!requireContext().getResources().getBoolean(R.bool.isSamsungStoreVersion)) ? "ca-app-pub-0000000000000000/0000000001" : "ca-app-pub-0000000000000000/0000000002";
        adView.setAdUnitId(adUnitId);
        // A banner_2_width of 500 gives a custom 500 by
        // banner_2_height size, anything else the preset AdSize.BANNER.
        int bannerWidth = requireContext().getResources().getInteger(R.integer.banner_2_width);
        if (bannerWidth == 500) {
            adView.setAdSize(new AdSize(bannerWidth, requireContext().getResources().getInteger(R.integer.banner_2_height)));
        } else {
            adView.setAdSize(AdSize.BANNER);
        }
        // Size and unit ID are both set before loadAd, which the Mobile Ads AdView requires.
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.preview_fragment, null);

        ImageButton btnShare = (ImageButton) view.findViewById(R.id.btnShareImgPF);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareClicked();
            }
        });

        boolean isSamsungStoreVersion = getResources().getBoolean(R.bool.isSamsungStoreVersion);
        // GONE also removes the button's space from the layout.
        if (isSamsungStoreVersion) btnShare.setVisibility(View.GONE);

        ImageButton btnFullscreen = (ImageButton) view.findViewById(R.id.btnFullScreenPF);
        btnFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFullScreenClicked();
            }
        });

        ImageButton btnSet = (ImageButton) view.findViewById(R.id.btnSetPF);
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSetClicked();
            }
        });

        setupAd(view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 this overload assigns the listener; the exception message names the
        // activity and the required interface.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                listener = (PwfListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement PWFListener");
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Non-Activity contexts leave the listener unassigned.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                listener = (PwfListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement PWFListener");
            }
        }
    }
}
