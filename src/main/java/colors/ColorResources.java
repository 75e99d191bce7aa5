package colors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;

import androidx.appcompat.content.res.AppCompatResources;

public final class ColorResources {
    // The colour state list of a resource id, or null where the id names none.
    public static ColorStateList getColorStateList(Context context, int resId) {
        try {
            return AppCompatResources.getColorStateList(context, resId);
        } catch (Resources.NotFoundException notFound) {
            return null;
        }
    }
}
