/*
 * Builds the list URL by resolving the absolute path /api/video/list against baseUrl and adding
 * the four query values from a ReqVideoBean. It then runs the GET asynchronously on one shared
 * OkHttpClient. Both outcomes are posted to a main-looper Handler, so the StringCallback runs on
 * the main thread, receiving the body string on success or the exception with id 0 on failure. A
 * status outside 2xx becomes an IOException and goes through the same failure path.
 */
package com.galrera.framework.request;

import android.os.Handler;
import android.os.Looper;

import com.galrera.framework.bean.req.ReqVideoBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET of the content server's video list; the answer comes back on the main thread.
 */
public class RequestGetVideo {
    /**
     * The content server's base URL: the setting that this class and the AppService client read.
     */
    public static String baseUrl = "http://localhost:8080/";
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void getData(ReqVideoBean bean, final StringCallback callback) {
        // Because the path starts with "/", it replaces any path already in baseUrl; for example,
        // a base ending in /v1/ still requests /api/video/list at the host root.
        HttpUrl url = HttpUrl.get(baseUrl).resolve("/api/video/list").newBuilder()
                .addQueryParameter("category_id", bean.getCategoryId())
                .addQueryParameter("app_id", bean.getAppId())
                .addQueryParameter("order_by", bean.getOrderBy())
                .addQueryParameter("page_size", bean.getPageSize())
                .build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check, so it is consumed and closed on
                    // both the success and the error path.
                    final String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    handler.post(() -> callback.onResponse(body, 0));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
