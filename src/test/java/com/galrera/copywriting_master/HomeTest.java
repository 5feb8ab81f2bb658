/*
 * Drives MainActivity and the screens it opens, against the content server that AppTestBase starts
 * for each test. The tests cover the home tab's card and lists, switching to the tool tab, and
 * keeping both tabs filled through a fragment detach and re-attach. They also cover loading the
 * four server lists, opening a row in ShowActivity or a category in More_knowledgeActivity, and
 * the friend card's change, copy and open actions. Further tests cover running with the server
 * stopped, the purchase gate on the navigation rows, and the VIP promotion driven by the saved
 * setting, with a buy that does not complete.
 */
package com.galrera.copywriting_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SPUtils;
import com.galrera.copywriting_master.activity.MainActivity;
import com.galrera.copywriting_master.activity.More_knowledgeActivity;
import com.galrera.copywriting_master.activity.ShowActivity;
import com.galrera.copywriting_master.currentActivity.VipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.Billing;

public class HomeTest extends AppTestBase {

    /**
     * setup() brings the activity to resumed, so the home tab's local content is filled when this
     * returns; the server lists still need waitFor.
     */
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void launcherShowsHomeThenToolsFromTheCard() {
        MainActivity activity = launch();
        assertFalse(((TextView) activity.findViewById(R.id.tvFriends)).getText().toString().isEmpty());
        assertEquals(7, rows(activity, R.id.rvSentence));
        // The tool grid starts hidden because showTab(0) hides the tool fragment.
        assertFalse(activity.findViewById(R.id.gvTool).isShown());

        activity.findViewById(R.id.cvToTool).performClick();
        // showTab commits its transaction asynchronously, so the main looper is idled before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.gvTool).isShown());
        // The card belongs to the home tab, which is hidden now.
        assertFalse(activity.findViewById(R.id.cvToTool).isShown());
        assertEquals(10, rows(activity, R.id.gvTool));

        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.rlChange).performClick(); // up to the last of the four sentences
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        // Detaching and re-attaching each fragment rebuilds its views. The counts checked
        // afterwards show that both tabs fill their lists again.
        for (Fragment fragment : fm.getFragments()) {
            fm.beginTransaction().detach(fragment).commitNow();
            fm.beginTransaction().attach(fragment).commitNow();
        }
        assertEquals(7, rows(activity, R.id.rvSentence));
        assertEquals(10, rows(activity, R.id.gvTool));
    }

    @Test
    public void homeListsFillAndARowOpensItsText() throws Exception {
        MainActivity activity = launch();
        // Each of the four lists gets three rows from the server's seed data. The answers arrive
        // through the main looper after network threads finish, which is why waitFor is used.
        waitFor(() -> rows(activity, R.id.rvFestival) == 3 && rows(activity, R.id.rvUpToDate) == 3
                && rows(activity, R.id.rvHot) == 3 && rows(activity, R.id.rvBirthday) == 3);

        clickRow(activity, R.id.rvHot, 1, R.id.RelativeLayout);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowActivity.class.getName(), intent.getComponent().getClassName());
        // 8 is the hot list's index in More_knowledgeActivity's category order, and ShowActivity
        // shows that category's title.
        assertEquals(8, intent.getIntExtra("toFrom", 0));
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, intent).setup().get();
        assertEquals("最热", ((TextView) show.findViewById(R.id.tvShow)).getText().toString());
        assertEquals("星光不问赶路人。", ((TextView) show.findViewById(R.id.text)).getText().toString());

        activity.findViewById(R.id.clFestivalMore).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(More_knowledgeActivity.class.getName(), intent.getComponent().getClassName());
        // The festival list's "more" button opens category index 3, matching the order in
        // More_knowledgeActivity.
        assertEquals(3, intent.getIntExtra("toFrom", 0));
    }

    @Test
    public void friendCardChangesCopiesAndOpens() {
        MainActivity activity = launch();
        TextView tvFriends = activity.findViewById(R.id.tvFriends);
        String first = tvFriends.getText().toString();
        activity.findViewById(R.id.rlChange).performClick();
        assertFalse(first.equals(tvFriends.getText().toString()));

        activity.findViewById(R.id.rlFriendCopy).performClick();
        assertEquals(tvFriends.getText().toString(), clipboard());

        tvFriends.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // 10 is one past the ten server categories. ShowActivity shows it under the friend card's
        // title, with the card's own text.
        assertEquals(10, intent.getIntExtra("toFrom", 0));
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, intent).setup().get();
        assertEquals("朋友圈", ((TextView) show.findViewById(R.id.tvShow)).getText().toString());
        assertEquals(tvFriends.getText().toString(), ((TextView) show.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void withTheServerDownTheListsStayEmpty() throws InterruptedException {
        // Stopping the server first makes every request fail. The 20 rounds of sleep and idle give
        // the failures time to arrive, and the lists must stay empty while the activity keeps
        // running.
        server.stop();
        MainActivity activity = launch();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(0, rows(activity, R.id.rvFestival) + rows(activity, R.id.rvUpToDate) + rows(activity, R.id.rvHot) + rows(activity, R.id.rvBirthday));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void navigationNeedsAPurchase() {
        MainActivity activity = launch();
        // Without a recorded purchase, tapping row 2 of the sentence list leads to VipActivity.
        clickRow(activity, R.id.rvSentence, 2, R.id.LinearLayout);
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once a purchase is recorded, the same row opens More_knowledgeActivity with toFrom 2.
        Billing.recordPurchase(true);
        clickRow(activity, R.id.rvSentence, 2, R.id.LinearLayout);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(More_knowledgeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("toFrom", 0));
    }

    @Test
    public void vipPromoFollowsTheSettingAndBuyStaysUnpaid() {
        // With the setting unset, or with flag "1", the promotion stays hidden. Only flag "0"
        // shows it, with the price and days taken from the setting.
        assertEquals(View.GONE, launch().findViewById(R.id.llToVip).getVisibility());
        SPUtils.getInstance().put("app.xuding.info", "1-9.9-7");
        assertEquals(View.GONE, launch().findViewById(R.id.llToVip).getVisibility());

        SPUtils.getInstance().put("app.xuding.info", "0-9.9-7");
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llToVip).getVisibility());
        assertEquals("9.9元试用7天", ((TextView) activity.findViewById(R.id.tvPreferential)).getText().toString());
        activity.findViewById(R.id.llToVip).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), intent.getComponent().getClassName());

        VipActivity vip = Robolectric.buildActivity(VipActivity.class, intent).setup().get();
        assertEquals("9.9元试用7天", ((TextView) vip.findViewById(R.id.tvOffer)).getText().toString());
        // Here Billing.pay returns false, so the screen stays open with the toast and no purchase
        // is recorded.
        vip.findViewById(R.id.llBuy).performClick();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(vip.isFinishing());
        assertFalse(Billing.isPurchased());
    }
}
