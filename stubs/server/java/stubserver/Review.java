package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The reviewer's side of the report store of "/baosong/": status changes (pass 6, reject 4 with
 * remark and deduction, adopt 7 with score; the older GET form with toStatus), a report's detail
 * with its similar-article count, and leaders' instructions on a report.
 */
class Review {

    private final StubServer server;

    Review(StubServer server, StubServer.Backend backend) {
        this.server = server;
        backend.route("report/update/status", this::updateStatus);
        backend.route("report/detail", this::detail);
        backend.route("report/instruct/list", this::instructList);
        backend.route("report/instruct/save", this::instructSave);
        backend.route("report/instruct/del", this::instructDel);
    }

    /** The report with this id if the user's unit or one below it made it, else null. */
    private JsonObject visibleReport(JsonObject user, String id) {
        JsonObject r = server.find("reports", "id", String.valueOf(id));
        if (r == null) {
            return null;
        }
        for (JsonObject unit : Reports.unitsUnder(server, user.get("custId").getAsString())) {
            if (unit.get("id").getAsString().equals(r.get("custId").getAsString())) {
                return r;
            }
        }
        return null;
    }

    /**
     * A reviewer (reportRole 2) changes the status of a report of a unit below: 6 pass, 4 reject
     * (remark needed, score a deduction), 7 adopt (score added). The older form sends toStatus
     * and reads {flag, msg}.
     */
    private Object updateStatus(StubServer.Call call) {
        JsonObject user = call.user();
        boolean legacy = call.param("toStatus") != null;
        if (user == null) {
            return legacy ? legacyAnswer(false, "登录已失效，请重新登录", StubServer.RELOGIN) : StubServer.relogin();
        }
        if (user.get("reportRole").getAsInt() != 2) {
            return legacy ? legacyAnswer(false, "没有审核权限", "201") : StubServer.answer("201", "没有审核权限", null);
        }
        JsonObject r = visibleReport(user, call.param("id"));
        if (r == null) {
            return legacy ? legacyAnswer(false, "报送不存在", "201") : StubServer.answer("201", "报送不存在", null);
        }
        int status = legacy ? call.intParam("toStatus", 0) : call.intParam("status", 0);
        if (!legacy && status != 4 && status != 6 && status != 7) {
            return StubServer.answer("201", "不支持的审核状态", null);
        }
        String remark = call.param("handleRemark");
        if (status == 4 && !legacy && Reports.empty(remark)) {
            return StubServer.answer("201", "请填写不合格原因", null);
        }
        r.addProperty("status", status);
        if (status == 4) {
            r.addProperty("handleRemark", Reports.empty(remark) ? "" : remark);
        }
        if (status == 4 || status == 7) {
            r.addProperty("score", call.intParam("score", 0));
        }
        if (!Reports.empty(call.param("degree"))) {
            r.addProperty("degree", call.intParam("degree", r.get("degree").getAsInt()));
        }
        r.add("reviewUserId", user.get("usid"));
        r.add("reviewUserName", user.get("userName"));
        r.addProperty("reviewTime", StubServer.now());
        return legacy ? legacyAnswer(true, "操作成功", "100") : StubServer.ok(null);
    }

    private static JsonObject legacyAnswer(boolean flag, String msg, String code) {
        JsonObject o = StubServer.answer(code, msg, null);
        o.addProperty("flag", flag);
        o.addProperty("msg", msg);
        return o;
    }

    /** The report, its total being the number of reports of the same title that the user sees. */
    private Object detail(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject r = visibleReport(user, call.param("id"));
        if (r == null) {
            return StubServer.answer("201", "报送不存在", null);
        }
        int total = 0;
        for (JsonElement e : server.list("reports")) {
            if (e.getAsJsonObject().get("title").getAsString().equals(r.get("title").getAsString())
                    && visibleReport(user, e.getAsJsonObject().get("id").getAsString()) != null) {
                total++;
            }
        }
        JsonObject data = r.deepCopy();
        data.addProperty("total", total);
        return StubServer.ok(data);
    }

    private Object instructList(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        if (visibleReport(user, call.param("reportId")) == null) {
            return StubServer.answer("201", "报送不存在", null);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list("instructions")) {
            if (e.getAsJsonObject().get("reportId").getAsString().equals(call.param("reportId"))) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        JsonArray data = new JsonArray();
        found.forEach(data::add);
        return StubServer.ok(data);
    }

    /** Writes an instruction on a report, or with an id changes one of the user's own. */
    private Object instructSave(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        String content = call.param("content");
        if (Reports.empty(content)) {
            return StubServer.answer("201", "批示内容不能为空", null);
        }
        if (visibleReport(user, call.param("reportId")) == null) {
            return StubServer.answer("201", "报送不存在", null);
        }
        String id = call.param("id");
        JsonObject ins;
        if (!Reports.empty(id)) {
            ins = server.find("instructions", "id", id);
            if (ins == null || !ins.get("usid").getAsString().equals(user.get("usid").getAsString())) {
                return StubServer.answer("201", "只能修改自己的批示", null);
            }
        } else {
            ins = new JsonObject();
            ins.addProperty("id", server.nextId("instructions"));
            ins.addProperty("reportId", Long.parseLong(call.param("reportId")));
            ins.add("usid", user.get("usid"));
            ins.add("userName", user.get("userName"));
            server.list("instructions").add(ins);
        }
        ins.addProperty("content", content.trim());
        ins.addProperty("createTime", StubServer.now());
        return StubServer.ok(null);
    }

    private Object instructDel(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject ins = server.find("instructions", "id", String.valueOf(call.param("id")));
        if (ins == null || !ins.get("usid").getAsString().equals(user.get("usid").getAsString())) {
            return StubServer.answer("201", "只能删除自己的批示", null);
        }
        server.list("instructions").remove(ins);
        return StubServer.ok(null);
    }
}
