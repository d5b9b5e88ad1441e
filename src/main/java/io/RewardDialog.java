/*
 * Keeps the activity, listener and ad for a reward prompt. It builds the AlertDialog with the
 * reward_tip message, a watch_video positive button and a remove_ads negative button, neither with
 * a listener.
 */
package io;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.telmeno.domultiple.R;

public class RewardDialog {
    public Activity activity;
    public DialogInterface.OnClickListener listener;
    public AdView ad;
    public AlertDialog dialog;
    public Button confirmButton, cancelButton;

    public RewardDialog(Activity activity, DialogInterface.OnClickListener listener, AdView ad) {
        this.activity = activity;
        this.listener = listener;
        this.ad = ad;
        dialog = new AlertDialog.Builder(activity).setMessage(R.string.reward_tip)
                .setPositiveButton(R.string.watch_video, null).setNegativeButton(R.string.remove_ads, null).create();
        // getButton returns null until the dialog's views exist, so create runs here to make both
        // button fields usable before the dialog is shown.
        dialog.create();
        confirmButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
    }
}
