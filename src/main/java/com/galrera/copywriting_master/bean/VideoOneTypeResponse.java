package com.galrera.copywriting_master.bean;

import com.galrera.framework.bean.resp.RespVideoBean;

/**
 * One page of a category's list, the same body as the framework's RespVideoBean.
 */
public class VideoOneTypeResponse extends RespVideoBean {
}
