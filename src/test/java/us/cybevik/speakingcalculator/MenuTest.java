/*
 * Chooses items from MainActivity's options menu and checks what follows: theme colours on the
 * action bar, panels and keys, the spoken item title, the Settings toast and the restart on
 * Refresh. menu() idles the main looper for a second before reading the toolbar's menu, so any
 * queued menu setup has run, and each choice goes through performIdentifierAction as a tap would.
 */
package us.cybevik.speakingcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The options menu: colour themes, Settings and Refresh. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private MainActivity a;

    @Before
    public void start() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private int colour(View view) {
        // The cast fails if a theme leaves a background that is not a plain colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private Menu menu() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((Toolbar) a.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    private void choose(int itemId) {
        menu().performIdentifierAction(itemId, 0);
    }

    @Test
    public void colourThemesRecolourTheBarPanelsAndKeysAndSpeakTheColour() {
        // Columns: menu item, action-bar colour, panel colour (bck0 and bck6), equals-key colour
        // and key text colour. The yellow item is the only one whose key text is not white.
        int[][] themes = {
                {R.id.blumnu, 0xFF00BFFF, R.color.blue, R.color.dark_blue, R.color.white},
                {R.id.brwnmnu, 0xFFB3722C, R.color.brown_light, R.color.brown, R.color.white},
                {R.id.grnmnu, 0xFF009150, R.color.green, R.color.green_medium, R.color.white},
                {R.id.orngmnu, 0xFFFF6601, R.color.orange_light, R.color.orange, R.color.white},
                {R.id.prplmnu, 0xFF3700B3, R.color.purple_light, R.color.purple, R.color.white},
                {R.id.redmnu, 0xFFD60000, R.color.red_light, R.color.red, R.color.white},
                {R.id.yllwmnu, 0xFF00CC6A, R.color.green_medium, R.color.yellow, R.color.green_medium},
        };
        View bar = a.findViewById(androidx.appcompat.R.id.action_bar_container);
        for (int[] theme : themes) {
            choose(theme[0]);
            // The spoken word is read from the item's own title, so a retitled item changes its
            // speech without breaking this check.
            String word = menu().findItem(theme[0]).getTitle().toString();
            assertEquals(word, shadowOf(a.tts).getLastSpokenText());
            // The bar colour is read by reflection from the container's private mBackground field.
            assertEquals(theme[1], ((ColorDrawable) ReflectionHelpers.getField(bar, "mBackground")).getColor());
            assertEquals(a.getColor(theme[2]), colour(a.findViewById(R.id.bck0)));
            assertEquals(a.getColor(theme[2]), colour(a.findViewById(R.id.bck6)));
            assertEquals(a.getColor(theme[3]), colour(a.bequal));
            assertEquals(a.getColor(theme[4]), a.b5.getCurrentTextColor());
        }
        // Recolouring leaves the action bar's title as it was.
        assertEquals("Speaking Calculator", a.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void settingsAsksForAColourAndRefreshRestarts() {
        choose(R.id.action_settings);
        assertEquals("Choose a color.", ShadowToast.getTextOfLatestToast());
        choose(R.id.rfrshmnu);
        assertEquals("refresh", shadowOf(a.tts).getLastSpokenText());
        // Refresh finishes this activity and starts a new MainActivity in its place.
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
