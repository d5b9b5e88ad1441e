/*
 * Dismisses the reward dialog and then reports the which value 1 to its listener, in that order.
 */
package io;

import android.view.View;

public class RewardConfirmClick implements View.OnClickListener {
    private final RewardDialog rewardDialog;

    public RewardConfirmClick(RewardDialog rewardDialog) {
        this.rewardDialog = rewardDialog;
    }

    @Override
    public void onClick(View v) {
        rewardDialog.dialog.dismiss();
        rewardDialog.listener.onClick(rewardDialog.dialog, 1);
    }
}
