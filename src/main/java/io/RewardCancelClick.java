/*
 * Dismisses the reward dialog, reports the which value 2 to its listener, and then starts a
 * purchase for the dialog's activity, in that order.
 */
package io;

import android.view.View;

public class RewardCancelClick implements View.OnClickListener {
    private final RewardDialog rewardDialog;

    public RewardCancelClick(RewardDialog rewardDialog) {
        this.rewardDialog = rewardDialog;
    }

    @Override
    public void onClick(View v) {
        rewardDialog.dialog.dismiss();
        rewardDialog.listener.onClick(rewardDialog.dialog, 2);
        PurchaseManager.getInstance().buy(rewardDialog.activity);
    }
}
