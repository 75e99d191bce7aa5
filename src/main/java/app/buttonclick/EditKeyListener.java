/*
 * Handles three editing buttons, chosen by mode: opening bracket, minus sign and backspace. Each
 * one edits the text of the activity's tvMain display and speaks through its tts engine.
 */
package app.buttonclick;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import us.cybevik.speakingcalculator.MainActivity;

public final class EditKeyListener implements View.OnClickListener {
    public final int mode;

    // mode selects the button: 0 opening bracket, 1 minus, anything else backspace
    public EditKeyListener(MainActivity activity, String speech, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.speech = speech;
    }

    public final MainActivity activity;
    /**
     * Spoken for bracket and backspace; for minus it is used only in the error path, since the
     * word spoken there comes from the button's own label.
     */
    public final String speech;

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // handler for the PRT button
                {
                    activity.bparthn1.setSoundEffectsEnabled(false);

                    activity.tvMain.setText(activity.tvMain.getText() + "(");
                    // QUEUE_FLUSH drops any speech still playing, so quick presses speak only the
                    // latest key.
                    activity.tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                }
                break;
            case 1:
                // handler for the SUB button
                {
                    activity.bminus.setSoundEffectsEnabled(false);

                    try {
                        // On empty text this writes "-", and the check below then sees a trailing
                        // '-', so nothing more is appended or spoken.
                        if (activity.tvMain.getText().toString().length() == 0) {
                            activity.tvMain.setText("-");
                        }
                        // Appends only when the text does not already end in '-', so "5" becomes
                        // "5-" but "5-" stays as it is.
                        if (activity.tvMain.getText().toString().charAt(activity.tvMain.getText().toString().length() - 1) != '-') {
                            activity.tvMain.setText(activity.tvMain.getText() + "-");
                            activity.tts.speak(activity.bminus.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, speech, Toast.LENGTH_SHORT).show();
                        activity.tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
                break;
            default:
                // handler for the BCK button
            {
                String shown = activity.tvMain.getText().toString();
                // The empty check keeps substring(0, -1) from throwing; "12+" becomes "12".
                if (!shown.equals("")) {
                    int index = shown.length();
                    String shortened = shown.substring(0, index - 1);
                    activity.tvMain.setText(shortened);
                    activity.tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
            break;
        };
    }
}
