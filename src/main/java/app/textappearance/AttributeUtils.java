/*
 * Reads colors and drawables out of styled-attribute arrays. When the attribute holds a resource
 * reference, the value resolved through AppCompatResources is preferred; otherwise the array's own
 * value is used. Also tells whether the configured font scale counts as large.
 */
package app.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

public final class AttributeUtils {
    /**
     * A referenced resource resolved by AppCompatResources wins. A literal color has resource id 0 and
     * falls through to the typed array's own value.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            int resourceId = attrs.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = AppCompatResources.getColorStateList(context, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return attrs.getColorStateList(index);
    }

    /**
     * Same lookup as the TypedArray overload, for the AppCompat TintTypedArray wrapper; an
     * attribute with no value skips straight to the array's own getColorStateList.
     */
    public static ColorStateList getColorStateList(Context context, TintTypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            int resourceId = attrs.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = AppCompatResources.getColorStateList(context, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return attrs.getColorStateList(index);
    }

    /**
     * A referenced drawable resolved by AppCompatResources wins; otherwise the typed array's own
     * drawable is returned.
     */
    public static Drawable getDrawable(Context context, TypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            int resourceId = attrs.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable dr = AppCompatResources.getDrawable(context, resourceId);
                if (dr != null) {
                    return dr;
                }
            }
        }
        // An unresolved reference falls back to the array's own drawable, which is null when the
        // attribute is undefined, as with TypedArray.getDrawable.
        return attrs.getDrawable(index);
    }

    public static boolean isFontScaleLarge(Context context) {
        // The threshold is inclusive: a font scale of 1.3 counts as large, 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
