package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The system notice on the monitoring back end ("/jiance/"): system/getSysMsg answers the latest
 * notice in force (status 1) with the monitoring side's success code "1001", or no data when
 * there is none.
 */
class SystemNotice {

    SystemNotice(StubServer server, StubServer.Backend backend) {
        backend.route("system/getSysMsg", call -> {
            if (call.user() == null) {
                return StubServer.relogin();
            }
            JsonObject latest = null;
            for (JsonElement e : server.list("sysMsgs")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("status").getAsInt() == 1
                        && (latest == null || m.get("createTime").getAsString().compareTo(latest.get("createTime").getAsString()) > 0)) {
                    latest = m;
                }
            }
            return StubServer.answer(Jiance.OK, latest == null ? "暂无通知" : "成功", latest);
        });
    }
}
