/*
 * Shows a fading splash image while it watches connectivity broadcasts, registered in onResume and
 * unregistered in onPause. Each broadcast checks the active network. When connected, it schedules
 * the single startMainRunnable on the shared handler and shows a connected banner. Otherwise, it
 * shows a red no-connection banner that slides into place. Because onPause removes the pending
 * start, the main screen only opens while the splash is in the foreground.
 */
package com.talvatec.mensfashion.activities;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvatec.mensfashion.R;

import unnamed.AnimationEvent_Helper;
import unnamed.BaseActivity;
import unnamed.OffsetUpdateListener;
import unnamed.StartMainRunnable;

public class SplashActivity extends BaseActivity implements Animation.AnimationListener{

    public ImageView splashImageView;
    public Animation fadeInAnimation;
    public BroadcastReceiver connectivityReceiver;
    public IntentFilter connectivityFilter;
    public static final int DEFAULT_VALUE  = 0;
    public TextView connectionStatusText;
    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * activity, the main thread, so the posted start runs on the UI thread.
     */
    public final Handler handler = new Handler();
    public final Runnable startMainRunnable = new StartMainRunnable(this);

    public SplashActivity() {
        // An anonymous inner class, so it reads connectionStatusText and the handler from this
        // activity; both must exist by the first broadcast, which comes after onResume.
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Starts as not connected, so a caught NullPointerException falls through to the
                // no-connection branch.
                boolean notConnected = true;
                try {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    // A missing ConnectivityManager or no active network both count as not
                    // connected.
                    NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
                    notConnected = !(activeNetwork != null && activeNetwork.isConnected());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                if (!notConnected) {
                    // The main screen starts 2 s after the latest connected broadcast, and the
                    // status text hides after 3 s. Only one start stays posted, and pausing
                    // cancels it.
                    handler.removeCallbacks(startMainRunnable);
                    handler.postDelayed(startMainRunnable, 2000);

                    connectionStatusText.setText(R.string.internet_connected);
                    connectionStatusText.setBackgroundColor(getResources().getColor(R.color.netConnectedColor));
                    connectionStatusText.setTextColor(Color.WHITE);
                    // Posted on a new Handler, not the shared one, so onPause's removeCallbacks
                    // does not cancel the hiding.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            connectionStatusText.setVisibility(View.GONE);
                        }
                    }, 3000);
                } else {
                    connectionStatusText.setText(R.string.no_internet_connection);
                    connectionStatusText.setBackgroundColor(Color.RED);
                    connectionStatusText.setTextColor(Color.WHITE);
                    // Shown explicitly because an earlier connected broadcast may have set the
                    // banner to GONE.
                    connectionStatusText.setVisibility(View.VISIBLE);
                    AnimationEvent_Helper animationEvent_helper = new AnimationEvent_Helper(SplashActivity.this, connectionStatusText);
                    // slide the status text from its offset into place
                    ValueAnimator animator = ValueAnimator.ofFloat(animationEvent_helper.startOffset, 0.0f);
                    // Each animation frame passes the current offset to OffsetUpdateListener
                    // together with the helper; the offset moves linearly from startOffset to 0
                    // over 500 ms.
                    animator.addUpdateListener(new OffsetUpdateListener(animationEvent_helper));
                    animator.setInterpolator(new LinearInterpolator());
                    animator.setDuration(500);
                    View targetView = animationEvent_helper.targetView;
                    try {
                        // setElevation exists only from API 21, so older devices skip it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            targetView.setElevation(10.0f);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    animator.start();
                }
            }

        };
        // Starts empty; onResume adds the connectivity action before registering.
        connectivityFilter = new IntentFilter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        splashImageView = (ImageView) findViewById(R.id.splashImage);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        // The listener callbacks below are empty, so navigation depends only on the connectivity
        // receiver.
        fadeInAnimation.setAnimationListener(this);
        splashImageView.setAnimation(fadeInAnimation);
        connectionStatusText=(TextView)findViewById(R.id.tv_splash_check_connection);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(startMainRunnable);
        try
        {
            // onPause can run without a matching registration, so only the "Receiver not
            // registered" error is logged; any other IllegalArgumentException is rethrown.
            unregisterReceiver(connectivityReceiver);
        }
        catch (IllegalArgumentException e)
        {
            if (e.getMessage().contains("Receiver not registered"))
            {
                Log.w("NetBroadCastTag", "Tried to unregister the reciver when it's not registered");
            }
            else
            {
                throw e;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //Adding connectivity change filter
        connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver,connectivityFilter);
    }

}
