package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Instruction notices (指令通知) on the reporting back end ("/baosong/"): message/receiverList, the
 * notices sent to a user by type, newest first. Two callers: a JSON body {id, type, status,
 * pageNo, pageSize} answered in the {returnCode, returnData{totalItems, result}} envelope, and a
 * form {usid, type, pageNo, pageSize} answered in the older page shape {flag, msg, hasNextPage,
 * result}. Status 0 unread, 1 read. Seed notices carry minutesAgo; their sendTime is counted back
 * from the server's start.
 */
class Messages {

    private final StubServer server;

    Messages(StubServer server, StubServer.Backend backend) {
        this.server = server;
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (JsonElement e : server.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("minutesAgo")) {
                m.addProperty("sendTime", LocalDateTime.now().minusMinutes(m.get("minutesAgo").getAsLong()).format(f));
            }
        }
        backend.route("message/receiverList", this::receiverList);
    }

    private Object receiverList(StubServer.Call call) {
        JsonObject user = call.user();
        boolean legacy = call.param("usid") != null;
        String receiver = legacy ? call.param("usid") : call.param("id");
        if (user == null || !user.get("usid").getAsString().equals(receiver)) {
            if (legacy) {
                JsonObject o = new JsonObject();
                o.addProperty("flag", false);
                o.addProperty("msg", "登录已失效，请重新登录");
                return o;
            }
            return StubServer.relogin();
        }
        String type = call.param("type");
        String status = call.param("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("receiverId").getAsString().equals(receiver)
                    && (type == null || type.isEmpty() || type.equals(m.get("type").getAsString()))
                    && (status == null || status.isEmpty() || status.equals(m.get("status").getAsString()))) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"id", "title", "sendTime", "status"}) {
                    o.add(key, m.get(key));
                }
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("sendTime").getAsString()).reversed());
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
        JsonObject data = new JsonObject();
        data.addProperty("totalItems", rows.size());
        data.add("result", StubServer.page(rows, pageNo, pageSize));
        return StubServer.ok(data);
    }
}
