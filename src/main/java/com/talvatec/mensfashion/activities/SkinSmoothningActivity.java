/*
 * Lets the user smooth and whiten an image loaded from the "imagePath" extra. Two seek bars keep
 * radius and whiteness current as they move, and each release starts a SkinSmoothTask with both
 * values. A press-and-hold button shows the file's original image, and letting go shows tempBmp if
 * one exists. Done saves tempBmp through SaveImageTask into a private "Images" directory, or just
 * closes the screen when there is no tempBmp.
 */
package com.talvatec.mensfashion.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.amnix.skinsmoothness.AmniXSkinSmooth;
import com.talvatec.mensfashion.R;

import java.io.File;

import unnamed.BaseActivity;
import unnamed.ImageSettings;
import unnamed.SaveImageTask;
import unnamed.SkinSmoothTask;

public class SkinSmoothningActivity extends BaseActivity {

    public ImageView imageView;
    public SeekBar seekBarColor,seekBarSmooth;

    public int radius = 0;
    public float whiteness = 0;

    public Bundle extras;
    public RelativeLayout done;
    public ImageView showOriginal;
    public String imagePath=null;

    public Bitmap cacheBmp;
    public Bitmap tempBmp;

    public final AmniXSkinSmooth skinSmooth;

    public SkinSmoothningActivity() {
        skinSmooth = AmniXSkinSmooth.getInstance();
        // Both values start at zero, so both bars open at zero progress.
        radius=0;
        whiteness=0;

    }


    @Override
    public void onBackPressed() {
        // Back goes through the base class's dispatcher, then uses no enter animation and
        // slide_out as the exit animation.
        backPressedDispatcher.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_skin_smoothing);
        imageView=(ImageView) findViewById(R.id.imageView);
        seekBarSmooth = (SeekBar) findViewById(R.id.smoothingBar);
        seekBarColor = (SeekBar) findViewById(R.id.brightnessBar);
        done=(RelativeLayout) findViewById(R.id.done);
        showOriginal=(ImageView) findViewById(R.id.btnShowOriginal);

        extras = getIntent().getExtras();
        if(extras != null) {
            imagePath = extras.getString("imagePath");
            // The file is decoded again from its path here and on each show-original press, rather
            // than cached in a field.
            Log.d("checkandtest",imagePath);
            imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("StaticFieldLeak")
            public void onClick(View view) {
                // tempBmp is only assigned outside this class; without it there is nothing to
                // save, so Done simply closes.
                if(tempBmp!=null){
                    Context context = getApplicationContext();
                    // With a timestamp of 123 and ImageSettings.fileExtension ".jpg", which
                    // StartCropActivity sets to .png or .jpg, the saved name is
                    // "snap_smooth123.jpg".
                    String fileName = new StringBuilder("smooth").append(System.currentTimeMillis()).toString();
                    File dir = new ContextWrapper(context).getDir("Images", Context.MODE_PRIVATE);
                    File file = new File(dir, "snap_" + fileName + ImageSettings.fileExtension);
                    new SaveImageTask(SkinSmoothningActivity.this, file, tempBmp).execute();
                }else{
                    finish();
                    overridePendingTransition(0, R.anim.slide_out);
                }
            }
        });

        showOriginal.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes ACTION_DOWN, so this listener also receives the
                // ACTION_UP that restores the edited image.
                switch (event.getAction()){

                    case MotionEvent.ACTION_DOWN:
                        imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                        break;
                    case MotionEvent.ACTION_UP:
                        if(tempBmp==null){
                            imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                        }
                        else{
                            imageView.setImageBitmap(tempBmp);
                        }
                        break;
                }
                return true;
            }

        });
        seekBarSmooth.getProgressDrawable().setColorFilter(ContextCompat.getColor(this,R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        seekBarSmooth.getThumb().setColorFilter(ContextCompat.getColor(this,R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        seekBarColor.getProgressDrawable().setColorFilter(ContextCompat.getColor(this,R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        seekBarColor.getThumb().setColorFilter(ContextCompat.getColor(this,R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        // The inverse of the listener's progress * 8: progress 3 gives radius 24, and radius 24
        // maps back to progress 3.
        seekBarSmooth.setProgress(radius / 8);
        seekBarSmooth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBarSmooth, int progress, boolean fromUser) {
                // Only stores the value, so dragging starts no work; the task starts on release.
                radius = progress * 8;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBarSmooth) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBarSmooth) {
                // Each task gets the current whiteness as well, so moving one bar keeps the other
                // bar's setting.
                new SkinSmoothTask(SkinSmoothningActivity.this, radius, whiteness).execute();
            }
        });

        // Whiteness is zero here, so this sets progress 0, within any max.
        seekBarColor.setProgress((int) (whiteness * 5.0f));
        seekBarColor.setMax(100);
        seekBarColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar,
                                          int progress, boolean fromUser) {
                // With a max of 100, whiteness runs from 0 to 20 in steps of 0.2, so progress 50
                // gives 10.0. The earlier setProgress uses the inverse, multiplying by 5.
                whiteness = progress / 5.0f;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same task start as the smoothing bar, passing both current values.
                new SkinSmoothTask(SkinSmoothningActivity.this, radius, whiteness).execute();
            }
        });
   }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
