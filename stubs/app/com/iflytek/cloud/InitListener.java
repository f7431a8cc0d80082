// Stand-in for the iFlytek speech SDK (not served; a speech engine is not rebuilt): lets the app's code run, and hands results only to the listener it was given.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
