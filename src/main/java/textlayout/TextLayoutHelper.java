package textlayout;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Lays out a TextView's text in the typeface that it keeps.
 */
public final class TextLayoutHelper {
    public final TextView view;
    public Typeface typeface;

    public TextLayoutHelper(TextView view) {
        this.view = view;
    }

    // Keeps the typeface and returns true only when it differs from the one kept.
    public boolean updateTypeface(Typeface typeface) {
        if (typeface == this.typeface) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    // Puts the kept typeface on the view; with relayout the view is also laid out anew.
    public void refresh(boolean relayout) {
        view.setTypeface(typeface);
        if (relayout) {
            view.requestLayout();
        }
    }
}
