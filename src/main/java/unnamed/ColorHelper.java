package unnamed;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat under the name that CropActivity uses, for getColor.
 */
public class ColorHelper extends ContextCompat {
}
