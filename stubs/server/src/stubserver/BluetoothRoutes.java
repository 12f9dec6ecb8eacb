package stubserver;

import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The car service: a store's electronic fences ("bleFences": id, storeId, points of latitude and
 * longitude), its cars ("bleCars": id, storeId, name, code, typeName, state, latitude, longitude
 * (none while the car has no position), images, warnImages) and the car-use records
 * ("bleCarUseRecords": Id, UserId, StoreId, CarName, CarCode, StartTime, EndTime); the photos
 * ("blePhotos") and park/patrol reports ("bleReports") the use-car page sends are kept.
 */
public class BluetoothRoutes {

    public BluetoothRoutes(StubServer server) {
        server.route("POST", "/api/BleCar/GetCarElectronicFence", r -> {
            String store = str(r.json().getAsJsonObject(), "storeId");
            JsonArray content = new JsonArray();
            for (JsonElement e : server.list("bleFences")) {
                JsonObject fence = e.getAsJsonObject();
                if (store.equals(str(fence, "storeId"))) {
                    JsonObject o = new JsonObject();
                    o.add("id", fence.get("id"));
                    o.add("electronicFence", fence.get("points"));
                    content.add(o);
                }
            }
            return content(content);
        });
        server.route("POST", "/api/BleCar/GetCarFenceCoordinate", r -> {
            String store = str(r.json().getAsJsonObject(), "storeId");
            JsonArray content = new JsonArray();
            for (JsonElement e : server.list("bleCars")) {
                JsonObject car = e.getAsJsonObject();
                if (store.equals(str(car, "storeId"))) {
                    JsonObject o = new JsonObject();
                    o.add("carId", car.get("id"));
                    o.add("state", car.get("state"));
                    if (car.has("latitude") && !car.get("latitude").isJsonNull()) {
                        JsonObject at = new JsonObject();
                        at.add("latitude", car.get("latitude"));
                        at.add("longitude", car.get("longitude"));
                        o.add("fenceCoordinate", at);
                    }
                    content.add(o);
                }
            }
            return content(content);
        });
        server.route("POST", "/api/BleCar/GetCarCondition", r -> {
            JsonObject body = r.json().getAsJsonObject();
            for (JsonElement e : server.list("bleCars")) {
                JsonObject car = e.getAsJsonObject();
                if (str(body, "id").equals(str(car, "id")) && str(body, "storeId").equals(str(car, "storeId"))) {
                    JsonObject o = car.deepCopy();
                    o.remove("latitude");
                    o.remove("longitude");
                    return content(o);
                }
            }
            return content(null);
        });
        server.route("POST", "/api/BleCar/GetCarUsageRecord", r -> {
            JsonObject body = r.json().getAsJsonObject();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : server.list("bleCarUseRecords")) {
                JsonObject rec = e.getAsJsonObject();
                if (str(body, "UserId").equals(str(rec, "UserId")) && str(body, "StoreId").equals(str(rec, "StoreId"))) {
                    mine.add(rec);
                }
            }
            mine.sort(Comparator.comparing((JsonObject o) -> str(o, "StartTime")).reversed());
            int size = body.get("PageSize").getAsInt();
            int from = (body.get("PageIndex").getAsInt() - 1) * size;
            JsonArray page = new JsonArray();
            mine.stream().skip(from).limit(size).forEach(page::add);
            JsonObject answer = new JsonObject();
            answer.add("Content", page);
            return StubServer.json(answer);
        });
        server.route("POST", "/api/BleCar/Parking", r -> keep(server, "bleReports", r));
        server.route("POST", "/api/BleCar/Photograph", r -> keep(server, "blePhotos", r));
    }

    private static StubServer.Response keep(StubServer server, String list, StubServer.Request r) {
        server.list(list).add(r.json());
        return content(new JsonArray());
    }

    private static StubServer.Response content(JsonElement content) {
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        return StubServer.json(answer);
    }

}
