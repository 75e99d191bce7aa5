package support;

public final class ResourceUtils {
    /**
     * The attributes that TextAppearance reads by index: 0 textSize, 1 typeface, 2 textStyle,
     * 3 textColor, 4 textColorHint, 5 textColorLink, 6 shadowColor, 7 shadowDx, 8 shadowDy,
     * 9 shadowRadius, 10 android:fontFamily, 11 android:textFontWeight, 12 the app's fontFamily,
     * 13 fontVariationSettings, 14 textAllCaps; in ascending id order, as obtainStyledAttributes asks,
     * but for 13 and 14, to which Debian's aapt gives lower ids than to appcompat's fontFamily.
     */
    public static final int[] textAppearanceAttrs = {
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy,
            android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight,
            androidx.appcompat.R.attr.fontFamily, androidx.appcompat.R.attr.fontVariationSettings,
            androidx.appcompat.R.attr.textAllCaps};

    public static final int[] letterSpacingAttrs = {android.R.attr.letterSpacing};
}
