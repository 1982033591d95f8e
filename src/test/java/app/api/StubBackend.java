package app.api;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;

import backend.StubServer;
import io.virtualapp.fake.ApiPaths;

import static org.robolectric.Shadows.shadowOf;

/**
 * For tests against the backend: starts stubs/server in this process on a free port (once),
 * gives it fresh state from its data file, and points ApiPaths at it.
 */
public final class StubBackend {
    private static StubServer server;

    public static synchronized StubServer start() throws IOException {
        if (server == null) {
            server = new StubServer();
            server.start(0);
        } else {
            server.reset();
        }
        ApiPaths.setHost(server.host());
        AppContext.init(RuntimeEnvironment.getApplication());
        return server;
    }

    /** Runs the main looper until the condition holds (the app's replies arrive there), 10 s at most. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
