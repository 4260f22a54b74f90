package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The briefing back end ("/jianbao/"): the session that sign-in opens by openId, a unit's
 * briefings by month with their items and replies, and review (approve, or reject with a reply).
 * Briefing status: 1 编制中, 2 待审核, 3 已定稿 (approved), 4 已驳回 (rejected). Seed briefings carry
 * monthsAgo, day and time; they are dated from the month the server starts in.
 */
class Jianbao {

    private final StubServer server;

    Jianbao(StubServer server, StubServer.Backend backend) {
        this.server = server;
        for (JsonElement e : server.list("jbReports")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("monthsAgo")) {
                LocalDate day = LocalDate.now().withDayOfMonth(1).minusMonths(r.get("monthsAgo").getAsLong())
                        .plusDays(r.get("day").getAsLong() - 1);
                r.addProperty("createTime", LocalDateTime.of(day, LocalTime.parse(r.get("time").getAsString()))
                        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
        }
        backend.route("system/openAuth", this::openAuth);
        backend.route("report/reportList", this::reportList);
        backend.route("report/reportDetailList", this::detailList);
        backend.route("report/reportReplyList", this::replyList);
        backend.route("report/addReportReply", this::addReply);
    }

    /** Every module set gives the briefing side (sign-in's checkJBao), so any known openId opens a session. */
    private Object openAuth(StubServer.Call call) {
        JsonObject user = server.find("users", "openId", String.valueOf(call.param("openId")));
        JsonObject data = new JsonObject();
        if (user == null) {
            data.addProperty("result", "用户不存在");
            return StubServer.ok(data);
        }
        call.signIn(user);
        data.addProperty("result", "success");
        return StubServer.ok(data);
    }

    private static String month(JsonObject report) {
        return java.time.Instant.ofEpochMilli(report.get("createTime").getAsLong()).atZone(ZoneId.systemDefault())
                .toLocalDate().toString().substring(0, 7);
    }

    /** The briefing of the user's unit with this id, or null. */
    private JsonObject report(StubServer.Call call, JsonObject user) {
        JsonObject r = server.find("jbReports", "id", String.valueOf(call.intParam("reportId", 0)));
        return r != null && r.get("custId").getAsLong() == user.get("custId").getAsLong() ? r : null;
    }

    /** The briefings of the user's unit made in the month queryDate (yyyy-MM), newest first. */
    private Object reportList(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        String queryDate = String.valueOf(call.param("queryDate"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.list("jbReports")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("custId").getAsLong() == user.get("custId").getAsLong() && month(r).equals(queryDate)) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"id", "status", "title", "createTime"}) {
                    o.add(key, r.get(key));
                }
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
        JsonObject data = new JsonObject();
        data.addProperty("totalRows", rows.size());
        JsonArray result = new JsonArray();
        rows.forEach(result::add);
        data.add("result", result);
        return StubServer.ok(data);
    }

    /** The items of a briefing, by tag (tagId is the tag name) and title where given. */
    private Object detailList(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject report = report(call, user);
        if (report == null) {
            return StubServer.answer("201", "简报不存在", null);
        }
        String tag = call.param("tagId");
        String title = call.param("title");
        JsonArray result = new JsonArray();
        for (JsonElement e : server.list("jbItems")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("reportId").getAsLong() == report.get("id").getAsLong()
                    && (tag == null || tag.isEmpty() || tag.equals(item.get("tagName").getAsString()))
                    && (title == null || item.get("title").getAsString().contains(title))) {
                JsonObject o = item.deepCopy();
                o.remove("id");
                o.remove("reportId");
                result.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("result", result);
        return StubServer.ok(data);
    }

    /** The replies on a briefing (those containing reply, where given), oldest first. */
    private Object replyList(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject report = report(call, user);
        if (report == null) {
            return StubServer.answer("201", "简报不存在", null);
        }
        String text = call.param("reply");
        JsonArray result = new JsonArray();
        for (JsonElement e : server.list("jbReplies")) {
            JsonObject reply = e.getAsJsonObject();
            if (reply.get("reportId").getAsLong() == report.get("id").getAsLong()
                    && (text == null || reply.get("reply").getAsString().contains(text))) {
                JsonObject o = new JsonObject();
                o.add("userName", reply.get("userName"));
                o.add("reply", reply.get("reply"));
                result.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("result", result);
        return StubServer.ok(data);
    }

    /** Review: reportStatus 3 approves, 4 rejects; a briefing still being made (1) can't be reviewed. */
    private Object addReply(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject report = report(call, user);
        if (report == null) {
            return StubServer.answer("201", "简报不存在", null);
        }
        int status = call.intParam("reportStatus", 0);
        if (status != 3 && status != 4) {
            return StubServer.answer("201", "审核状态错误", null);
        }
        if (report.get("status").getAsInt() == 1) {
            return StubServer.answer("201", "编制中不能审核", null);
        }
        report.addProperty("status", status);
        String text = call.param("reply");
        if (text != null && !text.trim().isEmpty()) {
            JsonObject reply = new JsonObject();
            reply.addProperty("id", server.nextId("jbReplies"));
            reply.add("reportId", report.get("id"));
            reply.add("userName", user.get("userName"));
            reply.addProperty("reply", text.trim());
            server.list("jbReplies").add(reply);
        }
        return StubServer.ok(null);
    }
}
