/*
 * Checks ShowActivity, which each test opens with a JSON "show" extra and a "toFrom" of 1. Each
 * call to open() builds a fresh activity, so a value read from a second instance shows what the
 * screen keeps between openings: the like state and the chosen background. The tests also check
 * that sharing starts a chooser for an image saved through the media store provider, and that
 * copying puts the cleaned-up text on the clipboard.
 */
package com.galrera.copywriting_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrera.copywriting_master.activity.ShowActivity;
import com.like.LikeButton;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.MediaStoreProvider;

public class ShowActivityTest extends AppTestBase {

    private ShowActivity open() {
        // The description carries a leading space, a space inside and a newline, so the copy test
        // can show how the screen cleans the text it displays.
        Intent intent = new Intent().putExtra("show", "{\"description\":\" 天 气\\n很好 \"}").putExtra("toFrom", 1);
        return Robolectric.buildActivity(ShowActivity.class, intent).setup().get();
    }

    private static int background(ShowActivity activity) {
        // Gives the resource id that Robolectric's shadow says the background drawable was built
        // from, so the test can compare it with R.drawable ids.
        return shadowOf(activity.findViewById(R.id.constraintLayout).getBackground()).getCreatedFromResId();
    }

    @Test
    public void likeAndUnlikeAreKeptForTheText() {
        LikeButton likeButton = open().findViewById(R.id.likeButton);
        assertFalse(likeButton.isLiked());
        likeButton.performClick();
        // A new activity reads the like back, so a true value here means the first tap was stored
        // for this text and not only held by the button.
        likeButton = open().findViewById(R.id.likeButton);
        assertTrue(likeButton.isLiked());
        likeButton.performClick();
        assertFalse(((LikeButton) open().findViewById(R.id.likeButton)).isLiked());
    }

    @Test
    public void backgroundPickRepaintsAndStays() {
        ShowActivity activity = open();
        // With nothing chosen yet, the background is the first picture.
        assertEquals(R.drawable.bg_b1_pic, background(activity));
        activity.findViewById(R.id.llBackground).performClick();
        // The list of backgrounds is posted to the main looper, so it has no rows until the looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, rows(activity, R.id.rvBreathing));
        RecyclerView list = activity.findViewById(R.id.rvBreathing);
        shadowOf(Looper.getMainLooper()).idle();
        View fifth = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.linBreathingMode);
        View sixth = list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.linBreathingMode);
        fifth.performClick();
        sixth.performClick(); // a quick second tap, before the list is bound again
        shadowOf(Looper.getMainLooper()).idle();
        // The fifth row is adapter position 4 and gives bg_b5_pic, so the first tap wins and the
        // quick tap on the sixth row changes nothing.
        assertEquals(R.drawable.bg_b5_pic, background(activity));
        // After a choice the popup's list is gone from the view tree, meaning the popup has
        // closed.
        assertNull(activity.findViewById(R.id.rvBreathing));
        // A fresh activity still shows the fifth picture, so the choice is kept across openings.
        assertEquals(R.drawable.bg_b5_pic, background(open()));
    }

    @Test
    public void shareStartsAChooserForAnImage() {
        // The share saves an image through the media store, which Robolectric lacks, so a provider
        // is registered under MediaStore.AUTHORITY first.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ShowActivity activity = open();
        activity.findViewById(R.id.llShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI is one handed back by that provider, so it lies under the media
        // authority.
        assertTrue(uri.toString().startsWith("content://media/"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.constraintLayout3).getVisibility());
    }

    @Test
    public void copyPutsTheShownText() {
        open().findViewById(R.id.llCopy).performClick();
        // " 天 气\n很好 " comes back as "天气很好": the outer spaces, the inner space and the newline are
        // all dropped.
        assertEquals("天气很好", clipboard());
    }
}
