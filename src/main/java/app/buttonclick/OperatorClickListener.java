/*
 * Handles three operator keys. One appends a plus sign, one replaces the display with the natural
 * log of its number, and one evaluates the displayed expression. The int given at construction
 * picks the branch, and the two strings passed in are the feedback for an empty display and for a
 * failure. The plus and equals branches refuse an empty display with a toast and spoken message.
 * They also wrap their work in a try that turns any Exception into the error toast plus speech. On
 * equals, the expression moves to the secondary display and the main display shows the value from
 * MainActivity.evaluate.
 */
package app.buttonclick;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import us.cybevik.speakingcalculator.MainActivity;

public final class OperatorClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Shown and spoken when plus or equals find an empty display; the ln branch also speaks it
     * after a successful log.
     */
    public final String emptyMessage;
    /**
     * Shown when a branch catches an Exception; plus and equals also speak it, while ln only shows
     * it.
     */
    public final String errorMessage;
    /**
     * Branch selector: 0 is plus, 1 is ln, and any other value is equals.
     */
    public final int kind;

    public OperatorClickListener(MainActivity activity, String emptyMessage, String errorMessage, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.emptyMessage = emptyMessage;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void onClick(View v) {
        MainActivity main =activity;
        switch (kind) {
            case 0 -> { // + sign op
                // The try also covers the view checks, so an unset bplus or tvMain ends in the
                // error message instead of escaping onClick.
                try {
                    View view = main.bplus;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bplus");
                        throw null;
                    }
                    view.setSoundEffectsEnabled(false);
                    TextView display = main.tvMain;
                    if (display == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvMain");
                        throw null;
                    }
                    // Only an empty display is refused and nothing is appended then; otherwise '+'
                    // is added after whatever is there, e.g. "5" becomes "5+".
                    if (display.getText().toString().length() == 0) {
                        Toast.makeText(main, emptyMessage, Toast.LENGTH_SHORT).show();
                        TextToSpeech textToSpeech = main.tts;
                        Intrinsics.checkNotNull(textToSpeech);
                        textToSpeech.speak(emptyMessage, TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        TextView target = main.tvMain;
                        if (target == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvMain");
                            throw null;
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        TextView source = main.tvMain;
                        if (source == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvMain");
                            throw null;
                        }
                        stringBuilder.append(source.getText()).append('+');
                        target.setText(stringBuilder.toString());
                        TextToSpeech textToSpeech = main.tts;
                        Intrinsics.checkNotNull(textToSpeech);
                        TextView label = main.bplus;
                        if (label != null) {
                            textToSpeech.speak(label.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("bplus");
                            throw null;
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(main, errorMessage, Toast.LENGTH_SHORT).show();
                    TextToSpeech textToSpeech = main.tts;
                    Intrinsics.checkNotNull(textToSpeech);
                    textToSpeech.speak(errorMessage, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
            case 1 -> { // ln operator
                View view = main.bln;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bln");
                    throw null;
                }
                // bln is checked before the try, so an unset bln escapes onClick instead of
                // producing the error toast.
                view.setSoundEffectsEnabled(false);
                try {
                    TextView display = main.tvMain;
                    if (display == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvMain");
                        throw null;
                    }
                    String text = display.getText().toString();
                    // parseDouble accepts a single number only, so "2+3" throws
                    // NumberFormatException and reaches the toast. "1" gives 0.0, "0" gives
                    // -Infinity and a negative number gives NaN; these are displayed, not
                    // reported.
                    double log = Math.log(Double.parseDouble(text));
                    TextView target = main.tvMain;
                    if (target == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvMain");
                        throw null;
                    }
                    target.setText(String.valueOf(log));
                    TextToSpeech textToSpeech = main.tts;
                    Intrinsics.checkNotNull(textToSpeech);
                    textToSpeech.speak(emptyMessage, TextToSpeech.QUEUE_FLUSH, null);
                } catch (Exception e) {
                    Toast.makeText(main, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
            default -> { // = sign operator
                try {
                    View view = main.bequal;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bequal");
                        throw null;
                    }
                    view.setSoundEffectsEnabled(false);
                    TextView display = main.tvMain;
                    if (display == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvMain");
                        throw null;
                    }
                    // Same empty check as the plus branch: an empty display gives the empty
                    // message, and evaluate is never called.
                    if (display.getText().toString().length() == 0) {
                        Toast.makeText(main, emptyMessage, Toast.LENGTH_SHORT).show();
                        TextToSpeech textToSpeech = main.tts;
                        Intrinsics.checkNotNull(textToSpeech);
                        textToSpeech.speak(emptyMessage, TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        TextView source = main.tvMain;
                        if (source == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvMain");
                            throw null;
                        }
                        // The text is read once into exp, so the same string is both evaluated and
                        // later shown in tvsec.
                        String exp = source.getText().toString();
                        // An exception from evaluate skips every later step, leaving tvMain and
                        // tvsec unchanged, and goes to the catch below.
                        double result = MainActivity.evaluate(exp);
                        // For finite values String.valueOf(double) prints a decimal point or
                        // exponent, so a result of 5 shows as "5.0".
                        String resultText = String.valueOf(result);
                        TextView target = main.tvMain;
                        if (target == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvMain");
                            throw null;
                        }
                        target.setText(resultText);
                        TextView secondary = main.tvsec;
                        if (secondary == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvsec");
                            throw null;
                        }
                        // tvsec is set after tvMain gets the result, so the main line shows the
                        // value and the secondary line shows the expression that produced it.
                        secondary.setText(exp);
                        TextToSpeech textToSpeech = main.tts;
                        Intrinsics.checkNotNull(textToSpeech);
                        StringBuilder stringBuilder = new StringBuilder();
                        TextView label = main.bequal;
                        if (label == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bequal");
                            throw null;
                        }
                        // The label and the result are joined with no separator; with a label of
                        // "=" and a result of 5.0 the utterance is "=5.0".
                        stringBuilder.append(label.getText()).append(resultText);
                        textToSpeech.speak(stringBuilder.toString(), TextToSpeech.QUEUE_FLUSH, null);
                    }
                } catch (Exception e) {
                    Toast.makeText(main, errorMessage, Toast.LENGTH_SHORT).show();
                    TextToSpeech textToSpeech = main.tts;
                    Intrinsics.checkNotNull(textToSpeech);
                    textToSpeech.speak(errorMessage, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        }
    }
}
