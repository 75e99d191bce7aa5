/*
 * Replaces the angle shown in tvMain, read as degrees, with its cosine or tangent depending on the
 * mode fixed at construction, then speaks trigMessage. Both branches follow one pattern: turn off
 * the button's click sound, reject an empty display with noPutMessage, and route parse failures to
 * invalidOperMessage. Each message is shown as a toast and also spoken. The result is written back
 * as the plain string form of the double, so other buttons can parse it again.
 */
package app.buttonclick;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;
import android.view.View;

import us.cybevik.speakingcalculator.MainActivity;

public final class TrigClickListener implements View.OnClickListener {

    public final int mode;
    public final MainActivity activity;
    public final String noPutMessage;
    public final String trigMessage;
    public final String invalidOperMessage;

    public TrigClickListener(final MainActivity activity, final String noPutMessage, final String trigMessage, final String invalidOperMessage, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.noPutMessage = noPutMessage;
        this.trigMessage = trigMessage;
        this.invalidOperMessage = invalidOperMessage;
    }

    // Mode 0 computes the cosine, any other mode the tangent, of the displayed angle in degrees.
    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0:
                activity.bcos.setSoundEffectsEnabled(false);
                try {
                    if (activity.tvMain.getText().toString().length() == 0) {
                        Toast.makeText(activity, noPutMessage, Toast.LENGTH_SHORT).show();
                        activity.tts.speak(noPutMessage, TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        // Math.cos takes radians, so the degrees are converted first: "60" becomes
                        // cos(π/3), displayed as 0.5000000000000001 because of rounding.
                        double cos = Math.cos(Math.toRadians(Double.parseDouble(activity.tvMain.getText().toString())));
                        activity.tvMain.setText(String.valueOf(cos));
                        activity.tts.speak(trigMessage, TextToSpeech.QUEUE_FLUSH, null);
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, invalidOperMessage, Toast.LENGTH_SHORT).show();
                    activity.tts.speak(invalidOperMessage, TextToSpeech.QUEUE_FLUSH, null);
                }
                break;
            default:
                activity.btan.setSoundEffectsEnabled(false);
                try {
                    if (activity.tvMain.getText().toString().length() == 0) {
                        Toast.makeText(activity, noPutMessage, Toast.LENGTH_SHORT).show();
                        activity.tts.speak(noPutMessage, TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        // An angle of 90 raises no exception: the radian value is not exactly π/2,
                        // so the tangent is a very large finite number rather than an error.
                        double tan = Math.tan(Math.toRadians(Double.parseDouble(activity.tvMain.getText().toString())));
                        activity.tvMain.setText(String.valueOf(tan));
                        activity.tts.speak(trigMessage, TextToSpeech.QUEUE_FLUSH, null);
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, invalidOperMessage, Toast.LENGTH_SHORT).show();
                    activity.tts.speak(invalidOperMessage, TextToSpeech.QUEUE_FLUSH, null);
                }
                break;
        }
    }
}
