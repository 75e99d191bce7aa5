/*
 * Handles taps on the digit keys 0, 1, 2, 4, 6 and 8 and on the pi key. Each tap adds text to the
 * main display and speaks the key's label. The int given at construction picks the branch, and
 * each branch reads the activity's shared fields (tvMain, tvsec, the button fields, tts) at tap
 * time. The digit branches add one character. The pi branch adds a fixed decimal string and also
 * copies the pi key's label into the secondary display. Unset view fields raise the Kotlin
 * runtime's uninitialized-property exception and a null tts raises a NullPointerException; neither
 * is caught.
 */
package app.buttonclick;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import us.cybevik.speakingcalculator.MainActivity;

/**
 * Keeps only the activity and the key selector; nothing is cached between taps, so each tap builds
 * on whatever tvMain currently holds.
 */
public final class KeypadClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Key selector: 0 types 0, 1 types the pi string, 2 types 1, 3 types 2, 4 types 4 and 5 types
     * 6. Any other value, negative or large, types 8 through the default branch.
     */
    public final int kind;

    public KeypadClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity main =activity;
        switch (kind) {
            case 0 -> { // 0
                View view = main.b0;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b0");
                    // Never reached, because the helper above always throws; the statement only
                    // closes the branch.
                    throw null;
                }
                // Only this button's sound flag changes. The tapped view v is not used, so the
                // branch works from the activity's b0 field whatever view carries this listener.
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
                // Leading zeros are kept as typed: "" becomes "0", "10" becomes "100", and "0"
                // becomes "00".
                stringBuilder.append(current.getText()).append('0');
                display.setText(stringBuilder.toString());
                TextToSpeech textToSpeech = main.tts;
                // The display is already updated when this check runs, so a null tts leaves the
                // new digit on screen and then throws.
                Intrinsics.checkNotNull(textToSpeech);
                TextView label = main.b0;
                if (label != null) {
                    // QUEUE_FLUSH drops pending speech, so on rapid taps only the latest key is
                    // heard.
                    textToSpeech.speak(label.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b0");
                    throw null;
                }
            }
            case 1 -> { //pi
                View view = main.bpi;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bpi");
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
                // Appends the five characters 3.142, not the key's label, and inserts no operator.
                // So "2*" becomes "2*3.142" and "2" becomes "23.142".
                stringBuilder.append(current.getText()).append("3.142");
                display.setText(stringBuilder.toString());
                // tvsec is overwritten with the pi key's label, replacing what it held; only this
                // branch of the listener touches tvsec.
                TextView secondary = main.tvsec;
                if (secondary == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvsec");
                    throw null;
                }
                TextView shownLabel = main.bpi;
                if (shownLabel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bpi");
                    throw null;
                }
                secondary.setText(shownLabel.getText().toString());
                TextToSpeech textToSpeech = main.tts;
                Intrinsics.checkNotNull(textToSpeech);
                // bpi is read again for speech, the same field used for tvsec, so the secondary
                // display and the voice give the same text.
                TextView spokenLabel = main.bpi;
                if (spokenLabel != null) {
                    textToSpeech.speak(spokenLabel.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bpi");
                    throw null;
                }
            }
            // kind 2 types '1'; for most keys the kind number and the typed digit differ, so match
            // a branch by its appended character.
            case 2 -> { //1
                View view = main.b1;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b1");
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
                stringBuilder.append(current.getText()).append('1');
                display.setText(stringBuilder.toString());
                TextToSpeech textToSpeech = main.tts;
                Intrinsics.checkNotNull(textToSpeech);
                TextView label = main.b1;
                if (label != null) {
                    textToSpeech.speak(label.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b1");
                    throw null;
                }
            }
            // kind 3 types '2', silencing and speaking b2.
            case 3 -> { // 2
                View view = main.b2;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b2");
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
                stringBuilder.append(current.getText()).append('2');
                display.setText(stringBuilder.toString());
                TextToSpeech textToSpeech = main.tts;
                Intrinsics.checkNotNull(textToSpeech);
                TextView label = main.b2;
                if (label != null) {
                    textToSpeech.speak(label.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b2");
                    throw null;
                }
            }
            // kind 4 types '4' with b4's label.
            case 4 -> { // 4
                View view = main.b4;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b4");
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
                stringBuilder.append(current.getText()).append('4');
                display.setText(stringBuilder.toString());
                TextToSpeech textToSpeech = main.tts;
                Intrinsics.checkNotNull(textToSpeech);
                TextView label = main.b4;
                if (label != null) {
                    textToSpeech.speak(label.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b4");
                    throw null;
                }
            }
            // kind 5 types '6', silencing and speaking b6.
            case 5 -> { // 6
                View view = main.b6;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b6");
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
                stringBuilder.append(current.getText()).append('6');
                display.setText(stringBuilder.toString());
                TextToSpeech textToSpeech = main.tts;
                Intrinsics.checkNotNull(textToSpeech);
                TextView label = main.b6;
                if (label != null) {
                    textToSpeech.speak(label.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b6");
                    throw null;
                }
            }
            // Default branch: any kind outside 0 to 5 lands here and types 8 with b8's label.
            default -> { // 8
                View view = main.b8;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b8");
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
                stringBuilder.append(current.getText()).append('8');
                display.setText(stringBuilder.toString());
                TextToSpeech textToSpeech = main.tts;
                Intrinsics.checkNotNull(textToSpeech);
                TextView label = main.b8;
                if (label != null) {
                    // speak only queues the utterance and does not wait for it, so the branch
                    // returns at once.
                    textToSpeech.speak(label.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b8");
                    throw null;
                }
            }
        }
    }
}
