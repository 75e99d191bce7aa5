package fontcallback;

import android.graphics.Typeface;

/**
 * Told once a font has loaded, or why it could not be.
 */
public abstract class FontLoadCallback {
    public abstract void onFontLoaded(Typeface typeface, boolean fontWasCached);

    public abstract void onFontLoadFailed(int reason);
}
