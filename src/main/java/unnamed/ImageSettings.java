/*
 * Holds a shared, mutable setting: the extension given to saved files.
 */
package unnamed;

public class ImageSettings {
    /**
     * The extension that saved files get: StartCropActivity keeps ".png" from its source, else
     * ".jpg".
     */
    public static String fileExtension = ".jpg";
}
