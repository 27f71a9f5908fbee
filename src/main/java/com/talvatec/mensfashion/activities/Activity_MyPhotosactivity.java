/*
 * Shows the app's saved photos as a grid, newest first, and opens the preview screen for a tapped
 * photo. loadImages rebuilds the static photoPaths list from the jpg and png files in the app
 * directory. The grid adapter is built on that same list, so a reload followed by
 * notifyDataSetChanged refreshes the grid. onCreate wires the views and then loads. onResume loads
 * again each time the screen returns, which picks up changes to the folder.
 */
package com.talvatec.mensfashion.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.ads.nativetemplates.TemplateView;
import com.talvatec.mensfashion.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.NativeAdHelper;
import unnamed.PhotoGridAdapter;
import unnamed.StorageUtils;

public class Activity_MyPhotosactivity extends Activity {


    /**
     * Static, so the list outlives any one instance; loadImages clears it before refilling.
     */
    public static ArrayList<String> photoPaths = new ArrayList<>();
    public static String[] fileExtensions = {"jpg", "png"};
    public PhotoGridAdapter adapter;
    public GridView gridView;

    public TextView infoText;
    public ImageView backButton;

    public String currentPath;

    public final void loadImages(String folderPath) {
        if (!photoPaths.isEmpty()) {
            photoPaths.clear();
        }
        try {
            ArrayList<File> result = new ArrayList<>();
            // listFiles returns null when the path is not a readable directory. The loop then
            // throws, the catch below swallows it, and the list stays empty with infoText's
            // visibility unchanged.
            for (File file : new File(folderPath).listFiles()) {
                String path = file.getPath();
                for (String extension : fileExtensions) {
                    // A file is kept when either extension text appears anywhere in its path;
                    // break stops a file from being added twice.
                    if (path.contains(extension)) {
                        result.add(file);
                        break;
                    }
                }
            }
            // Ascending by modification time, so the oldest file sorts first before the reversal
            // below.
            Collections.sort(result, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    return Long.compare(f1.lastModified(), f2.lastModified());
                }
            });
            for (File file : result) {
                photoPaths.add(Uri.fromFile(file).toString());
            }
            // reverse the list so the newest photo comes first
            int lastIndex = photoPaths.size() - 1;
            int idx;
            for (idx = 0; idx < lastIndex; idx++) {
                // Each pass moves the current last element into slot idx. For [a, b, c] with
                // lastIndex 2, pass 0 gives [c, a, b] and pass 1 gives [c, b, a]. An empty or
                // one-item list skips the loop because lastIndex is at most 0.
                photoPaths.add(idx, photoPaths.remove(lastIndex));
            }

            // The empty-state text shows only when no photo was found.
            if (photoPaths.size() > 0) {
                infoText.setVisibility(View.GONE);
            } else {
                infoText.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myphotosactivtiy);

        TemplateView temp = (TemplateView) findViewById(R.id.my_template);
        new NativeAdHelper(this).showNativeAd(temp);


        gridView = (GridView) findViewById(R.id.gallery);
        infoText = (TextView) findViewById(R.id.info_txt);
        backButton = (ImageView) findViewById(R.id.iv_back);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent myIntent = new Intent();
                // Only the index is passed. The preview screen rebuilds its own list with the same
                // filter and ordering, so the index points at the same file while the folder is
                // unchanged.
                myIntent.putExtra("position", position);
                myIntent.setClass(Activity_MyPhotosactivity.this, Activity_PreviewActivity.class);
                startActivity(myIntent);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ImageView privacy = (ImageView) findViewById(R.id.privacypolicy);

        privacy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://publisher.example/privacy-policy"));
                startActivity(browserIntent);
            }
        });

        try {

            currentPath = StorageUtils.getAppDirectory(this).getAbsolutePath();
            loadImages(currentPath);
            // Both lines are skipped if the directory lookup throws, leaving adapter null, which
            // onResume checks.
            adapter = new PhotoGridAdapter(this, photoPaths);
            gridView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true marks the key as handled, so the default back handling does not
                // also run.
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        currentPath = StorageUtils.getAppDirectory(this).getAbsolutePath();
        loadImages(currentPath);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
