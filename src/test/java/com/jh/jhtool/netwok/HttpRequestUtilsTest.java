package com.jh.jhtool.netwok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.jh.eventControler.EventControler;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.qgp.net.RefreshTokenHelper;
import com.jh.qgp.net.SetRequestHeaderHelper;
import com.jh.testsupport.StubServerTest;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

import stubserver.CommonRoutes;
import stubserver.StubServer;

public class HttpRequestUtilsTest extends StubServerTest {

    private static StubServer routed;

    /** What the test route saw: the token, the shop header and the body. */
    static class Echo {
        String token;
        String shopId;
        String body;
    }

    static class Outcome<T> implements ICallBack<T> {
        T obj;
        String msg;
        Boolean netError;
        boolean done;

        @Override
        public void success(T obj) {
            this.obj = obj;
            done = true;
        }

        @Override
        public void fail(String msg, boolean isNetError) {
            this.msg = msg;
            netError = isNetError;
            done = true;
        }
    }

    @Before
    public void addRoute() {
        if (routed != server) {
            routed = server;
            server.route("POST", "/test/echo", r -> {
                StubServer.Response refused = CommonRoutes.unauthorized(r);
                if (refused != null) {
                    return refused;
                }
                return StubServer.json(Map.of("token", r.header("Authorization"),
                        "shopId", String.valueOf(r.header("ShopId")), "body", r.body));
            });
        }
        RefreshTokenHelper.resetToken();
    }

    private String token() {
        Outcome<String> got = new Outcome<>();
        RefreshTokenHelper.refreshToken(got);
        idleUntil(() -> got.done);
        assertNull(got.msg);
        return got.obj;
    }

    private CommonHttpTask echo(String token, Outcome<Echo> out) {
        return HttpRequestUtils.postHttpData(Map.of("PageIndex", 1), SetRequestHeaderHelper.getJHRequestSetting(token, "shop-1"),
                server.url() + "test/echo", out, Echo.class);
    }

    @Test
    public void requestCarriesTokenHeadersAndBody() {
        String token = token();
        Outcome<Echo> out = new Outcome<>();
        echo(token, out);
        idleUntil(() -> out.done);
        assertEquals("Bearer " + token, out.obj.token);
        assertEquals("shop-1", out.obj.shopId);
        assertEquals("{\"PageIndex\":1}", out.obj.body);
    }

    @Test
    public void staleTokenIsRefusedThenRenewed() {
        String stale = token();
        CommonRoutes.expireTokens();
        assertEquals(stale, token());
        Outcome<Echo> refused = new Outcome<>();
        CommonHttpTask task = echo(stale, refused);
        idleUntil(() -> refused.done);
        assertEquals(401, task.getCode());
        assertEquals("登录信息已失效", refused.msg);
        assertFalse(refused.netError);

        RefreshTokenHelper.refreshToken(task);
        String renewed = token();
        assertNotEquals(stale, renewed);
        Outcome<Echo> out = new Outcome<>();
        echo(renewed, out);
        idleUntil(() -> out.done);
        assertEquals("Bearer " + renewed, out.obj.token);
    }

    @Test
    public void cancelledTaskCallsNoOneBack() {
        Outcome<Echo> out = new Outcome<>();
        echo(token(), out).cancleTask();
        idleFor(500);
        assertFalse(out.done);
    }

    public static class Subscriber {
        String event;
        boolean onMain;

        public void onEventMainThread(String event) {
            this.event = event;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    @Test
    public void eventsPostedOffMainReachSubscribersOnMain() throws Exception {
        Subscriber subscriber = new Subscriber();
        EventControler.getDefault().register(subscriber);
        Thread poster = new Thread(() -> EventControler.getDefault().post("paid"));
        poster.start();
        poster.join();
        idleUntil(() -> subscriber.event != null);
        assertTrue(subscriber.onMain);
        EventControler.getDefault().unregister(subscriber);
        EventControler.getDefault().post("again");
        idleFor(100);
        assertEquals("paid", subscriber.event);
    }
}
