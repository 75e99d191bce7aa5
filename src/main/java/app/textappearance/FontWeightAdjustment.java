package app.textappearance;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

import support.ResourceUtils;

public final class FontWeightAdjustment {
    // Returns a copy with the system font weight adjustment applied, or null when none applies.
    public static Typeface getFontWithWeightAdjustment(Configuration config, Typeface original) {
        if (Build.VERSION.SDK_INT >= 31) {
            int adjustment = config.fontWeightAdjustment;
            // Integer.MAX_VALUE is the platform's undefined value. For example, weight 400 plus
            // 300 gives 700, and 900 plus 300 is clamped to 1000.
            if (adjustment != Integer.MAX_VALUE && adjustment != 0 && original != null) {
                return Typeface.create(original, ResourceUtils.clamp(original.getWeight() + config.fontWeightAdjustment, 1, 1000), original.isItalic());
            }
        }
        return null;
    }
}
