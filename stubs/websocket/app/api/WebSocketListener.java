// Stand-in for the WebSocket client library's listener (not served): the callbacks
// WebSocketClient delivers on the main thread.
package app.api;

import okhttp3.Response;
import okio.ByteString;

public abstract class WebSocketListener {
    public void onOpen(Response response) {
    }

    public void onTextMessage(String text) {
    }

    public void onBytesMessage(ByteString bytes) {
    }

    public void onConnecting() {
    }

    public void onClosing(int code, String reason) {
    }

    public void onClosed(int code, String reason) {
    }

    public void onFailure(Throwable t, Response response) {
    }
}
