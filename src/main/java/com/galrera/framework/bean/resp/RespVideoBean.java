package com.galrera.framework.bean.resp;

import com.galrera.framework.bean.VideoInfoBean;

import java.util.List;

/**
 * One page of the video list; code "0" means the server accepted the request.
 */
public class RespVideoBean {
    private String code;
    /**
     * Null when the answer has no rows; More_knowledgeActivity treats that as a failed load.
     */
    private List<VideoInfoBean> rows;

    public String getCode() {
        return code;
    }

    public List<VideoInfoBean> getRows() {
        return rows;
    }
}
