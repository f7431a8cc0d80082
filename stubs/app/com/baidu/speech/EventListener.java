// Stand-in for the Baidu speech SDK (not served; a speech engine is not rebuilt): lets the app's code run; events reach only the registered listeners.
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
