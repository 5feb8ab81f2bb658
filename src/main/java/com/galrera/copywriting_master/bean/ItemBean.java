/*
 * Gson holder for one asset row's text, read and written through its getter and setter.
 */
package com.galrera.copywriting_master.bean;

/**
 * One asset row: {"text": ...}.
 */
public class ItemBean {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
