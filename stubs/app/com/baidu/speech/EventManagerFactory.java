// Stand-in for the Baidu speech SDK (not served; a speech engine is not rebuilt): lets the app's code run; events reach only the registered listeners.
package com.baidu.speech;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        return new EventManager() {
            private final List<EventListener> listeners = new ArrayList<>();

            @Override
            public void registerListener(EventListener listener) {
                listeners.add(listener);
            }

            @Override
            public void unregisterListener(EventListener listener) {
                listeners.remove(listener);
            }

            @Override
            public void send(String event, String params, byte[] data, int offset, int length) {
                if ("asr.cancel".equals(event)) {
                    for (EventListener listener : new ArrayList<>(listeners)) {
                        listener.onEvent("asr.cancel", null, null, 0, 0);
                    }
                }
            }
        };
    }
}
