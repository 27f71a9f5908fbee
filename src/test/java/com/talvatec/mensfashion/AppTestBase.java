/*
 * Base for the Robolectric tests. Before each test it resets process-wide state, and after it
 * stops image loads. It also offers helpers to advance the main looper, read the next started
 * intent and write solid-colour pictures. Background tasks run on the calling thread, but their
 * results still wait on the main looper, so tests call idle before checking them.
 */
package com.talvatec.mensfashion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.ImageSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** What the tests share: the app, background tasks run in place, and picture files. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUpHost() throws Exception {
        // Every test gets a new data folder, but FileProvider keeps the folders it first saw.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // Reads the private static cache by reflection; clearing it makes the provider resolve its
        // paths again against this test's folders.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // doInBackground runs inline when execute is called, while onPostExecute is still posted
        // to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // StartCropActivity changes this static, so each test resets it to the default.
        ImageSettings.fileExtension = ".jpg";
    }

    /** Drops the image loads still under way, so that no screen of this test is laid out in the next. */
    @After
    public void stopImageLoads() {
        ImageLoader.getInstance().stop();
    }

    static void idle(long millis) {
        // Moves the paused main looper's clock forward by millis and runs everything that falls
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    Intent nextStarted() {
        // Pops the oldest started intent not yet read, or null when there is none.
        return shadowOf(app).getNextStartedActivity();
    }

    /** A JPEG or PNG of w x h in one colour, by the name's extension. */
    static File picture(File file, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            // The check is case-sensitive, so a file named "a.PNG" gets JPEG bytes.
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }
}
