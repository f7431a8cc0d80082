// Stand-in for the Baidu speech SDK (not served; a speech engine is not rebuilt): lets the app's code run; events reach only the registered listeners.
package com.baidu.speech;

public interface EventManager {
    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
