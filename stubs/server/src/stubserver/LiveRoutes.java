package stubserver;

import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Live supervision. Records: liveStores (storeId, storeName, storeIcon, liveOfflineImage, level,
 * areaCode, operateId), liveStoreRates (a store's ratings), patrolRecords (storeId, subTime
 * "yyyy-MM-dd HH:mm:ss" and the row's fields) and liveCameras (storeId, equipmentName, liveCode,
 * equipmentState, rtcType, webRtcUrl). Lists are filtered and paged from the records on each request.
 */
public class LiveRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StubServer server;

    public LiveRoutes(StubServer server) {
        this.server = server;
        server.route("GET", "/SynPatrol/GetStoreRateByStoreId", r -> rates(r.query.getOrDefault("storeId", "")));
        server.route("POST", "/api/Patrol/GetStorePatrolRecords", r -> patrols(r.json().getAsJsonObject()));
        server.route("POST", "/api/LiveGroup/GetUserDeviceListG", r -> devices(r.json().getAsJsonObject()));
        server.route("GET", "/api/LiveGroup/GetStoreDeviceList", r -> storeDevices(r.query.getOrDefault("storeId", "")));
        server.route("POST", "/api/LiveGroup/GetWebRtcUrl", r -> webRtcUrl(str(r.json().getAsJsonObject(), "sn")));
    }

    private StubServer.Response rates(String storeId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.list("liveStoreRates")) {
            if (storeId.equals(str(e.getAsJsonObject(), "storeId"))) {
                rows.add(e);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", rows);
        return StubServer.json(answer);
    }

    /** The store's records in [startDate, endDate] (days), newest first, one page. */
    private StubServer.Response patrols(JsonObject req) {
        LocalDate start = LocalDate.parse(str(req, "startDate")), end = LocalDate.parse(str(req, "endDate"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list("patrolRecords")) {
            JsonObject record = e.getAsJsonObject();
            LocalDate day = LocalDateTime.parse(str(record, "subTime"), TIME).toLocalDate();
            if (str(req, "storeId").equals(str(record, "storeId")) && !day.isBefore(start) && !day.isAfter(end)) {
                found.add(record);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> str(o, "subTime")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject record : page(found, req.get("pageNo").getAsInt(), req.get("pageSize").getAsInt())) {
            JsonObject row = record.deepCopy();
            row.addProperty("subDate", LocalDateTime.parse(str(record, "subTime"), TIME)
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            rows.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.addProperty("msg", "");
        answer.add("data", rows);
        return StubServer.json(answer);
    }

    /**
     * One row per store matching the filters, from its first online camera (its first camera when none is online);
     * the voice call is offered only to a caller asking rtcType "1".
     */
    private StubServer.Response devices(JsonObject req) {
        String name = str(req, "storeName"), area = str(req, "areaCode");
        int level = req.has("level") ? req.get("level").getAsInt() : 0;
        List<String> opers = new ArrayList<>();
        if (req.has("operList") && req.get("operList").isJsonArray()) {
            req.getAsJsonArray("operList").forEach(o -> opers.add(o.getAsString()));
        }
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (JsonElement e : server.list("liveCameras")) {
            JsonObject store = store(str(e.getAsJsonObject(), "storeId"));
            if (store != null && str(store, "storeName").contains(name) && str(store, "areaCode").startsWith(area)
                    && (level == 0 || level == store.get("level").getAsInt())
                    && (opers.isEmpty() || opers.contains(str(store, "operateId")))) {
                JsonObject row = row(e.getAsJsonObject(), store, "1".equals(str(req, "rtcType")));
                JsonObject kept = found.get(str(store, "storeId"));
                if (kept == null || online(row) && !online(kept)) {
                    found.put(str(store, "storeId"), row);
                }
            }
        }
        return devicesAnswer(page(new ArrayList<>(found.values()), req.get("pageIndex").getAsInt(), req.get("pageSize").getAsInt()));
    }

    private StubServer.Response storeDevices(String storeId) {
        List<JsonObject> found = new ArrayList<>();
        JsonObject store = store(storeId);
        for (JsonElement e : server.list("liveCameras")) {
            if (store != null && storeId.equals(str(e.getAsJsonObject(), "storeId"))) {
                found.add(row(e.getAsJsonObject(), store, false));
            }
        }
        return devicesAnswer(found);
    }

    private StubServer.Response webRtcUrl(String sn) {
        String url = "";
        for (JsonElement e : server.list("liveCameras")) {
            if (sn.equals(str(e.getAsJsonObject(), "liveCode"))) {
                url = str(e.getAsJsonObject(), "webRtcUrl");
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("IsSuccess", true);
        answer.addProperty("Data", url);
        return StubServer.json(answer);
    }

    private static JsonObject row(JsonObject camera, JsonObject store, boolean voice) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"storeId", "storeName", "storeIcon", "liveOfflineImage"}) {
            row.addProperty(key, str(store, key));
        }
        for (String key : new String[]{"equipmentName", "liveCode"}) {
            row.addProperty(key, str(camera, key));
        }
        row.addProperty("equipmentState", camera.has("equipmentState") ? camera.get("equipmentState").getAsInt() : 0);
        row.addProperty("rtcType", voice ? str(camera, "rtcType") : "0");
        return row;
    }

    private static boolean online(JsonObject row) {
        return row.get("equipmentState").getAsInt() == 1;
    }

    private static StubServer.Response devicesAnswer(List<JsonObject> rows) {
        JsonObject answer = new JsonObject();
        answer.addProperty("IsSuccess", true);
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        answer.add("Data", data);
        return StubServer.json(answer);
    }

    private JsonObject store(String storeId) {
        for (JsonElement e : server.list("liveStores")) {
            if (storeId.equals(str(e.getAsJsonObject(), "storeId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, (pageNo - 1) * pageSize));
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

}
