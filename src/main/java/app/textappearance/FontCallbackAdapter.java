/*
 * Bridges a font-load callback to a TypefaceApplier. When the requested font arrives, it is handed
 * to the applier's TextLayoutHelper; when loading fails, the fallback typeface is handed over
 * instead. The helper is refreshed only when updateTypeface returns true, and both paths do
 * nothing once fontApplied is true.
 */
package app.textappearance;

import android.graphics.Typeface;

import fontcallback.FontLoadCallback;
import textlayout.TextLayoutHelper;
import textlayout.TypefaceApplier;

public final class FontCallbackAdapter extends FontLoadCallback {
    public boolean fontApplied;
    public final Typeface typeface;
    /**
     * Stored as the Marker interface but cast back to TypefaceApplier on use, which holds because
     * the constructor only accepts a TypefaceApplier.
     */
    public final Marker target;

    public FontCallbackAdapter(TypefaceApplier target, Typeface typeface) {
        this.typeface = typeface;
        this.target = target;
    }

    // On failure the fallback typeface given at construction is applied instead.
    @Override
    public final void onFontLoadFailed(int reason) {
        if (!this.fontApplied) {
            TextLayoutHelper manager = ((TypefaceApplier) this.target).helper;
            if (manager.updateTypeface(this.typeface)) {
                manager.refresh(false);
            }
        }
    }

    @Override
    public final void onFontLoaded(Typeface typeface, boolean fontWasCached) {
        if (!this.fontApplied) {
            TextLayoutHelper manager = ((TypefaceApplier) this.target).helper;
            if (manager.updateTypeface(typeface)) {
                manager.refresh(false);
            }
        }
    }

    public interface Marker {
    }
}
