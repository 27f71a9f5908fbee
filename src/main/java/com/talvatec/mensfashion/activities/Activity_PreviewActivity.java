package com.talvatec.mensfashion.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.talvatec.mensfashion.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.BasePagerAdapter;
import unnamed.DeleteAfterAdListener;
import unnamed.DeleteImageListener;
import unnamed.InterstitialAdHelper;
import unnamed.NetworkUtils;
import unnamed.ShareAfterAdListener;
import unnamed.StorageUtils;

public class Activity_PreviewActivity extends Activity
{

    public ViewPager viewPager;
    public DisplayImageOptions displayOptions;


    /**
     * Filled by the static block at the end of the class, which runs when the class loads, so it
     * is set before any loadImages call.
     */
    public static String[] fileExtensions;
    /**
     * Static and shared with the pager adapter, which stores this same reference; loadImages
     * empties and refills it in place.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public ImageView backButton;
    public ImageView deleteButton;
    public ImageView shareButton;
    public String currentPath;



    /**
     * Built in onCreate with this activity; both buttons check it before choosing the ad path.
     */
    public InterstitialAdHelper adManager;



    /**
     * position is the current pager index. The No button has no listener, so it only dismisses
     * the dialog.
     */
    public void confirmDelete(int position) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        // Yes hands the pager index to DeleteImageListener together with this activity; show()
        // builds and displays the dialog in one call.
        b.setMessage("Do you want to delete the image?").setPositiveButton(android.R.string.yes, new DeleteImageListener(this, position)).setNegativeButton(android.R.string.no, null).show();
    }

    public final void loadImages(String folderPath) {

        if (!imagePaths.isEmpty()) {
            imagePaths.clear();
        }
        try {
            ArrayList<File> result = new ArrayList<>();
            // If the folder is missing or unreadable, listFiles returns null, which throws here
            // and is caught below, leaving the list empty.
            for (File file : new File(folderPath).listFiles()) {
                String path = file.getPath();
                for (String extension : fileExtensions) {
                    // Matches the extension text anywhere in the path, and break keeps a file from
                    // being added twice.
                    if (path.contains(extension)) {
                        result.add(file);
                        break;
                    }
                }
            }
            // Oldest first by modification time; the reversal below turns it around.
            Collections.sort(result, new Comparator<File>() {
                public int compare(File f1, File f2) {
                    return Long.compare(f1.lastModified(), f2.lastModified());
                }
            });
            int idx = 0;
            while (idx < result.size()) {
                StringBuilder sb = new StringBuilder();
                // shareImage strips this prefix with substring(7), so the format here and that
                // offset must stay in step.
                sb.append("file://");
                sb.append(result.get(idx).getPath());
                imagePaths.add(sb.toString());
                idx++;
            }
            // reverse the list so the newest image comes first
            int lastIndex = imagePaths.size() - 1;
            int idx2 = 0;
            while (idx2 < lastIndex) {
                // Each pass moves the last element into slot idx2: [a, b, c] becomes [c, a, b],
                // then [c, b, a]. Lists of zero or one item skip the loop.
                imagePaths.add(idx2, imagePaths.remove(lastIndex));
                idx2++;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void shareImage(int position) {
        // An out-of-range position, such as any index on an empty list, throws inside this block
        // and is only logged.
        try {
            Uri bmpUri;
            // skips the "file://" prefix, leaving the absolute path
            File file = new File(imagePaths.get(position).substring(7, imagePaths.get(position).length()));


            bmpUri = FileProvider.getUriForFile(Activity_PreviewActivity.this,
                    "com.talvatec.mensfashion.provider", file);


            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.setType("image/jpeg");
            // The chooser titled Share lets the user pick the receiving app, which is handed the
            // content URI built above.
            startActivity(Intent.createChooser(shareIntent, "Share"));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.previewactivtiy);
        adManager = new InterstitialAdHelper(this, false);

        try {
            currentPath = StorageUtils.getAppDirectory(this).getAbsolutePath();
            loadImages(currentPath);
            // getExtras returns null when the screen starts without extras. The resulting
            // exception jumps to the catch at the end, which shows the Error toast, and no view
            // gets set up.
            int pagerPosition = getIntent().getExtras().getInt("position");
            // After recreation, such as a rotation, the page saved in onSaveInstanceState wins
            // over the launch extra.
            if (savedInstanceState != null) {
                pagerPosition = savedInstanceState.getInt("STATE_POSITION");
            }
            // Images that fail to load show the object drawable. The view is cleared before each
            // load, and results are cached on disk and scaled exactly to the view. They are
            // decoded as RGB_565, 2 bytes per pixel instead of 4 for ARGB_8888, rotated per EXIF
            // data and faded in over 300 ms.
            displayOptions = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.object).resetViewBeforeLoading(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
            viewPager = (ViewPager) findViewById(R.id.pager);
            backButton = (ImageView) findViewById(R.id.iv_back);
            deleteButton = (ImageView) findViewById(R.id.iv_delete);
            shareButton = (ImageView) findViewById(R.id.iv_share);
            // The adapter gets the static list itself, so it pages over whatever loadImages last
            // produced.
            viewPager.setAdapter(new ImagePagerAdapter(imagePaths));
            viewPager.setCurrentItem(pagerPosition);
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onBackPressed();
                }
            });


            deleteButton.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("StaticFieldLeak")
                public void onClick(View view) {
                    try {


                        // The ad path needs the helper, a network connection and an ad already
                        // loaded; failing any of these, the delete confirmation opens right away.
                        if (adManager != null && NetworkUtils.isOnline(Activity_PreviewActivity.this)) {
                            if (adManager.isLoaded()) {
                                // onPreExecute and onPostExecute run on the main thread and
                                // doInBackground on a worker. So the dialog shows, about 500 ms
                                // pass off the main thread, and then the dialog closes and the ad
                                // is shown.
                                new AsyncTask<Void, Void, Void>() {
                                    public ProgressDialog progressDialog = new ProgressDialog(Activity_PreviewActivity.this);

                                    @Override
                                    public void onPreExecute() {
                                        super.onPreExecute();
                                        this.progressDialog.setTitle("Showing Ads");
                                        this.progressDialog.setMessage("Please Wait...");
                                        // Not cancelable, so the user cannot dismiss it before the
                                        // delay ends.
                                        this.progressDialog.setCancelable(false);
                                        this.progressDialog.show();
                                    }

                                    @Override
                                    public Void doInBackground(Void... params) {
                                        try {
                                            Thread.sleep(500);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return null;
                                    }

                                    @Override
                                    public void onPostExecute(Void aVoid) {
                                        super.onPostExecute(aVoid);
                                        // The isShowing check avoids dismissing a dialog that is
                                        // already gone.
                                        if (this.progressDialog != null && this.progressDialog.isShowing()) {
                                            this.progressDialog.dismiss();
                                        }
                                        try {
                                            if (adManager != null) {
                                                // From here on, the delete step is left to
                                                // DeleteAfterAdListener, built with this screen.
                                                adManager.show(new DeleteAfterAdListener(Activity_PreviewActivity.this));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }.execute(new Void[0]);

                            } else {
                                // Online with no ad loaded yet falls back to the plain
                                // confirmation for the current page.
                                confirmDelete(viewPager.getCurrentItem());
                            }

                        } else {
                            confirmDelete(viewPager.getCurrentItem());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });


            shareButton.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("StaticFieldLeak")
                public void onClick(View view) {
                    try {


                        // Same ad gate and timing as the delete button; without an ad the current
                        // page is shared directly.
                        if (adManager != null && NetworkUtils.isOnline(Activity_PreviewActivity.this)) {
                            if (adManager.isLoaded()) {
                                new AsyncTask<Void, Void, Void>() {
                                    public ProgressDialog progressDialog = new ProgressDialog(Activity_PreviewActivity.this);

                                    @Override
                                    public void onPreExecute() {
                                        super.onPreExecute();
                                        this.progressDialog.setTitle("Showing Ads");
                                        this.progressDialog.setMessage("Please Wait...");
                                        this.progressDialog.setCancelable(false);
                                        this.progressDialog.show();
                                    }

                                    @Override
                                    public Void doInBackground(Void... params) {
                                        try {
                                            Thread.sleep(500);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return null;
                                    }

                                    @Override
                                    public void onPostExecute(Void aVoid) {
                                        super.onPostExecute(aVoid);
                                        if (this.progressDialog != null && this.progressDialog.isShowing()) {
                                            this.progressDialog.dismiss();
                                        }
                                        try {
                                            if (adManager != null) {
                                                // Sharing after the ad is left to
                                                // ShareAfterAdListener, built with this screen.
                                                adManager.show(new ShareAfterAdListener(Activity_PreviewActivity.this));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }.execute(new Void[0]);
                            } else {
                                shareImage(viewPager.getCurrentItem());
                            }

                        } else {
                            shareImage(viewPager.getCurrentItem());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that onCreate reads back; the two strings must stay equal for the
        // page to survive recreation.
        outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
    }

    /**
     * Pager adapter whose page count follows the list it holds; the rest of the paging behaviour
     * comes from BasePagerAdapter.
     */
    public class ImagePagerAdapter extends BasePagerAdapter {
        public ArrayList<String> images;
        public LayoutInflater inflater;
        public final boolean ready = true;

        public ImagePagerAdapter(ArrayList<String> images) {
            this.images = images;
            // Calls the enclosing activity's getLayoutInflater, which a non-static inner class can
            // reach directly.
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            // Reads the list's current size, so a reload changes the count once the pager is told
            // of the change.
            return images.size();
        }

    }

    static {
        // Runs once when the class is loaded; loadImages dereferences this array, so it must be
        // set before the first call.
        fileExtensions = new String[]{"jpg", "png"};
    }

}
