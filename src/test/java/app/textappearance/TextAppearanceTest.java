/*
 * Exercises TextAppearance on framework styles and test styles looked up by name, applied to a
 * TextPaint, a bare typeface or a TextView. Font results can arrive later on the main thread, so
 * tests that fetch a font call idle() before checking what the Recorder or adapter was told.
 * Native graphics mode makes Typeface and TextPaint behave as on a device, which the typeface
 * equality and style checks depend on.
 */
package app.textappearance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.TextPaint;
import android.widget.TextView;

import fontcallback.FontLoadCallback;
import textlayout.TextLayoutHelper;
import textlayout.TypefaceApplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The text-appearance calls, on framework styles and the tests' own (src/test/res). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextAppearanceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Records what it is told, and the paint's typeface at that moment. */
    private static final class Recorder extends FontLoadCallback {
        final TextPaint paint;
        Typeface loaded;
        Typeface painted;
        /**
         * Boxed types stay null until a callback runs, so a test can tell "never told" apart from
         * false or zero.
         */
        Boolean cached;
        Integer failure;

        Recorder(TextPaint paint) {
            this.paint = paint;
        }

        @Override
        public void onFontLoaded(Typeface typeface, boolean fontWasCached) {
            loaded = typeface;
            cached = fontWasCached;
            // Reading the paint inside the callback, not after it returns, is what lets a test
            // show that the typeface was set before the caller was told.
            painted = paint == null ? null : paint.getTypeface();
        }

        @Override
        public void onFontLoadFailed(int reason) {
            failure = reason;
        }
    }

    private TextAppearance appearance(String testStyle) {
        // getIdentifier returns 0 for a style name the test resources lack.
        return new TextAppearance(context, context.getResources().getIdentifier(testStyle, "style", context.getPackageName()));
    }

    private static void idle() {
        // Runs every main-looper task that is due now; posted font results reach their callbacks
        // only after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appliesSizeColourShadowAndFamilyToAPaint() {
        TextPaint paint = new TextPaint();
        TextAppearance large = new TextAppearance(context, android.R.style.TextAppearance_Material_Large);
        large.applyTextAppearance(context, paint, new Recorder(null));
        TypedArray theme = context.obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
        assertEquals(theme.getColorStateList(0).getDefaultColor(), paint.getColor());
        theme.recycle();
        assertEquals(22f, paint.getTextSize(), 0);
        assertEquals("sans-serif", large.fontFamilyName);
        assertEquals(Typeface.create("sans-serif", Typeface.NORMAL), paint.getTypeface());

        // The same paint carries over from the previous apply; the KeyboardView style is used here
        // only for its shadow attributes.
        new TextAppearance(context, android.R.style.Widget_KeyboardView).applyTextAppearance(context, paint, new Recorder(null));
        assertEquals(2.75f, paint.getShadowLayerRadius(), 0);
        assertEquals(0xbb000000, paint.getShadowLayerColor());

        TextAppearance boldItalic = appearance("BoldItalicSpaced");
        boldItalic.applyTextAppearance(context, paint, new Recorder(null));
        assertEquals(0.25f, paint.getLetterSpacing(), 0);
        // The typeface itself carries bold italic, so no fake bold or skew is added, as the next
        // two asserts confirm.
        assertEquals(Typeface.BOLD_ITALIC, paint.getTypeface().getStyle());
        assertFalse(paint.isFakeBoldText());
        assertEquals(0f, paint.getTextSkewX(), 0);
    }

    @Test
    public void fakesTheBoldAndSkewThatTheTypefaceLacks() {
        TextPaint paint = new TextPaint();
        TextAppearance boldItalic = appearance("BoldItalicSpaced");
        // Typeface.DEFAULT has neither bold nor italic, so both are faked: fake bold on and a skew
        // of -0.25 for the italic.
        boldItalic.applyToPaint(context, paint, Typeface.DEFAULT);
        assertTrue(paint.isFakeBoldText());
        assertEquals(-0.25f, paint.getTextSkewX(), 0);
        // With DEFAULT_BOLD only the italic is missing, so fake bold goes off while the skew
        // stays.
        boldItalic.applyToPaint(context, paint, Typeface.DEFAULT_BOLD);
        assertFalse(paint.isFakeBoldText());
        assertEquals(-0.25f, paint.getTextSkewX(), 0);
    }

    @Test
    public void aStyleWithoutLetterSpacingLeavesThePaintsAlone() {
        TextPaint paint = new TextPaint();
        paint.setLetterSpacing(0.1f);
        new TextAppearance(context, android.R.style.TextAppearance_Material_Large).applyToPaint(context, paint, Typeface.SERIF);
        // The spacing set before survives, because the style names no letterSpacing.
        assertEquals(0.1f, paint.getLetterSpacing(), 0);
    }

    @Test
    public void fontsLoadOnceAndFallBack() {
        // A family name that is no font file: the named family is the fallback, once and for all.
        TextAppearance large = new TextAppearance(context, android.R.style.TextAppearance_Material_Large);
        // The framework family is a name, not a font resource, so nothing is available to load.
        assertFalse(large.isFontAvailable(context));
        Typeface font = large.getFont(context);
        assertEquals(Typeface.create("sans-serif", Typeface.NORMAL), font);
        assertSame(font, large.getFont(context));
        // No family: the typeface attribute's default, sans serif, in the style's bold italic.
        assertEquals(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC), appearance("BoldItalicSpaced").getFont(context));
        // The app's fontFamily attribute wins over the framework's.
        assertEquals(Typeface.create("serif", Typeface.NORMAL), appearance("TwoFamilies").getFont(context));
    }

    @Test
    public void fetchFontReportsAtOnceWithoutAFontResourceElseAfterTheLoad() {
        TextAppearance keyboard = new TextAppearance(context, android.R.style.Widget_KeyboardView);
        Recorder atOnce = new Recorder(null);
        keyboard.fetchFont(context, atOnce);
        // KeyboardView has no font resource, so fetchFont reports at once, marks the font as
        // cached and passes the typeface kept in font.
        assertTrue(atOnce.cached);
        assertSame(keyboard.font, atOnce.loaded);

        TextAppearance large = new TextAppearance(context, android.R.style.TextAppearance_Material_Large);
        Recorder later = new Recorder(null);
        large.fetchFont(context, later);
        // Still null here, which shows that the failure is posted rather than reported inside
        // fetchFont.
        assertNull(later.failure);
        idle();
        assertEquals(Integer.valueOf(-3), later.failure);
        // fontLoaded turns true even though the load failed with reason -3.
        assertTrue(large.fontLoaded);
    }

    @Test
    public void pendingFontCallbackPaintsALoadedFontBeforeTellingItsCaller() {
        TextPaint paint = new TextPaint();
        Recorder told = new Recorder(paint);
        new TextAppearance(context, android.R.style.TextAppearance_Material_Large).applyTextAppearance(context, paint, told);
        Typeface fallback = paint.getTypeface();
        idle();
        assertEquals(Integer.valueOf(-3), told.failure);
        // The fallback set synchronously stays on the paint after the failed load.
        assertSame(fallback, paint.getTypeface());

        // Calling the callback directly shows the order: told.painted already holds MONOSPACE, so
        // the paint got it before the caller was told. The false cached flag is passed through
        // unchanged.
        new PendingFontCallback(appearance("BoldItalicSpaced"), context, paint, told).onFontLoaded(Typeface.MONOSPACE, false);
        assertSame(Typeface.MONOSPACE, told.painted);
        assertFalse(told.cached);
    }

    @Test
    public void fontCallbackAdapterPutsTheTypefaceOnTheView() {
        TextView view = new TextView(context);
        FontCallbackAdapter adapter = new FontCallbackAdapter(new TypefaceApplier(new TextLayoutHelper(view)), Typeface.SERIF);
        new TextAppearance(context, android.R.style.TextAppearance_Material_Large).fetchFont(context, adapter);
        idle();
        // After the failed fetch, the adapter puts its SERIF fallback on the view through the
        // TextLayoutHelper.
        assertSame(Typeface.SERIF, view.getTypeface());
        adapter.onFontLoaded(Typeface.MONOSPACE, false);
        assertSame(Typeface.MONOSPACE, view.getTypeface());
    }

    @Test
    public void fontWeightAdjustmentAddsTheSystemsWeight() {
        Configuration config = new Configuration();
        config.fontWeightAdjustment = 300;
        // The system adjustment is added to the typeface's weight: DEFAULT's 400 plus 300 gives
        // 700. Next, 900 plus 300 is 1200, which comes back capped at 1000.
        assertEquals(700, FontWeightAdjustment.getFontWithWeightAdjustment(config, Typeface.DEFAULT).getWeight());
        assertEquals(1000, FontWeightAdjustment.getFontWithWeightAdjustment(config, Typeface.create(Typeface.DEFAULT, 900, false)).getWeight());
        config.fontWeightAdjustment = Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED;
        // With no adjustment defined, there is no adjusted typeface at all, so the result is null.
        assertNull(FontWeightAdjustment.getFontWithWeightAdjustment(config, Typeface.DEFAULT));
    }
}
