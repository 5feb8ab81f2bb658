/*
 * Declares Retrofit endpoints: a paged video list filtered by category, and two PUT calls on the
 * collect endpoint that differ only in the fixed type query, 0 or 1. Both PUT calls send the
 * caller's token header. Retrofit merges the fixed query values in each path with the @Query
 * parameters.
 */
package com.galrera.copywriting_master.api;

import com.galrera.copywriting_master.bean.DianZanBean;
import com.galrera.copywriting_master.bean.VideoOneTypeResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface AppService {
    @GET("/api/video/list?app_id=piano&order_by=1&page_size=10&video_type=0")
    Call<VideoOneTypeResponse> getHomeData(@Query("category_id") int category_id, @Query("page_index") int page_index);

    @Headers("content-type: application/json")
    @PUT("/api/collect/update?app_id=piano&type=0")
    Call<DianZanBean> toDianZan(@Header("token") String token, @Query("video_id") int video_id);

    @PUT("/api/collect/update?app_id=piano&type=1")
    Call<DianZanBean> cancelDianZan(@Header("token") String token, @Query("video_id") int video_id);

}
