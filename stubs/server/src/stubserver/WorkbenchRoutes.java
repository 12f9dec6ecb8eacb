package stubserver;

import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The workbench's endpoints: order statistics (from "orders"), the menu ("menus"), the self-bill
 * collection code ("selfBillQrCodes"), merchant sign-up ("merchantSigns", whose operation cards
 * are "signOperations") and the pictures these name ("pictures": a path and a colour, drawn as a
 * plain square). Relative icon, link, picture and code addresses are answered against this server.
 */
public class WorkbenchRoutes {

    public WorkbenchRoutes(StubServer server) {
        server.route("GET", "/oap/api/OrderManage/GetOrderStatistics", r -> signedIn(r, () -> {
            String storeId = r.query.getOrDefault("storeId", "");
            BigDecimal total = BigDecimal.ZERO;
            int count = 0;
            for (JsonElement e : server.list("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (storeId.equals(str(order, "storeId"))) {
                    total = total.add(order.get("totalAmount").getAsBigDecimal());
                    count++;
                }
            }
            return StubServer.json(Map.of("totalAmount", total, "totalCount", count));
        }));
        server.route("GET", "/api/app/cymenus", r -> signedIn(r, () -> {
            JsonArray menus = new JsonArray();
            for (JsonElement e : server.list("menus")) {
                JsonObject menu = e.getAsJsonObject().deepCopy();
                absolute(server, menu, "icon");
                absolute(server, menu, "link");
                menus.add(menu);
            }
            return StubServer.json(menus);
        }));
        server.route("GET", "/fms/api/BaseSettings/SelfBillQrCode", r -> signedIn(r, () -> {
            String shopId = header(r, "ShopId");
            for (JsonElement e : server.list("selfBillQrCodes")) {
                JsonObject code = e.getAsJsonObject();
                if (shopId.isEmpty() || shopId.equals(str(code, "shopId"))) {
                    JsonObject data = new JsonObject();
                    data.addProperty("qrCodeUrl", str(code, "qrCodeUrl"));
                    data.addProperty("description", str(code, "description"));
                    absolute(server, data, "qrCodeUrl");
                    JsonObject body = new JsonObject();
                    body.addProperty("isSuccess", true);
                    body.add("data", data);
                    return StubServer.json(body);
                }
            }
            return StubServer.json(Map.of("isSuccess", false, "message", "未开通自助买单收款码"));
        }));
        server.route("GET", "/fms/api/Merchant/Sign/SuccessInfo", r -> signedIn(r, () -> {
            String type = r.query.getOrDefault("type", "");
            JsonArray cards = new JsonArray();
            if (findSign(server, header(r, "ShopId"), type) != null) {
                for (JsonElement e : server.list("signOperations")) {
                    JsonObject card = e.getAsJsonObject();
                    if (type.equals(str(card, "signType"))) {
                        JsonObject out = new JsonObject();
                        for (String k : new String[]{"title", "picture", "link"}) {
                            out.addProperty(k, str(card, k));
                        }
                        out.add("type", card.get("type"));
                        absolute(server, out, "picture");
                        absolute(server, out, "link");
                        cards.add(out);
                    }
                }
            }
            return StubServer.json(cards);
        }));
        server.route("POST", "/fms/api/Merchant/Sign", r -> signedIn(r, () -> {
            JsonObject body = r.json().getAsJsonObject();
            String shopId = header(r, "ShopId");
            String type = str(body, "Type");
            if (findSign(server, shopId, type) != null) {
                return StubServer.json(Map.of("isSuccess", false, "message", "该店铺已报名"));
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("shopId", shopId);
            sign.addProperty("type", type);
            sign.addProperty("isSelfBill", body.has("IsSelfBill") && body.get("IsSelfBill").getAsBoolean());
            sign.addProperty("discountOff", str(body, "DiscountOff"));
            server.list("merchantSigns").add(sign);
            return StubServer.json(Map.of("isSuccess", true, "message", "报名成功"));
        }));
        server.route("GET", "/files/.+", r -> {
            for (JsonElement e : server.list("pictures")) {
                JsonObject picture = e.getAsJsonObject();
                if (r.path.equals("/" + str(picture, "path"))) {
                    BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = image.createGraphics();
                    g.setColor(Color.decode(str(picture, "color")));
                    g.fillRect(0, 0, 96, 96);
                    g.dispose();
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    ImageIO.write(image, "png", png);
                    return new StubServer.Response(200, png.toByteArray(), "image/png");
                }
            }
            return null;
        });
    }

    private interface Answer {
        StubServer.Response get() throws Exception;
    }

    private static StubServer.Response signedIn(StubServer.Request r, Answer answer) throws Exception {
        StubServer.Response refused = CommonRoutes.unauthorized(r);
        return refused != null ? refused : answer.get();
    }

    private static JsonObject findSign(StubServer server, String shopId, String type) {
        for (JsonElement e : server.list("merchantSigns")) {
            JsonObject sign = e.getAsJsonObject();
            if (shopId.equals(str(sign, "shopId")) && type.equals(str(sign, "type"))) {
                return sign;
            }
        }
        return null;
    }

    private static String header(StubServer.Request r, String name) {
        String value = r.header(name);
        return value == null ? "" : value;
    }


    /** A relative address made absolute against this server, as the app needs whole URLs. */
    private static void absolute(StubServer server, JsonObject o, String key) {
        String value = str(o, key);
        if (!value.isEmpty() && !value.contains("://")) {
            o.addProperty(key, server.url() + value);
        }
    }
}
