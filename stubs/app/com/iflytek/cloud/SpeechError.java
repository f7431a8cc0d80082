// Stand-in for the iFlytek speech SDK (not served; a speech engine is not rebuilt): lets the app's code run, and hands results only to the listener it was given.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(String description) {
        super(description);
    }
}
