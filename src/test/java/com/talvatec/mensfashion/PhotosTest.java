/*
 * Tests the saved-photo screens: the grid, Activity_MyPhotosactivity, and the swipe preview,
 * Activity_PreviewActivity. savePhotos fills the photo folder with three pictures of set ages plus
 * a text file. The checks cover newest-first order and skipping non-pictures. They cover tap to
 * preview, delete with its question and the empty-folder message. They cover sharing through the
 * FileProvider, the ad before the delete question, and a preview started without extras.
 */
package com.talvatec.mensfashion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.Ad;
import com.talvatec.mensfashion.activities.Activity_MyPhotosactivity;
import com.talvatec.mensfashion.activities.Activity_PreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import unnamed.StorageUtils;

public class PhotosTest extends AppTestBase {
    /**
     * Message of the delete dialog, used to tell that dialog apart from any other.
     */
    static final String DELETE_QUESTION = "Do you want to delete the image?";

    /** Saved photos, oldest first, and a note that the screens leave out. */
    File[] savePhotos() throws Exception {
        File dir = StorageUtils.getAppDirectory(app);
        File[] photos = {new File(dir, "snap_crop1.jpg"), new File(dir, "snap_crop2.png"), new File(dir, "snap_smooth3.jpg")};
        for (int i = 0; i < photos.length; i++) {
            // Times of 1,000,000, 2,000,000 and 3,000,000 ms fix the order: photos[2] is the
            // newest and photos[0] the oldest.
            picture(photos[i], 10, 10, Color.RED).setLastModified(1_000_000L * (i + 1));
        }
        // A one-byte file under a non-picture name, which must not appear in either screen.
        Files.write(new File(dir, "notes.txt").toPath(), new byte[]{1});
        return photos;
    }

    Activity_PreviewActivity preview(int position) {
        Intent intent = new Intent(app, Activity_PreviewActivity.class).putExtra("position", position);
        return Robolectric.buildActivity(Activity_PreviewActivity.class, intent).setup().get();
    }

    static CharSequence latestDialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
    }

    @Test
    public void gridListsNewestFirstAndTapDeleteUpdatesPreviewAndGrid() throws Exception {
        File[] photos = savePhotos();
        ActivityController<Activity_MyPhotosactivity> controller = Robolectric.buildActivity(Activity_MyPhotosactivity.class).setup();
        Activity_MyPhotosactivity grid = controller.get();
        assertEquals(Arrays.asList(Uri.fromFile(photos[2]).toString(), Uri.fromFile(photos[1]).toString(),
                Uri.fromFile(photos[0]).toString()), Activity_MyPhotosactivity.photoPaths);
        assertEquals(3, grid.gridView.getAdapter().getCount());
        // With photos present the empty-folder text is hidden, and the ad slot ends up GONE.
        assertEquals(View.GONE, grid.infoText.getVisibility());
        assertEquals(View.GONE, grid.findViewById(R.id.my_template).getVisibility());

        // Position 1 of that order is photos[1], the PNG.
        grid.gridView.performItemClick(null, 1, 1);
        Intent tapped = nextStarted();
        assertEquals(Activity_PreviewActivity.class.getName(), tapped.getComponent().getClassName());
        Activity_PreviewActivity preview = Robolectric.buildActivity(Activity_PreviewActivity.class, tapped).setup().get();
        // The preview opens on the tapped position.
        assertEquals(1, preview.viewPager.getCurrentItem());
        assertEquals(3, preview.viewPager.getAdapter().getCount());

        preview.deleteButton.performClick();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(DELETE_QUESTION, latestDialogMessage());
        // Yes deletes only the shown photo, photos[1], and the pager drops from three pages to
        // two.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(photos[1].exists());
        assertTrue(photos[0].exists() && photos[2].exists());
        assertEquals(2, preview.viewPager.getAdapter().getCount());

        // Pausing and resuming the grid makes it rescan, so it also drops to two.
        controller.pause().resume();
        assertEquals(2, grid.gridView.getAdapter().getCount());
    }

    @Test
    public void emptyFolderShowsInfoAndPrivacyOpensThePolicy() {
        Activity_MyPhotosactivity grid = Robolectric.buildActivity(Activity_MyPhotosactivity.class).setup().get();
        // The folder holds no file, so the info text shows.
        assertEquals(View.VISIBLE, grid.infoText.getVisibility());
        grid.findViewById(R.id.privacypolicy).performClick();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The policy page is opened as a plain ACTION_VIEW intent, for the system to route.
        assertEquals(Uri.parse("http://publisher.example/privacy-policy"), browser.getData());
    }

    @Test
    public void shareSendsTheShownPhotoThroughTheProvider() throws Exception {
        File[] photos = savePhotos();
        // Position 2 of the newest-first list is photos[0], the oldest, so its bytes are what the
        // shared stream must hold.
        preview(2).shareButton.performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The photo goes out as a content URI under the app's provider authority, not as a file
        // path.
        assertEquals("content", stream.getScheme());
        assertEquals("com.talvatec.mensfashion.provider", stream.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(photos[0].toPath()), in.readAllBytes());
        }
    }

    @Test
    public void loadedAdShowsBeforeTheDeleteQuestion() throws Exception {
        savePhotos();
        Ad ad = new Ad("Sale");
        Ad.serve(ad);
        Activity_PreviewActivity preview = preview(0);
        preview.deleteButton.performClick();
        // Even after a second on the looper, the latest dialog is not the delete question.
        idle(1000);
        assertNotEquals(DELETE_QUESTION, latestDialogMessage());
        ad.close();
        // Closing the ad runs DeleteAfterAdListener, which puts up the question for the current
        // page.
        assertEquals(DELETE_QUESTION, latestDialogMessage());
    }

    @Test
    public void previewWithoutExtrasShowsError() {
        Robolectric.buildActivity(Activity_PreviewActivity.class).setup();
        // Without a position extra, the preview shows an "Error" toast.
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }
}
