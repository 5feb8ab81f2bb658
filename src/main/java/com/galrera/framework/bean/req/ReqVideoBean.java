/*
 * Holds the four query values that RequestGetVideo.getData sends as category_id, app_id, order_by
 * and page_size. All are strings and go into the URL exactly as set, so fill them before that
 * call.
 */
package com.galrera.framework.bean.req;

/**
 * Query of the content server's video list.
 */
public class ReqVideoBean {
    private String categoryId;
    private String appId;
    private String orderBy;
    private String pageSize;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
