/*
 * A websocket client whose only work beyond logging is to forward each text message to
 * MainActivity's handler. It sends the message as what 1001 through the static
 * MainActivity.instance and its sendMsg.
 */
package com.dordenor.crccdms.utils;

import android.util.Log;

import com.dordenor.crccdms.activity.MainActivity;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * 统一认证登录的 websocket，服务器推送的登录结果交给 MainActivity.mHandler（1001）
 */
public class WebSocketWorker extends WebSocketClient {

    public WebSocketWorker(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.d("WebSocketWorker", "open");
    }

    @Override
    public void onMessage(String message) {
        // When no MainActivity instance is set, the message is dropped without notice.
        MainActivity main = MainActivity.instance;
        if (main != null) {
            main.sendMsg(main.mHandler, 1001, message);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.d("WebSocketWorker", "close " + code + " " + reason);
    }

    @Override
    public void onError(Exception ex) {
        Log.e("WebSocketWorker", "error", ex);
    }
}
