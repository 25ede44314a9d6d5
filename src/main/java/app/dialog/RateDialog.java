/*
 * Asks the user to rate the app with three buttons, recording a rating through AppRater and
 * sometimes sending the user to the store listing. The positive button saves a rating of 5 and
 * opens the store app, falling back to the store web page when no activity handles the market
 * scheme. The neutral button saves the same rating without opening anything, and the negative
 * button only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.beautiful.wallpapers.and.hd.backgrounds.black.R;

import common.rating.AppRater;

public class RateDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.DialogTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        String rateTitle = inflater.getContext().getResources().getString(R.string.rate_title);
        builder.setTitle(rateTitle);
        View rateDialogView = inflater.inflate(R.layout.dialog_rate, null);
        builder.setView(rateDialogView);
        builder.setPositiveButton(R.string.positive_rate, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The rating is saved before any intent is started.
                AppRater.saveRating(getActivity(), 5F);
                // Open the store app, falling back to the store web page
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getActivity().getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
                onDismiss(dialog);
            }
        });

        builder.setNegativeButton(R.string.negative_rate, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Records no rating.
                onDismiss(dialog);
            }
        });

        builder.setNeutralButton(R.string.neutral_rate, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Records the same rating of 5 as the positive button but opens no store page.
                AppRater.saveRating(getActivity(), 5F);
                onDismiss(dialog);
            }
        });

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * This override and onDismiss only pass the call to the DialogFragment base.
     */
    @Override
    public void onCancel(DialogInterface arg0) {
        super.onCancel(arg0);
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        super.onDismiss(arg0);
    }
}
