/*
 * Runs as a JUnit test under RobolectricTestRunner with native graphics on a 360x640dp xhdpi
 * screen. It points RequestGetVideo at a ContentServer on a free port, then builds MainActivity.
 * It keeps sleeping and running the main looper by turns until the birthday list has rows. It then
 * walks the window's views to print their texts and draws the decor view into a PNG.
 */
package com.galrera.copywriting_master;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrera.copywriting_master.activity.MainActivity;
import com.galrera.framework.request.RequestGetVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import standin.ContentServer;
import standin.MediaStoreProvider;

/**
 * The start command (README), not a test: does the host's part under Robolectric. It starts the
 * content server stand-in (seed file: -Dseed=path, else its own), registers the media-store
 * stand-in, launches the launcher activity, waits for the home lists, prints the texts on screen
 * and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and url() reports it. When no seed property is
        // set, getProperty gives null and the server reads its bundled seed.json.
        ContentServer server = new ContentServer(0, System.getProperty("seed"));
        // This is set before the activity is built, so any request made during setup already goes
        // to this server.
        RequestGetVideo.baseUrl = server.url();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView birthday = activity.findViewById(R.id.rvBirthday);
        // Up to 100 rounds of 50 ms, about five seconds. The real sleep gives the server's thread
        // time to answer, while idleFor runs what was posted to the main looper, where the answer
        // is handled. If the list is still empty after that, the run goes on anyway.
        for (int i = 0; i < 100 && birthday.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Extra looper time lets other posted work finish before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // At xhdpi, density 2, a 360x640dp screen measures 720x1280 pixels, and the bitmap takes
        // whatever size the decor view was laid out to.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
        server.stop();
    }

    /**
     * Walks depth first in child order. Each shown, non-empty TextView, including subclasses such
     * as Button, is printed. A TextView is never a ViewGroup, so its branch ends there. Children
     * of hidden groups are still visited, but isShown() keeps their texts out.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
