package com.galrera.copywriting_master.bean;

/**
 * Answer of the collect endpoint; code "0" means done.
 */
public class DianZanBean {
    /**
     * Kept as text: success is tested with "0".equals(code), which is false for a missing code.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
