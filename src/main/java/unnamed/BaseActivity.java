/*
 * Gives every screen a back dispatcher whose fallback is the platform back.
 */
package unnamed;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

/**
 * Screens call backPressedDispatcher from onBackPressed; with no callback added, it falls back to
 * the platform's back, which closes the screen.
 */
public class BaseActivity extends Activity {
    public OnBackPressedDispatcher backPressedDispatcher = new OnBackPressedDispatcher(new Runnable() {
        @Override
        public void run() {
            // The qualified super reaches Activity's own onBackPressed and skips any subclass
            // override, so a screen whose onBackPressed calls the dispatcher never calls itself
            // again.
            BaseActivity.super.onBackPressed();
        }
    });
}
