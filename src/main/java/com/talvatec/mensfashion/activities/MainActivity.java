/*
 * Starting screen after the splash that routes a picture into cropping. Camera captures into a
 * fresh cache file through the app's FileProvider and opens StartCropActivity on it. Gallery
 * copies the picked content into the cache and opens CropActivity on the copy. My Photos opens the
 * photo grid. The camera path needs pictureFile to stay set between onClick and onActivityResult,
 * because the camera result carries no data of its own.
 */
package com.talvatec.mensfashion.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.talvatec.mensfashion.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.BaseActivity;

/**
 * The screen after the splash: Camera and Gallery hand a picture to the crop screens, My Photos
 * opens the saved photos.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These codes tell onActivityResult which button started the returned result; a result with
     * any other code is ignored.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;

    /** The file that the camera writes into; StartCropActivity deletes it when it closes. */
    public File pictureFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_gallery).setOnClickListener(this);
        findViewById(R.id.btn_my_photos).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_camera:
                // The time in the name gives each capture its own file, so an earlier capture is
                // never overwritten.
                pictureFile = new File(getCacheDir(), "picture" + System.currentTimeMillis() + ".jpg");
                Uri output = FileProvider.getUriForFile(this, "com.talvatec.mensfashion.provider", pictureFile);
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
                // The camera app writes through the content URI, so it needs write permission on
                // it; the bare cache path is private to this app.
                capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(capture, REQUEST_CAMERA);
                break;
            case R.id.btn_gallery:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
                break;
            case R.id.btn_my_photos:
                startActivity(new Intent(this, Activity_MyPhotosactivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick opens nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The camera wrote into pictureFile itself, so that path is passed on and data is not
            // read.
            startActivity(new Intent(this, StartCropActivity.class).putExtra("picture", pictureFile.getPath()));
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            // The picked image may live in another app, so CropActivity gets a copy of its own.
            File copy = new File(getCacheDir(), "gallery" + System.currentTimeMillis());
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(copy)) {
                // Copies in 8192-byte chunks until read returns -1 at the end of the stream;
                // try-with-resources closes both streams, also when the copy fails.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                startActivity(new Intent(this, CropActivity.class).putExtra("imagePath", copy.getPath()));
            } catch (IOException e) {
                // When the open or the copy fails, CropActivity is not started and this screen
                // stays as it was.
                e.printStackTrace();
            }
        }
    }
}
