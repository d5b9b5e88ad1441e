// Stand-in for the billing service: it takes no payment, so nothing is ever purchased.
package io;

import android.app.Activity;

public class PurchaseManager {
    public interface PurchaseListener {
        void onReady();
    }

    public static PurchaseManager getInstance() {
        return new PurchaseManager();
    }

    public void addListener(PurchaseListener listener) {
        listener.onReady();
    }

    public boolean isPurchased() {
        return false;
    }

    public void buy(Activity activity) {
    }
}
