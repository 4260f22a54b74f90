package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 首页舆情 on the monitoring back end ("/jiance/"): the items that sites carry on their front page,
 * by keyWords (in the title), days (0 today, 1 yesterday, n the last n days, from the time it went
 * on) and status (1 登载中, 2 已退下), newest first, paged, in the older page shape {flag, msg,
 * hasNextPage, result} (indexInspect/list, a form); indexInspect/del {id} deletes one.
 * <p>
 * Store: "frontPages" {id, siteName, title, url, sourceType, onHoursAgo, offHoursAgo}: it went
 * on the front page (startTime) and came off it (endTime; none while it is still on) that many
 * hours before the server starts.
 */
class FrontPages {

    private final StubServer server;
    private final long started = System.currentTimeMillis();

    FrontPages(StubServer server, StubServer.Backend backend) {
        this.server = server;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonElement e : server.list("frontPages")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("startTime", f.format(new Date(on(p))));
            p.add("sustainedTime", p.get("startTime"));
            if (p.has("offHoursAgo")) {
                p.addProperty("endTime", f.format(new Date(started - p.get("offHoursAgo").getAsLong() * 3600_000L)));
            }
        }
        backend.route("indexInspect/list", this::list);
        backend.route("indexInspect/del", this::del);
    }

    private long on(JsonObject p) {
        return started - p.get("onHoursAgo").getAsLong() * 3600_000L;
    }

    private static JsonObject answer(boolean flag, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", flag);
        o.addProperty("msg", msg);
        return o;
    }

    private Object list(StubServer.Call call) {
        if (call.user() == null) {
            return answer(false, "登录已失效，请重新登录");
        }
        String words = call.param("keyWords");
        int days = call.intParam("days", -1);
        int status = call.intParam("status", -1);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long midnight = today.getTimeInMillis();
        long from = days < 0 ? Long.MIN_VALUE : midnight - days * 86400_000L;
        long to = days == 1 ? midnight : Long.MAX_VALUE;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.list("frontPages")) {
            JsonObject p = e.getAsJsonObject();
            if ((words == null || p.get("title").getAsString().contains(words.trim())) && on(p) >= from && on(p) < to
                    && (status == -1 || status == (p.has("endTime") ? 2 : 1))) {
                rows.add(p);
            }
        }
        rows.sort(Comparator.comparingLong(this::on).reversed());
        int pageNo = call.intParam("pageNo", 1);
        int pageSize = call.intParam("pageSize", 20);
        JsonObject o = answer(true, "成功");
        o.addProperty("hasNextPage", pageNo * pageSize < rows.size());
        o.add("result", StubServer.page(rows, pageNo, pageSize));
        return o;
    }

    private Object del(StubServer.Call call) {
        if (call.user() == null) {
            return answer(false, "登录已失效，请重新登录");
        }
        JsonObject p = server.find("frontPages", "id", String.valueOf(call.param("id")));
        if (p == null) {
            return answer(false, "首页舆情不存在");
        }
        server.list("frontPages").remove(p);
        return answer(true, "删除成功");
    }
}
