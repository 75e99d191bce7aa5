/*
 * Drives MainActivity through the device lookup for an unknown device. The WebView loads the
 * lookup URL. A 404 from the server shows a toast and starts a 20-second countdown in counterview.
 * When the countdown ends, BuyActivity is started. The main looper is advanced by hand, so each
 * stage can be checked before the next.
 */
package us.cybevik.speakingcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The device lookup: the vendor's server refuses an unknown device, and the buy screen follows. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    @Test
    public void anUnknownDeviceCountsDownToTheBuyScreen() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = a.findViewById(R.id.webtest);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/Users/Speaking%20Calculator/"));
        TextView counter = a.findViewById(R.id.counterview);
        assertEquals(View.GONE, counter.getVisibility());

        // The error goes straight to the WebView's client with no request object, so the activity
        // must react to the 404 response alone.
        shadowOf(web).getWebViewClient().onReceivedHttpError(web, null,
                new WebResourceResponse("text/plain", "UTF-8", 404, "Not Found", null, null));
        assertEquals("Unknown user 20 seconds remains.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, counter.getVisibility());
        // Five of the twenty seconds gone leaves 15 on the counter, and no activity has started
        // yet.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("15", counter.getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Sixteen more seconds make 21 in all, past the countdown, so the buy intent is now
        // pending.
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
        BuyActivity screen = Robolectric.buildActivity(BuyActivity.class, buy).setup().get();
        // BuyActivity sets a bare TextView as its content view, so it is the first child of
        // android.R.id.content.
        TextView line = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(screen.getString(R.string.not_bought), line.getText().toString());
    }
}
