package textlayout;

import app.textappearance.FontCallbackAdapter;

/**
 * Hands a FontCallbackAdapter the TextLayoutHelper that its typeface goes to.
 */
public final class TypefaceApplier implements FontCallbackAdapter.Marker {
    public final TextLayoutHelper helper;

    public TypefaceApplier(TextLayoutHelper helper) {
        this.helper = helper;
    }
}
