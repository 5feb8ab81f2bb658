/*
 * Shows one line of copy at a time, in random order, for the tool chosen by the "toFrom" extra.
 * Lines come from a JSON asset, or from the built-in soul array for index 5. onCreate sets up the
 * status bar, binds views, loads and shuffles the list in initData, then wires the click handlers.
 * The shared index field ties initData to the change button: each shows the item at index and then
 * advances it, wrapping to 0 at the end of the list. The copy button puts whatever text is on
 * screen onto the clipboard.
 */
package com.galrera.copywriting_master.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.galrera.copywriting_master.R;
import com.galrera.copywriting_master.bean.ItemBean;
import com.galrera.copywriting_master.bean.PostItemBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文案生成页面
 */
public class GeneratorActivity extends AppCompatActivity {
    /**
     * Position of the next item to show. initData leaves it at 1 after showing item 0, and after
     * each change press it lies between 1 and the list size.
     */
    private int index = 0;
    /**
     * Filled only for tools 6 to 9, whose entries are read through getContent.
     */
    private List<PostItemBean> postList = new ArrayList<>();
    /**
     * Filled for tools 0 to 5, whose entries are read through getText.
     */
    private List<ItemBean> itemList = new ArrayList<>();
    /**
     * Must be 0 to 9 because it indexes tool; any other value throws in initData.
     */
    private int toFrom;// 文案数据对应索引
    private Animation animation = null;
    private LinearLayout llCopy, llChange;
    private ImageView imgCheck, img_back;
    private TextView text, tvGenerator;
    /**
     * The ten tools in ToolFragment's order; a title also names the tool's asset file.
     */
    private String[] tool = {"一碗毒鸡汤", "放彩虹屁", "疯狂星期四", "绿茶语录", "网易云段子", "舔狗日记", "废话文学", "群聊灌水", "裤衩子文学 ", "中秋祝福语"};
    /**
     * The lines of the tool at index 5, which has no asset file.
     */
    private String[] soul = {
            "今天给你发了三条消息，你回了一个嗯，我开心了一整天。",
            "你说今天不想出门，我就在楼下等到了天黑。",
            "你朋友圈屏蔽了我，说明你心里还是有我的。",
            "你让我滚，我滚了，你让我回来，我马上就回来。",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar colour and dark icons are set before the layout is inflated.
        ImmersionBar.with(this).statusBarColor(R.color.table_cocle).statusBarDarkFont(true).init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_generator);
        initView();
        initData();
        initListen();
    }

    private void initView() {
        img_back = findViewById(R.id.img_back);
        tvGenerator = findViewById(R.id.tvGenerator);
        text = findViewById(R.id.text);
        llCopy = findViewById(R.id.llCopy);
        llChange = findViewById(R.id.llChange);
        imgCheck = findViewById(R.id.imgCheck);
    }

    private void initData() {
        Intent intent = getIntent();
        toFrom = intent.getIntExtra("toFrom", 0);
        tvGenerator.setText(tool[toFrom]);
        // Tools up to 5 use ItemBean text and later ones use PostItemBean content; the change
        // handler repeats this same split.
        if (toFrom <= 5) {
            if (toFrom == 5) {
                for (String s : soul) {
                    ItemBean child = new ItemBean();
                    child.setText(s);
                    itemList.add(child);
                }
            } else {
                if (itemList.isEmpty()) {
                    String json = ResourceUtils.readAssets2String("data/" + tool[toFrom] + ".json", "utf-8");
                    if (!StringUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        // If the asset is missing or empty, itemList stays empty and the get(index)
                        // below throws.
                        itemList = gson.fromJson(json, new TypeToken<List<ItemBean>>() {
                        }.getType());
                    }
                }
            }
            // The list is shuffled only here, so every pass after a wrap repeats this same order.
            Collections.shuffle(itemList);
            // Asset text marks line breaks with <br>, which become real newlines for the TextView.
            text.setText(itemList.get(index).getText().replace("<br>", "\n"));
        } else {
            if (postList.isEmpty()) {
                String json = ResourceUtils.readAssets2String("data/" + tool[toFrom] + ".json", "utf-8");
                if (!StringUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    postList = gson.fromJson(json, new TypeToken<List<PostItemBean>>() {
                    }.getType());
                }
            }
            Collections.shuffle(postList);
            text.setText(postList.get(index).getContent().replace("<br>", "\n"));
        }
        // Item 0 is now on screen, so the first change press shows item 1.
        index++;
    }

    private void initListen() {
        llChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rotation plays on imgCheck at each press, while the text is replaced at once
                // rather than when the animation ends.
                animation = AnimationUtils.loadAnimation(GeneratorActivity.this, R.anim.anim_rotate);
                imgCheck.startAnimation(animation);
                String content;
                if (toFrom <= 5) {
                    // Example with the four soul lines: presses show items 1, 2 and 3, then index
                    // reaches 4, resets to 0 and item 0 is shown again.
                    if (index == itemList.size()) {
                        index = 0;
                    }
                    content = itemList.get(index).getText();
                    content = content.replace("<br>", "\n");
                } else {
                    // Same wrap rule as above, but against postList.
                    if (index == postList.size()) {
                        index = 0;
                    }
                    content = postList.get(index).getContent();
                    content = content.replace("<br>", "\n");
                }
                text.setText(content);
                index++;
            }
        });
        llCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text as displayed, which already has newlines in place of <br>.
                setCopy(text.getText().toString());
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void setCopy(String copyTxt) {
        // This is the android.content ClipboardManager, whose setText stores plain text.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //noinspection ConstantConditions
        cmb.setText(copyTxt);
        Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
    }
}
