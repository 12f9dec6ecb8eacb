package stubserver;

import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.UUID;

/**
 * Staff health certificates. Records: healthStores (storeId, orgId, storeName), healthStaff
 * (userId, storeId, name), healthCerts (the saved certificates, one per member of a store),
 * healthCertsToClaim (issued certificates found by ID number) and uploadedFiles. A certificate is
 * valid until its examValid day; lists and counts are computed from the records on each request.
 * Optional: healthListFailPage (the list page the server fails to answer) and uploadErrorPage (an
 * HTML page the file server answers instead of storing the file; the file's address carries it).
 */
public class HealthCertRoutes {

    private final StubServer server;

    public HealthCertRoutes(StubServer server) {
        this.server = server;
        server.route("POST", "/api/HealthCert/GetGStoreHealthList", r -> list(r.json().getAsJsonObject()));
        server.route("POST", "/api/HealthCert/GetGStoreHealthListCount", r -> count(r.json().getAsJsonObject()));
        server.route("POST", "/api/HealthCert/CreateOrUpdateHeal", r -> save(r.json().getAsJsonObject()));
        server.route("POST", "/api/HealthCert/GetClaimHealthCert", r -> claim(r.json().getAsJsonObject()));
        server.route("POST", "/api/EmployeeFile/GetFileList", r -> files(r.json().getAsJsonObject()));
        server.route("POST", "/api/File/Upload", r -> upload(r.json().getAsJsonObject()));
        server.route("GET", "/files/(.+)", r -> file(r.group(1)));
    }

    /** Numbers of one store's certificates: valid, overdue, valid for 30 days at most; staff without a valid one. */
    private int[] tally(String storeId) {
        int valid = 0, overdue = 0, soon = 0;
        LocalDate today = LocalDate.now();
        for (JsonElement e : server.list("healthCerts")) {
            JsonObject cert = e.getAsJsonObject();
            if (storeId.equals(str(cert, "storeId"))) {
                LocalDate end = endDate(cert);
                if (end.isBefore(today)) {
                    overdue++;
                } else {
                    valid++;
                    soon += end.isAfter(today.plusDays(30)) ? 0 : 1;
                }
            }
        }
        int staff = 0;
        for (JsonElement e : server.list("healthStaff")) {
            staff += storeId.equals(str(e.getAsJsonObject(), "storeId")) ? 1 : 0;
        }
        return new int[]{valid, overdue, soon, Math.max(staff - valid, 0)};
    }

    private static LocalDate endDate(JsonObject cert) {
        return LocalDate.parse(str(cert, "examValid").split("[ T]")[0].replace('.', '-'), DateTimeFormatter.ofPattern("y-M-d"));
    }

    private boolean matches(JsonObject store, int[] tally, JsonObject req) {
        String name = str(req, "storeName");
        if (!name.isEmpty() && !str(store, "storeName").contains(name)) {
            return false;
        }
        String hasHealth = str(req, "isHasHealth");
        if (!hasHealth.isEmpty() && hasHealth.equals("1") != (tally[3] == 0)) {
            return false;
        }
        String searchType = str(req, "searchType");
        return searchType.isEmpty() || searchType.equals("0") || (searchType.equals("1") ? tally[1] : tally[2]) > 0;
    }

    private StubServer.Response list(JsonObject req) {
        int size = req.get("pageSize").getAsInt();
        int skip = (req.get("pageNum").getAsInt() - 1) * size;
        if (str(req, "pageNum").equals(str(server.records, "healthListFailPage"))) {
            return answer(false, "服务器繁忙", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.list("healthStores")) {
            JsonObject store = e.getAsJsonObject();
            int[] tally = tally(str(store, "storeId"));
            if (matches(store, tally, req) && skip-- <= 0 && rows.size() < size) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"storeId", "orgId", "storeName"}) {
                    row.addProperty(key, str(store, key));
                }
                row.addProperty("validCount", tally[0]);
                row.addProperty("invalidCount", tally[3]);
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("healthList", rows);
        return answer(true, null, data);
    }

    private StubServer.Response count(JsonObject req) {
        int[] sums = new int[4];
        for (JsonElement e : server.list("healthStores")) {
            JsonObject store = e.getAsJsonObject();
            int[] tally = tally(str(store, "storeId"));
            if (matches(store, tally, req)) {
                sums[0]++;
                sums[1] += tally[0];
                sums[2] += tally[1];
                sums[3] += tally[2];
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("storeCount", sums[0]);
        data.addProperty("validCount", sums[1]);
        data.addProperty("overdueCount", sums[2]);
        data.addProperty("overdue30Count", sums[3]);
        return answer(true, null, data);
    }

    private StubServer.Response save(JsonObject cert) {
        String userId = str(cert, "userId"), storeId = str(cert, "storeId");
        if (staff(userId, storeId) == null) {
            return answer(false, "未找到该员工", null);
        }
        JsonArray certs = server.list("healthCerts");
        for (int i = certs.size() - 1; i >= 0; i--) {
            JsonObject old = certs.get(i).getAsJsonObject();
            boolean mine = userId.equals(str(old, "userId")) && storeId.equals(str(old, "storeId"));
            if (mine) {
                certs.remove(i);
                cert.addProperty("examId", str(old, "examId"));
            }
        }
        if (str(cert, "examId").isEmpty()) {
            cert.addProperty("examId", UUID.randomUUID().toString());
        }
        certs.add(cert);
        return answer(true, "保存成功", null);
    }

    private StubServer.Response claim(JsonObject req) {
        for (JsonElement e : server.list("healthCertsToClaim")) {
            JsonObject issued = e.getAsJsonObject();
            if (str(req, "idyNum").equals(str(issued, "idyNum"))) {
                JsonObject cert = issued.deepCopy();
                cert.addProperty("sourceType", 1);
                cert.addProperty("isCanDownLoad", !str(issued, "examImg").isEmpty());
                return answer(true, null, cert);
            }
        }
        return answer(false, "未找到可认领的健康证", null);
    }

    private StubServer.Response files(JsonObject req) {
        int size = req.get("pageSize").getAsInt();
        int skip = (req.get("pageNo").getAsInt() - 1) * size;
        LocalDate today = LocalDate.now();
        JsonArray list = new JsonArray();
        for (JsonElement e : server.list("healthStaff")) {
            JsonObject member = e.getAsJsonObject();
            if (str(req, "tabKey").equals(str(member, "storeId")) && skip-- <= 0 && list.size() < size) {
                JsonObject file = new JsonObject();
                file.addProperty("name", str(member, "name"));
                JsonObject cert = cert(str(member, "userId"), str(member, "storeId"));
                file.addProperty("isHasHealthCertificate", cert != null);
                file.addProperty("isValid", cert != null && !endDate(cert).isBefore(today));
                file.add("healthCert", cert);
                list.add(file);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", true);
        answer.add("list", list);
        return StubServer.json(answer);
    }

    private StubServer.Response upload(JsonObject req) {
        String name = UUID.randomUUID() + "-" + str(req, "fileName");
        JsonObject file = new JsonObject();
        file.addProperty("name", name);
        file.addProperty("content", str(req, "content"));
        String errorPage = str(server.records, "uploadErrorPage");
        if (errorPage.isEmpty()) {
            server.list("uploadedFiles").add(file);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", true);
        answer.addProperty("url", server.url() + "files/" + (errorPage.isEmpty() ? name : "?page=" + URLEncoder.encode(errorPage, StandardCharsets.UTF_8)));
        return StubServer.json(answer);
    }

    /** An uploaded file's bytes, by the name its URL ends with. */
    private StubServer.Response file(String name) {
        for (JsonElement e : server.list("uploadedFiles")) {
            JsonObject file = e.getAsJsonObject();
            if (name.equals(str(file, "name"))) {
                return new StubServer.Response(200, Base64.getDecoder().decode(str(file, "content")), "application/octet-stream");
            }
        }
        return new StubServer.Response(404, "{\"message\":\"no such file\"}");
    }

    private JsonObject staff(String userId, String storeId) {
        for (JsonElement e : server.list("healthStaff")) {
            JsonObject member = e.getAsJsonObject();
            if (userId.equals(str(member, "userId")) && storeId.equals(str(member, "storeId"))) {
                return member;
            }
        }
        return null;
    }

    private JsonObject cert(String userId, String storeId) {
        for (JsonElement e : server.list("healthCerts")) {
            JsonObject cert = e.getAsJsonObject();
            if (userId.equals(str(cert, "userId")) && storeId.equals(str(cert, "storeId"))) {
                return cert;
            }
        }
        return null;
    }

    private static StubServer.Response answer(boolean success, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", success);
        answer.addProperty("message", message);
        answer.add("data", data);
        return StubServer.json(answer);
    }

}
