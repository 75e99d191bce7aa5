package app.textappearance;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.fonts.FontStyle;
import android.os.Build;

import androidx.core.math.MathUtils;

public final class FontWeightAdjustment {
    // Returns a copy with the system font weight adjustment applied, or null when none applies.
    public static Typeface getFontWithWeightAdjustment(Configuration config, Typeface original) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int adjustment = config.fontWeightAdjustment;
            // For example, weight 400 plus 300 gives 700, and 900 plus 300 is clamped to 1000.
            if (adjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED && adjustment != 0 && original != null) {
                return Typeface.create(original, MathUtils.clamp(original.getWeight() + config.fontWeightAdjustment, FontStyle.FONT_WEIGHT_MIN, FontStyle.FONT_WEIGHT_MAX), original.isItalic());
            }
        }
        return null;
    }
}
