/*
 * Applies one of six operations, chosen by mode, to the text in the activity's tvMain display:
 * append a divide sign, sine in degrees, square root, reciprocal, square or factorial. Every
 * branch first turns off its button's click sound. On empty text it then shows and speaks noput;
 * otherwise it changes the text and speaks operation. Any exception thrown inside a branch, such
 * as text that fails to parse as a number, is caught and reported by showing and speaking
 * invalidoper. Square and factorial also write the expression they applied into tvsec.
 */
package app.buttonclick;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import us.cybevik.speakingcalculator.MainActivity;

public final class ScientificOpListener implements View.OnClickListener {
    public final int mode;

    // mode selects the button: 0 divide, 1 sine, 2 square root, 3 inverse, 4 square, anything else factorial
    public ScientificOpListener(MainActivity activity, String noput, String operation, String invalidoper, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.noput = noput;
        this.operation = operation;
        this.invalidoper = invalidoper;
    }

    public final MainActivity activity;
    /**
     * Shown and spoken when the display is empty.
     */
    public final String noput;
    /**
     * Spoken after a branch succeeds.
     */
    public final String operation;
    /**
     * Shown and spoken when any step inside a branch throws.
     */
    public final String invalidoper;

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // handler for the DIV button
                {
                    try {
                        activity.bdiv.setSoundEffectsEnabled(false);
                        if (activity.tvMain.getText().toString().length() == 0) {
                            Toast.makeText(activity, noput, Toast.LENGTH_SHORT).show();
                            activity.tts.speak(noput, TextToSpeech.QUEUE_FLUSH, null);
                        } else {
                            // Divide parses and computes nothing here; it only appends "/" to the
                            // text, so "8" becomes "8/".
                            activity.tvMain.setText(activity.tvMain.getText() + "/");

                            activity.tts.speak(operation, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, invalidoper, Toast.LENGTH_SHORT).show();
                        activity.tts.speak(invalidoper, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
                break;
            case 1:
                // handler for the SIN button
                {
                    try {
                        activity.bsin.setSoundEffectsEnabled(false);
                        if (activity.tvMain.getText().toString().length() == 0) {
                            Toast.makeText(activity, noput, Toast.LENGTH_SHORT).show();
                            activity.tts.speak(noput, TextToSpeech.QUEUE_FLUSH, null);
                        } else {
                            // The display is read as degrees: "30" converts to about 0.5236
                            // radians, and a sine of about 0.5 replaces the text. Text like "3+4"
                            // fails Double.parseDouble and lands in the catch.
                            double dv = Math.toRadians(Double.parseDouble(activity.tvMain.getText().toString()));
                            double ds = Math.sin(dv);

                            // String.valueOf of a double always shows a decimal point or an
                            // exponent, so a sine of exactly one prints as "1.0".
                            activity.tvMain.setText(String.valueOf(ds));
                            activity.tts.speak(operation, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, invalidoper, Toast.LENGTH_SHORT).show();
                        activity.tts.speak(invalidoper, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
                break;
            case 2:
                // handler for the SQT button
                {
                    activity.tsqrt.setSoundEffectsEnabled(false);
                    try {
                        if (activity.tvMain.getText().toString().length() == 0) {
                            Toast.makeText(activity, noput, Toast.LENGTH_SHORT).show();
                            activity.tts.speak(noput, TextToSpeech.QUEUE_FLUSH, null);
                        } else {
                            activity.tsqrt.setSoundEffectsEnabled(false);

                            // Math.sqrt does not throw on negative input but returns NaN, so "-4"
                            // displays "NaN" and operation is still spoken.
                            double dv = Double.parseDouble(activity.tvMain.getText().toString());

                            activity.tvMain.setText(String.valueOf(Math.sqrt(dv)));
                            activity.tts.speak(operation, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, invalidoper, Toast.LENGTH_SHORT).show();
                        activity.tts.speak(invalidoper, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
                break;
            case 3:
                // handler for the INV button
                {
                    activity.binv.setSoundEffectsEnabled(false);
                    try {
                        if (activity.tvMain.getText().toString().length() == 0) {
                            Toast.makeText(activity, noput, Toast.LENGTH_SHORT).show();
                            activity.tts.speak(noput, TextToSpeech.QUEUE_FLUSH, null);
                        } else {
                            // The division is done in double, so "4" becomes "0.25" and "0" gives
                            // "Infinity" without an exception.
                            activity.tvMain.setText(String.valueOf(1 / Double.parseDouble(activity.tvMain.getText().toString())));
                            activity.tts.speak(operation, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, invalidoper, Toast.LENGTH_SHORT).show();
                        activity.tts.speak(invalidoper, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
                break;
            case 4:
                // handler for the SQR button
                {
                    try {
                        activity.bsquare.setSoundEffectsEnabled(false);
                        if (activity.tvMain.getText().toString().length() == 0) {
                            Toast.makeText(activity, noput, Toast.LENGTH_SHORT).show();
                            activity.tts.speak(noput, TextToSpeech.QUEUE_FLUSH, null);
                        } else {
                            double dv = Double.parseDouble(activity.tvMain.getText().toString());
                            // The result is a double, so "3" becomes "9.0".
                            activity.tvMain.setText(String.valueOf(dv * dv));
                            activity.tts.speak(operation, TextToSpeech.QUEUE_FLUSH, null);

                            // dv is a double as well, so tvsec shows "3.0²" for an input of "3".
                            activity.tvsec.setText(dv + "\u00B2");
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, invalidoper, Toast.LENGTH_SHORT).show();
                        activity.tts.speak(invalidoper, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
                break;
            default:
                // handler for the FAC button
                {
                    try {
                        activity.bfact.setSoundEffectsEnabled(false);
                        if (activity.tvMain.getText().toString().length() == 0) {
                            Toast.makeText(activity, noput, Toast.LENGTH_SHORT).show();
                            activity.tts.speak(noput, TextToSpeech.QUEUE_FLUSH, null);
                        } else {
                            // Integer.parseInt accepts only whole numbers, so text such as "9.0"
                            // left by a previous square throws NumberFormatException and goes to
                            // the catch.
                            int v = Integer.parseInt(activity.tvMain.getText().toString());
                            int iv = MainActivity.factorial(v);
                            // The result of MainActivity.factorial replaces tvMain, while the
                            // input v is echoed with "!" in tvsec, so "5" puts "5!" there.
                            activity.tvMain.setText(String.valueOf(iv));

                            activity.tvsec.setText(v + "!");
                            activity.tts.speak(operation, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, invalidoper, Toast.LENGTH_SHORT).show();
                        activity.tts.speak(invalidoper, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
                break;
        };
    }
}
