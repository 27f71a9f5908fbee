/*
 * Process-wide setup that runs before any screen is created.
 */
package unnamed;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the image loader that the photo grid and the preview pager display through.
 */
public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The ImageLoader singleton must be initialised before any displayImage call, and
        // Application.onCreate runs first, so it is done here with the default configuration.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
