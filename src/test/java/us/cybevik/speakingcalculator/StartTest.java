/*
 * Builds MainActivity through Robolectric's full setup and checks start-up: portrait orientation,
 * the app name spoken once speech is ready, and key labels in the device locale.
 */
package us.cybevik.speakingcalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Starts the app: MainActivity as Robolectric builds it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void opensInPortraitAndSpeaksTheAppName() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // Nothing is spoken until the engine reports success, so the test fires onInit itself.
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Speaking Calculator", shadowOf(activity.tts).getLastSpokenText());
        assertEquals("7", activity.b7.getText().toString());
    }

    @Test
    @Config(qualifiers = "th")
    public void thaiLocaleShowsThaiDigits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("\u0e50", activity.b0.getText().toString());
        assertEquals("\u0e57", activity.b7.getText().toString());
        assertEquals("\u0e59", activity.b9.getText().toString());
    }
}
