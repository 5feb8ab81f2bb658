/*
 * Plain holder of three string fields. Gson fills it from the server's rows and turns it back into
 * JSON when a row is passed to ShowActivity.
 */
package com.galrera.framework.bean;

/**
 * One text row of the content server.
 */
public class VideoInfoBean {
    private String description;
    private String upVote;
    private String params1;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUpVote() {
        return upVote;
    }

    public void setUpVote(String upVote) {
        this.upVote = upVote;
    }

    public String getParams1() {
        return params1;
    }

    public void setParams1(String params1) {
        this.params1 = params1;
    }
}
