package net.lanvidor.eshop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import net.lanvidor.eshop.stub.StubApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Base of the tests that run the app: the stand-in price API on a free loopback port, with
 * eshop.api.url pointed at it, and a wait that idles the main looper while background loads run.
 */
public abstract class StubApiTest {

    protected static StubApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubApiServer().start(0);
        System.setProperty("eshop.api.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("eshop.api.url");
    }

    /** Idles the main looper until the condition holds, for at most 20 seconds. */
    public static void await(final BooleanSupplier condition) {
        final long end = System.currentTimeMillis() + 20_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
