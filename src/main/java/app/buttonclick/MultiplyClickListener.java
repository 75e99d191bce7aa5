/*
 * Appends a multiplication operator to the expression in tvMain and speaks multipliedByMessage, or
 * shows and speaks a prompt when the display is empty. Every click, whatever the branch, ends by
 * installing a fresh mode 1 LogSqrtClickListener on the root button. That listener gets
 * rootMessage as its spoken text and emptyValueMessage as its error text.
 */
package app.buttonclick;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import us.cybevik.speakingcalculator.MainActivity;

public final class MultiplyClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final String noPutMessage;
    public final String multipliedByMessage;
    public final String invalidOperMessage;
    public final String rootMessage;
    public final String emptyValueMessage;

    public MultiplyClickListener(final MainActivity activity, final String noPutMessage, final String multipliedByMessage, final String invalidOperMessage, final String rootMessage, final String emptyValueMessage) {
        this.activity = activity;
        this.noPutMessage = noPutMessage;
        this.multipliedByMessage = multipliedByMessage;
        this.invalidOperMessage = invalidOperMessage;
        this.rootMessage = rootMessage;
        this.emptyValueMessage = emptyValueMessage;
    }

    @Override
    public final void onClick(View view) {
        activity.bmul.setSoundEffectsEnabled(false);
        if (activity.tvMain.getText().toString().length() == 0) {
            Toast.makeText(activity, noPutMessage, Toast.LENGTH_SHORT).show();
            activity.tts.speak(noPutMessage, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            try {
                String s = activity.tvMain.getText().toString();
                // Only append the operator when the expression doesn't already end with one.
                if (s.charAt(s.length() - 1) != '*') {
                    // For example "12" becomes "12*"; "12*" is left unchanged and nothing is
                    // spoken, so repeated taps never stack operators.
                    activity.tvMain.setText(activity.tvMain.getText().toString() + '*');
                    activity.tts.speak(multipliedByMessage, TextToSpeech.QUEUE_FLUSH, null);
                }
            } catch (Exception e) {
                Toast.makeText(activity, invalidOperMessage, Toast.LENGTH_SHORT).show();
                activity.tts.speak(invalidOperMessage, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
        // This runs after both branches, so the root button's listener is replaced even when the
        // display was empty.
        activity.tsqrt.setOnClickListener(new LogSqrtClickListener(activity, rootMessage, emptyValueMessage, 1));
    }
}
