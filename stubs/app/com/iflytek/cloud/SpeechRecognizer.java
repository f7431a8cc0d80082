// Stand-in for the iFlytek speech SDK (not served; a speech engine is not rebuilt): lets the app's code run, and hands results only to the listener it was given.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {
    private RecognizerListener listener;

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        initListener.onInit(0);
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        listener.onBeginOfSpeech();
        return 0;
    }

    public boolean isListening() {
        return listener != null;
    }

    public void stopListening() {
        if (listener != null) {
            listener.onEndOfSpeech();
        }
        listener = null;
    }

    public void cancel() {
        listener = null;
    }

    public void destroy() {
        listener = null;
    }
}
