// Stand-in for the iFlytek speech SDK (not served; a speech engine is not rebuilt): lets the app's code run, and hands results only to the listener it was given.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
