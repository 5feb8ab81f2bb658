package com.galrera.copywriting_master.config;

public class InitAdConfig {
    /**
     * Paying is on: the VIP offer shows and the navigation rows need a purchase.
     */
    public static boolean isOpenPayFlag() {
        // Fixed at true, so every caller takes the paying path.
        return true;
    }
}
