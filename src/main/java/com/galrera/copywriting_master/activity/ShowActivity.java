/*
 * Shows one copywriting text full screen and lets the user copy it, like it, change the screen
 * background or share the screen as an image. The intent extras "toFrom" and "show" choose the
 * title and the text. The text, with all its whitespace removed, is the key for the like record
 * read and written through MyDao. The background comes from the "theme_background" preference and
 * is reloaded when an EventMsg of type 1 arrives. That event only arrives between onStart and
 * onStop.
 */
package com.galrera.copywriting_master.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.lxj.xpopup.XPopup;
import com.galrera.copywriting_master.App;
import com.galrera.copywriting_master.R;
import com.galrera.copywriting_master.db.dao.MyDao;
import com.galrera.copywriting_master.info.EventMsg;
import com.galrera.copywriting_master.info.LoveOrStep;
import com.galrera.copywriting_master.view.BreathingModePopup;
import com.galrera.framework.bean.VideoInfoBean;

import gdut.bsx.share2.Share2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowActivity extends AppCompatActivity {

    /**
     * Indexed by the "toFrom" extra, so it must be 0 to 10; any other value throws when the title
     * is set.
     */
    private String[] categoryTitle = {"成功励志", "早安晚安", "温馨治愈", "节日祝福", "名言警句", "歌词文案", "教育文案", "最新", "最热", "生日快乐", "朋友圈"};
    private int toFrom = 0;
    private ConstraintLayout constraintLayout;
    private ImageView img_back;
    private TextView tvShow;
    /**
     * This same stripped text is shown on screen, copied, and used as the lookup key for the like
     * record.
     */
    private String description;
    private TextView text;
    private LinearLayout llBackground;
    private LinearLayout llCopy;
    private LinearLayout llShare;
    private LikeButton likeButton;
    private VideoInfoBean bean;
    private MyDao myDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives a transparent status bar with dark icons and text, so they stay readable over the
        // full-screen background image.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_show);
        // Order matters: initView looks up the views and creates myDao, and initData needs both.
        initView();
        initData();
        initListen();
    }

    private void initView() {
        constraintLayout = findViewById(R.id.constraintLayout);
        img_back = findViewById(R.id.img_back);
        tvShow = findViewById(R.id.tvShow);
        text = findViewById(R.id.text);
        llBackground = findViewById(R.id.llBackground);
        llCopy = findViewById(R.id.llCopy);
        llShare = findViewById(R.id.llShare);
        likeButton = findViewById(R.id.likeButton);
        initRoom();
    }

    private void initRoom() {
        myDao = App.getInstance().getDatabase().myDao();
    }

    private void initData() {
        toFrom = getIntent().getIntExtra("toFrom", 0);
        tvShow.setText(categoryTitle[toFrom]);
        // Falls back to bg_b1_pic when no background has been saved yet.
        int theme_background = SPUtils.getInstance().getInt("theme_background", R.drawable.bg_b1_pic);
        constraintLayout.setBackgroundResource(theme_background);
        String show = getIntent().getStringExtra("show");
        Gson gson = new Gson();
        // The "show" extra must be a VideoInfoBean as JSON with a non-null description, or the
        // trim below throws.
        bean = gson.fromJson(show, VideoInfoBean.class);
        description = bean.getDescription();
        description = description.trim();
        // Because of "\s*", every whitespace character is removed, not only the ones at the edges.
        // For example, "早安 世界\n" becomes "早安世界".
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        Matcher m = p.matcher(description);
        description = m.replaceAll("");
        text.setText(description);
        // The heart starts filled only when a record exists for this text and its type is not 0.
        LoveOrStep loveOrStep = myDao.queryAllSearchByText(description);
        if (loveOrStep != null) {
            if (loveOrStep.getType() != 0) {
                likeButton.setLiked(true);
            } else {
                likeButton.setLiked(false);
            }
        } else {
            likeButton.setLiked(false);
        }
    }

    private void initListen() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCopy(text.getText().toString());
            }
        });
        llBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(ShowActivity.this).hasShadowBg(false).moveUpToKeyboard(false).isDestroyOnDismiss(true).enableDrag(false)
                        .asCustom(new BreathingModePopup(ShowActivity.this, ShowActivity.this))
                        .show();
            }
        });
        // Liking stores type 1 and unliking stores type 0. The record is kept either way, so an
        // unliked text still has a row.
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                setType(1);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                setType(0);
            }
        });
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveLayoutImg(constraintLayout);
            }
        });
    }

    /**
     * Updates the record for the current text if one exists, otherwise inserts a new one. The text
     * stays the key.
     */
    public void setType(int type) {
        LoveOrStep loveOrStep = myDao.queryAllSearchByText(description);
        if (loveOrStep == null) {
            loveOrStep = new LoveOrStep();
            loveOrStep.setText(description);
            loveOrStep.setType(type);
            myDao.insertOneSearch(loveOrStep);
        } else {
            loveOrStep.setType(type);
            myDao.updateSearchInfo(loveOrStep);
        }
    }

    /**
     * 复制到剪贴板
     */
    public void setCopy(String string) {
        ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(string);
        Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
    }

    /**
     * 主线程
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsg msg) {
        // Only type 1 reloads the background. The saved id is read again because another screen
        // may have changed it.
        if (msg.type == 1) {
            constraintLayout.setBackgroundResource(SPUtils.getInstance().getInt("theme_background"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means events posted while this screen is
        // stopped never reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void saveLayoutImg(View view) {
        // Drops any earlier cached bitmap so that the share captures the screen as it is now.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        View constraintLayout3 = view.findViewById(R.id.constraintLayout3);
        View relativeLayout2 = view.findViewById(R.id.relativeLayout2);
        // The two views are hidden while the bitmap is read and then shown again, so they do not
        // appear in the shared image.
        constraintLayout3.setVisibility(View.GONE);
        relativeLayout2.setVisibility(View.GONE);
        Bitmap bitmap = view.getDrawingCache();
        constraintLayout3.setVisibility(View.VISIBLE);
        relativeLayout2.setVisibility(View.VISIBLE);
        share(bitmap);
    }

    public void share(Bitmap bitmap) {
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
        Uri imageUri = Uri.parse(path);
        Share2.Builder builder = new Share2.Builder(this)
                .setContentType("image/*")
                .setShareFileUri(imageUri)
                .setTitle("Share");
        Share2 share2 = builder.build();
        share2.shareBySystem();
    }
}
