/*
 * Checks the list screen opened with a "toFrom" of 7 by using the helpers inherited from
 * AppTestBase. It checks the title, then sees a first page of ten rows and scrolls to its end so
 * the next page arrives. It then copies the last row and opens it. The opened ShowActivity gets
 * the same "toFrom" and the same text, so the row's data travels through the intent.
 */
package com.galrera.copywriting_master;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrera.copywriting_master.activity.More_knowledgeActivity;
import com.galrera.copywriting_master.activity.ShowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MoreKnowledgeTest extends AppTestBase {

    @Test
    public void listsTenRowsThenTheNextPageAtTheEnd() throws Exception {
        Intent start = new Intent().putExtra("toFrom", 7);
        More_knowledgeActivity activity = Robolectric.buildActivity(More_knowledgeActivity.class, start).setup().get();
        assertEquals("最新", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // The rows come in after the activity has started, so the test waits before counting. The
        // exact check of ten that follows shows that the first page stops at ten rows.
        waitFor(() -> rows(activity, R.id.rvMore) >= 10);
        assertEquals(10, rows(activity, R.id.rvMore));

        ((RecyclerView) activity.findViewById(R.id.rvMore)).scrollToPosition(9);
        // Scrolling to the tenth row, the last one loaded, is what asks for the next page; a count
        // of 12 means that page added two rows.
        waitFor(() -> rows(activity, R.id.rvMore) == 12);

        clickRow(activity, R.id.rvMore, 11, R.id.rlCopy);
        assertEquals("晚风很温柔，你也是。", clipboard());

        // The row's body and its copy button are different targets: the copy button only fills the
        // clipboard, while the body starts ShowActivity.
        clickRow(activity, R.id.rvMore, 11, R.id.LinearLayout);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(7, intent.getIntExtra("toFrom", 0));
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, intent).setup().get();
        assertEquals("晚风很温柔，你也是。", ((TextView) show.findViewById(R.id.text)).getText().toString());
    }
}
