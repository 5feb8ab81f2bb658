package com.galrera.copywriting_master.bean;

/**
 * One asset row: {"content": ...}.
 */
public class PostItemBean {
    /**
     * Same role as ItemBean's text, for assets whose rows use "content".
     */
    private String content;

    public String getContent() {
        return content;
    }
}
