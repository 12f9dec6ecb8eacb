/*
 * Shared base for Robolectric tests that talk to StubServer. Before each test the single server is
 * created if needed, its records are replaced by the test's records(), and the address.server
 * system property is set to its url. idleUntil and idleFor then run the main looper while requests
 * are answered, so callbacks that land there are delivered.
 */
package com.jh.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the tests that run the program's code against stubs/server: one server for the run,
 * its records replaced by each test's own {@link #records()}, and the app's settings pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {

    /**
     * Static, so it is started once and reused by every test that follows; only its records change
     * between tests.
     */
    protected static StubServer server;

    /** The records the server holds for this test (JSON: an object of named arrays). */
    protected String records() {
        return "{}";
    }

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new StubServer("{}", 0);
        }
        // Replacing the records before every test undoes the changes an earlier test made to them.
        server.reset(records());
        System.setProperty("address.server", server.url());
    }

    /** Runs the main looper (where request callbacks land) until the condition holds, at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        // The condition is tested after each idle pass, so it is always checked at least once,
        // even past the deadline. The 20 ms sleep leaves time for answers from other threads.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the condition");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, for the requests in flight to answer. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last pass delivers whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
