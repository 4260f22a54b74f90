package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Media patrol on the reporting back end ("/baosong/"): the patrol tasks of a unit (medium, link,
 * type, patrol times of the day, patroller), claiming and releasing them, performing a patrol
 * inside its time window (recorded per day), the patrol history, and the unit's patrollers.
 * Seed records carry daysAgo and time; they are dated from the day the server starts.
 */
class Patrol {

    private final StubServer server;

    Patrol(StubServer server, StubServer.Backend backend) {
        this.server = server;
        for (JsonElement e : server.list("xcRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("daysAgo")) {
                r.addProperty("patrolTime", LocalDate.now().minusDays(r.get("daysAgo").getAsLong()) + " " + r.get("time").getAsString());
            }
        }
        backend.route("xc/record/list", this::list);
        backend.route("xc/record/updateTask", this::updateTask);
        backend.route("xc/record/execute", this::execute);
        backend.route("xc/record/patrolList", this::patrolList);
        backend.route("user/getUserByCust", this::usersOfUnit);
    }

    private static long id(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsLong();
    }

    /** The start of the patrol window the task is in now (its latest patrol time today that has come), or null. */
    static LocalTime windowStart(JsonObject task) {
        LocalTime start = null;
        for (String t : task.get("patrolTimes").getAsString().split(",")) {
            LocalTime time = LocalTime.parse(t.trim().length() == 5 ? t.trim() + ":00" : t.trim());
            if (!time.isAfter(LocalTime.now()) && (start == null || time.isAfter(start))) {
                start = time;
            }
        }
        return start;
    }

    private List<JsonObject> recordsOf(long taskId, String from) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("xcRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (id(r, "taskId") == taskId && r.get("patrolTime").getAsString().compareTo(from) >= 0) {
                out.add(r);
            }
        }
        return out;
    }

    /** A task as the lists show it: the patrol of its current window (or none) and today's count. */
    private JsonObject row(JsonObject task) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "mediaName", "patrollerId", "patrolTimes", "mediaLink", "mediaType"}) {
            o.add(key, task.get(key));
        }
        String today = LocalDate.now().toString();
        LocalTime start = windowStart(task);
        String patrolTime = null;
        if (start != null) {
            for (JsonObject r : recordsOf(id(task, "id"), today + " " + start)) {
                String t = r.get("patrolTime").getAsString();
                patrolTime = patrolTime == null || t.compareTo(patrolTime) > 0 ? t : patrolTime;
            }
        }
        o.addProperty("patrolTime", patrolTime);
        o.addProperty("xcCount", recordsOf(id(task, "id"), today).size());
        return o;
    }

    /** Tasks of the user's unit by scope: 0 all, 1 mine, 2 unclaimed. */
    private Object list(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        int scope = call.intParam("scope", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.list("xcTasks")) {
            JsonObject task = e.getAsJsonObject();
            long patroller = id(task, "patrollerId");
            if (id(task, "custId") == id(user, "custId")
                    && (scope == 0 || scope == 1 && patroller == id(user, "usid") || scope == 2 && patroller == 0)) {
                rows.add(row(task));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalItems", rows.size());
        data.add("result", StubServer.page(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10)));
        return StubServer.ok(data);
    }

    private JsonObject task(StubServer.Call call, JsonObject user) {
        JsonObject task = server.find("xcTasks", "id", String.valueOf(call.intParam("taskId", 0)));
        return task != null && id(task, "custId") == id(user, "custId") ? task : null;
    }

    /** option 1 claims an unclaimed task for the user, option 0 releases the user's own task. */
    private Object updateTask(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject task = task(call, user);
        if (task == null) {
            return StubServer.answer("201", "任务不存在", null);
        }
        long me = id(user, "usid");
        if (call.intParam("option", -1) == 1) {
            if (id(task, "patrollerId") != 0) {
                return StubServer.answer("201", "该任务已被认领", null);
            }
            task.addProperty("patrollerId", me);
            return StubServer.ok("认领成功");
        }
        if (id(task, "patrollerId") != me) {
            return StubServer.answer("201", "只能移除自己认领的任务", null);
        }
        task.addProperty("patrollerId", 0);
        return StubServer.ok("移除成功");
    }

    /** Records a patrol of the user's task, inside a window that has begun and not yet patrolled. */
    private Object execute(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject task = task(call, user);
        if (task == null || id(task, "patrollerId") != id(user, "usid")) {
            return StubServer.answer("201", "请先认领该任务", null);
        }
        LocalTime start = windowStart(task);
        if (start == null) {
            return StubServer.answer("201", "巡查时间未到", null);
        }
        if (!recordsOf(id(task, "id"), LocalDate.now() + " " + start).isEmpty()) {
            return StubServer.answer("201", "本时段已巡查", null);
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", server.nextId("xcRecords"));
        r.add("taskId", task.get("id"));
        r.add("custId", task.get("custId"));
        r.add("mediaName", task.get("mediaName"));
        r.add("mediaType", task.get("mediaType"));
        r.add("patrollerId", user.get("usid"));
        r.addProperty("patrolTime", StubServer.now());
        server.list("xcRecords").add(r);
        return StubServer.ok("巡查成功");
    }

    /** Patrols of the user's unit between two days (yyyy-MM-dd), by patroller and medium, newest first. */
    private Object patrolList(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        String from = String.valueOf(call.param("startTime"));
        String to = call.param("endTime") + " 23:59:59";
        String patroller = call.param("patrollerId");
        String name = call.param("mediaName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.list("xcRecords")) {
            JsonObject r = e.getAsJsonObject();
            String time = r.get("patrolTime").getAsString();
            if (id(r, "custId") == id(user, "custId") && time.compareTo(from) >= 0 && time.compareTo(to) <= 0
                    && (patroller == null || patroller.isEmpty() || patroller.equals(r.get("patrollerId").getAsString()))
                    && (name == null || r.get("mediaName").getAsString().contains(name))) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"id", "mediaName", "mediaType", "patrolTime"}) {
                    o.add(key, r.get(key));
                }
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("patrolTime").getAsString()).reversed());
        JsonObject data = new JsonObject();
        data.addProperty("totalItems", rows.size());
        data.add("result", StubServer.page(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10)));
        return StubServer.ok(data);
    }

    /** The users of the signed-in user's unit (the patrollers to filter by). */
    private Object usersOfUnit(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (id(u, "custId") == id(user, "custId")) {
                JsonObject o = new JsonObject();
                o.add("usid", u.get("usid"));
                o.add("userName", u.get("userName"));
                out.add(o);
            }
        }
        return StubServer.ok(out);
    }
}
