package stubserver;

import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Write-off and payment. Collections: "writeOffCodes" (a store's tickets: code, storeId, product
 * fields, gifts, used), "writeOffRecords" (redemptions, newest first by verificationTime),
 * "users" (id, name: who redeems) and "payOrders" (id, price, payModes [paymentMode, name,
 * account], paymentState 0 waiting / 10 paying / 20 paid / other refunded, payMode, stateName,
 * operations). The payee code is a picture drawn from the order and the payee account, not a
 * scannable QR code. Only CustomerPay, the payer's side that tests call, moves a pay status
 * along, besides the app's own settlement.
 */
public class WriteOffRoutes {

    private final StubServer server;

    public WriteOffRoutes(StubServer server) {
        this.server = server;
        server.route("POST", "/oap/api/OGPOrderService/WriteOffTicket", authorized(this::writeOff));
        server.route("GET", "/oap/api/OGPOrderService/GetWriteOffList", authorized(this::records));
        server.route("POST", "/oap/api/OGPOrderService/CancelWriteOffTicket", authorized(this::cancel));
        server.route("GET", "/pay/api/OrderPay/PayModes", authorized(this::payModes));
        server.route("POST", "/pay/api/OrderPay/ScanPay", authorized(this::scanPay));
        server.route("GET", "/pay/api/OrderPay/PayStatus", authorized(this::payStatus));
        server.route("POST", "/pay/api/OrderPay/Operation/(\\w+)", authorized(this::operation));
        server.route("POST", "/pay/api/OrderPay/CustomerPay", this::customerPay);
    }

    private static StubServer.Handler authorized(StubServer.Handler handler) {
        return r -> {
            StubServer.Response refused = CommonRoutes.unauthorized(r);
            return refused != null ? refused : handler.handle(r);
        };
    }

    private static StubServer.Response error(int status, String message) {
        return new StubServer.Response(status, StubServer.GSON.toJson(Map.of("message", message)));
    }


    private JsonObject find(String collection, String key, String value) {
        for (JsonElement e : server.list(collection)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<String> codes(JsonObject body) {
        List<String> codes = new ArrayList<>();
        if (body.has("codes")) {
            for (JsonElement e : body.getAsJsonArray("codes")) {
                codes.add(e.getAsString().trim());
            }
        }
        return codes;
    }

    private static StubServer.Response result(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", success);
        o.addProperty("message", message);
        return StubServer.json(o);
    }

    private StubServer.Response writeOff(StubServer.Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String storeId = str(body, "storeId");
        List<String> codes = codes(body);
        if (codes.isEmpty() || codes.contains("")) {
            return result(false, "请输入核销码");
        }
        List<JsonObject> tickets = new ArrayList<>();
        for (String code : codes) {
            JsonObject t = find("writeOffCodes", "code", code);
            if (t == null || !str(t, "storeId").equals(storeId)) {
                return result(false, "核销码不存在：" + code);
            }
            if (t.has("used") && t.get("used").getAsBoolean()) {
                return result(false, "核销码已使用：" + code);
            }
            tickets.add(t);
        }
        JsonObject first = tickets.get(0);
        JsonObject record = new JsonObject();
        record.addProperty("storeId", storeId);
        JsonArray recordCodes = new JsonArray();
        codes.forEach(recordCodes::add);
        record.add("codes", recordCodes);
        for (String key : new String[]{"productName", "productType", "purchasePrice", "exchangeAmount", "gifts"}) {
            if (first.has(key)) {
                record.add(key, first.get(key).deepCopy());
            }
        }
        record.addProperty("verificationTime", LocalDateTime.now().toString());
        record.addProperty("verificationUserName", userName(r));
        record.addProperty("canCancel", true);
        server.list("writeOffRecords").add(record);
        tickets.forEach(t -> t.addProperty("used", true));
        return result(true, "核销成功：" + str(first, "productName"));
    }

    /** The signed-in user's name from "users" (else the user id in the token). */
    private String userName(StubServer.Request r) {
        JsonObject user = server.user(r);
        return user == null ? StubServer.userId(r) : str(user, "name");
    }

    private StubServer.Response records(StubServer.Request r) {
        int limit = Integer.parseInt(r.query.getOrDefault("limit", "10"));
        int page = Integer.parseInt(r.query.getOrDefault("page", "1"));
        String storeId = r.query.getOrDefault("storeId", "");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : server.list("writeOffRecords")) {
            if (str(e.getAsJsonObject(), "storeId").equals(storeId)) {
                mine.add(e.getAsJsonObject());
            }
        }
        mine.sort((a, b) -> str(b, "verificationTime").compareTo(str(a, "verificationTime")));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i >= 0 && i < Math.min(mine.size(), page * limit); i++) {
            items.add(mine.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", mine.size());
        data.add("items", items);
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", true);
        o.add("data", data);
        return StubServer.json(o);
    }

    private StubServer.Response cancel(StubServer.Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String storeId = str(body, "storeId");
        Set<String> codes = new HashSet<>(codes(body));
        for (JsonElement e : server.list("writeOffRecords")) {
            JsonObject record = e.getAsJsonObject();
            Set<String> recordCodes = new HashSet<>(codes(record));
            if (!str(record, "storeId").equals(storeId) || !recordCodes.equals(codes)) {
                continue;
            }
            if (!record.get("canCancel").getAsBoolean()) {
                return error(400, "该核销记录不可取消");
            }
            record.addProperty("canCancel", false);
            for (String code : codes) {
                find("writeOffCodes", "code", code).addProperty("used", false);
            }
            return result(true, "取消核销成功");
        }
        return error(404, "核销记录不存在");
    }

    private StubServer.Response payModes(StubServer.Request r) {
        JsonObject order = find("payOrders", "id", r.query.getOrDefault("orderId", ""));
        if (order == null) {
            return error(404, "订单不存在");
        }
        JsonArray modes = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("payModes")) {
            JsonObject m = new JsonObject();
            m.add("paymentMode", e.getAsJsonObject().get("paymentMode"));
            m.add("name", e.getAsJsonObject().get("name"));
            modes.add(m);
        }
        JsonObject o = new JsonObject();
        o.add("data", modes);
        o.add("price", order.get("price"));
        return StubServer.json(o);
    }

    private static StubServer.Response payInfo(String code, String message, String payResult) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        JsonObject data = new JsonObject();
        data.addProperty("payResult", payResult);
        o.add("data", data);
        return StubServer.json(o);
    }

    private StubServer.Response scanPay(StubServer.Request r) throws Exception {
        JsonObject body = r.json().getAsJsonObject();
        JsonObject order = find("payOrders", "id", str(body, "orderId"));
        if (order == null) {
            return payInfo("1", "订单不存在", "");
        }
        if (order.get("paymentState").getAsInt() == 20) {
            return payInfo("1", "订单已支付", "");
        }
        int payMode = body.get("payMode").getAsInt();
        for (JsonElement e : order.getAsJsonArray("payModes")) {
            JsonObject mode = e.getAsJsonObject();
            if (mode.get("paymentMode").getAsInt() == payMode) {
                order.addProperty("payMode", payMode);
                String account = str(mode, "account");
                return payInfo("0", "", account.isEmpty() ? "" : payeeCode(account + "|" + str(order, "id") + "|" + str(order, "price")));
            }
        }
        return payInfo("1", "不支持的支付方式", "");
    }

    /** A 25 x 25 grid of 8 px cells, black where the text's SHA-256 chain has a 1 bit, as Base64 PNG. */
    private static String payeeCode(String text) throws Exception {
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        byte[] bits = sha.digest(text.getBytes(StandardCharsets.UTF_8));
        for (int cell = 0; cell < 625; cell++) {
            if (cell % 256 == 0 && cell > 0) {
                bits = sha.digest(bits);
            }
            int bit = cell % 256;
            int color = (bits[bit / 8] >> (bit % 8) & 1) == 1 ? 0x000000 : 0xFFFFFF;
            for (int y = 0; y < 8; y++) {
                for (int x = 0; x < 8; x++) {
                    img.setRGB(cell % 25 * 8 + x, cell / 25 * 8 + y, color);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private StubServer.Response payStatus(StubServer.Request r) {
        JsonObject order = find("payOrders", "id", r.query.getOrDefault("orderId", ""));
        if (order == null) {
            return error(404, "订单不存在");
        }
        JsonObject o = new JsonObject();
        o.add("paymentState", order.get("paymentState"));
        return StubServer.json(o);
    }

    private StubServer.Response operation(StubServer.Request r) {
        JsonObject order = find("payOrders", "id", str(r.json().getAsJsonObject(), "orderId"));
        if (order == null) {
            return result(false, "订单不存在");
        }
        if (!"Settlement".equalsIgnoreCase(r.group(1))) {
            return result(false, "不支持的操作");
        }
        order.addProperty("paymentState", 20);
        order.addProperty("stateName", "已完成");
        JsonArray left = new JsonArray();
        if (order.has("operations")) {
            for (JsonElement e : order.getAsJsonArray("operations")) {
                if (!"Settlement".equals(str(e.getAsJsonObject(), "type"))) {
                    left.add(e);
                }
            }
        }
        order.add("operations", left);
        JsonObject data = new JsonObject();
        data.add("operations", left);
        data.addProperty("stateName", "已完成");
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", true);
        o.addProperty("message", "");
        o.add("data", data);
        return StubServer.json(o);
    }

    /** The payer's side: CustomerPay?orderId=&paymentState= (10 paying, 20 paid, 30 refunded). */
    private StubServer.Response customerPay(StubServer.Request r) {
        JsonObject order = find("payOrders", "id", r.query.getOrDefault("orderId", ""));
        if (order == null) {
            return error(404, "订单不存在");
        }
        if (!order.has("payMode") || order.get("payMode").getAsInt() == 0) {
            return error(400, "未生成收款码");
        }
        order.addProperty("paymentState", Integer.parseInt(r.query.get("paymentState")));
        return payStatus(r);
    }
}
