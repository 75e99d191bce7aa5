package support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/**
 * Font resources, loaded through androidx.core's ResourcesCompat.
 */
public final class FontResources {
    /**
     * With cachedOnly, returns the font only if it is already loaded, else null. Otherwise loads it
     * and reports it to the callback on the main thread.
     */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style, ResourcesCompat.FontCallback callback,
                                    boolean fromLayoutInflater, boolean cachedOnly) {
        if (cachedOnly) {
            try {
                return ResourcesCompat.getCachedFont(context, id);
            } catch (Resources.NotFoundException notFont) {
                return null;
            }
        }
        if (fromLayoutInflater) {
            return ResourcesCompat.getFont(context, id, value, style, callback);
        }
        ResourcesCompat.getFont(context, id, callback, null);
        return null;
    }
}
