/*
 * Shows a consent dialog whose button tells the host activity, through ConsentListener, that
 * consent is withdrawn. The host activity is cast to ConsentListener when the fragment attaches,
 * so the listener is set before onCreateDialog wires the button. Tapping the check box container
 * turns the check box and the button's enabled state on or off together. onCreateDialog keeps the
 * built AlertDialog in a field, and onStart later uses that field to block back-press
 * cancellation.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import com.beautiful.wallpapers.and.hd.backgrounds.black.R;

import app.ConsentListener;

public class GdprConsentDialog extends DialogFragment {

    /**
     * Set in onAttach from the host activity; a host that does not implement ConsentListener fails
     * there with a ClassCastException whose message is the activity's toString.
     */
    private ConsentListener consentListener;
    /**
     * Created in onCreateDialog, which the DialogFragment lifecycle runs before onStart reads it.
     */
    private AlertDialog dialog;

    @Override
    public void onStart() {
        super.onStart();
        // Together with setCanceledOnTouchOutside(false), back presses and outside taps cannot
        // close the dialog.
        this.dialog.setCancelable(false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 this overload assigns the listener; onAttach(Context) also assigns it
        // whenever the context is an Activity, so both store the same object.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                this.consentListener = (ConsentListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                this.consentListener = (ConsentListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString());
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.DialogTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        Resources resources =  inflater.getContext().getResources();
        // The title is the app name, a space, then the GDPR title string.
        builder.setTitle(resources.getString(R.string.app_name)+" "+resources.getString(R.string.text_dialog_gdpr_title));

        final View gdprDialogView = inflater.inflate(R.layout.personalized_ads_dialog, null);
        TextView privacyPolicy = (TextView) gdprDialogView.findViewById(R.id.privacyPolicy);
        // Makes links inside the privacy policy text respond to taps.
        privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        final Button button = (Button) gdprDialogView.findViewById(R.id.button_ok_withdraw_consent);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified before the dialog is dismissed through the stored
                // AlertDialog.
                consentListener.onConsentWithdrawn();
                onDismiss(dialog);
            }
        });

        final AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) gdprDialogView.findViewById(R.id.view_check_box_withdraw_consent);
        View checkBoxContainer = gdprDialogView.findViewById(R.id.container_check_box_withdraw_consent);
        // Tapping the container toggles the check box; the button is only enabled while it is checked
        checkBoxContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch reads the check box's state before the tap and flips both views, so
                // checked always pairs with an enabled button.
                if(appCompatCheckBox.isChecked())
                {
                    button.setEnabled(false);
                    appCompatCheckBox.setChecked(false);
                }
                else {
                    button.setEnabled(true);
                    appCompatCheckBox.setChecked(true);
                }
            }
        });

        builder.setView(gdprDialogView);
        this.dialog = builder.create();
        // Outside taps do not close the dialog.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
        return this.dialog;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        super.onCancel(arg0);
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        super.onDismiss(arg0);
    }
}
