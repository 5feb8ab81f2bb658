package com.galrera.framework.bean;

public class ResponseBaseUtils {
    /**
     * The JSON that the beans parse, from the server's raw answer (which carries it as it is).
     */
    public static String getRealResponse(String response) {
        // Null gives an empty string; otherwise only surrounding whitespace is removed.
        return response == null ? "" : response.trim();
    }
}
