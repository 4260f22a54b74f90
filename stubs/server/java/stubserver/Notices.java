/*
 * Stamps a sendTime on each seeded notice that has minutesAgo, then routes the notice list and the
 * notice page. receiverList keeps the notices whose receivers contain the signed-in usid, filters
 * them by type and read status, sorts them newest first by sendTime string and pages them. view
 * finds the reader whose MD5 of usid plus loginName equals the openId and adds that usid to
 * readBy, which the list then reports as status 1.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Instruction notices (指令通知) of "/baosong/": each user's notices with their read state, and
 * the notice page that the app opens in its web view, which marks the notice read. The list has
 * two callers: a JSON body {id, type, status, pageNo, pageSize} answered in the envelope, and a
 * form {usid, type, pageNo, pageSize} (the polling service) answered in the older page shape
 * {flag, msg, hasNextPage, result}. A seed notice with minutesAgo is sent that long before start.
 */
class Notices {

    private final StubServer server;

    Notices(StubServer server, StubServer.Backend backend) {
        this.server = server;
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonElement e : server.list("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (n.has("minutesAgo")) {
                n.addProperty("sendTime", f.format(new java.util.Date(System.currentTimeMillis() - n.get("minutesAgo").getAsLong() * 60000)));
            }
        }
        backend.route("message/receiverList", this::receiverList);
        backend.route("client/notice/view", this::view);
    }

    private static boolean readBy(JsonObject notice, String usid) {
        for (JsonElement e : notice.getAsJsonArray("readBy")) {
            if (e.getAsString().equals(usid)) {
                return true;
            }
        }
        return false;
    }

    private static boolean sentTo(JsonObject notice, String usid) {
        for (JsonElement e : notice.getAsJsonArray("receivers")) {
            if (e.getAsString().equals(usid)) {
                return true;
            }
        }
        return false;
    }

    /** The signed-in user's notices of the type, newest first, status 1 read / 0 unread. */
    private Object receiverList(StubServer.Call call) {
        JsonObject user = call.user();
        boolean legacy = call.param("usid") != null;
        if (user == null || legacy && !user.get("usid").getAsString().equals(call.param("usid"))) {
            if (legacy) {
                JsonObject o = new JsonObject();
                o.addProperty("flag", false);
                o.addProperty("msg", "登录已失效，请重新登录");
                return o;
            }
            return StubServer.relogin();
        }
        String usid = user.get("usid").getAsString();
        String type = call.param("type");
        String status = call.param("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.list("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (!sentTo(n, usid) || (!Reports.empty(type) && !n.get("type").getAsString().equals(type))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("id", n.get("id"));
            row.add("title", n.get("title"));
            row.add("sendTime", n.get("sendTime"));
            row.addProperty("status", readBy(n, usid) ? 1 : 0);
            if (Reports.empty(status) || status.equals(row.get("status").getAsString())) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> b.get("sendTime").getAsString().compareTo(a.get("sendTime").getAsString()));
        int pageNo = call.intParam("pageNo", 1);
        int pageSize = call.intParam("pageSize", 20);
        if (legacy) {
            JsonObject o = new JsonObject();
            o.addProperty("flag", true);
            o.addProperty("msg", "成功");
            o.addProperty("hasNextPage", pageNo * pageSize < rows.size());
            o.add("result", StubServer.page(rows, pageNo, pageSize));
            return o;
        }
        return StubServer.ok(Reports.pageOf(rows, pageNo, pageSize));
    }

    static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** The notice as a page, for the receiver whose openId is MD5(usid + loginName); it is then read. */
    private Object view(StubServer.Call call) throws Exception {
        JsonObject notice = server.find("notices", "id", String.valueOf(call.param("id")));
        JsonObject reader = null;
        for (JsonElement e : server.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (md5(u.get("usid").getAsString() + u.get("loginName").getAsString()).equals(call.param("openId"))) {
                reader = u;
            }
        }
        String html;
        if (notice == null || reader == null || !sentTo(notice, reader.get("usid").getAsString())) {
            html = "<html><body><p>无权查看该通知</p></body></html>";
        } else {
            JsonArray readBy = notice.getAsJsonArray("readBy");
            if (!readBy(notice, reader.get("usid").getAsString())) {
                readBy.add(reader.get("usid"));
            }
            html = "<html><head><meta charset=\"utf-8\"><title>" + notice.get("title").getAsString() + "</title></head><body><h3>"
                    + notice.get("title").getAsString() + "</h3><p>" + notice.get("sendUserName").getAsString() + " "
                    + notice.get("sendTime").getAsString() + "</p><p>" + notice.get("content").getAsString() + "</p></body></html>";
        }
        return new StubServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
