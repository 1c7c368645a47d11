package cn.com.gallelia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import standin.server.FsMapiServer;

/** Starts the stand-in server on a free port of 127.0.0.1 for one test and points the app at it. */
public class TestServer extends ExternalResource {
    public FsMapiServer server;

    @Override
    protected void before() throws Throwable {
        server = new FsMapiServer(0, new File("stubs/server/data.json")).start();
        System.setProperty("server.address", server.address());
    }

    @Override
    protected void after() {
        System.clearProperty("server.address");
        server.stop();
    }

    /** Runs the main looper until the condition holds (an answer has arrived); fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
