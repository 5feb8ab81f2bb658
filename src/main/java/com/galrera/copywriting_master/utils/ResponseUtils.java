package com.galrera.copywriting_master.utils;

import com.google.gson.JsonParser;

import standin.Billing;

public class ResponseUtils {
    /**
     * Whether the server's text is a usable answer: a JSON object.
     */
    public static boolean isSuccess(String response) {
        // Malformed text throws and counts as false, as does any JSON that is not an object, such
        // as an array.
        try {
            return JsonParser.parseString(response).isJsonObject();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * True only when the payment service has recorded a completed VIP purchase.
     */
    public static boolean isVipUser() {
        return Billing.isPurchased();
    }
}
