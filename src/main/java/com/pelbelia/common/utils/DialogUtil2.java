/*
 * Builds two small dialogs: a cancel/confirm alert whose confirm button reports back through
 * ConfirmListener, and a dialog holding only a progress spinner. The alert is shown before it is
 * returned. The loading dialog is returned unshown, so the caller must show it and later dismiss
 * it.
 */
package com.pelbelia.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;

import com.pelbelia.common.R;

/**
 * The app's small dialogs.
 */
public class DialogUtil2 {

    public interface ConfirmListener {
        void onConfirmClick(Dialog dialog, String text);
    }

    /** A message with cancel and confirm; confirm closes it and tells the listener. */
    public static Dialog showSimpleDialog(Context context, String message, final ConfirmListener listener) {
        return new AlertDialog.Builder(context).setMessage(message)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes null as the text, since this dialog has no input field.
                        listener.onConfirmClick((Dialog) dialog, null);
                    }
                }).show();
    }

    public static Dialog loadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialog2);
        dialog.setContentView(new ProgressBar(context));
        return dialog;
    }
}
