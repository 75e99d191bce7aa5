/*
 * Serves two buttons with one class: mode 0 appends a closing parenthesis to tvMain, and any other
 * mode empties both tvMain and tvsec. Either way the text given at construction is spoken,
 * flushing any speech still queued.
 */
package app.buttonclick;

import android.speech.tts.TextToSpeech;
import android.view.View;

import us.cybevik.speakingcalculator.MainActivity;

public final class ParenOrClearListener implements View.OnClickListener {

    public final int mode;
    public final MainActivity activity;
    public final String text;

    public ParenOrClearListener(final MainActivity activity, final String text, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.text = text;
    }

    // Mode 0 appends a closing parenthesis; any other mode clears both displays.
    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0:
                activity.bparthn1.setSoundEffectsEnabled(false);
                // The parenthesis is appended with no check on balance or emptiness, so an empty
                // display becomes ")".
                activity.tvMain.setText(activity.tvMain.getText().toString() + ')');
                activity.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                break;
            default:
                activity.tvMain.setText("");
                activity.tvsec.setText("");
                activity.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                break;
        }
    }
}
