/*
 * Turns the number shown in tvMain into its base-10 logarithm or its square root, depending on the
 * mode fixed at construction, writes the result back as text and announces it through the
 * activity's text-to-speech engine. Each branch first turns off the click sound of its own button.
 * Parse failures go to invalidOperMessage: the log branch shows it as a toast and also speaks it,
 * while the root branch only shows the toast.
 */
package app.buttonclick;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import us.cybevik.speakingcalculator.MainActivity;

public final class LogSqrtClickListener implements View.OnClickListener {

    /**
     * Fixed per instance; MultiplyClickListener installs a mode 1 instance on the root button with
     * its own two messages.
     */
    public final int mode;
    public final MainActivity activity;
    /**
     * In mode 0 this is the prompt for an empty display; in mode 1 it is spoken after every
     * successful root.
     */
    public final String noPutMessage;
    public final String invalidOperMessage;

    public LogSqrtClickListener(final MainActivity activity, final String noPutMessage, final String invalidOperMessage, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.noPutMessage = noPutMessage;
        this.invalidOperMessage = invalidOperMessage;
    }

    // Mode 0 takes the base-10 logarithm; any other mode takes the square root and
    // gets the spoken message and the error message in the two string fields.
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                try {
                    activity.blog.setSoundEffectsEnabled(false);
                    // An empty display is caught before parsing, so it gets the noPutMessage
                    // prompt instead of the error path.
                    if (activity.tvMain.getText().toString().length() == 0) {
                        Toast.makeText(activity, noPutMessage, Toast.LENGTH_SHORT).show();
                        activity.tts.speak(noPutMessage, TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        // For example "100" becomes "2.0"; text that is not a plain number, such
                        // as "2*3", makes parseDouble throw and lands in the catch below.
                        double log10 = Math.log10(Double.parseDouble(activity.tvMain.getText().toString()));
                        activity.tvMain.setText(String.valueOf(log10));
                        // The spoken text is the current label of the log button itself, not a
                        // field of this listener.
                        activity.tts.speak(activity.blog.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, invalidOperMessage, Toast.LENGTH_SHORT).show();
                    activity.tts.speak(invalidOperMessage, TextToSpeech.QUEUE_FLUSH, null);
                }
                break;
            default:
                try {
                    activity.tsqrt.setSoundEffectsEnabled(false);
                    // For example "16" becomes "4.0"; an empty display makes parseDouble throw, so
                    // this branch has no separate empty check.
                    String s = String.valueOf(Math.sqrt(Double.parseDouble(activity.tvMain.getText().toString())));
                    activity.tvMain.setText(s);
                    activity.tts.speak(noPutMessage, TextToSpeech.QUEUE_FLUSH, null);
                } catch (Exception e) {
                    Toast.makeText(activity, invalidOperMessage, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
