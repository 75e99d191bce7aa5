package app.buttonclick;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import us.cybevik.speakingcalculator.MainActivity;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final MainActivity activity;
    public final String language;
    public final String welcome;

    public TtsInitListener(final MainActivity activity, final String language, final String welcome) {
        this.activity = activity;
        this.language = language;
        this.welcome = welcome;
    }

    @Override
    public final void onInit(int status) {
        // The language is set, and the welcome spoken, only after a successful init and only if
        // activity.tts is already assigned: the engine drops what is spoken before it is ready.
        if (status != TextToSpeech.ERROR) {
            TextToSpeech tts = activity.tts;
            if (tts != null) {
                tts.setLanguage(new Locale(language));
                tts.speak(welcome, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }
}
