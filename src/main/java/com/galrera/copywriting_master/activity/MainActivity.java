/*
 * Hosts the two tab fragments in one container and switches between them by showing one and hiding
 * the other, then recolouring the tab labels to match. On first creation both fragments are added
 * under the tags "0" and "1". After a restore the fragment manager has already re-added them, so
 * the array is rebuilt from those tags instead of using the fresh instances. While started, the
 * activity listens on the default EventBus for a "toTool" message, which selects the tool tab.
 */
package com.galrera.copywriting_master.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.galrera.copywriting_master.R;
import com.galrera.copywriting_master.fragment.HomeFragment;
import com.galrera.copywriting_master.fragment.ToolFragment;
import com.galrera.copywriting_master.info.EventMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launcher: the home and tool tabs, one shown at a time. Both fragments stay added, so the home
 * screen keeps its lists while the tools are shown.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * These are fresh instances that onCreate replaces with the restored fragments when there is
     * saved state, so index 0 is home and index 1 is tools in both cases.
     */
    private Fragment[] fragments = {new HomeFragment(), new ToolFragment()};
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{findViewById(R.id.tvHome), findViewById(R.id.tvTool)};
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flContent, fragments[0], "0").add(R.id.flContent, fragments[1], "1").commitNow();
        } else {
            // Reusing the restored fragments avoids adding a second copy of each. The lookup order
            // must match the tags used when they were added.
            fragments = new Fragment[]{getSupportFragmentManager().findFragmentByTag("0"), getSupportFragmentManager().findFragmentByTag("1")};
        }
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        showTab(0);
    }

    private void showTab(int index) {
        // With exactly two fragments, 1 - index is the other one: showTab(1) shows the tools and
        // hides home.
        getSupportFragmentManager().beginTransaction().show(fragments[index]).hide(fragments[1 - index]).commit();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.tab_on : R.color.tab_off));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsg msg) {
        if ("toTool".equals(msg.msg)) {
            showTab(1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so a "toTool" message posted while the
        // activity is stopped is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
