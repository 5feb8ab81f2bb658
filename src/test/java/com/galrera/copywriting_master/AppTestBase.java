package com.galrera.copywriting_master;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.galrera.framework.request.RequestGetVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.Billing;
import standin.ContentServer;

/**
 * Starts the content server stand-in on its seed data for each test and clears what the app keeps
 * in static state (settings, the recorded purchase).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ContentServer server;

    @Before
    public void startServer() throws IOException {
        server = new ContentServer(0, null);
        // baseUrl is static and would otherwise keep the previous test's address.
        RequestGetVideo.baseUrl = server.url();
        // Settings and the purchase flag outlive a test, so both are reset before each one.
        SPUtils.getInstance().clear();
        Billing.recordPurchase(false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: the server answers on other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds, before the assertion fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            // The real sleep gives the network threads time to answer; idleFor then runs what they
            // posted to the main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static int rows(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /** Clicks the view with this id inside the row at position of a list. */
    protected static void clickRow(Activity activity, int listId, int position, int viewId) {
        RecyclerView list = activity.findViewById(listId);
        // Scrolls first so the row is laid out: findViewHolderForAdapterPosition is null for rows
        // that are not on screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.findViewById(viewId).performClick();
        // Runs whatever the click posted, such as a started activity or a toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getText().toString();
    }
}
