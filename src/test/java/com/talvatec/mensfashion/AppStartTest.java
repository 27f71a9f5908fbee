package com.talvatec.mensfashion;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;


import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.mensfashion.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherStartsSplashInTheApp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HairStyleApp);
        assertTrue(ImageLoader.getInstance().isInited());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talvatec.mensfashion");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(splash.getWindow().getDecorView().isShown());
    }
}
