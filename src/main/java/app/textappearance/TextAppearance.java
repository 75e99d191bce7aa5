/*
 * Captures a text appearance style's size, colors, shadow, font and letter spacing from styled
 * attributes at construction, and applies them to a TextPaint. Fonts are resolved lazily:
 * ensureTypeface picks a system typeface from the family name or family index, getFont loads the
 * font resource synchronously, and fetchFont loads it asynchronously and reports through a
 * FontLoadCallback. The font and fontLoaded fields are the cache shared by these paths; once
 * fontLoaded is set, both getFont and fetchFont return the cached font without loading again.
 * applyFontWithCallback applies a fallback at once and reapplies the real font when it arrives.
 */
package app.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import fontcallback.FontLoadCallback;
import support.FontResources;
import support.ResourceUtils;

public final class TextAppearance {
    /**
     * Cached typeface; null until ensureTypeface, getFont or a successful fetch fills it.
     */
    public Typeface font;
    /**
     * Set once the font is final, whether it loaded, failed or was never requested because
     * fontResId is 0.
     */
    public boolean fontLoaded = false;
    public float textSize;
    public ColorStateList textColor;
    public final int textStyle;
    public final int fontFamily;
    public final int fontResId;
    public final String fontFamilyName;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    public TextAppearance(Context context, int resId) {
        // The numeric indices below must follow the attribute order of
        // ResourceUtils.textAppearanceAttrs; the array is recycled before the second lookup.
        TypedArray appearance = context.obtainStyledAttributes(resId, ResourceUtils.textAppearanceAttrs);
        this.textSize = appearance.getDimension(0, 0.0f);
        this.textColor = AttributeUtils.getColorStateList(context, appearance, 3);
        AttributeUtils.getColorStateList(context, appearance, 4);
        AttributeUtils.getColorStateList(context, appearance, 5);
        this.textStyle = appearance.getInt(2, 0);
        // Defaults to 1, which ensureTypeface maps to sans serif.
        this.fontFamily = appearance.getInt(1, 1);
        // The font family is read from index 12 when present, otherwise from index 10.
        int fontFamilyId = !appearance.hasValue(12) ? 10 : 12;
        this.fontResId = appearance.getResourceId(fontFamilyId, 0);
        this.fontFamilyName = appearance.getString(fontFamilyId);
        appearance.getBoolean(14, false);
        this.shadowColor = AttributeUtils.getColorStateList(context, appearance, 6);
        this.shadowDx = appearance.getFloat(7, 0.0f);
        this.shadowDy = appearance.getFloat(8, 0.0f);
        this.shadowRadius = appearance.getFloat(9, 0.0f);
        appearance.recycle();
        // Letter spacing comes from a separate attribute set; hasLetterSpacing records whether it
        // was given at all, since 0 is also a valid spacing.
        TypedArray appearance2 = context.obtainStyledAttributes(resId, ResourceUtils.letterSpacingAttrs);
        this.hasLetterSpacing = appearance2.hasValue(0);
        this.letterSpacing = appearance2.getFloat(0, 0.0f);
        appearance2.recycle();
    }

    public final void ensureTypeface() {
        // A named family wins over the numeric family index, and Typeface.create applies textStyle
        // to it.
        if (this.font == null && this.fontFamilyName != null) {
            this.font = Typeface.create(this.fontFamilyName, this.textStyle);
        }
        if (this.font == null) {
            // For example 2 selects SERIF, 3 MONOSPACE, 1 SANS_SERIF, and any other value DEFAULT.
            int typefaceIndex = this.fontFamily;
            Typeface typeface = Typeface.DEFAULT;
            if (typefaceIndex != 1) {
                if (typefaceIndex != 2) {
                    if (typefaceIndex != 3) {
                        typeface = Typeface.DEFAULT;
                    } else {
                        typeface = Typeface.MONOSPACE;
                    }
                } else {
                    typeface = Typeface.SERIF;
                }
            } else {
                typeface = Typeface.SANS_SERIF;
            }
            this.font = Typeface.create(typeface, this.textStyle);
        }
    }

    public final Typeface getFont(Context context) {
        if (this.fontLoaded) {
            return this.font;
        }
        // A restricted context skips loading and goes straight to the fallback.
        if (!context.isRestricted()) {
            try {
                Typeface typeface = ResourcesCompat.getFont(context, this.fontResId);
                // A null result is stored too, so ensureTypeface below replaces it with the
                // fallback.
                this.font = typeface;
                if (typeface != null) {
                    this.font = Typeface.create(typeface, this.textStyle);
                }
            } catch (UnsupportedOperationException noOp) {
                // Falls back to the typeface chosen by ensureTypeface().
            } catch (Resources.NotFoundException noOp2) {
                // Falls back to the typeface chosen by ensureTypeface().
            } catch (Exception exception) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, exception);
            }
        }
        ensureTypeface();
        // Set even when loading failed, so the fallback is cached and no further load is tried.
        this.fontLoaded = true;
        return this.font;
    }

    public final void fetchFont(Context context, final FontLoadCallback callback) {
        // A font available without waiting is loaded and cached here; otherwise only the fallback
        // is prepared and fontLoaded stays false.
        if (isFontAvailable(context)) {
            getFont(context);
        } else {
            ensureTypeface();
        }
        // With no font resource there is nothing to fetch, so the fallback counts as final and is
        // reported at once with fontWasCached true.
        if (fontResId == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            callback.onFontLoaded(this.font, true);
            return;
        }
        try {
            ResourcesCompat.FontCallback fontCallback = new ResourcesCompat.FontCallback() {
                @Override
                public final void onFontRetrievalFailed(int reason) {
                    TextAppearance.this.fontLoaded = true;
                    callback.onFontLoadFailed(reason);
                }

                @Override
                public final void onFontRetrieved(Typeface font) {
                    TextAppearance.this.font = Typeface.create(font, TextAppearance.this.textStyle);
                    TextAppearance.this.fontLoaded = true;
                    callback.onFontLoaded(TextAppearance.this.font, false);
                }
            };
            if (context.isRestricted()) {
                // Even here the failure is reported through the callback rather than thrown to the
                // caller.
                fontCallback.callbackFailAsync(FontRequestCallback.FAIL_REASON_SECURITY_VIOLATION, null);
            } else {
                FontResources.loadFont(context, fontResId, new TypedValue(), 0, fontCallback, false, false);
            }
        } catch (Resources.NotFoundException noOp) {
            // Every failure path marks the font as loaded, so later calls return the fallback
            // instead of retrying.
            this.fontLoaded = true;
            callback.onFontLoadFailed(FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (Exception exception) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, exception);
            this.fontLoaded = true;
            callback.onFontLoadFailed(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    public final boolean isFontAvailable(Context context) {
        Typeface typeface;
        if (fontResId != 0) {
            if (!context.isRestricted()) {
                // Only a non-null result here counts as available; a zero resource id or a
                // restricted context counts as unavailable without any attempt.
                typeface = FontResources.loadFont(context, fontResId, new TypedValue(), 0, null, false, true);
            } else {
                typeface = null;
            }
        } else {
            typeface = null;
        }
        return typeface != null;
    }

    public final void applyTextAppearance(Context context, TextPaint tp, FontLoadCallback callback) {
        applyFontWithCallback(context, tp, callback);
        // The color is picked for the paint's current drawableState, falling back to the list's
        // default color, or to black when no text color was set.
        tp.setColor(textColor != null ? textColor.getColorForState(tp.drawableState, textColor.getDefaultColor()) : Color.BLACK);
        // A transparent shadow is used when the style defines no shadow color.
        tp.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadowColor != null ? shadowColor.getColorForState(tp.drawableState, shadowColor.getDefaultColor()) : Color.TRANSPARENT);
    }

    public final void applyFontWithCallback(Context context, TextPaint tp, FontLoadCallback callback) {
        if (isFontAvailable(context)) {
            // An available font is applied synchronously, and the callback is never called on this
            // path.
            applyToPaint(context, tp, getFont(context));
        } else {
            ensureTypeface();
            // The fallback is applied first so the paint is usable now; PendingFontCallback
            // reapplies the loaded font to the same paint later.
            applyToPaint(context, tp, this.font);
            fetchFont(context, new PendingFontCallback(this, context, tp, callback));
        }
    }

    public final void applyToPaint(Context context, TextPaint textPaint, Typeface typeface) {
        // A system font weight adjustment, when one applies, replaces the typeface before it is
        // set.
        Typeface resolvedTypeface = FontWeightAdjustment.getFontWithWeightAdjustment(context.getResources().getConfiguration(), typeface);
        if (resolvedTypeface != null) {
            typeface = resolvedTypeface;
        }
        textPaint.setTypeface(typeface);
        // Styles the typeface itself lacks are simulated with fake bold and skew.
        int fakeStyle = this.textStyle & (~typeface.getStyle());
        // For example textStyle BOLD|ITALIC (3) on a bold typeface (style 1) gives fakeStyle 2: no
        // fake bold, and a skew of -0.25 for italic.
        textPaint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        // Without the attribute the paint keeps whatever letter spacing it already had.
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
