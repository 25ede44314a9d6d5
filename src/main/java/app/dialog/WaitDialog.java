/*
 * Shows a wait dialog with no buttons, built from the dialog_wait layout with the WaitTheme style.
 * onCreateDialog stores the AlertDialog in a field so that callers can close it through
 * dismissDialog, which therefore must run after the dialog has been created.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.beautiful.wallpapers.and.hd.backgrounds.black.R;

public class WaitDialog extends DialogFragment {

    private AlertDialog dialog;

    public void dismissDialog() {
        // Dismisses the stored AlertDialog rather than calling the fragment's own dismiss.
        this.dialog.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.WaitTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View waitDialogView = inflater.inflate(R.layout.dialog_wait, null);
        builder.setView(waitDialogView);
        this.dialog = builder.create();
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
