/*
 * Inflates the success_setting_fragment layout and places a newly built ad banner into its
 * container. setupBannerAd takes the ad size from integer resources and the ad unit ID from the
 * isSamsungStoreVersion flag. It then adds the view to the layout and loads a single ad request.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.beautiful.wallpapers.and.hd.backgrounds.black.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerFragment extends Fragment {

    private void setupBannerAd(View view) {
        RelativeLayout adContainer = (RelativeLayout) view.findViewById(R.id.bannerAdmobSuccessContainer);
        AdView adView = new AdView(requireContext());
        // A banner_2_width of 500 gives a custom 500 by
        // banner_2_height size, anything else AdSize.MEDIUM_RECTANGLE.
        int bannerWidth = requireContext().getResources().getInteger(R.integer.banner_2_width);
        if (bannerWidth == 500) {
            adView.setAdSize(new AdSize(bannerWidth, requireContext().getResources().getInteger(R.integer.banner_2_height)));
        } else {
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        }
        // The isSamsungStoreVersion flag picks between the two ad unit IDs; false selects the
        // first.
        String adUnitId = (!requireContext().getResources().getBoolean(R.bool.isSamsungStoreVersion)) ? "ca-app-pub-0000000000000000/0000000001" : "ca-app-pub-0000000000000000/0000000002";
        adView.setAdUnitId(adUnitId);
        adContainer.addView(adView);
        // Size and unit ID are set before loadAd, which the Mobile Ads AdView requires.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing a null root means the layout's root layout params are not resolved against
        // container.
        View view = inflater.inflate(R.layout.success_setting_fragment, null);
        setupBannerAd(view);
        return view;
    }
}
