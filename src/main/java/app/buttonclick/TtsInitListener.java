package app.buttonclick;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import us.cybevik.speakingcalculator.MainActivity;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final MainActivity activity;
    public final String language;

    public TtsInitListener(final MainActivity activity, final String language) {
        this.activity = activity;
        this.language = language;
    }

    @Override
    public final void onInit(int status) {
        // The language is set only after a successful init and only if activity.tts is already
        // assigned; otherwise the engine keeps its default.
        if (status != TextToSpeech.ERROR) {
            TextToSpeech tts = activity.tts;
            if (tts != null) {
                tts.setLanguage(new Locale(language));
            }
        }
    }
}
