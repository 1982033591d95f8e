// Stand-in for the WebSocket client library (not served): one socket over OkHttp's
// WebSocket, callbacks posted to the main thread, reconnecting after a failure when set.
package app.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okio.ByteString;

public class WebSocketClient {
    private static final long RECONNECT_DELAY_MS = 3000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final boolean autoReconnect;
    private final OkHttpClient client;
    private WebSocketListener listener = new WebSocketListener() {
    };
    private WebSocket webSocket;
    private volatile boolean connected;
    private boolean stopped;

    private WebSocketClient(Builder builder) {
        url = builder.url;
        autoReconnect = builder.autoReconnect;
        client = builder.client != null ? builder.client : new OkHttpClient();
    }

    public void setListener(WebSocketListener listener) {
        this.listener = listener;
    }

    public boolean isConnected() {
        return connected;
    }

    public synchronized void connect() {
        stopped = false;
        if (connected || webSocket != null) {
            return;
        }
        mainHandler.post(() -> listener.onConnecting());
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new Relay());
    }

    public synchronized void disconnect() {
        stopped = true;
        connected = false;
        mainHandler.removeCallbacksAndMessages(null);
        if (webSocket != null) {
            webSocket.close(1000, "disconnect");
            webSocket = null;
        }
    }

    public boolean send(ByteString bytes) {
        WebSocket socket = webSocket;
        return connected && socket != null && socket.send(bytes);
    }

    // OkHttp calls back on its own thread; events of a socket already dropped are not passed on
    private class Relay extends okhttp3.WebSocketListener {
        private boolean current(WebSocket socket) {
            synchronized (WebSocketClient.this) {
                return socket == webSocket;
            }
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            if (!current(socket)) return;
            connected = true;
            mainHandler.post(() -> listener.onOpen(response));
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            if (current(socket)) mainHandler.post(() -> listener.onTextMessage(text));
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            if (current(socket)) mainHandler.post(() -> listener.onBytesMessage(bytes));
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(code, reason);
            if (!current(socket)) return;
            connected = false;
            mainHandler.post(() -> listener.onClosing(code, reason));
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            if (!current(socket)) return;
            synchronized (WebSocketClient.this) {
                webSocket = null;
            }
            connected = false;
            mainHandler.post(() -> listener.onClosed(code, reason));
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            if (!current(socket)) return;
            synchronized (WebSocketClient.this) {
                webSocket = null;
            }
            connected = false;
            mainHandler.post(() -> listener.onFailure(t, response));
            if (autoReconnect) {
                mainHandler.postDelayed(() -> {
                    if (!stopped) connect();
                }, RECONNECT_DELAY_MS);
            }
        }
    }

    public static class Builder {
        private String url;
        private boolean autoReconnect;
        private OkHttpClient client;

        public Builder(Context context) {
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setAutoReconnect(boolean autoReconnect) {
            this.autoReconnect = autoReconnect;
            return this;
        }

        public Builder setConfig(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public WebSocketClient build() {
            return new WebSocketClient(this);
        }
    }
}
