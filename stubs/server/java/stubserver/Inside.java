package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * In-house handling (办内处理) of the reporting back end ("/baosong/"). An item ("insidems": item
 * title, link, summary, demand, files) is published by a unit to itself or units below it; each
 * of those has a record ("insideds") with its status: 1 待接收, 2 处理中 (opened by a user of the
 * unit, who becomes its handler), 3 已办结 (feedback given: the handling steps taken, from
 * "processes", and a remark). List and count status codes are these 1, 2, 3.
 */
class Inside {

    private static final String[] STATUS_NAMES = {"全部", "待接收", "处理中", "已办结"};

    private final StubServer server;

    Inside(StubServer server, StubServer.Backend backend) {
        this.server = server;
        backend.route("inside/getInsideListStatistics", this::statistics);
        backend.route("inside/getSendInsidemList", this::sentList);
        backend.route("inside/getReceiverInsideList", this::receivedList);
        backend.route("inside/getInsidem", this::sentDetail);
        backend.route("inside/getInsided", this::receivedDetail);
        backend.route("inside/getInsidedList", this::records);
        backend.route("report/getProcess", this::processes);
        backend.route("inside/updateInsided", this::feedback);
        backend.route("inside/insertInsidem", this::publish);
    }

    private static long unit(JsonObject user) {
        return Assignments.unit(user);
    }

    private static int status(JsonObject o) {
        return Assignments.status(o);
    }

    private List<JsonObject> recordsOf(long mid) {
        return server.where("insideds", "mid", mid);
    }

    /** What the publishing unit sees: 3 when every record is 已办结, 1 while one waits, else 2. */
    private int sentStatus(JsonObject m) {
        boolean allDone = true;
        boolean waiting = false;
        for (JsonObject d : recordsOf(m.get("id").getAsLong())) {
            allDone &= status(d) == 3;
            waiting |= status(d) == 1;
        }
        return allDone ? 3 : waiting ? 1 : 2;
    }

    /** The items a unit published, newest first. */
    private List<JsonObject> sentBy(long custId) {
        List<JsonObject> out = server.where("insidems", "custId", custId);
        java.util.Collections.reverse(out);
        return out;
    }

    /** A unit's records, newest first. */
    private List<JsonObject> receivedBy(long custId) {
        List<JsonObject> out = server.where("insideds", "custId", custId);
        java.util.Collections.reverse(out);
        return out;
    }

    private static JsonObject count(String id, int value) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", STATUS_NAMES[id.equals("quanBu") ? 0 : Integer.parseInt(id)]);
        o.addProperty("value", value);
        return o;
    }

    /** Counts per status ("quanBu", "1", "2", "3"): type "1" of the items my unit published, "2" of its records. */
    private Object statistics(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        String type = call.param("type");
        int[] n = new int[4];
        if ("1".equals(type)) {
            for (JsonObject m : sentBy(unit(user))) {
                n[0]++;
                n[sentStatus(m)]++;
            }
        } else if ("2".equals(type)) {
            for (JsonObject d : receivedBy(unit(user))) {
                n[0]++;
                n[status(d)]++;
            }
        } else {
            return StubServer.answer("201", "类型不正确", null);
        }
        JsonArray out = new JsonArray();
        out.add(count("quanBu", n[0]));
        for (int i = 1; i <= 3; i++) {
            out.add(count(String.valueOf(i), n[i]));
        }
        return StubServer.ok(out);
    }

    private static boolean matches(JsonObject m, String title, int days) {
        if (title != null && !title.trim().isEmpty() && !m.get("yqTitle").getAsString().contains(title.trim())) {
            return false;
        }
        return days == 0 || m.get("createTime").getAsLong() >= System.currentTimeMillis() - Math.abs(days) * 86400000L;
    }

    private JsonObject row(JsonObject m, JsonObject d, int status) {
        JsonObject r = new JsonObject();
        r.addProperty("id", m.get("id").getAsLong());
        if (d != null) {
            r.addProperty("zdId", d.get("id").getAsString());
            r.addProperty("zdStatus", d.get("status").getAsString());
        }
        r.addProperty("status", status);
        for (String key : new String[]{"yqTitle", "yqContent", "createTime", "createUserName", "createCustName"}) {
            r.add(key, m.get(key));
        }
        return r;
    }

    private static JsonObject page(List<JsonObject> rows, StubServer.Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("flag", true);
        data.addProperty("totalItems", rows.size());
        data.add("result", StubServer.page(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10)));
        return StubServer.ok(data);
    }

    /** My unit's published items (type "1"), by status 1/2/3, title, days; paged. */
    private Object sentList(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        int code = call.intParam("status", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : sentBy(unit(user))) {
            int s = sentStatus(m);
            if ((code < 1 || code > 3 || s == code) && matches(m, call.param("title"), call.intParam("days", 0))) {
                rows.add(row(m, null, s));
            }
        }
        return page(rows, call);
    }

    /** My unit's records (type "2"), by status 1/2/3, title, days; paged. */
    private Object receivedList(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        int code = call.intParam("status", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : receivedBy(unit(user))) {
            JsonObject m = server.find("insidems", "id", d.get("mid").getAsString());
            if ((code < 1 || code > 3 || status(d) == code) && matches(m, call.param("title"), call.intParam("days", 0))) {
                rows.add(row(m, d, status(d)));
            }
        }
        return page(rows, call);
    }

    private JsonObject item(JsonObject m) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"yqTitle", "yqUrl", "yqContent", "demand", "yqTag"}) {
            o.add(key, m.get(key));
        }
        o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(m.get("createTime").getAsLong())));
        o.add("fileDatas", Files.fileDatas(server, m.get("fileids")));
        return o;
    }

    /** An item my unit published {id}. */
    private Object sentDetail(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject m = server.find("insidems", "id", String.valueOf(call.param("id")));
        if (m == null || m.get("custId").getAsLong() != unit(user)) {
            return StubServer.answer("201", "事项不存在", null);
        }
        return StubServer.ok(item(m));
    }

    /** A record of my unit {id}: the item and the record; the first user to open it handles it. */
    private Object receivedDetail(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject d = server.find("insideds", "id", String.valueOf(call.param("id")));
        if (d == null || d.get("custId").getAsLong() != unit(user)) {
            return StubServer.answer("201", "事项不存在", null);
        }
        if (status(d) == 1) {
            d.addProperty("status", 2);
            d.addProperty("updateName", user.get("userName").getAsString());
            d.addProperty("receiverTime", StubServer.now());
        }
        JsonObject data = new JsonObject();
        data.add("insidem", item(server.find("insidems", "id", d.get("mid").getAsString())));
        JsonObject insided = new JsonObject();
        insided.add("id", d.get("id"));
        insided.add("status", d.get("status"));
        insided.add("content", d.get("content"));
        insided.add("processId", d.get("processId"));
        data.add("insided", insided);
        return StubServer.ok(data);
    }

    /** The records of an item {mid}: unit, handler, time, remark, steps taken. */
    private Object records(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject m = server.find("insidems", "id", String.valueOf(call.param("mid")));
        if (m == null) {
            return StubServer.answer("201", "事项不存在", null);
        }
        JsonArray out = new JsonArray();
        for (JsonObject d : recordsOf(m.get("id").getAsLong())) {
            JsonObject o = new JsonObject();
            o.addProperty("id", m.get("id").getAsString());
            o.addProperty("custId", m.get("custId").getAsString());
            o.add("yqTitle", m.get("yqTitle"));
            o.add("createCustName", m.get("createCustName"));
            o.add("createUserName", m.get("createUserName"));
            o.addProperty("zdId", d.get("id").getAsString());
            o.addProperty("zdCustId", d.get("custId").getAsString());
            o.addProperty("zdCustName", d.get("custName").getAsString());
            o.addProperty("zdStatus", status(d));
            o.addProperty("zdContent", d.has("content") ? d.get("content").getAsString() : "");
            o.addProperty("zdUpdateName", d.has("updateName") ? d.get("updateName").getAsString() : "");
            o.addProperty("zdReceiverTime", d.has("receiverTime") ? d.get("receiverTime").getAsString() : "");
            o.addProperty("zdProcessId", d.has("processId") ? d.get("processId").getAsString() : "");
            o.add("zdProcessIds", steps(d));
            out.add(o);
        }
        return StubServer.ok(out);
    }

    /** The steps checked in a record's feedback, [{id, name, isCheck}]. */
    private static JsonArray steps(JsonObject d) {
        JsonArray out = new JsonArray();
        if (d.has("processId") && !d.get("processId").getAsString().isEmpty()) {
            for (JsonElement e : new JsonParser().parse(d.get("processId").getAsString()).getAsJsonArray()) {
                if (e.getAsJsonObject().get("isCheck").getAsBoolean()) {
                    out.add(e);
                }
            }
        }
        return out;
    }

    /** The handling steps a record's feedback can tick, for item {mid}. */
    private Object processes(StubServer.Call call) {
        if (call.user() == null) {
            return StubServer.relogin();
        }
        if (server.find("insidems", "id", String.valueOf(call.param("mid"))) == null) {
            return StubServer.answer("201", "事项不存在", null);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("processes")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("isCheck", false);
            out.add(p);
        }
        return StubServer.ok(out);
    }

    /** Feedback on a record of my unit {id, content, processId (JSON of the steps ticked)}: 已办结. */
    private Object feedback(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject d = server.find("insideds", "id", String.valueOf(call.param("id")));
        if (d == null || d.get("custId").getAsLong() != unit(user)) {
            return StubServer.answer("201", "事项不存在", null);
        }
        JsonArray ticked;
        try {
            ticked = new JsonParser().parse(String.valueOf(call.param("processId"))).getAsJsonArray();
        } catch (RuntimeException e) {
            return StubServer.answer("201", "请选择反馈项", null);
        }
        for (JsonElement e : ticked) {
            if (server.find("processes", "id", e.getAsJsonObject().get("id").getAsString()) == null) {
                return StubServer.answer("201", "反馈项不存在", null);
            }
        }
        if (ticked.size() == 0) {
            return StubServer.answer("201", "请选择反馈项", null);
        }
        d.addProperty("processId", ticked.toString());
        d.addProperty("content", call.param("content") == null ? "" : call.param("content"));
        d.addProperty("updateName", user.get("userName").getAsString());
        d.addProperty("status", 3);
        return StubServer.answer("100", "提交成功", null);
    }

    /** Publishes an item to my unit or units below it {sendType "[2]", addCustIds, yqTitle, ...}. */
    private Object publish(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        long own = unit(user);
        List<Long> units = new ArrayList<>();
        String ids = call.param("addCustIds");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            long u = id.trim().matches("\\d+") ? Long.parseLong(id.trim()) : -1;
            if (u != own && !Units.isBelow(server, u, own)) {
                return StubServer.answer("201", "只能发送给本单位及下级单位", null);
            }
            if (!units.contains(u)) {
                units.add(u);
            }
        }
        if (units.isEmpty()) {
            return StubServer.answer("201", "请选择发送单位", null);
        }
        for (String key : new String[]{"yqTitle", "yqContent", "demand"}) {
            if (call.param(key) == null || call.param(key).trim().isEmpty()) {
                return StubServer.answer("201", "请填写完整的内容", null);
            }
        }
        JsonObject m = new JsonObject();
        long id = server.nextId("insidems");
        m.addProperty("id", id);
        m.addProperty("custId", own);
        m.addProperty("createCustName", Units.custName(server, own));
        m.addProperty("createUserName", user.get("userName").getAsString());
        m.addProperty("usid", user.get("usid").getAsLong());
        for (String key : new String[]{"yqTitle", "yqUrl", "yqContent", "yqTag", "demand"}) {
            m.addProperty(key, call.param(key) == null ? "" : call.param(key));
        }
        m.addProperty("createTime", System.currentTimeMillis());
        m.add("fileids", Files.fileIds(server, call.param("fileids")));
        server.list("insidems").add(m);
        for (long u : units) {
            JsonObject d = new JsonObject();
            d.addProperty("id", server.nextId("insideds"));
            d.addProperty("mid", id);
            d.addProperty("custId", u);
            d.addProperty("custName", Units.custName(server, u));
            d.addProperty("status", 1);
            server.list("insideds").add(d);
        }
        return StubServer.answer("100", "发布成功", null);
    }
}
