// Stands in for the game's WebSocket server that the sprite radar asks (served at /game through
// StubServer): each binary message is a 4-byte big-endian length and a JSON request (request_type
// 1001 sprites, 1002 arenas, 1004 config file name); the answer, framed the same way, lists the
// entries of game.json near the requested point.
package game;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okio.ByteString;

public class GameSocket extends WebSocketListener {
    private static final double NEAR = 0.05; // degrees around the requested point
    private static final JsonObject data = new JsonParser().parse(new InputStreamReader(
            GameSocket.class.getResourceAsStream("game.json"), StandardCharsets.UTF_8)).getAsJsonObject();

    /** The answer to a request for the game socket: the switch to a WebSocket. */
    public static MockResponse upgrade() {
        return new MockResponse().withWebSocketUpgrade(new GameSocket());
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        if (bytes.size() > 4) {
            webSocket.send(ByteString.of(answer(bytes.substring(4).utf8())));
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(code, reason);
    }

    private static byte[] answer(String requestJson) {
        JsonObject request = new JsonParser().parse(requestJson).getAsJsonObject();
        double lat = request.get("latitude").getAsLong() / 1e6, lon = request.get("longtitude").getAsLong() / 1e6;
        long now = System.currentTimeMillis() / 1000;
        JsonObject answer = new JsonObject();
        answer.add("requestid", request.get("requestid"));
        int type = request.get("request_type").getAsInt();
        if (type == 1004) {
            answer.add("filename", data.get("configFile"));
        } else {
            boolean sprites = type == 1001;
            double scale = sprites ? 1e6 : 1; // sprites give millionths of a degree, arenas degrees
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray(sprites ? "sprites" : "arenas")) {
                JsonObject entry = e.getAsJsonObject().deepCopy();
                if (Math.abs(entry.get("latitude").getAsDouble() / scale - lat) > NEAR
                        || Math.abs(entry.get("longtitude").getAsDouble() / scale - lon) > NEAR) {
                    continue;
                }
                // times in the data are seconds from now
                for (String time : new String[]{"gentime", "freshtime"}) {
                    if (entry.has(time)) entry.addProperty(time, now + entry.get(time).getAsLong());
                }
                list.add(entry);
            }
            answer.add(sprites ? "spriteList" : "leitaiInfos", list);
        }
        String json = new Gson().toJson(answer);
        // the app finds the JSON at its first '{', so no byte of the length may be one
        while (hasBrace(json.getBytes(StandardCharsets.UTF_8).length + 4)) {
            json += " ";
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        int len = body.length + 4;
        byte[] packet = new byte[len];
        packet[0] = (byte) (len >>> 24);
        packet[1] = (byte) (len >>> 16);
        packet[2] = (byte) (len >>> 8);
        packet[3] = (byte) len;
        System.arraycopy(body, 0, packet, 4, body.length);
        return packet;
    }

    private static boolean hasBrace(int len) {
        for (int shift = 0; shift < 32; shift += 8) {
            if (((len >>> shift) & 0xff) == '{') return true;
        }
        return false;
    }
}
