package io.virtualapp.fake;

/**
 * The app's remote addresses. One setting, {@link #setHost}, points all of them (backend, sprite
 * host, pet host, game socket) at one server on this machine; each keeps its own path there.
 */
public class ApiPaths {

    public static final String DEFAULT_HOST = "127.0.0.1:8686";

    public static String serverUrl;
    public static String zhuoyaoUrl;
    public static String petSyncUrl;
    public static String petConfigUrl;
    public static String gameSocketUrl;

    static {
        setHost(System.getProperty("app.server.host", DEFAULT_HOST));
    }

    /** host is "127.0.0.1:port". */
    public static void setHost(String host) {
        serverUrl = "http://" + host + "/";
        zhuoyaoUrl = serverUrl + "zhuoyao/";
        petSyncUrl = serverUrl + "sync/pet/";
        petConfigUrl = petSyncUrl + "config/";
        gameSocketUrl = "ws://" + host + "/game";
    }
}
