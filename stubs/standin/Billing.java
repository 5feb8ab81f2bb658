package standin;

import android.app.Activity;

/**
 * Stand-in for the payment service (billing is not rebuilt): every purchase answers unpaid. Only
 * a test's own call to recordPurchase() records one.
 */
public class Billing {
    private static boolean purchased;

    /**
     * Asks for the VIP purchase; answers whether it was paid, which here it never is.
     */
    public static boolean pay(Activity activity) {
        return false;
    }

    public static boolean isPurchased() {
        return purchased;
    }

    /**
     * For tests only: records a completed purchase, or clears it.
     */
    public static void recordPurchase(boolean done) {
        purchased = done;
    }
}
