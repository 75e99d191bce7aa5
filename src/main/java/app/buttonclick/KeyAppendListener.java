/*
 * Handles taps on five keypad keys. Each tap adds that key's character to the main display and
 * reads the key's label aloud. The int given at construction picks the branch. Each branch reads
 * the activity's shared fields (tvMain, its button field, tts) at tap time instead of caching
 * them. The steps run in a fixed order: turn off the button's click sound, set the display to the
 * old text plus one character, then speak. A view field still unset when a tap arrives makes the
 * Kotlin runtime helper throw, and a null tts makes checkNotNull throw; neither is caught here.
 */
package app.buttonclick;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import us.cybevik.speakingcalculator.MainActivity;

/**
 * Holds only its two final fields. The activity's views are looked up on every tap, so views
 * assigned after this listener is built are still used.
 */
public final class KeyAppendListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Key selector: 0 types 9, 1 types the decimal point, 2 types 3 and 3 types 5; any other value
     * reaches the default branch.
     */
    public final int kind;

    public KeyAppendListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity main =activity;
        switch (kind) {
            case 0 -> { // 9
                View view = main.b9;
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached; it only marks the branch as ending.
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b9");
                    throw null;
                }
                // The flag is cleared inside onClick, and the framework plays the click sound
                // before it calls the listener. So the change silences later taps on this button,
                // not the current one.
                view.setSoundEffectsEnabled(false);
                TextView display = main.tvMain;
                if (display == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvMain");
                    throw null;
                }
                StringBuilder stringBuilder = new StringBuilder();
                // The same tvMain field is read a second time, so the new text is the old text
                // plus '9'. For example "12" becomes "129", and an empty display becomes "9".
                TextView current = main.tvMain;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvMain");
                    throw null;
                }
                stringBuilder.append(current.getText()).append('9');
                display.setText(stringBuilder.toString());
                TextToSpeech textToSpeech = main.tts;
                // Speech comes after the display update, so if tts is null the display has already
                // changed when checkNotNull throws its NullPointerException.
                Intrinsics.checkNotNull(textToSpeech);
                // What is heard is the button's label text, not the appended character, so the
                // spoken word depends on the label b9 carries.
                TextView label = main.b9;
                if (label != null) {
                    // QUEUE_FLUSH drops pending speech, so on rapid taps only the latest key is
                    // heard.
                    textToSpeech.speak(label.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b9");
                    throw null;
                }
            }
            case 1 -> {  // dot
                View view = main.bdot;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bdot");
                    throw null;
                }
                view.setSoundEffectsEnabled(false);
                TextView display = main.tvMain;
                if (display == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvMain");
                    throw null;
                }
                StringBuilder stringBuilder = new StringBuilder();
                TextView current = main.tvMain;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvMain");
                    throw null;
                }
                // The point is appended unconditionally: "" becomes "." and "3" becomes "3.".
                stringBuilder.append(current.getText()).append('.');
                display.setText(stringBuilder.toString());
                TextToSpeech textToSpeech = main.tts;
                Intrinsics.checkNotNull(textToSpeech);
                TextView label = main.bdot;
                if (label != null) {
                    textToSpeech.speak(label.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bdot");
                    throw null;
                }
            }
            // Same steps as the first branch, using b3 and '3'.
            case 2 -> { //3
                View view = main.b3;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b3");
                    throw null;
                }
                view.setSoundEffectsEnabled(false);
                TextView display = main.tvMain;
                if (display == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvMain");
                    throw null;
                }
                StringBuilder stringBuilder = new StringBuilder();
                TextView current = main.tvMain;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvMain");
                    throw null;
                }
                stringBuilder.append(current.getText()).append('3');
                display.setText(stringBuilder.toString());
                TextToSpeech textToSpeech = main.tts;
                Intrinsics.checkNotNull(textToSpeech);
                TextView label = main.b3;
                if (label != null) {
                    textToSpeech.speak(label.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b3");
                    throw null;
                }
            }
            // Same steps with b5 and '5'.
            case 3 -> { //5
                View view = main.b5;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b5");
                    throw null;
                }
                view.setSoundEffectsEnabled(false);
                TextView display = main.tvMain;
                if (display == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvMain");
                    throw null;
                }
                StringBuilder stringBuilder = new StringBuilder();
                TextView current = main.tvMain;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvMain");
                    throw null;
                }
                stringBuilder.append(current.getText()).append('5');
                display.setText(stringBuilder.toString());
                TextToSpeech textToSpeech = main.tts;
                Intrinsics.checkNotNull(textToSpeech);
                TextView label = main.b5;
                if (label != null) {
                    textToSpeech.speak(label.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b5");
                    throw null;
                }
            }
            // Reached by every kind other than 0 to 3, including negative values, so any
            // unexpected selector types 7 and speaks b7's label.
            default -> { // 7
                View view = main.b7;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b7");
                    throw null;
                }
                view.setSoundEffectsEnabled(false);
                TextView display = main.tvMain;
                if (display == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvMain");
                    throw null;
                }
                StringBuilder stringBuilder = new StringBuilder();
                TextView current = main.tvMain;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvMain");
                    throw null;
                }
                stringBuilder.append(current.getText()).append('7');
                display.setText(stringBuilder.toString());
                TextToSpeech textToSpeech = main.tts;
                Intrinsics.checkNotNull(textToSpeech);
                TextView label = main.b7;
                if (label != null) {
                    textToSpeech.speak(label.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b7");
                    throw null;
                }
            }
        }
    }
}
