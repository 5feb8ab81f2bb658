/*
 * Builds the home screen: a four-column grid of seven fixed navigation labels, one shuffled
 * sentence from a bundled JSON asset with change, copy and open actions, and four horizontal lists
 * that are each filled by a three-item network request for one category id. onCreateView sets the
 * dialog library options, then calls initView, initData and initListen in that order, because
 * initData creates the adapters that initListen attaches click handlers to. Taps open VipActivity,
 * More_knowledgeActivity or ShowActivity with a "toFrom" extra. The VIP banner and the navigation
 * taps depend on InitAdConfig.isOpenPayFlag(). The fragment is registered on the default EventBus
 * between onStart and onStop.
 */
package com.galrera.copywriting_master.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.v2.DialogSettings;
import com.zhy.http.okhttp.callback.StringCallback;
import com.galrera.copywriting_master.R;
import com.galrera.copywriting_master.activity.More_knowledgeActivity;
import com.galrera.copywriting_master.activity.ShowActivity;
import com.galrera.copywriting_master.adapter.HomeFestivalListAdapter;
import com.galrera.copywriting_master.adapter.HomeNavigationListAdapter;
import com.galrera.copywriting_master.adapter.HomeToUpDataListAdapter;
import com.galrera.copywriting_master.bean.ItemBean;
import com.galrera.copywriting_master.config.InitAdConfig;
import com.galrera.copywriting_master.currentActivity.VipActivity;
import com.galrera.copywriting_master.info.EventMsg;
import com.galrera.copywriting_master.utils.ResponseUtils;
import com.galrera.framework.bean.ResponseBaseUtils;
import com.galrera.framework.bean.VideoInfoBean;
import com.galrera.framework.bean.req.ReqVideoBean;
import com.galrera.framework.bean.resp.RespVideoBean;
import com.galrera.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment {
    private RelativeLayout rlChange, rlFriendCopy;
    private TextView tvFriends, tvPreferential;
    private ImageView imgCheck;
    private String friendUrl = "https://api.shadiao.pro/pyq";
    private RecyclerView rvSentence, rvFestival, rvUpToDate, rvHot, rvBirthday;
    private CardView cvToTool;
    private ConstraintLayout clFestivalMore, clUpToDateMore, clHotMore, clBirthdayMore;
    private LinearLayout llToDetails, llToVip;
    /**
     * Copy of the navigation labels handed to the grid adapter.
     */
    private List<String> navigationList = new ArrayList<>();
    /**
     * Lists given to the four section adapters; the item click handlers read the tapped entry from
     * these same lists by position.
     */
    private List<VideoInfoBean> festivalList = new ArrayList<>();
    private List<VideoInfoBean> upToDateList = new ArrayList<>();
    private List<VideoInfoBean> hotList = new ArrayList<>();
    private List<VideoInfoBean> birthdayList = new ArrayList<>();
    /**
     * Seven labels; a tap passes the label's position, 0 to 6, as the "toFrom" extra.
     */
    private String[] navigation = {"成功励志", "早安晚安", "温馨治愈", "节日祝福", "名言警句", "歌词文案", "教育文案"};
    private HomeNavigationListAdapter adapterNavigation;
    private HomeFestivalListAdapter adapterFestival, adapterBirthday;
    private HomeToUpDataListAdapter adapterUpToDate, adapterHot;
    private Animation animation = null;
    private static final String TAG = "HomeFragment";
    /**
     * Held in a field, so it outlives a recreated view and the asset is parsed only while the list
     * is empty.
     */
    private List<ItemBean> itemList = new ArrayList<>();
    /**
     * Position of the next sentence in itemList. It is advanced after every display, so it can
     * equal itemList.size() until the next tap wraps it back to 0.
     */
    private int index = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Global settings of the dialog library, set again on every view creation.
        DialogSettings.use_blur = true;
        DialogSettings.style = 2;
        DialogSettings.tip_theme = 1;
        DialogSettings.dialog_theme = 0;
        // The order matters: initListen uses views and adapters that are assigned only in initView
        // and initData.
        initView(view);
        initData();
        initListen();
        return view;
    }

    private void initView(View view) {
        llToVip = view.findViewById(R.id.llToVip);
        tvPreferential = view.findViewById(R.id.tvPreferential);
        cvToTool = view.findViewById(R.id.cvToTool);
        rvSentence = view.findViewById(R.id.rvSentence);
        llToDetails = view.findViewById(R.id.llToDetails);
        tvFriends = view.findViewById(R.id.tvFriends);
        rlFriendCopy = view.findViewById(R.id.rlFriendCopy);
        rlChange = view.findViewById(R.id.rlChange);
        clFestivalMore = view.findViewById(R.id.clFestivalMore);
        rvFestival = view.findViewById(R.id.rvFestival);
        clUpToDateMore = view.findViewById(R.id.clUpToDateMore);
        rvUpToDate = view.findViewById(R.id.rvUpToDate);
        clHotMore = view.findViewById(R.id.clHotMore);
        rvHot = view.findViewById(R.id.rvHot);
        clBirthdayMore = view.findViewById(R.id.clBirthdayMore);
        rvBirthday = view.findViewById(R.id.rvBirthday);
        imgCheck = view.findViewById(R.id.imgCheck);
    }

    private void initData() {
        setXuDing();
        // Cleared before refilling so a recreated view does not append the seven labels a second
        // time.
        navigationList.clear();
        navigationList.addAll(Arrays.asList(navigation));
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rvSentence.setLayoutManager(mGridLayoutManager);
        adapterNavigation = new HomeNavigationListAdapter(getActivity(), navigationList);
        rvSentence.setAdapter(adapterNavigation);

        // Only parses the asset when itemList is empty, so the parse is skipped if the list is
        // already filled. If the asset is missing or empty, itemList stays empty and the get(index)
        // below throws.
        if (itemList.isEmpty()) {
            String assetsString = ResourceUtils.readAssets2String("data/朋友圈.json", "utf-8");
            if (!StringUtils.isEmpty(assetsString)) {
                Gson gson = new Gson();
                itemList = gson.fromJson(assetsString, new TypeToken<List<ItemBean>>() {
                }.getType());
            }
        }
        // Shuffled on every view creation, so the sentence order changes after each recreation
        // even though index is kept.
        Collections.shuffle(itemList);
        // A recreated view keeps index, which may already be past the last entry.
        if (index == itemList.size()) {
            index = 0;
        }
        String text = itemList.get(index).getText().trim();
        // The pattern matches any run of whitespace, so replaceAll strips every space, tab and
        // line break, including those inside the sentence: " a b\nc " becomes "abc".
        Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
        String replaceAll = pattern.matcher(text).replaceAll("");
        tvFriends.setText(replaceAll);
        // index now points to the sentence the change button will show next.
        index++;

        // Each of the four sections is set up the same way: a horizontal layout, an adapter over
        // its field list, then a request whose category id must match a case in getListData's
        // switch for its rows to arrive.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFestival.setLayoutManager(layoutManager);
        adapterFestival = new HomeFestivalListAdapter(getActivity(), festivalList);
        rvFestival.setAdapter(adapterFestival);
        getListData("378");

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvUpToDate.setLayoutManager(layoutManager2);
        adapterUpToDate = new HomeToUpDataListAdapter(getActivity(), upToDateList);
        rvUpToDate.setAdapter(adapterUpToDate);
        getListData("367");

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getContext());
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHot.setLayoutManager(layoutManager3);
        adapterHot = new HomeToUpDataListAdapter(getActivity(), hotList);
        rvHot.setAdapter(adapterHot);
        getListData("375");

        LinearLayoutManager layoutManager4 = new LinearLayoutManager(getContext());
        layoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBirthday.setLayoutManager(layoutManager4);
        adapterBirthday = new HomeFestivalListAdapter(getActivity(), birthdayList);
        rvBirthday.setAdapter(adapterBirthday);
        getListData("379");
    }

    /**
     * The stored value is split on "-" into a flag, a price and a day count, so "0-9.9-7" shows
     * the banner with "9.9元试用7天". The banner appears only when the flag is "0" and payment is on.
     * A value whose flag is "0" needs at least three parts, because split[1] and split[2] are
     * read.
     */
    private void setXuDing() {
        String sp = SPUtils.getInstance().getString("app.xuding.info");
        String[] split = sp.split("-");
        if (StringUtils.equals(split[0], "0") && InitAdConfig.isOpenPayFlag()) {
            llToVip.setVisibility(View.VISIBLE);
            tvPreferential.setText(split[1] + "元试用" + split[2] + "天");
        } else {
            llToVip.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the first page of three items for one category. categoryId also chooses which
     * adapter receives the rows, so an id without a case in the switch loads data that is then
     * dropped.
     */
    private void getListData(String categoryId) {
        // Network failures do not reach this catch; they arrive in onError, which only logs them.
        try {
            ReqVideoBean bean = new ReqVideoBean();
            bean.setCategoryId(categoryId);
            bean.setAppId("YOUR_APP_ID");
            bean.setOrderBy("1");
            bean.setPageSize("3");
            // The request is asynchronous, so rows reach the adapters after initData has returned,
            // and the adapter fields are read only when the response arrives.
            RequestGetVideo.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The body is unwrapped, checked with ResponseUtils.isSuccess, then parsed,
                    // and only a code of "0" updates a list; any other outcome leaves the section
                    // unchanged and logs nothing.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        Gson gson = new Gson();
                        RespVideoBean videoBean = gson.fromJson(realResponse, RespVideoBean.class);
                        if (null != videoBean && "0".equals(videoBean.getCode())) {
                            switch (categoryId) {
                                case "367":
                                    adapterUpToDate.updateData(videoBean.getRows(), 0);
                                    break;
                                case "375":
                                    // Only the hot list passes 3 as the second argument; the other
                                    // three pass 0.
                                    adapterHot.updateData(videoBean.getRows(), 3);
                                    break;
                                case "378":
                                    adapterFestival.updateData(videoBean.getRows(), 0);
                                    break;
                                case "379":
                                    adapterBirthday.updateData(videoBean.getRows(), 0);
                                    break;
                            }
                        }
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets every click handler; it must run after initData because it calls setOnItemClickListener
     * on the adapters created there.
     */
    private void initListen() {
        rlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rotation animation is loaded again on each tap and started on the refresh
                // icon.
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
                imgCheck.startAnimation(animation);
                // Same wrap as in initData: with five sentences, taps after the first display show
                // positions 1, 2, 3 and 4, then index reaches 5, resets, and position 0 shows
                // next.
                if (index == itemList.size()) {
                    index = 0;
                }
                String text = itemList.get(index).getText().trim();
                Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
                String replaceAll = pattern.matcher(text).replaceAll("");
                tvFriends.setText(replaceAll);
                index++;
            }
        });
        llToVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), VipActivity.class));
            }
        });
        cvToTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Posts a "toTool" message with 0 to every subscriber on the default bus; this
                    // fragment's own handler ignores it.
                    EventMsg eventMsg = new EventMsg("toTool", 0);
                    EventBus.getDefault().post(eventMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        adapterNavigation.setOnItemClickListener(new HomeNavigationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // With payment on, only VIP users reach More_knowledgeActivity and everyone else
                // is sent to VipActivity; with payment off, every tap goes straight through with
                // the label position.
                if (InitAdConfig.isOpenPayFlag()) {
                    if (ResponseUtils.isVipUser()) {
                        startActivity(new Intent(getActivity(), More_knowledgeActivity.class).putExtra("toFrom", position));
                    } else {
                        startActivity(new Intent(getActivity(), VipActivity.class));
                    }
                } else {
                    startActivity(new Intent(getActivity(), More_knowledgeActivity.class).putExtra("toFrom", position));
                }
            }
        });
        tvFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps the shown sentence as the description of a new VideoInfoBean, so
                // ShowActivity receives the same JSON shape as the list items, with toFrom 10.
                VideoInfoBean videoInfoBean = new VideoInfoBean();
                videoInfoBean.setDescription(tvFriends.getText().toString());
                Gson gson = new Gson();
                String json = gson.toJson(videoInfoBean);
                startActivity(new Intent(getActivity(), ShowActivity.class).putExtra("show", json).putExtra("toFrom", 10));
            }
        });
        rlFriendCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCopy(tvFriends.getText().toString());
            }
        });
        clFestivalMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), More_knowledgeActivity.class).putExtra("toFrom", 3));
            }
        });
        // Each section sends the same toFrom number from its item taps to ShowActivity and from
        // its more button to More_knowledgeActivity: festival 3, up-to-date 7, hot 8, birthday 9.
        adapterFestival.setOnItemClickListener(new HomeFestivalListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Gson gson = new Gson();
                String json = gson.toJson(festivalList.get(position));
                startActivity(new Intent(getActivity(), ShowActivity.class).putExtra("show", json).putExtra("toFrom", 3));
            }

            @Override
            public void Copy(int position, String text) {
                setCopy(text);
            }
        });
        clUpToDateMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), More_knowledgeActivity.class).putExtra("toFrom", 7));
            }
        });
        adapterUpToDate.setOnItemClickListener(new HomeToUpDataListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Gson gson = new Gson();
                String json = gson.toJson(upToDateList.get(position));
                startActivity(new Intent(getActivity(), ShowActivity.class).putExtra("show", json).putExtra("toFrom", 7));
            }
        });
        clHotMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), More_knowledgeActivity.class).putExtra("toFrom", 8));
            }
        });
        adapterHot.setOnItemClickListener(new HomeToUpDataListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Gson gson = new Gson();
                String json = gson.toJson(hotList.get(position));
                startActivity(new Intent(getActivity(), ShowActivity.class).putExtra("show", json).putExtra("toFrom", 8));
            }
        });
        clBirthdayMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), More_knowledgeActivity.class).putExtra("toFrom", 9));
            }
        });
        adapterBirthday.setOnItemClickListener(new HomeFestivalListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Gson gson = new Gson();
                String json = gson.toJson(birthdayList.get(position));
                startActivity(new Intent(getActivity(), ShowActivity.class).putExtra("show", json).putExtra("toFrom", 9));
            }

            @Override
            public void Copy(int position, String text) {
                setCopy(text);
            }
        });
    }

    /**
     * Puts the text on the system clipboard and shows a long toast; getActivity() is used, so the
     * fragment must be attached to an activity.
     */
    public void setCopy(String msgContent) {
        ClipboardManager mClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        mClipboardManager.setText(msgContent);
        Toast.makeText(getContext(), "复制成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means events arrive only while the fragment
        // is started, and the pairing keeps the fragment from being registered twice.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsg event) {

    }
}
