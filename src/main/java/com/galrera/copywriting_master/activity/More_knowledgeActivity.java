/*
 * Lists one category of texts from the content server, fetched page by page through a Retrofit
 * AppService built on RequestGetVideo.baseUrl. getData uses the loading and hasMore flags to block
 * overlapping loads and loads past the end. Each successful page advances the page counter and
 * hands its rows to the adapter. Scrolling until the last row is visible asks for the next page.
 * Tapping a row sends it as Gson JSON, together with toFrom, to ShowActivity, and the copy action
 * puts the given text on the clipboard.
 */
package com.galrera.copywriting_master.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galrera.copywriting_master.R;
import com.galrera.copywriting_master.adapter.MoreListAdapter;
import com.galrera.copywriting_master.api.AppService;
import com.galrera.copywriting_master.bean.VideoOneTypeResponse;
import com.galrera.framework.bean.VideoInfoBean;
import com.galrera.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One category's list, ten rows a page; reaching the end loads the next page. "toFrom" 0..9 picks
 * the category, in ShowActivity's title order.
 */
public class More_knowledgeActivity extends AppCompatActivity {
    /**
     * toFrom must be in 0..9 because it indexes both this array and categoryId directly.
     */
    private String[] categoryTitle = {"成功励志", "早安晚安", "温馨治愈", "节日祝福", "名言警句", "歌词文案", "教育文案", "最新", "最热", "生日快乐"};
    /**
     * Server category per toFrom; 3, 7, 8 and 9 are the ids of HomeFragment's lists.
     */
    private int[] categoryId = {368, 369, 370, 378, 371, 372, 373, 367, 375, 379};
    private int toFrom;
    /**
     * The next page to request starts at 1 and advances only after a successful answer, so a
     * failed page is asked for again on the next trigger.
     */
    private int page = 1;
    /**
     * loading stops a second request while one is in flight. hasMore turns false after a short
     * page and from then on blocks every further load.
     */
    private boolean loading, hasMore = true;
    private List<VideoInfoBean> list = new ArrayList<>();
    private MoreListAdapter adapter;
    private AppService appService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        toFrom = getIntent().getIntExtra("toFrom", 0);
        ((TextView) findViewById(R.id.tvTitle)).setText(categoryTitle[toFrom]);
        // Answers on the main thread; Retrofit picks that by itself only on Dalvik.
        appService = new Retrofit.Builder().baseUrl(RequestGetVideo.baseUrl).callbackExecutor(ContextCompat.getMainExecutor(this))
                .addConverterFactory(GsonConverterFactory.create()).build().create(AppService.class);
        RecyclerView rvMore = findViewById(R.id.rvMore);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvMore.setLayoutManager(layoutManager);
        adapter = new MoreListAdapter(this, list);
        rvMore.setAdapter(adapter);
        rvMore.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The empty check matters because findLastVisibleItemPosition gives -1 when
                // nothing is shown, which equals size() - 1 of an empty list. This fires on every
                // scroll event while the last row is visible, and getData's flags turn the repeats
                // into no-ops.
                if (!list.isEmpty() && layoutManager.findLastVisibleItemPosition() == list.size() - 1) {
                    getData();
                }
            }
        });
        adapter.setOnItemClickListener(new MoreListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The row is passed as JSON so that ShowActivity can rebuild the VideoInfoBean
                // from the extra.
                String json = new Gson().toJson(list.get(position));
                startActivity(new Intent(More_knowledgeActivity.this, ShowActivity.class).putExtra("show", json).putExtra("toFrom", toFrom));
            }

            @Override
            public void Copy(int position, String text) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(text);
                Toast.makeText(More_knowledgeActivity.this, "复制成功", Toast.LENGTH_LONG).show();
            }
        });
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getData();
    }

    private void getData() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        // categoryId[toFrom] picks the server category; for example, toFrom 3 requests category
        // 378 at the current page.
        appService.getHomeData(categoryId[toFrom], page).enqueue(new Callback<VideoOneTypeResponse>() {
            @Override
            public void onResponse(Call<VideoOneTypeResponse> call, Response<VideoOneTypeResponse> response) {
                loading = false;
                VideoOneTypeResponse body = response.body();
                // A missing body, a code other than "0", or null rows all go through onFailure.
                // That shows a toast and leaves page and hasMore as they were.
                if (body == null || !"0".equals(body.getCode()) || body.getRows() == null) {
                    onFailure(call, new IllegalStateException("code " + (body == null ? response.code() : body.getCode())));
                    return;
                }
                // A page shorter than ten is the last one.
                hasMore = body.getRows().size() >= 10;
                page++;
                adapter.addData(body.getRows());
            }

            @Override
            public void onFailure(Call<VideoOneTypeResponse> call, Throwable t) {
                loading = false;
                Toast.makeText(More_knowledgeActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
