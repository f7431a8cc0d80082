// Stand-in for the iFlytek speech SDK (not served; a speech engine is not rebuilt): lets the app's code run, and hands results only to the listener it was given.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
