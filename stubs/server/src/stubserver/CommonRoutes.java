package stubserver;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The common layer's endpoint: the signed-in user's token (GET api/Token?userId=&appId=), and the
 * check other areas' routes make on the token the app sends ("Authorization: Bearer token").
 * Issued tokens outlive a records reset, as the app keeps its token across tests.
 */
public class CommonRoutes {

    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();
    private static final AtomicLong SERIAL = new AtomicLong();

    public CommonRoutes(StubServer server) {
        server.route("GET", "/api/Token", r -> {
            String user = r.query.getOrDefault("userId", "");
            if (user.isEmpty()) {
                return new StubServer.Response(400, StubServer.GSON.toJson(Map.of("message", "userId is required")));
            }
            String token = "jwt." + user + "." + r.query.getOrDefault("appId", "") + "." + SERIAL.incrementAndGet();
            TOKENS.add(token);
            return StubServer.json(Map.of("token", token));
        });
    }

    /**
     * A route's first step when it needs a signed-in caller: a 401 answer when the request carries
     * no token this server issued (or one since expired), else null.
     */
    public static StubServer.Response unauthorized(StubServer.Request r) {
        String auth = r.header("Authorization");
        if (auth != null && auth.startsWith("Bearer ") && TOKENS.contains(auth.substring(7))) {
            return null;
        }
        return new StubServer.Response(401, StubServer.GSON.toJson(Map.of("message", "登录信息已失效")));
    }

    /** Makes every token issued so far stale, as when the server's sessions end. */
    public static void expireTokens() {
        TOKENS.clear();
    }
}
