/*
 * Crop screen that decodes the image named by the "imagePath" extra into a CropImageView. The user
 * picks a crop shape from seven buttons, and apply hands saving to CropSaveTask. Every click goes
 * through onClick, which sets the crop mode for a shape button and then calls updateCropButtons so
 * the highlight follows the click. The view starts in FIT_IMAGE mode with the fit button
 * highlighted, and the two are set together in onCreate.
 */
package com.talvatec.mensfashion.activities;

import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.isseiaoki.simplecropview.CropImageView;
import com.talvatec.mensfashion.R;

import unnamed.BaseCompatActivity;
import unnamed.CropSaveTask;
import unnamed.InterstitialAdHelper;

public class CropActivity extends BaseCompatActivity implements View.OnClickListener
{


    /**
     * File path from the launch extras; null until onCreate reads it, and it stays null without
     * extras.
     */
    public String imagePath;
    public Bundle extras;
    public CropImageView cropImageView;
    public String lastPath;
    public ImageView fitImageButton;
    public ImageView freeButton;
    public ImageView square11Button;
    public ImageView ratio34Button;
    public ImageView ratio43Button;
    public ImageView ratio916Button;
    public ImageView ratio16x9Button;

    public ImageView applyButton;
    public InterstitialAdHelper adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_fragment);
        adManager = new InterstitialAdHelper(this, false);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progresbar);
        RelativeLayout progressrel = (RelativeLayout) findViewById(R.id.progressrel);
        this.fitImageButton = (ImageView) findViewById(R.id.btn_fit_img);
        this.freeButton = (ImageView) findViewById(R.id.btn_free);
        this.square11Button = (ImageView) findViewById(R.id.btn_1_1);
        this.ratio34Button = (ImageView) findViewById(R.id.btn_3_4);
        this.ratio43Button = (ImageView) findViewById(R.id.btn_4_3);
        this.ratio916Button = (ImageView) findViewById(R.id.btn_9_16);
        this.ratio16x9Button = (ImageView) findViewById(R.id.btn_16_9);
        this.applyButton = (ImageView) findViewById(R.id.crop_apply);


        this.cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        // All eight buttons route to onClick, which tells them apart by view id.
        this.fitImageButton.setOnClickListener(this);
        this.freeButton.setOnClickListener(this);
        this.square11Button.setOnClickListener(this);
        this.ratio34Button.setOnClickListener(this);
        this.ratio43Button.setOnClickListener(this);
        this.ratio916Button.setOnClickListener(this);
        this.ratio16x9Button.setOnClickListener(this);
        this.applyButton.setOnClickListener(this);

        // Must agree with the id highlighted at the end of onCreate, or the highlight and the
        // actual mode start out different.
        this.cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);


         imagePath = null;

         // Null when the screen starts with no extras; in that case no bitmap is set on the crop
         // view.
         extras = getIntent().getExtras();

        if (extras != null) {

            imagePath = this.extras.getString("imagePath");
            // decodeFile reads the whole file at full resolution with no sampling, and returns
            // null when the file cannot be decoded.
            this.cropImageView
                    .setImageBitmap(BitmapFactory.decodeFile(imagePath));

        }
        updateCropButtons(R.id.btn_fit_img);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onBackPressed() {
        // Back goes through backPressedDispatcher instead of super. The transition call then uses
        // 0 for no enter animation and slide_out as this screen's exit animation.
        backPressedDispatcher.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out);
    }

    @Override
    public void onClick(View v) {
        // Each shape button sets its matching crop mode; the apply button starts a save instead.
        switch (v.getId()) {
            case R.id.btn_16_9:
                this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
            case R.id.btn_1_1:
                this.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                break;
            case R.id.btn_3_4:
                this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            case R.id.btn_4_3:
                this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            case R.id.btn_9_16:
                this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;
            case R.id.btn_fit_img:
                this.cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;
            case R.id.btn_free:
                this.cropImageView.setCropMode(CropImageView.CropMode.FREE);
                break;
            case R.id.crop_apply:
                // CropSaveTask gets this activity and starts at once; each tap builds and runs a
                // new one.
                final CropSaveTask saveAs = new CropSaveTask(this);
                saveAs.execute();
                break;
        }
        // Runs for apply too. crop_apply has no case in updateCropButtons, so every shape button
        // goes back to colorPrimary and none stays highlighted.
        updateCropButtons(v.getId());
    }

    /**
     * Resets all seven ratio buttons to colorPrimary, then tints only the one matching selectedId
     * with colorAccent. Any other id leaves none highlighted. SRC_IN keeps each icon's shape and
     * replaces its colors with the tint.
     */
    public void updateCropButtons(int selectedId) {
        // ContextCompat.getColor resolves the color resource to an ARGB int, looked up again for
        // each button.
        this.fitImageButton.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        this.freeButton.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        this.square11Button.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        this.ratio34Button.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        this.ratio43Button.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        this.ratio916Button.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        this.ratio16x9Button.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        // Each case returns right after tinting, so exactly one button differs from colorPrimary
        // when the id matches.
        switch (selectedId) {
            case R.id.btn_16_9:
                this.ratio16x9Button.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                return;
            case R.id.btn_1_1:
                this.square11Button.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                return;
            case R.id.btn_3_4:
                this.ratio34Button.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                return;
            case R.id.btn_4_3:
                this.ratio43Button.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                return;
            case R.id.btn_9_16:
                this.ratio916Button.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                return;
            case R.id.btn_fit_img:
                this.fitImageButton.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                return;
            case R.id.btn_free:
                this.freeButton.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                return;
            default:
                return;
        }
    }
}
