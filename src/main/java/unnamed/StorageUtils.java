/*
 * Names the photo folder in one place, so the screens that save and the screens that read agree on
 * it.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class StorageUtils {
    /**
     * The app-private "Images" folder, where the crop and smoothing screens save and the photo
     * screens read. getDir creates it when missing.
     */
    public static File getAppDirectory(Context context) {
        // MODE_PRIVATE keeps the folder inside the app's own data, so other apps reach its files
        // only through the FileProvider.
        return context.getDir("Images", Context.MODE_PRIVATE);
    }
}
