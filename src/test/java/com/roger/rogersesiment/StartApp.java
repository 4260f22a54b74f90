/*
 * Launches the app on a fixed 360x640 dp xhdpi screen with native drawing and follows each screen
 * it opens until starts stop. It then checks that the last screen has a size, draws its whole
 * window into a bitmap and writes that as a PNG. Each loop step advances the main looper's clock
 * by 100 ms and waits 20 ms of real time, and any new start restarts the quiet count.
 */
package com.roger.rogersesiment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: the stand-in server, then the manifest's launcher activity under Robolectric
 * with real graphics; follows the screens the app opens until it settles, prints that screen's
 * name and saves a PNG of it (target/screenshots/start.png, or -Dscreenshot.file=...).
 * Run with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void start() throws Exception {
        Activity screen = AppDriver.launch();
        // the app settles once it opens no further screen for 5 s (of its clock)
        for (int quiet = 0; quiet < 50; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives work on other threads time to post back to the main looper
            // before the next step, since idleFor advances only the simulated clock.
            Thread.sleep(20);
            // getNextStartedActivity removes the start it returns, so each recorded start is
            // opened once, oldest first.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                screen = AppDriver.open(next);
                // Resetting the count means the loop runs past 50 steps while screens keep
                // opening, and ends only after 50 steps in a row with no start.
                quiet = 0;
            }
        }
        View decor = screen.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so a window that was never laid out
        // fails here with its own message instead.
        assertTrue("window not laid out", decor.getWidth() > 0 && decor.getHeight() > 0);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot.file", "target/screenshots/start.png"));
        // The parent is taken from the absolute path because a bare file name has no parent, and
        // getParentFile would return null.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // compress returns false if encoding fails, and PNG is lossless, so quality 100 has no
            // effect.
            assertTrue("PNG encoding failed", bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("Settled on " + screen.getClass().getName() + "; screenshot: " + out.getAbsolutePath());
    }
}
