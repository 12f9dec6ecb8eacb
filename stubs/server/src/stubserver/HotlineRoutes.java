package stubserver;

import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The 12345 hotline: reports (hotlineReports, with state 1..4, photos and handler), the staff they
 * are assigned to (hotlineStaff, in hotlineDepartments), the reporters' rewards (hotlineRewards) and
 * the reward a new report earns by service type (hotlineRewardRules). Every request is a JSON POST;
 * every answer is {IsSuccess, Message, Content}.
 */
public class HotlineRoutes {

    private static final String[] STATES = {"待处理", "处理中", "已处理", "无效问题"};

    private final StubServer server;

    public HotlineRoutes(StubServer server) {
        this.server = server;
        server.route("POST", "/api/Report/GetTagNumForServer", r -> tags(byService(r.json().getAsJsonObject())));
        server.route("POST", "/api/Report/GetTagNumForReportUser", r -> tags(byReporter(r.json().getAsJsonObject())));
        server.route("POST", "/api/Report/GetReportProblemForServer", r -> reports(r.json().getAsJsonObject(), true));
        server.route("POST", "/api/Report/GetReportProblemByReportUser", r -> reports(r.json().getAsJsonObject(), false));
        server.route("POST", "/api/Report/GetReportProblemById", r -> {
            JsonObject report = find("hotlineReports", "Id", str(r.json().getAsJsonObject(), "Id"));
            return report == null ? answer(false, "问题不存在", null) : answer(true, null, view(report));
        });
        server.route("POST", "/api/ReportSetting/GetStaffByAppId", r -> {
            JsonArray staff = new JsonArray();
            for (JsonElement e : server.list("hotlineStaff")) {
                staff.add(withDepartment(e.getAsJsonObject().deepCopy()));
            }
            return answer(true, null, staff);
        });
        server.route("POST", "/api/Report/AssignReportProblem", r -> {
            JsonObject body = r.json().getAsJsonObject();
            JsonObject staff = find("hotlineStaff", "UserId", str(body, "HandlerId"));
            if (staff == null) {
                return answer(false, "处理人不存在", null);
            }
            withDepartment(staff = staff.deepCopy());
            return handle(str(body, "Id"), str(staff, "UserId"), str(staff, "Name"),
                    str(staff, "DepartmentId"), str(staff, "DepartmentName"));
        });
        server.route("POST", "/api/Report/AcceptReportProblem", r -> {
            JsonObject body = r.json().getAsJsonObject();
            return handle(str(body, "Id"), str(body, "UserId"), str(body, "UserName"),
                    str(body, "HandlingMainBodyId"), str(body, "HandlingMainBody"));
        });
        server.route("POST", "/Pelmedor\\.AMP\\.EBC\\.SV\\.EmployeeQuerySV\\.svc/GetUserInfoByUserAndOrg", r -> {
            JsonObject staff = find("hotlineStaff", "UserId", str(r.json().getAsJsonObject(), "userId"));
            if (staff == null) {
                return new StubServer.Response(404, "{\"Message\":\"用户不在任何部门\"}");
            }
            return StubServer.json(withDepartment(staff.deepCopy()));
        });
        server.route("POST", "/api/Report/GetUserReward", r -> {
            String user = str(r.json().getAsJsonObject(), "UserId");
            JsonArray details = new JsonArray();
            int total = 0;
            for (JsonElement e : server.list("hotlineRewards")) {
                if (user.equals(str(e.getAsJsonObject(), "UserId"))) {
                    details.add(e);
                    total += e.getAsJsonObject().get("RewardAmount").getAsInt();
                }
            }
            JsonObject content = new JsonObject();
            content.addProperty("RewardAllAmount", total);
            content.add("RewardDetails", details);
            return answer(true, null, content);
        });
        server.route("POST", "/api/Report/Report", r -> report(r.json().getAsJsonObject()));
    }


    private static StubServer.Response answer(boolean ok, String message, JsonElement content) {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", ok);
        o.addProperty("Message", message);
        o.add("Content", content);
        return StubServer.json(o);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : server.list(list)) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject withDepartment(JsonObject staff) {
        JsonObject dept = find("hotlineDepartments", "DepartmentId", str(staff, "DepartmentId"));
        staff.addProperty("DepartmentName", dept == null ? "" : str(dept, "DepartmentName"));
        return staff;
    }

    private static Predicate<JsonObject> byService(JsonObject body) {
        return o -> str(o, "ServiceType").equals(str(body, "ServiceType"));
    }

    private static Predicate<JsonObject> byReporter(JsonObject body) {
        return o -> str(o, "ReportUserId").equals(str(body, "UserId"));
    }

    private List<JsonObject> select(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("hotlineReports")) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private StubServer.Response tags(Predicate<JsonObject> filter) {
        int[] counts = new int[STATES.length];
        for (JsonObject o : select(filter)) {
            int state = o.get("ReportState").getAsInt();
            if (state >= 1 && state <= STATES.length) {
                counts[state - 1]++;
            }
        }
        JsonArray tags = new JsonArray();
        for (int i = 0; i < STATES.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("ReportState", i + 1);
            t.addProperty("ReportStateRemark", STATES[i]);
            t.addProperty("ReportNum", counts[i]);
            tags.add(t);
        }
        return answer(true, null, tags);
    }

    /** One state's reports, newest first (SortOrder "1") or nearest to Longitude/Latitude first. */
    private StubServer.Response reports(JsonObject body, boolean forServer) {
        int state = body.get("ReportState").getAsInt();
        List<JsonObject> list = select((forServer ? byService(body) : byReporter(body))
                .and(o -> o.get("ReportState").getAsInt() == state));
        if ("0".equals(str(body, "SortOrder"))) {
            double lng = body.get("Longitude").getAsDouble();
            double lat = body.get("Latitude").getAsDouble();
            list.sort(Comparator.comparingDouble(o -> Math.hypot(
                    o.get("Longitude").getAsDouble() - lng, o.get("Latitude").getAsDouble() - lat)));
        } else {
            list.sort(Comparator.comparing((JsonObject o) -> str(o, "ReportTime")).reversed());
        }
        JsonArray out = new JsonArray();
        list.forEach(o -> out.add(view(o)));
        return answer(true, null, out);
    }

    private static JsonObject view(JsonObject report) {
        JsonObject o = report.deepCopy();
        o.addProperty("ReportStateRemark", STATES[report.get("ReportState").getAsInt() - 1]);
        return o;
    }

    /** Puts a pending report in a handler's hands (state 2). */
    private StubServer.Response handle(String id, String userId, String name, String deptId, String dept) {
        JsonObject report = find("hotlineReports", "Id", id);
        if (report == null) {
            return answer(false, "问题不存在", null);
        }
        if (report.get("ReportState").getAsInt() != 1) {
            return answer(false, "该问题不在待处理中", null);
        }
        report.addProperty("ReportState", 2);
        report.addProperty("HandlerId", userId);
        report.addProperty("HandlerName", name);
        report.addProperty("HandlingMainBodyId", deptId);
        report.addProperty("HandlingMainBody", dept);
        return answer(true, null, null);
    }

    /** Stores a new pending report and the reward its service type's rule gives. */
    private StubServer.Response report(JsonObject body) {
        String id = UUID.randomUUID().toString();
        JsonObject report = new JsonObject();
        report.addProperty("Id", id);
        for (String key : new String[]{"ServiceType", "AppId", "Content", "Address"}) {
            report.addProperty(key, str(body, key));
        }
        report.addProperty("ReportUserId", str(body, "UserId"));
        report.addProperty("ReportUserName", str(body, "UserName"));
        report.addProperty("ReportTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        report.addProperty("ReportState", 1);
        report.addProperty("Longitude", 0.0);
        report.addProperty("Latitude", 0.0);
        report.add("Pictures", new JsonArray());
        server.list("hotlineReports").add(report);

        JsonObject rule = find("hotlineRewardRules", "ServiceType", str(body, "ServiceType"));
        int amount = rule == null ? 0 : rule.get("RewardAmount").getAsInt();
        JsonObject content = new JsonObject();
        content.addProperty("RewardAmount", amount);
        content.addProperty("RewardTypeRemark", rule == null ? "" : str(rule, "RewardTypeRemark"));
        content.addProperty("RewardGetState", amount > 0 ? 1 : 0);
        if (amount > 0) {
            JsonObject reward = new JsonObject();
            reward.addProperty("UserId", str(body, "UserId"));
            reward.addProperty("RewardType", str(rule, "RewardType"));
            reward.addProperty("RewardTypeRemark", str(rule, "RewardTypeRemark"));
            reward.addProperty("RewardAmount", amount);
            reward.addProperty("RewardRelation", id);
            reward.addProperty("RewardGetState", 1);
            server.list("hotlineRewards").add(reward);
        }
        return answer(true, null, content);
    }
}
