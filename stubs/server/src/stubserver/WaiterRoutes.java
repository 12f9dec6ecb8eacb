package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Random;
import java.util.UUID;

/**
 * Waiter ordering: tables ("tables": id, tableLogo, capacity, status 0 free / 1 ordering / 2 dining /
 * 3 booked), dishes ("dishes": id, name, skuId, skuName, price, stock), the shop's settings (first
 * record of "waiterSettings": surchargeName, surcharge per diner, packingCharge, kfPhone,
 * bookingInterval, tip, payModes), "coupons" (id, name, amount, threshold), "giftActivities" (activityId,
 * requiredAmount, products), the SMS codes sent ("smsCodes"). A placed order goes into "orders" (the order
 * list's shape) and, waiting for its payment, into "payOrders".
 */
public class WaiterRoutes {

    private final StubServer server;
    private final Random random = new Random();

    public WaiterRoutes(StubServer server) {
        this.server = server;
        server.route("GET", "/fms/api/PositionManage/Get", auth(r -> StubServer.json(server.list("tables"))));
        server.route("PUT", "/fms/api/PositionManage/([^/]+)/select", auth(this::select));
        server.route("POST", "/fms/api/PositionManage/BatchRelease", auth(this::release));
        server.route("GET", "/fms/api/BaseSettings", auth(r -> StubServer.json(settings())));
        server.route("GET", "/fms/api/BookingSetting", auth(r -> {
            JsonObject o = new JsonObject();
            o.add("interval", settings().get("bookingInterval"));
            return StubServer.json(o);
        }));
        server.route("GET", "/pms/api/Products", auth(r -> StubServer.json(server.list("dishes"))));
        server.route("GET", "/pms/api/Products/Search", auth(this::search));
        server.route("POST", "/pms/api/Products/Validation", auth(this::validate));
        server.route("POST", "/oap/api/OrderManage/Discounts", auth(r -> StubServer.json(discounts(r.json().getAsJsonObject()))));
        server.route("GET", "/oap/api/Orders/SendMessage", auth(this::sendMessage));
        server.route("POST", "/oap/api/OrderManage", auth(this::placeOrder));
        server.route("GET", "/mms/api/activity/description", r -> {
            JsonObject o = new JsonObject();
            o.add("description", settings().get("tip"));
            return StubServer.json(o);
        });
    }

    /** The signed-in routes answer 401 without a valid token. */
    private static StubServer.Handler auth(StubServer.Handler handler) {
        return r -> {
            StubServer.Response refused = CommonRoutes.unauthorized(r);
            return refused != null ? refused : handler.handle(r);
        };
    }

    private JsonObject settings() {
        JsonArray list = server.list("waiterSettings");
        return list.size() > 0 ? list.get(0).getAsJsonObject() : new JsonObject();
    }

    private JsonObject find(String collection, String field, String value) {
        for (JsonElement e : server.list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject codeMessage(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private StubServer.Response select(StubServer.Request r) {
        JsonObject table = find("tables", "id", r.group(1));
        if (table == null) {
            return StubServer.json(codeMessage(404, "桌位不存在"));
        }
        int status = table.get("status").getAsInt();
        if (status == 1 || status == 2) {
            return StubServer.json(codeMessage(400, table.get("tableLogo").getAsString() + "已被占用"));
        }
        table.addProperty("status", 1);
        return StubServer.json(codeMessage(200, "选桌成功"));
    }

    private StubServer.Response release(StubServer.Request r) {
        int n = 0;
        for (JsonElement id : r.json().getAsJsonObject().getAsJsonArray("ids")) {
            JsonObject table = find("tables", "id", id.getAsString());
            if (table != null) {
                table.addProperty("status", 0);
                n++;
            }
        }
        return StubServer.json(codeMessage(200, "已清台" + n + "桌"));
    }

    private StubServer.Response search(StubServer.Request r) {
        String key = r.query.getOrDefault("key", "");
        JsonArray found = new JsonArray();
        for (JsonElement e : server.list("dishes")) {
            if (!key.isEmpty() && e.getAsJsonObject().get("name").getAsString().contains(key)) {
                found.add(e);
            }
        }
        return StubServer.json(found);
    }

    /** Why a cart row can't be ordered, or null. */
    private String refusal(JsonObject row) {
        JsonObject dish = find("dishes", "id", row.get("productId").getAsString());
        if (dish == null) {
            return "菜品已下架";
        }
        int stock = dish.get("stock").getAsInt();
        if (stock < row.get("num").getAsInt()) {
            return stock == 0 ? "已售罄" : "库存不足,仅剩" + stock + "份";
        }
        if (dish.get("price").getAsDouble() != row.get("price").getAsDouble()) {
            return "价格已变动";
        }
        return null;
    }

    private StubServer.Response validate(StubServer.Request r) {
        JsonArray result = new JsonArray();
        for (JsonElement e : r.json().getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject();
            String reason = refusal(row);
            JsonObject o = new JsonObject();
            o.add("productId", row.get("productId"));
            o.add("skuId", row.get("skuId"));
            o.addProperty("effective", reason == null);
            o.addProperty("failureReason", reason);
            result.add(o);
        }
        return StubServer.json(result);
    }

    private static double amount(JsonObject request) {
        double amount = 0;
        for (JsonElement e : request.getAsJsonArray("products")) {
            amount += e.getAsJsonObject().get("num").getAsInt() * e.getAsJsonObject().get("price").getAsDouble();
        }
        return amount;
    }

    /** The coupons the amount reaches, largest first, and the first gift activity it reaches. */
    private JsonObject discounts(JsonObject request) {
        double amount = amount(request);
        JsonArray coupons = new JsonArray();
        for (JsonElement e : server.list("coupons")) {
            if (e.getAsJsonObject().get("threshold").getAsDouble() <= amount) {
                coupons.add(e);
            }
        }
        java.util.List<JsonElement> sorted = coupons.asList();
        sorted.sort((a, b) -> Double.compare(b.getAsJsonObject().get("amount").getAsDouble(), a.getAsJsonObject().get("amount").getAsDouble()));
        JsonObject o = new JsonObject();
        o.add("coupons", coupons);
        for (JsonElement e : server.list("giftActivities")) {
            if (e.getAsJsonObject().get("requiredAmount").getAsDouble() <= amount) {
                o.add("gift", e);
                break;
            }
        }
        return o;
    }

    private StubServer.Response sendMessage(StubServer.Request r) {
        String mobile = r.query.getOrDefault("mobile", "");
        JsonObject o = new JsonObject();
        if (!mobile.matches("1\\d{10}")) {
            o.addProperty("isSuccess", false);
            o.addProperty("message", "手机号格式不正确");
            return StubServer.json(o);
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("code", String.format("%04d", random.nextInt(10000)));
        server.list("smsCodes").add(sms);
        o.addProperty("isSuccess", true);
        o.addProperty("message", "验证码已发送");
        return StubServer.json(o);
    }

    private static StubServer.Response refused(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", false);
        o.addProperty("message", message);
        return StubServer.json(o);
    }

    private StubServer.Response placeOrder(StubServer.Request r) {
        JsonObject request = r.json().getAsJsonObject();
        JsonArray products = request.getAsJsonArray("products");
        if (products == null || products.size() == 0) {
            return refused("购物车为空");
        }
        for (JsonElement e : products) {
            String reason = refusal(e.getAsJsonObject());
            if (reason != null) {
                return refused(reason);
            }
        }
        String mobile = request.has("mobile") ? request.get("mobile").getAsString() : "";
        if (!mobile.isEmpty()) {
            String sent = null;
            for (JsonElement e : server.list("smsCodes")) {
                if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                    sent = e.getAsJsonObject().get("code").getAsString();
                }
            }
            if (sent == null || !request.has("smsCode") || !sent.equals(request.get("smsCode").getAsString())) {
                return refused("验证码错误");
            }
        }
        String tableId = request.has("tableId") ? request.get("tableId").getAsString() : "";
        JsonObject table = find("tables", "id", tableId);
        if (table != null) {
            table.addProperty("status", 2);
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : products) {
            JsonObject row = e.getAsJsonObject();
            JsonObject dish = find("dishes", "id", row.get("productId").getAsString());
            dish.addProperty("stock", dish.get("stock").getAsInt() - row.get("num").getAsInt());
            JsonObject item = new JsonObject();
            item.add("productId", dish.get("id"));
            item.add("productName", dish.get("name"));
            item.add("skuId", dish.get("skuId"));
            item.add("skuName", dish.get("skuName"));
            item.add("count", row.get("num"));
            item.addProperty("price", String.format("%.2f", dish.get("price").getAsDouble()));
            items.add(item);
        }
        double discount = 0;
        JsonObject coupon = request.has("couponId") ? find("coupons", "id", request.get("couponId").getAsString()) : null;
        if (coupon != null) {
            discount = coupon.get("amount").getAsDouble();
        }
        int people = request.has("peopleNum") ? Integer.parseInt(request.get("peopleNum").getAsString()) : 0;
        double surcharge = settings().has("surcharge") ? settings().get("surcharge").getAsDouble() * people : 0;
        double total = amount(request) + surcharge;
        String id = UUID.randomUUID().toString();
        LocalDateTime now = LocalDateTime.now();
        // an order record as order management keeps it (see OrderRoutes)
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.add("storeId", request.get("storeId"));
        order.addProperty("billNo", now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%03d", server.list("orders").size()));
        order.addProperty("type", 3);
        order.addProperty("subTime", now.withNano(0).toString());
        order.addProperty("memberMobile", mobile);
        order.addProperty("remark", request.has("remark") ? request.get("remark").getAsString() : "");
        order.addProperty("totalAmount", total);
        order.addProperty("state", 2);
        order.addProperty("paymentState", 0);
        order.addProperty("couponAmount", discount);
        order.addProperty("surcharge", surcharge);
        JsonObject catering = new JsonObject();
        catering.addProperty("diningTableName", "");
        catering.addProperty("diningTableNo", request.has("tableName") ? request.get("tableName").getAsString() : "");
        catering.addProperty("printCount", 0);
        order.add("catering", catering);
        order.add("items", items);
        order.add("subOrderAddDishs", new JsonArray());
        server.list("orders").add(order);
        // the same order waiting for its payment, in the payment screens' collection
        JsonObject pay = new JsonObject();
        pay.addProperty("id", id);
        pay.addProperty("price", String.format("%.2f", Math.max(0, total - discount)));
        pay.addProperty("paymentState", 0);
        pay.addProperty("payMode", 0);
        pay.addProperty("stateName", "待结账");
        pay.add("payModes", settings().has("payModes") ? settings().get("payModes") : new JsonArray());
        JsonObject settle = new JsonObject();
        settle.addProperty("name", "结账");
        settle.addProperty("type", "Settlement");
        JsonArray operations = new JsonArray();
        operations.add(settle);
        pay.add("operations", operations);
        server.list("payOrders").add(pay);
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", true);
        o.addProperty("message", "下单成功");
        o.addProperty("orderId", id);
        return StubServer.json(o);
    }
}
