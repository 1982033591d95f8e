// Stand-in for the game's WebSocket server that the sprite radar asks: each binary message is a
// 4-byte big-endian length and a JSON request (request_type 1001 sprites, 1002 arenas, 1004 config
// file name); the answer, framed the same way, lists the entries of game.json near the requested point.
package game;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

public class GameSocketServer implements Closeable {
    private static final double NEAR = 0.05; // degrees around the requested point
    private final ServerSocket serverSocket;
    private final JsonObject data;

    public GameSocketServer(int port) throws IOException {
        data = new JsonParser().parse(new InputStreamReader(
                GameSocketServer.class.getResourceAsStream("game.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    new Thread(() -> serve(socket), "game-socket").start();
                } catch (IOException ignored) {
                }
            }
        }, "game-socket-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(18).trim();
                }
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            while (true) {
                int opcode = in.readUnsignedByte() & 0x0f;
                int b1 = in.readUnsignedByte();
                long len = b1 & 0x7f;
                if (len == 126) len = in.readUnsignedShort();
                else if (len == 127) len = in.readLong();
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) in.readFully(mask);
                byte[] payload = new byte[(int) len];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                if (opcode == 8) {
                    writeFrame(out, 8, payload);
                    return;
                } else if (opcode == 9) {
                    writeFrame(out, 10, payload);
                } else if (opcode == 2 && payload.length > 4) {
                    writeFrame(out, 2, answer(new String(payload, 4, payload.length - 4, StandardCharsets.UTF_8)));
                }
            }
        } catch (Exception ignored) {
            // the client went away
        }
    }

    byte[] answer(String requestJson) {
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
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray(sprites ? "sprites" : "arenas")) {
                JsonObject entry = e.getAsJsonObject().deepCopy();
                double scale = sprites ? 1e6 : 1;
                if (Math.abs(entry.get("latitude").getAsDouble() / scale - lat) > NEAR
                        || Math.abs(entry.get("longtitude").getAsDouble() / scale - lon) > NEAR) {
                    continue;
                }
                // times in the data are seconds from now
                if (entry.has("gentime")) entry.addProperty("gentime", now + entry.get("gentime").getAsLong());
                if (entry.has("freshtime")) entry.addProperty("freshtime", now + entry.get("freshtime").getAsLong());
                list.add(entry);
            }
            answer.add(sprites ? "spriteList" : "leitaiInfos", list);
        }
        String json = new Gson().toJson(answer);
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        // the app finds the JSON at its first '{', so no length byte may be one
        while (hasBrace(body.length + 4)) {
            body = (json += " ").getBytes(StandardCharsets.UTF_8);
        }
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

    private static void writeFrame(OutputStream out, int opcode, byte[] payload) throws IOException {
        out.write(0x80 | opcode);
        if (payload.length < 126) {
            out.write(payload.length);
        } else if (payload.length < 65536) {
            out.write(126);
            out.write(payload.length >>> 8);
            out.write(payload.length);
        } else {
            out.write(127);
            for (int shift = 56; shift >= 0; shift -= 8) out.write((int) ((long) payload.length >>> shift));
        }
        out.write(payload);
        out.flush();
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n' && c != -1; c = in.read()) {
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }
}
