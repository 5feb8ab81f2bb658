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

    private GeneratorActivity open(int toFrom) {
        return Robolectric.buildActivity(GeneratorActivity.class, new Intent().putExtra("toFrom", toFrom)).setup().get();
    }

    private static String text(GeneratorActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps "change" until a text comes again; answers the texts seen before that. */
    private static Set<String> walk(GeneratorActivity activity) {
        Set<String> seen = new HashSet<>();
        while (seen.add(text(activity, R.id.text))) {
            activity.findViewById(R.id.llChange).performClick();
        }
        return seen;
    }

    @Test
    public void itemToolShowsEveryRowOnceBeforeItWraps() {
        GeneratorActivity activity = open(1);
        assertEquals("放彩虹屁", text(activity, R.id.tvGenerator));
        String asset = ResourceUtils.readAssets2String("data/放彩虹屁.json", "utf-8");
        Set<String> seen = walk(activity);
        assertEquals(3, seen.size());
        for (String s : seen) {
            assertTrue(asset.contains(s.replace("\n", "<br>")));
        }
        assertTrue(seen.contains("你笑起来，\n连风都是甜的。"));
    }

    @Test
    public void soulAndPostToolsShowTheirOwnRows() {
        GeneratorActivity soul = open(5);
        assertEquals("舔狗日记", text(soul, R.id.tvGenerator));
        assertFalse(text(soul, R.id.text).isEmpty());

        GeneratorActivity post = open(8);
        assertEquals("裤衩子文学 ", text(post, R.id.tvGenerator));
        String asset = ResourceUtils.readAssets2String("data/裤衩子文学 .json", "utf-8");
        Set<String> seen = walk(post);
        assertEquals(3, seen.size());
        for (String s : seen) {
            assertTrue(asset.contains(s.replace("\n", "<br>")));
        }
    }

    @Test
    public void copyPutsTheShownTextOnTheClipboard() {
        GeneratorActivity activity = open(9);
        activity.findViewById(R.id.llCopy).performClick();
        assertEquals(text(activity, R.id.text), clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
