package unnamed;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat under the name that SkinSmoothningActivity uses, for getColor.
 */
public class ColorCompat extends ContextCompat {
}
