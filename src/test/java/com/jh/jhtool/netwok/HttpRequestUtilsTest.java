/*
 * Checks that cancelling a request stops its callback from ever running. It uses the stub server
 * that StubServerTest supplies.
 */
package com.jh.jhtool.netwok;

import static org.junit.Assert.assertFalse;

import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.testsupport.StubServerTest;

import org.junit.Test;

public class HttpRequestUtilsTest extends StubServerTest {

    /**
     * Records only that either callback ran, whether it succeeded or failed.
     */
    static class Outcome implements ICallBack<String> {
        boolean done;

        @Override
        public void success(String obj) {
            done = true;
        }

        @Override
        public void fail(String msg, boolean isNetError) {
            done = true;
        }
    }

    @Test
    public void cancelledTaskCallsNoOneBack() {
        String url = server.url() + "api/Token?userId=u1";
        Outcome cancelled = new Outcome();
        Outcome kept = new Outcome();
        HttpRequestUtils.getHttpData(url, cancelled, String.class).cancleTask();
        HttpRequestUtils.getHttpData(url, kept, String.class);
        // The second, uncancelled request shows the server does answer, so a silent cancelled
        // callback comes from the cancel and not from a missing reply. The extra idle gives a late
        // reply to the cancelled request time to arrive.
        idleUntil(() -> kept.done);
        idleFor(200);
        assertFalse(cancelled.done);
    }
}
