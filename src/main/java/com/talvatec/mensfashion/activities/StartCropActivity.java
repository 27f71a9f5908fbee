/*
 * Shows the picture named by the "picture" extra in a free-form CropImageView, with buttons to
 * rotate it by 90 degrees, save it through CropSaveTask, or exit. While loading, it records the
 * picture's extension in the static ImageSettings.fileExtension, reduced to ".png" or ".jpg", for
 * later saves. When the screen finishes, it deletes the source file.
 */
package com.talvatec.mensfashion.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.isseiaoki.simplecropview.CropImageView;
import com.talvatec.mensfashion.R;

import java.io.File;

import unnamed.BaseActivity;
import unnamed.BitmapLoader;
import unnamed.CropSaveTask;
import unnamed.ImageSettings;
import unnamed.ProgressHelper;

/*
 * Simple Crop Image Activity.
 */
public class StartCropActivity extends BaseActivity implements View.OnClickListener {

    public CropImageView cropImageView;
    public String cropPath, picturePath;
    public Bundle extras;
    public ProgressHelper progressHelper;
    public RelativeLayout headerLayout;
    public RelativeLayout saveLayout;
    public RelativeLayout exitLayout;
    public RelativeLayout rotateLayout;
    public RelativeLayout cropLayout;

    @Override
    public void onBackPressed() {
        backPressedDispatcher.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_fragment);
        progressHelper = new ProgressHelper(this, false);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progresbar);
        final RelativeLayout progressRel = (RelativeLayout) findViewById(R.id.progressrel);
        headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
        saveLayout = (RelativeLayout) findViewById(R.id.rel_save);
        rotateLayout = (RelativeLayout) findViewById(R.id.rel_rotate);
        cropLayout = (RelativeLayout) findViewById(R.id.crop_rel);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);

        saveLayout.setOnClickListener(this);
        rotateLayout.setOnClickListener(this);
        // Only the header is visible on this screen; the crop_rel layout starts hidden.
        cropLayout.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);

        exitLayout = (RelativeLayout) findViewById(R.id.exit);
        exitLayout.setOnClickListener(this);
        cropImageView.setCropMode(CropImageView.CropMode.FREE);
        picturePath = null;
        extras = getIntent().getExtras();
        if (extras != null) {
            picturePath = extras.getString("picture");
            // Whenever extras exist they must carry "picture". The file stays until the screen
            // closes, so a recreated screen loads it again.
            cropImageView.setImageBitmap(BitmapLoader.getInstance(getApplicationContext()).loadBitmap(new File(picturePath).getAbsolutePath()));

            // Takes the text from the last dot: "a/b.PNG" keeps ".PNG", since the check ignores
            // case, while "x.jpeg", "photo" with no dot, and "/dir.v/photo", which yields
            // "/photo", all become ".jpg".
            int pos = (picturePath.lastIndexOf("."));
            ImageSettings.fileExtension = pos == -1 ? "" : (picturePath.substring(pos));
            if (!ImageSettings.fileExtension.equalsIgnoreCase(".png")) {
                ImageSettings.fileExtension = ".jpg";
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view fall through without effect.
        switch (view.getId()) {
            case R.id.rel_save:
                new CropSaveTask(this).execute();
                break;
            case R.id.rel_rotate:
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;

            case R.id.exit:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isFinishing separates a real close from a system recreation, and picturePath stays null
        // when no extras arrived, so nothing is deleted in those cases.
        if (isFinishing() && picturePath != null) {
            File file = new File(picturePath);
            // The source file is removed once the screen closes; the view's bitmap holds what is
            // cropped, rotated and saved.
            file.delete();
        }
    }

}
