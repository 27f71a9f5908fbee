/*
 * Robolectric tests of the launch path: the splash screen and its connection banner, the main
 * screen's three buttons, and the manifest's messaging service. launch() acts as the system. It
 * sets the active network on the shadow ConnectivityManager and sends a sticky CONNECTIVITY_ACTION
 * broadcast. It then builds the splash from the package's launcher intent. Started activities are
 * read through nextStarted() or shadowOf(main). Requests for results are answered with
 * receiveResult after the test writes the file that a camera or gallery would supply. Timing
 * checks rely on idle() from the base class moving the clock on.
 */
package com.talvatec.mensfashion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.mensfashion.activities.Activity_MyPhotosactivity;
import com.talvatec.mensfashion.activities.CropActivity;
import com.talvatec.mensfashion.activities.MainActivity;
import com.talvatec.mensfashion.activities.SplashActivity;
import com.talvatec.mensfashion.activities.StartCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

public class StartTest extends AppTestBase {

    /** Plays the system: sets the connection, keeps its broadcast sticky, then launches the app. */
    ActivityController<SplashActivity> launch(NetworkInfo network) {
        // A null NetworkInfo means there is no active network, which is how the offline test calls
        // it.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        // Because the broadcast is sticky, a receiver registered later, for example on resume,
        // still gets this last intent at once.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The launch intent comes from the manifest's launcher entry, so a missing or different
        // launcher shows up in these tests.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Starting plays the splash's one-second fade-in, so about a second has passed.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    }

    static NetworkInfo connected() {
        // The arguments are detailed state, network type, subtype 0, available true and state;
        // together they describe a connected Wi-Fi network.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
    }

    @Test
    public void offlineSplashSlidesInRedBannerAndStartsNothing() {
        // This checks that the manifest names HairStyleApp as the application class and that
        // starting it set up the ImageLoader singleton.
        assertTrue(app instanceof HairStyleApp);
        assertTrue(ImageLoader.getInstance().isInited());
        TextView text = launch(null).get().connectionStatusText;
        // Five seconds is well past the two-second delay of the online case, so a late start would
        // show in nextStarted().
        idle(5000);
        assertEquals(app.getString(R.string.no_internet_connection), text.getText().toString());
        assertEquals(Color.RED, ((ColorDrawable) text.getBackground()).getColor());
        assertEquals(View.VISIBLE, text.getVisibility());
        // A translationY of 0 means the banner's slide has ended at its resting place rather than
        // partway.
        assertEquals(0f, text.getTranslationY(), 0f);
        assertNull(nextStarted());
    }

    @Test
    public void onlineSplashOpensMainScreenAfterTwoSecondsAndHidesText() {
        SplashActivity splash = launch(connected()).get();
        assertEquals(app.getString(R.string.internet_connected), splash.connectionStatusText.getText().toString());
        assertEquals(app.getColor(R.color.netConnectedColor), ((ColorDrawable) splash.connectionStatusText.getBackground()).getColor());
        // About one second after launch, from the fade-in, nothing has been started yet.
        assertNull(nextStarted());
        idle(1000);
        // One more second, about two in all, opens MainActivity and finishes the splash.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The text outlives the start by a second: it is still visible here and gone after the
        // next second.
        assertEquals(View.VISIBLE, splash.connectionStatusText.getVisibility());
        idle(1000);
        assertEquals(View.GONE, splash.connectionStatusText.getVisibility());
    }

    @Test
    public void splashOpensMainScreenOnceAndNotWhileLeft() {
        ActivityController<SplashActivity> splash = launch(connected());
        // Pausing before the two seconds end and waiting three more must start nothing, so the
        // pending open does not run while the splash is in the background.
        splash.pause();
        idle(3000);
        assertNull(nextStarted());
        // Resuming gets the sticky broadcast again, and then the network changes once more.
        splash.resume();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(2000);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Two connectivity signals after resuming, the sticky one and the new broadcast, still
        // give exactly one start of MainActivity.
        assertNull(nextStarted());
    }

    MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void cameraPictureOpensFreeCrop() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.btn_camera).performClick();
        // The camera is asked for a result with a target Uri in EXTRA_OUTPUT, and the test acts as
        // the camera by writing three bytes there.
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        try (OutputStream out = app.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[]{1, 2, 3});
        }
        // The result carries no data Intent; the crop screen's "picture" path must hold the same
        // bytes, so the app reads back the file it gave the camera.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(StartCropActivity.class.getName(), crop.getComponent().getClassName());
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(crop.getStringExtra("picture")).toPath()));
    }

    @Test
    public void galleryPickOpensRatioCropOnACopyAndCancelOpensNothing() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals("image/*", pick.getType());
        // A cancelled pick must start nothing, and the button must still work afterwards.
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.btn_gallery).performClick();
        File picked = new File(app.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), new byte[]{4, 5, 6});
        // The authority must match a provider in the manifest whose paths cover the cache
        // directory, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(app, "com.talvatec.mensfashion.provider", picked);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        File copy = new File(crop.getStringExtra("imagePath"));
        // File equality compares paths, so the crop screen gets a separate copy with the same
        // bytes rather than the picked file itself.
        assertNotEquals(picked, copy);
        assertArrayEquals(new byte[]{4, 5, 6}, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void myPhotosOpensTheGrid() {
        MainActivity main = main();
        main.findViewById(R.id.btn_my_photos).performClick();
        assertEquals(Activity_MyPhotosactivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushServiceIsDeclaredForMessages() {
        // The action is limited to the app's own package; resolveService gives null if no service
        // there declares it, and this line then throws.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        assertEquals(MyFirebaseMessagingService.class.getName(),
                app.getPackageManager().resolveService(event, 0).serviceInfo.name);
    }
}
