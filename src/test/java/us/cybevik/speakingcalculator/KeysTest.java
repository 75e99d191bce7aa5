/*
 * Presses MainActivity's keys and checks the main display tvMain, the secondary display tvsec, the
 * last text spoken by tts and the latest toast. start() builds a fresh activity for each test.
 * Some tests set tvMain directly instead of typing. evaluate is also called statically, without
 * the UI.
 */
package us.cybevik.speakingcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.widget.Button;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The keys as MainActivity wires them, pressed with performClick. */
@RunWith(RobolectricTestRunner.class)
public class KeysTest {
    /**
     * These must match the activity's messages word for word, since both the toast and the speech
     * are compared with them.
     */
    private static final String NO_INPUT = "No input variable entered";
    private static final String INVALID = "Invalid operator";
    private static final String EMPTY_RESULT = "The result is an empty value";
    private MainActivity a;

    @Before
    public void start() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void press(Button... keys) {
        for (Button key : keys) {
            key.performClick();
        }
    }

    private String main() {
        return a.tvMain.getText().toString();
    }

    private String spoken() {
        return shadowOf(a.tts).getLastSpokenText();
    }

    @Test
    public void digitDotAndPiKeysAppendAndSpeakTheirLabel() {
        Button[] keys = {a.b0, a.b1, a.b2, a.b3, a.b4, a.b5, a.b6, a.b7, a.b8, a.b9, a.bdot};
        StringBuilder typed = new StringBuilder();
        for (Button key : keys) {
            press(key);
            typed.append(key.getText());
            assertEquals(typed.toString(), main());
            assertEquals(key.getText().toString(), spoken());
        }
        assertEquals("0123456789.", main());
        press(a.bpi);
        // Pi appends its value rounded to three places, while tvsec shows the symbol and the
        // symbol is spoken.
        assertEquals("0123456789.3.142", main());
        assertEquals("\u03c0", a.tvsec.getText().toString());
        assertEquals("\u03c0", spoken());
    }

    @Test
    public void operatorKeysAppendAndSpeakTheOperator() {
        press(a.b8, a.bplus);
        assertEquals("8+", main());
        assertEquals("+", spoken());
        press(a.b2, a.bminus);
        assertEquals("8+2-", main());
        assertEquals("-", spoken());
        press(a.b3, a.bmul);
        assertEquals("8+2-3*", main());
        // Multiply and divide appear as * and / but are spoken as words.
        assertEquals("multiplied by", spoken());
        press(a.b4, a.bdiv);
        assertEquals("8+2-3*4/", main());
        assertEquals("divided by", spoken());
    }

    @Test
    public void bracketKeysAppendAndSpeakParenthesis() {
        press(a.bparthn1, a.b2);
        assertEquals("(2", main());
        press(a.bparthn2);
        assertEquals("(2)", main());
        assertEquals("parenthesis", spoken());
    }

    @Test
    public void equalsEvaluatesAndReportsABadExpression() {
        press(a.b2, a.bplus, a.b3, a.bmul, a.b4, a.bequal);
        // Multiplication goes first: 3*4 is 12, plus 2 is 14.0. The expression stays on tvsec, and
        // the result is spoken after "=".
        assertEquals("14.0", main());
        assertEquals("2+3*4", a.tvsec.getText().toString());
        assertEquals("=14.0", spoken());

        press(a.bplus, a.bequal);
        // Equals on a trailing operator leaves the display as it was and reports an empty result.
        assertEquals("14.0+", main());
        assertEquals(EMPTY_RESULT, ShadowToast.getTextOfLatestToast());
        assertEquals(EMPTY_RESULT, spoken());
    }

    @Test
    public void scientificKeysWorkOnTheDisplayedNumber() {
        // Each row is key, starting text, expected display and spoken word. The trig keys work in
        // degrees, log is base 10 (100 gives 2.0), and the factorial shows a whole number ("120",
        // not "120.0").
        Object[][] cases = {
                {a.bsin, "30", String.valueOf(Math.sin(Math.toRadians(30))), "sine"},
                {a.bcos, "60", String.valueOf(Math.cos(Math.toRadians(60))), "cosine"},
                {a.btan, "45", String.valueOf(Math.tan(Math.toRadians(45))), "tangent"},
                {a.blog, "100", "2.0", "log"},
                {a.bln, "1", "0.0", "line"},
                {a.tsqrt, "16", "4.0", "root"},
                {a.bsquare, "3", "9.0", "squared"},
                {a.binv, "4", "0.25", "inverse"},
                {a.bfact, "5", "120", "factorial"},
        };
        for (Object[] c : cases) {
            a.tvMain.setText((String) c[1]);
            press((Button) c[0]);
            assertEquals(c[2], main());
            assertEquals(c[3], spoken());
        }
        // tvsec keeps the last case's input with the key's sign, "5!".
        assertEquals("5!", a.tvsec.getText().toString());
    }

    @Test
    public void clearEmptiesBothDisplaysAndBackDeletesOne() {
        press(a.b1, a.b2, a.bplus, a.bback);
        // Back removes only the trailing "+".
        assertEquals("12", main());
        assertEquals("back", spoken());
        press(a.bpi, a.bclear);
        assertEquals("", main());
        assertEquals("", a.tvsec.getText().toString());
        assertEquals("clear", spoken());
    }

    @Test
    public void speechTakesTheDeviceLanguageOnceReady() {
        // No language is set until the engine reports success.
        assertNull(shadowOf(a.tts).getCurrentLanguage());
        shadowOf(a.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.getDefault().getLanguage(), shadowOf(a.tts).getCurrentLanguage().getLanguage());
    }

    @Test
    public void evaluateFollowsPrecedenceBracketsPowerAndFunctions() {
        assertEquals(14.0, MainActivity.evaluate("2+3*4"), 0);
        assertEquals(20.0, MainActivity.evaluate("(2+3)*4"), 0);
        assertEquals(2.5, MainActivity.evaluate("10/4"), 0);
        // 2^3^2 is 512, that is 2^9, so power groups from the right. -2^2 is -4, so the minus
        // applies after the power.
        assertEquals(512.0, MainActivity.evaluate("2^3^2"), 0);
        assertEquals(-4.0, MainActivity.evaluate("-2^2"), 0);
        assertEquals(5.0, MainActivity.evaluate("sqrt(16)+log(10)"), 1e-12);
        // sin 30 + cos 60 + tan 45 is 0.5 + 0.5 + 1 = 2. ln(1)/2 is 0, and 2 - 0.5 gives 1.5.
        assertEquals(1.5, MainActivity.evaluate("sin(30)+cos(60)+tan(45)-ln(1)/2-0.5"), 1e-12);
        assertEquals("Unknown function: foo", assertThrows(RuntimeException.class, () -> MainActivity.evaluate("foo(1)")).getMessage());
        assertEquals("Unexpected: $", assertThrows(RuntimeException.class, () -> MainActivity.evaluate("2$3")).getMessage());
    }

    @Test
    public void anEmptyDisplayGetsTheNoInputMessageButMinusStartsANegative() {
        for (Button key : new Button[] {a.bplus, a.bmul, a.bdiv, a.bequal, a.bsin, a.bfact}) {
            // Clearing the toast and speech first keeps a previous key's message from satisfying
            // the assertions.
            ShadowToast.reset();
            shadowOf(a.tts).clearLastSpokenText();
            press(key);
            assertEquals("", main());
            assertEquals(NO_INPUT, ShadowToast.getTextOfLatestToast());
            assertEquals(NO_INPUT, spoken());
        }
        press(a.bback);
        assertEquals("", main());
        // Back leaves an empty display empty, but minus is accepted there as the sign of a number.
        press(a.bminus);
        assertEquals("-", main());
    }

    @Test
    public void noSecondMinusOrMultiply() {
        // A second minus or multiply in a row is ignored.
        press(a.b5, a.bminus, a.bminus);
        assertEquals("5-", main());
        press(a.b2, a.bmul, a.bmul);
        assertEquals("5-2*", main());
    }

    @Test
    public void aKeyThatNeedsOneNumberRefusesAnythingElse() {
        a.tvMain.setText("3.0");
        // Factorial refuses a decimal point, a negative and 13, while 5 gave 120 above; each
        // refusal keeps the display and speaks INVALID.
        press(a.bfact);
        assertEquals("3.0", main());
        assertEquals(INVALID, spoken());
        for (String text : new String[] {"-1", "13"}) {
            a.tvMain.setText(text);
            shadowOf(a.tts).clearLastSpokenText();
            press(a.bfact);
            assertEquals(text, main());
            assertEquals(INVALID, spoken());
        }
        a.tvMain.setText("2+3");
        shadowOf(a.tts).clearLastSpokenText();
        // Sin refuses a whole expression, with both a toast and speech.
        press(a.bsin);
        assertEquals("2+3", main());
        assertEquals(INVALID, ShadowToast.getTextOfLatestToast());
        assertEquals(INVALID, spoken());
    }

    @Test
    public void squareRootKeyIsReboundAfterAMultiplication() {
        // On an empty display the square-root key first speaks NO_INPUT.
        press(a.tsqrt);
        assertEquals(NO_INPUT, spoken());
        press(a.b1, a.b6, a.bmul, a.bback, a.tsqrt);
        // After a multiply is typed and removed, 16 still gives its root.
        assertEquals("4.0", main());
        assertEquals("root", spoken());
        press(a.bclear, a.tsqrt);
        // After clear, an empty display now gets only the empty-result toast. Nothing new is
        // spoken, so "clear" is still the last speech.
        assertEquals(EMPTY_RESULT, ShadowToast.getTextOfLatestToast());
        assertEquals("clear", spoken());
    }
}
