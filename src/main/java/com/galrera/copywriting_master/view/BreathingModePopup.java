/*
 * Shows a three-column grid of the nine background drawables inside an XPopup view and passes the
 * saved one's position to the adapter. The saved choice is read from SPUtils with bg_b1_pic as the
 * default, so with nothing saved the first background is the one passed. A tap stores the tapped
 * drawable id, posts the change on the default EventBus so subscribers can redraw, and then closes
 * the popup.
 */
package com.galrera.copywriting_master.view;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.galrera.copywriting_master.R;
import com.galrera.copywriting_master.adapter.BreathingAdapter;
import com.galrera.copywriting_master.info.EventMsg;
import com.lxj.xpopup.core.BasePopupView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Background picker: the nine backgrounds, the saved one checked. A pick is saved under
 * "theme_background" and announced with an EventMsg of type 1.
 */
public class BreathingModePopup extends BasePopupView {
    /**
     * Used as the context for the grid layout manager and the adapter, apart from the context
     * given to the popup itself.
     */
    private final Activity activity;
    private final int[] backgroundImg = {R.drawable.bg_b1_pic, R.drawable.bg_b2_pic, R.drawable.bg_b3_pic,
            R.drawable.bg_b4_pic, R.drawable.bg_b5_pic, R.drawable.bg_b6_pic,
            R.drawable.bg_b7_pic, R.drawable.bg_b8_pic, R.drawable.bg_b9_pic};

    public BreathingModePopup(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_breathing_mode;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        int saved = SPUtils.getInstance().getInt("theme_background", R.drawable.bg_b1_pic);
        List<Integer> list = new ArrayList<>();
        // Stays -1 when the saved id matches none of the nine entries, so no position is passed as
        // saved.
        int index = -1;
        for (int i = 0; i < backgroundImg.length; i++) {
            list.add(backgroundImg[i]);
            if (backgroundImg[i] == saved) {
                index = i;
            }
        }
        RecyclerView rvBreathing = findViewById(R.id.rvBreathing);
        rvBreathing.setLayoutManager(new GridLayoutManager(activity, 3));
        BreathingAdapter adapter = new BreathingAdapter(activity, list, index);
        adapter.setOnItemClickListener(new BreathingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int background) {
                // The stored value is the drawable resource id itself, which is what the onCreate
                // lookup above compares against.
                SPUtils.getInstance().put("theme_background", background);
                EventBus.getDefault().post(new EventMsg("theme_background", 1));
                dismiss();
            }
        });
        rvBreathing.setAdapter(adapter);
    }
}
