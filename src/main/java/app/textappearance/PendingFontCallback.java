/*
 * Wraps a caller's font callback so that a font arriving later is first applied to the same
 * TextPaint through TextAppearance.applyToPaint, and only then reported to the caller. A failure
 * is passed through untouched, leaving the paint with whatever typeface was set on it before.
 */
package app.textappearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import fontcallback.FontLoadCallback;

public final class PendingFontCallback extends FontLoadCallback {
    public final TextAppearance appearance;
    public final Context context;
    public final TextPaint paint;
    public final FontLoadCallback callback;

    public PendingFontCallback(TextAppearance appearance, Context context, TextPaint textPaint, FontLoadCallback callback) {
        this.appearance = appearance;
        this.context = context;
        this.paint = textPaint;
        this.callback = callback;
    }

    @Override
    public final void onFontLoadFailed(int reason) {
        this.callback.onFontLoadFailed(reason);
    }

    @Override
    public final void onFontLoaded(Typeface typeface, boolean fontWasCached) {
        this.appearance.applyToPaint(this.context, this.paint, typeface);
        this.callback.onFontLoaded(typeface, fontWasCached);
    }
}
