/*
 * When the ad arrives, the callback ignores it and reports the which value 3 to the reward
 * dialog's listener.
 */
package io;

import java.util.function.Consumer;

public class RewardLoadCallback implements Consumer<AdView> {
    private final RewardDialog rewardDialog;

    public RewardLoadCallback(RewardDialog rewardDialog) {
        this.rewardDialog = rewardDialog;
    }

    @Override
    public void accept(AdView ad) {
        rewardDialog.listener.onClick(rewardDialog.dialog, 3);
    }
}
