/*
 * Checks AttributeUtils against the test resources' style Colours, read once through a plain
 * TypedArray and once through appcompat's TintTypedArray, and checks its font-scale test against
 * Robolectric's settable font scale. Both array tests build their array from the same three
 * attributes, so each index names the same attribute in both tests.
 */
package app.textappearance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.widget.TintTypedArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.cybevik.speakingcalculator.R;

/** AttributeUtils on the tests' style Colours: a referenced colour, a literal one and a referenced drawable. */
@RunWith(RobolectricTestRunner.class)
public class AttributeUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The style is found by name at run time, so renaming it in the test resources breaks these
     * tests without any compile error.
     */
    private final int colours = context.getResources().getIdentifier("Colours", "style", context.getPackageName());
    /**
     * The order fixes the indexes read below: 0 is textColor (a colour reference), 1 is
     * textColorHint (a literal colour) and 2 is background (a drawable reference).
     */
    private final int[] attrs = {android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.background};

    @Test
    public void readsColoursAndDrawablesFromATypedArray() {
        TypedArray array = context.obtainStyledAttributes(colours, attrs);
        assertEquals(context.getColor(R.color.red), AttributeUtils.getColorStateList(context, array, 0).getDefaultColor());
        assertEquals(0xFF00FF00, AttributeUtils.getColorStateList(context, array, 1).getDefaultColor());
        assertEquals(context.getColor(R.color.blue), ((ColorDrawable) AttributeUtils.getDrawable(context, array, 2)).getColor());
        // Recycling hands the array back, so it must come after the last read from it.
        array.recycle();
    }

    @Test
    public void readsColoursFromATintTypedArray() {
        TintTypedArray array = TintTypedArray.obtainStyledAttributes(context, colours, attrs);
        assertEquals(context.getColor(R.color.red), AttributeUtils.getColorStateList(context, array, 0).getDefaultColor());
        assertEquals(0xFF00FF00, AttributeUtils.getColorStateList(context, array, 1).getDefaultColor());
        array.recycle();
    }

    @Test
    public void fontScaleIsLargeFromOnePointThree() {
        // Each setFontScale call changes the configuration that the context reads. So 1.3 counting
        // as large and 1.15 not pins the threshold between these two values.
        RuntimeEnvironment.setFontScale(1.3f);
        assertTrue(AttributeUtils.isFontScaleLarge(context));
        RuntimeEnvironment.setFontScale(1.15f);
        assertFalse(AttributeUtils.isFontScaleLarge(context));
    }
}
