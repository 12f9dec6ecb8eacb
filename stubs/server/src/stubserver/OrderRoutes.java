package stubserver;

import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Order management (base ShopGoodsAddress + "oap/api/OrderManage"): the list, one order, and the
 * operations that change an order's state. Every route needs the signed-in token.
 *
 * <p>Records: collection "orders", one object per order, stored as:
 * <pre>
 * id, storeId, billNo, type (3: catering), subTime ("2026-12-15T12:30:00"), memberMobile, remark,
 * totalAmount (read as stored by the workbench's statistics; the order list works it out anew),
 * state: 1 waiting (待接单), 2 in progress (进行中), 3 done (已完成), 4 void (已作废),
 *        5 rejected (已拒绝), 6 refunded (已退款),
 * paymentState: 0 unpaid, 1 paid, 2 refunded; paymentType ("0", "10", "20", "30", "31", "160"),
 * paymentTime, couponAmount, platformCouponAmount, walletAmount, surcharge (numbers, optional),
 * catering: {diningTableName, diningTableNo, printCount, printTime},
 * items: [{id, productId, skuId, productName, skuName, price ("12.00"), count, productPicture,
 *          flavors, cookName, refundState ("Refunding", "RefundedFood", "RefundFaild"; none: not
 *          refunded), refundFails (true: a refund of this dish fails), refundDetail: {refundAmount,
 *          refundTime, reason}}],
 * subOrderAddDishs (added dishes): [{id, sortNo, orderState ("0" waiting, "1" accepted,
 *          "4" rejected), orderItems: [as items]}],
 * gift (optional): {products, coupons, cumulativeProducts, cumulativeCoupons}.
 * </pre>
 * Worked out on every read, never stored: stateName (and each sub-order's), productCount,
 * productAmount, totalAmount, realAmount (accepted added dishes count in), operations, the
 * buttons the state allows, and each dish's operation (its refund, on a paid order).
 * The list holds the orders of the signed-in user's store ("users": id, storeId; by the user id
 * in the token), all orders when the user has no store.
 *
 * <p>The mall calls (base ShopGoodsAddress + "oap/api/..."): collection "products", one object per
 * product: id, name, skuId, miniOrderQuantity, activityType, limitNumber (0: no limit), skuSpecs,
 * skus: [{id, name, picture, price, discountPrice, stock}], special: {products: [{skuId, price}]},
 * userAuthDto: {enabled}, shopInfo: {id, name}, promotions: [{name, minNumber}]. Adding to the cart
 * stores {productId, productSkuId, productNumber, picture} in collection "carts".
 */
public class OrderRoutes {

    private static final String BASE = "/oap/api/OrderManage";
    private static final String[] STATE_NAMES = {"", "待接单", "进行中", "已完成", "已作废", "已拒绝", "已退款"};
    private final StubServer server;

    public OrderRoutes(StubServer server) {
        this.server = server;
        route("GET", BASE, this::list);
        route("GET", BASE + "/([^/]+)", r -> {
            JsonObject order = find(r.group(1));
            return order == null ? notFound() : StubServer.json(view(order));
        });
        route("POST", BASE + "/Operation/([^/]+)", r -> {
            JsonObject body = r.json().getAsJsonObject();
            String error = operate(r.group(1), str(body, "orderId"), str(body, "subOrderId"), str(body, "content"));
            JsonObject answer = new JsonObject();
            answer.addProperty("isSuccess", error == null);
            answer.addProperty("message", error == null ? "操作成功" : error);
            JsonObject order = find(str(body, "orderId"));
            if (error == null && order != null) {
                JsonObject v = view(order);
                JsonObject data = new JsonObject();
                for (String k : new String[]{"state", "stateName", "productCount", "realAmount"}) {
                    data.add(k, v.get(k));
                }
                answer.add("data", data);
            }
            return StubServer.json(answer);
        });
        route("PUT", BASE + "/Items/([^/]+)/([^/]+)", r -> {
            JsonObject dish = null;
            for (JsonElement e : server.list("orders")) {
                for (JsonElement i : array(e.getAsJsonObject(), "items")) {
                    dish = r.group(1).equals(str(i.getAsJsonObject(), "id")) ? i.getAsJsonObject() : dish;
                }
            }
            if (dish == null || !("RefundFood".equals(r.group(2)) || "RefundFaild".equals(r.group(2)))) {
                return result(false, dish == null ? "菜品不存在" : "不支持的操作");
            }
            boolean fails = dish.has("refundFails") && dish.get("refundFails").getAsBoolean();
            JsonObject detail = new JsonObject();
            detail.addProperty("refundAmount", String.format("%.2f", num(dish, "price", 0) * num(dish, "count", 0)));
            detail.addProperty("refundTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            detail.addProperty("reason", fails ? "原路退回失败" : "退菜");
            dish.addProperty("refundState", fails ? "RefundFaild" : "RefundedFood");
            dish.add("refundDetail", detail);
            return result(!fails, fails ? "退款失败" : "退款成功");
        });
        mallRoutes();
    }

    private void mallRoutes() {
        route("POST", "/oap/api/ShoppingCart", r -> {
            JsonObject body = r.json().getAsJsonObject();
            JsonObject sku = sku(str(body, "productId"), str(body, "productSkuId"));
            if (sku == null) {
                return result(false, "商品不存在");
            }
            int number = (int) num(body, "productNumber", 1);
            JsonObject line = null;
            for (JsonElement e : server.list("carts")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "productId").equals(str(body, "productId")) && str(c, "productSkuId").equals(str(body, "productSkuId"))) {
                    line = c;
                }
            }
            int inCart = line == null ? 0 : (int) num(line, "productNumber", 0);
            if (inCart + number > num(sku, "stock", 0)) {
                return result(false, "库存不足");
            }
            if (line == null) {
                line = body.deepCopy();
                server.list("carts").add(line);
            }
            line.addProperty("productNumber", inCart + number);
            return result(true, "加入购物车成功");
        });
        route("GET", "/oap/api/Product/([^/]+)", r -> {
            JsonObject product = product(r.group(1));
            return product == null ? new StubServer.Response(404, StubServer.GSON.toJson(Map.of("message", "商品不存在")))
                    : StubServer.json(product);
        });
        route("POST", "/oap/api/Orders/CheckProducts", r -> {
            JsonArray changed = new JsonArray();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                JsonObject product = product(str(line, "id"));
                JsonObject sku = sku(str(line, "id"), str(line, "skuId"));
                if (sku == null) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("isSuccess", false);
                    answer.addProperty("code", 404);
                    answer.addProperty("message", "商品已下架");
                    return StubServer.json(answer);
                }
                double limit = num(product, "limitNumber", 0);
                if (limit > 0 && num(line, "number", 0) > limit) {
                    return new StubServer.Response(422, StubServer.GSON.toJson(Map.of("message", "超出限购数量")));
                }
                if (num(line, "price", -1) != num(sku, "price", 0) || num(line, "discountPrice", -1) != num(sku, "discountPrice", 0)) {
                    JsonObject c = new JsonObject();
                    c.addProperty("id", str(line, "id"));
                    c.addProperty("skuId", str(line, "skuId"));
                    c.addProperty("price", str(sku, "price"));
                    c.addProperty("discountPrice", str(sku, "discountPrice"));
                    c.addProperty("message", str(product, "name") + "价格已变动为¥" + str(sku, "price") + ",是否继续结算?");
                    changed.add(c);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("isSuccess", changed.size() == 0);
            answer.addProperty("code", 200);
            answer.add("data", changed);
            return StubServer.json(answer);
        });
        route("GET", "/oap/api/Promotion/Real", r -> {
            JsonArray promotions = new JsonArray();
            JsonObject product = product(r.query.getOrDefault("productId", ""));
            int number = intParam(r, "number", 1);
            for (JsonElement e : product == null ? new JsonArray() : array(product, "promotions")) {
                if (number >= num(e.getAsJsonObject(), "minNumber", 1)) {
                    promotions.add(e);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("promotions", promotions);
            return StubServer.json(answer);
        });
    }

    private JsonObject product(String id) {
        for (JsonElement e : server.list("products")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject sku(String productId, String skuId) {
        JsonObject product = product(productId);
        for (JsonElement e : product == null ? new JsonArray() : array(product, "skus")) {
            if (skuId.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static StubServer.Response result(boolean success, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", success);
        answer.addProperty("message", message);
        return StubServer.json(answer);
    }

    /** A route that first refuses callers without the signed-in token (401). */
    private void route(String method, String path, StubServer.Handler handler) {
        server.route(method, path, r -> {
            StubServer.Response denied = CommonRoutes.unauthorized(r);
            return denied != null ? denied : handler.handle(r);
        });
    }

    private StubServer.Response list(StubServer.Request r) {
        int page = Math.max(1, intParam(r, "Page", 1));
        int limit = Math.max(1, intParam(r, "Limit", 10));
        int type = intParam(r, "Type", 0);
        int state = intParam(r, "State", 0);
        int paymentState = intParam(r, "PaymentState", -1);
        String key = r.query.getOrDefault("SearchText", "").trim();
        JsonObject user = server.user(r);
        String store = user == null ? "" : str(user, "storeId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if ((type <= 0 || num(o, "type", 3) == type) && (state <= 0 || num(o, "state", 1) == state)
                    && (paymentState < 0 || num(o, "paymentState", 0) == paymentState)
                    && (key.isEmpty() || searchText(o).contains(key)) && (store.isEmpty() || store.equals(str(o, "storeId")))) {
                found.add(o);
            }
        }
        found.sort((a, b) -> str(b, "subTime").compareTo(str(a, "subTime")));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            items.add(view(found.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        answer.addProperty("total", found.size());
        return StubServer.json(answer);
    }

    /** Runs one operation on the records; the reason it can't, or null when done. */
    private String operate(String type, String orderId, String subOrderId, String content) {
        JsonObject o = find(orderId);
        if (o == null) {
            return "订单不存在";
        }
        int state = (int) num(o, "state", 1);
        int paid = (int) num(o, "paymentState", 0);
        switch (type) {
            case "Processing":
                return move(o, state == 1, 2);
            case "Reject":
                return move(o, state == 1, 5);
            case "Complete":
                return move(o, state == 2, 3);
            case "Cancel":
                return move(o, state == 1 || state == 2, 4);
            case "Refund":
                if (state != 3 || paid != 1) {
                    return "当前订单状态不能进行此操作";
                }
                o.addProperty("paymentState", 2);
                return move(o, true, 6);
            case "Print":
                if (state > 3) {
                    return "当前订单状态不能进行此操作";
                }
                JsonObject catering = catering(o);
                catering.addProperty("printCount", num(catering, "printCount", 0) + 1);
                catering.addProperty("printTime", LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
                return null;
            case "Remark":
                o.addProperty("remark", content == null ? "" : content);
                return null;
            case "AgreeSubOrder":
            case "RejectSubOrder":
                for (JsonElement e : array(o, "subOrderAddDishs")) {
                    JsonObject sub = e.getAsJsonObject();
                    // without a sub-order id: the order's pending add-dish
                    if ((subOrderId.isEmpty() || str(sub, "id").equals(subOrderId)) && "0".equals(str(sub, "orderState")) && state == 2) {
                        sub.addProperty("orderState", "AgreeSubOrder".equals(type) ? "1" : "4");
                        return null;
                    }
                }
                return "没有待确认的加菜";
            default:
                return "不支持的操作";
        }
    }

    private static String move(JsonObject o, boolean allowed, int to) {
        if (!allowed) {
            return "当前订单状态不能进行此操作";
        }
        o.addProperty("state", to);
        return null;
    }

    /** The order as the app reads it: the stored fields plus those worked out from them. */
    private static JsonObject view(JsonObject stored) {
        JsonObject o = stored.deepCopy();
        int state = (int) num(o, "state", 1);
        o.addProperty("state", state);
        o.addProperty("stateName", state > 0 && state < STATE_NAMES.length ? STATE_NAMES[state] : "");
        o.add("catering", catering(o));
        if (!o.has("items")) {
            o.add("items", new JsonArray());
        }
        int count = 0;
        double amount = 0;
        boolean paid = num(o, "paymentState", 0) == 1 && state <= 3;
        for (JsonElement e : array(o, "items")) {
            String refund = str(e.getAsJsonObject(), "refundState");
            if (!refund.isEmpty() || paid) {
                JsonObject food = op(new JsonArray(), refund.isEmpty() ? "退菜" : "RefundFaild".equals(refund) ? "退款失败"
                        : "Refunding".equals(refund) ? "退款中" : "已退款", refund.isEmpty() ? "RefundFood" : refund, false);
                food.addProperty("hint", refund.isEmpty() ? "确认退掉此菜品吗?退款将原路退回" : "");
                e.getAsJsonObject().add("operation", food);
            }
            count += num(e.getAsJsonObject(), "count", 0);
            amount += num(e.getAsJsonObject(), "price", 0) * num(e.getAsJsonObject(), "count", 0);
        }
        boolean waiting = false;
        JsonArray subs = array(o, "subOrderAddDishs");
        for (JsonElement e : subs) {
            JsonObject sub = e.getAsJsonObject();
            String s = str(sub, "orderState");
            sub.addProperty("stateName", "0".equals(s) ? "待确认" : "1".equals(s) ? "已确认" : "已拒绝");
            waiting |= "0".equals(s);
            if ("1".equals(s)) {
                for (JsonElement i : array(sub, "orderItems")) {
                    count += num(i.getAsJsonObject(), "count", 0);
                    amount += num(i.getAsJsonObject(), "price", 0) * num(i.getAsJsonObject(), "count", 0);
                }
            }
        }
        o.add("subOrderAddDishs", subs);
        amount = Math.round(amount * 100) / 100.0;
        double total = amount + num(o, "surcharge", 0);
        double off = num(o, "couponAmount", 0) + num(o, "platformCouponAmount", 0) + num(o, "walletAmount", 0);
        o.addProperty("productCount", count);
        o.addProperty("productAmount", amount);
        o.addProperty("totalAmount", total);
        o.addProperty("realAmount", Math.max(0, Math.round((total - off) * 100) / 100.0));
        for (String k : new String[]{"couponAmount", "platformCouponAmount", "walletAmount"}) {
            o.addProperty(k, num(o, k, 0));
        }
        JsonArray ops = new JsonArray();
        if (state == 1) {
            op(ops, "接单", "Processing", true);
            op(ops, "拒单", "Reject", false);
        } else if (state == 2) {
            if (waiting) {
                op(ops, "同意加菜", "AgreeSubOrder", true);
                op(ops, "拒绝加菜", "RejectSubOrder", false);
            }
            op(ops, "完成", "Complete", !waiting);
            op(ops, "作废", "Cancel", false);
        } else if (state == 3 && num(o, "paymentState", 0) == 1) {
            op(ops, "退款", "Refund", false).addProperty("hint", "退款将原路退回实付金额，确认退款吗?");
        }
        if (state <= 3) {
            op(ops, "打印小票", "Print", false);
            op(ops, "备注", "Remark", false);
        }
        o.add("operations", ops);
        return o;
    }

    private static JsonObject op(JsonArray ops, String name, String type, boolean primary) {
        JsonObject op = new JsonObject();
        op.addProperty("name", name);
        op.addProperty("type", type);
        op.addProperty("buttonType", primary ? "primary" : "default");
        ops.add(op);
        return op;
    }

    private static JsonObject catering(JsonObject o) {
        if (!o.has("catering") || !o.get("catering").isJsonObject()) {
            o.add("catering", new JsonObject());
        }
        JsonObject c = o.getAsJsonObject("catering");
        c.addProperty("printCount", (int) num(c, "printCount", 0));
        return c;
    }

    private static String searchText(JsonObject o) {
        StringBuilder s = new StringBuilder(str(o, "billNo")).append(' ').append(str(o, "memberMobile"));
        JsonObject c = catering(o.deepCopy());
        s.append(' ').append(str(c, "diningTableName")).append(str(c, "diningTableNo"));
        for (JsonElement e : array(o, "items")) {
            s.append(' ').append(str(e.getAsJsonObject(), "productName"));
        }
        return s.toString();
    }

    private JsonObject find(String id) {
        for (JsonElement e : server.list("orders")) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static StubServer.Response notFound() {
        return new StubServer.Response(404, StubServer.GSON.toJson(Map.of("message", "订单不存在")));
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }


    private static double num(JsonObject o, String key, double def) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? Double.parseDouble(o.get(key).getAsString()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static int intParam(StubServer.Request r, String key, int def) {
        try {
            return Integer.parseInt(r.query.getOrDefault(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
