/*
 * Checks GeneratorActivity, opened with a toFrom extra that selects a tool. For the tools backed
 * by assets, it taps the change button until a text repeats. Every text shown must appear in the
 * asset file under data/ named after the title, and exactly three distinct texts must appear
 * before the first repeat. Other tests check that tool 5 shows a non-empty line and that copy puts
 * the shown text on the clipboard with a toast.
 */
package com.galrera.copywriting_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.ResourceUtils;
import com.galrera.copywriting_master.activity.GeneratorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

public class GeneratorActivityTest extends AppTestBase {

    /**
     * setup() runs create, start and resume, so the first text is already on screen when this
     * returns.
     */
    private GeneratorActivity open(int toFrom) {
        return Robolectric.buildActivity(GeneratorActivity.class, new Intent().putExtra("toFrom", toFrom)).setup().get();
    }

    private static String text(GeneratorActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps "change" until a text comes again: every row of the tool's asset shows once first. */
    private static Set<String> assertShowsEachRowOnce(GeneratorActivity activity, String title) {
        assertEquals(title, text(activity, R.id.tvGenerator));
        String asset = ResourceUtils.readAssets2String("data/" + title + ".json", "utf-8");
        Set<String> seen = new HashSet<>();
        while (seen.add(text(activity, R.id.text))) {
            // The screen shows a line break where the asset has <br>, so the shown text is
            // converted back before the lookup.
            assertTrue(asset.contains(text(activity, R.id.text).replace("\n", "<br>")));
            activity.findViewById(R.id.llChange).performClick();
        }
        // Three is the row count of each asset checked here. A repeat earlier, or a missing row,
        // makes the count differ.
        assertEquals(3, seen.size());
        return seen;
    }

    @Test
    public void itemAndPostToolsShowEachOfTheirRowsOnce() {
        assertTrue(assertShowsEachRowOnce(open(1), "放彩虹屁").contains("你笑起来，\n连风都是甜的。"));
        // The title carries a trailing space, and the asset path is built from it, so the space is
        // part of the file name.
        assertShowsEachRowOnce(open(8), "裤衩子文学 ");
    }

    @Test
    public void soulToolShowsItsLines() {
        GeneratorActivity soul = open(5);
        assertEquals("舔狗日记", text(soul, R.id.tvGenerator));
        assertFalse(text(soul, R.id.text).isEmpty());
    }

    @Test
    public void copyPutsTheShownTextOnTheClipboard() {
        GeneratorActivity activity = open(9);
        activity.findViewById(R.id.llCopy).performClick();
        assertEquals(text(activity, R.id.text), clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
