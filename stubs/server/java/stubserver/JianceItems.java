/*
 * Serves the monitoring item routes from the StubServer's in-memory "monitorItems" and "warnings"
 * lists. The constructor first fills in a pageTime for every item that lacks one, counted back
 * from its hoursAgo, and only then registers the handlers. Every handler first requires a
 * signed-in user and, where a topic is named, resolves it through Jiance.subject. Lists are built
 * from items(), newest first by pageTime string, narrowed by itemsOf (topic match minus
 * deletedIn), withWords and filter, then turned into rows or merged groups and paged by result.
 * Hiding only appends the subject id to an item's deletedIn, and deleting a warning only sets its
 * deleted flag, so nothing is ever removed from the store.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The monitoring back end ("/jiance/"), its item part: the monitored items of a topic (filtered
 * by time, source, sensitivity, merged by similarity group), hiding items from a topic, the
 * user's early warnings (their list and one by its id), the search over the whole store, and
 * the older item lists (monitor/list, record/bulkDel).
 * <p>
 * Store: "monitorItems" {id, title, content, url, websiteName, author, sourceType (1 news,
 * 4 weibo, 9 wechat, 2 forum, 3 blog, 10 video, 8 app), property ("1" sensitive), emotion (0
 * positive, 1 neutral, 2 negative), aggId (similar items share it), hoursAgo (its page time is
 * that many hours before the server starts), deletedIn [subject ids it is hidden from]};
 * "warnings" {id, userId, itemId, warnDegree, warnTime, deleted}.
 */
class JianceItems {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final StubServer server;
    private final Jiance jiance;

    JianceItems(StubServer server, StubServer.Backend backend, Jiance jiance) {
        this.server = server;
        this.jiance = jiance;
        long now = System.currentTimeMillis();
        for (JsonElement e : server.list("monitorItems")) {
            JsonObject item = e.getAsJsonObject();
            if (!item.has("pageTime")) {
                long t = now - item.get("hoursAgo").getAsLong() * 3600_000L;
                item.addProperty("pageTime", new SimpleDateFormat(TIME).format(new Date(t)));
            }
        }
        backend.route("monitor/keyword/search", this::topicItems);
        backend.route("monitor/keyword/bulk", this::bulk);
        backend.route("monitor/addWarning", this::addWarning);
        backend.route("warning/list", this::warningList);
        backend.route("warning/detail", this::warningDetail);
        backend.route("monitor/search", this::search);
        backend.route("monitor/list", this::monitorList);
        backend.route("record/bulkDel", this::bulkDel);
    }

    // ---- items ----

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || s.equals("null");
    }

    private static long time(String s) {
        try {
            return new SimpleDateFormat(s.trim().length() > 10 ? TIME : "yyyy-MM-dd").parse(s.trim()).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad time: " + s);
        }
    }

    /** The items, newest first. */
    private List<JsonObject> items() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("monitorItems")) {
            out.add(e.getAsJsonObject());
        }
        out.sort(Comparator.comparing((JsonObject i) -> i.get("pageTime").getAsString()).reversed());
        return out;
    }

    private JsonObject item(String id) {
        return server.find("monitorItems", "id", id);
    }

    private static boolean hiddenIn(JsonObject item, JsonObject subject) {
        if (!item.has("deletedIn")) {
            return false;
        }
        for (JsonElement e : item.getAsJsonArray("deletedIn")) {
            if (e.getAsString().equals(subject.get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static void hide(JsonObject item, JsonObject subject) {
        if (!hiddenIn(item, subject)) {
            if (!item.has("deletedIn")) {
                item.add("deletedIn", new JsonArray());
            }
            item.getAsJsonArray("deletedIn").add(subject.get("id").getAsInt());
        }
    }

    /** The subject's items that are not hidden from it. */
    private List<JsonObject> itemsOf(JsonObject subject) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items()) {
            if (Jiance.matches(subject, item) && !hiddenIn(item, subject)) {
                out.add(item);
            }
        }
        return out;
    }

    /**
     * Keeps the items within the time range (start/end, else the last days), of the source type
     * (where given) and with the field's value (where given).
     */
    private static List<JsonObject> filter(List<JsonObject> items, String days, String start, String end,
                                           String sourceType, String field, String value) {
        long from = Long.MIN_VALUE;
        long to = Long.MAX_VALUE;
        if (!blank(start) || !blank(end)) {
            from = blank(start) ? from : time(start);
            to = blank(end) ? to : time(end);
        } else if (!blank(days) && Integer.parseInt(days.trim()) > 0) {
            from = System.currentTimeMillis() - Integer.parseInt(days.trim()) * 86400_000L;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) {
            long t = time(item.get("pageTime").getAsString());
            if (t < from || t > to) {
                continue;
            }
            if (!blank(sourceType) && !item.get("sourceType").getAsString().equals(sourceType.trim())) {
                continue;
            }
            if (!blank(value) && !item.get(field).getAsString().equals(value.trim())) {
                continue;
            }
            out.add(item);
        }
        return out;
    }

    private static List<JsonObject> withWords(List<JsonObject> items, String words) {
        if (blank(words)) {
            return items;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) {
            String text = item.get("title").getAsString() + "\n" + item.get("content").getAsString();
            for (String w : words.trim().split("\\s+")) {
                if (text.contains(w)) {
                    out.add(item);
                    break;
                }
            }
        }
        return out;
    }

    /** One row per similarity group (its newest item), with the group's size as total. */
    private static List<JsonObject> merge(List<JsonObject> items) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject item : items) {
            String key = item.has("aggId") ? item.get("aggId").getAsString() : "item-" + item.get("id").getAsString();
            JsonObject row = groups.get(key);
            if (row == null) {
                row = row(item);
                row.addProperty("total", 0);
                groups.put(key, row);
            }
            row.addProperty("total", row.get("total").getAsInt() + 1);
        }
        return new ArrayList<>(groups.values());
    }

    /** An item as the lists send it. */
    private static JsonObject row(JsonObject item) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "url", "title", "websiteName", "author", "pageTime", "content", "sourceType", "property"}) {
            o.add(f, item.get(f));
        }
        o.addProperty("total", 1);
        return o;
    }

    private static List<JsonObject> rows(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) {
            out.add(row(item));
        }
        return out;
    }

    private static JsonObject result(List<JsonObject> rows, StubServer.Call call, int defaultSize) {
        JsonObject data = new JsonObject();
        data.add("result", StubServer.page(rows, call.intParam("pageNo", 1), call.intParam("pageSize", defaultSize)));
        data.addProperty("total", rows.size());
        data.addProperty("totalRows", rows.size());
        return data;
    }

    /** The items of one of the user's topics (index), filtered, merged where isAgg is 1. */
    private Object topicItems(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject topic = jiance.subject(user, String.valueOf(call.param("index")));
        if (topic == null) {
            return StubServer.answer("1002", "专题不存在", null);
        }
        List<JsonObject> items = filter(itemsOf(topic), call.param("days"), call.param("pageTimeStart"),
                call.param("pageTimeEnd"), call.param("sourceType"), "property", call.param("property"));
        List<JsonObject> rows = call.intParam("isAgg", 1) == 1 ? merge(items) : rows(items);
        return Jiance.answer("成功", result(rows, call, 20));
    }

    /** Hides items (ids) from a topic (index), or deletes the user's warnings (index "warn_jiance"). */
    private Object bulk(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        String index = String.valueOf(call.param("index"));
        String[] ids = String.valueOf(call.param("ids")).replaceAll("[\\[\\]\"]", "").split(",");
        if (index.equals("warn_jiance")) {
            int n = 0;
            for (String id : ids) {
                JsonObject w = server.find("warnings", "id", id.trim());
                if (w != null && w.get("userId").getAsInt() == Jiance.userId(user)) {
                    w.addProperty("deleted", 1);
                    n++;
                }
            }
            return n == 0 ? StubServer.answer("1002", "预警不存在", null) : Jiance.answer("删除成功", null);
        }
        JsonObject topic = jiance.subject(user, index);
        if (topic == null) {
            return StubServer.answer("1002", "专题不存在", null);
        }
        List<JsonObject> items = itemsOf(topic);
        if (call.intParam("all", 0) == 1) {
            for (JsonObject item : items) {
                hide(item, topic);
            }
            return Jiance.answer("删除成功", null);
        }
        int n = 0;
        for (String id : ids) {
            JsonObject item = item(id.trim());
            if (item != null && items.contains(item)) {
                hide(item, topic);
                n++;
            }
        }
        return n == 0 ? StubServer.answer("1002", "信息不存在", null) : Jiance.answer("删除成功", null);
    }

    // ---- warnings ----

    private JsonObject warningOf(JsonObject user, JsonObject item) {
        for (JsonElement e : server.list("warnings")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("userId").getAsInt() == Jiance.userId(user) && w.get("itemId").getAsString().equals(item.get("id").getAsString())
                    && w.get("deleted").getAsInt() == 0) {
                return w;
            }
        }
        return null;
    }

    private Object addWarning(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject item = item(String.valueOf(call.param("id")));
        if (item == null) {
            return StubServer.answer("1002", "信息不存在", null);
        }
        if (warningOf(user, item) != null) {
            return Jiance.answer("该信息已在预警中", null);
        }
        JsonObject w = new JsonObject();
        w.addProperty("id", server.nextId("warnings"));
        w.addProperty("userId", Jiance.userId(user));
        w.add("itemId", item.get("id"));
        w.addProperty("warnDegree", "1".equals(item.get("property").getAsString()) ? 3 : 2);
        w.addProperty("warnTime", StubServer.now());
        w.addProperty("type", call.intParam("type", 2));
        w.addProperty("deleted", 0);
        server.list("warnings").add(w);
        return Jiance.answer("加入预警成功", null);
    }

    /** The user's warnings, newest first, by key, time and source type, paged. */
    private Object warningList(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        List<JsonObject> warnings = new ArrayList<>();
        for (JsonElement e : server.list("warnings")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("userId").getAsInt() == Jiance.userId(user) && w.get("deleted").getAsInt() == 0) {
                warnings.add(w);
            }
        }
        warnings.sort(Comparator.comparing((JsonObject w) -> w.get("warnTime").getAsString())
                .thenComparing(w -> w.get("id").getAsInt()).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : warnings) {
            JsonObject item = item(w.get("itemId").getAsString());
            List<JsonObject> one = new ArrayList<>();
            one.add(item);
            if (filter(withWords(one, call.param("key")), call.param("days"), call.param("startDate"), call.param("endDate"),
                    call.param("sourceType"), "property", null).isEmpty()) {
                continue;
            }
            JsonObject row = row(item);
            row.add("id", w.get("id"));
            row.add("warnDegree", w.get("warnDegree"));
            row.addProperty("contentTag", mark(item.get("content").getAsString(), call.param("key")));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("data", StubServer.page(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 20)));
        data.addProperty("total", rows.size());
        return Jiance.answer("成功", data);
    }

    /** The user's warning of this id, as the warning item screen reads it. */
    private Object warningDetail(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject w = server.find("warnings", "id", String.valueOf(call.param("id")));
        if (w == null || w.get("userId").getAsInt() != Jiance.userId(user) || w.get("deleted").getAsInt() != 0) {
            return StubServer.answer("1002", "预警不存在", null);
        }
        JsonObject item = item(w.get("itemId").getAsString());
        JsonObject o = new JsonObject();
        o.add("id", w.get("id"));
        o.add("title", item.get("title"));
        o.add("url", item.get("url"));
        o.add("summary", item.get("content"));
        o.add("createTime", w.get("warnTime"));
        return Jiance.answer("成功", o);
    }

    // ---- search ----

    private static String mark(String text, String words) {
        if (blank(words)) {
            return text;
        }
        for (String w : words.trim().split("\\s+")) {
            text = text.replace(w, "<ROGER>" + w + "</ROGER>");
        }
        return text;
    }

    /** The whole store by keyWords, time range or days, sensitivity and source type, paged. */
    private Object search(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        String words = call.param("keyWords");
        List<JsonObject> items = blank(words) ? new ArrayList<>() : withWords(items(), words);
        items = filter(items, call.param("days"), call.param("pageTimeStart"), call.param("pageTimeEnd"),
                call.param("sourceType"), "property", call.param("property"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : items) {
            JsonObject row = row(item);
            row.addProperty("title", mark(item.get("title").getAsString(), words));
            row.addProperty("titleTag", mark(item.get("title").getAsString(), words));
            row.addProperty("contentTag", mark(item.get("content").getAsString(), words));
            row.addProperty("isRead", "0");
            row.addProperty("isWarn", warningOf(user, item) == null ? "0" : "1");
            rows.add(row);
        }
        return Jiance.answer("成功", result(rows, call, 20));
    }

    // ---- the older lists ----

    /** Source type "0" of the older screens: web pages (not weibo, not wechat). */
    private static List<JsonObject> ofSource(List<JsonObject> items, String sourceType) {
        if (!"0".equals(sourceType)) {
            return filter(items, null, null, null, sourceType, "property", null);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) {
            String s = item.get("sourceType").getAsString();
            if (!s.equals("4") && !s.equals("9")) {
                out.add(item);
            }
        }
        return out;
    }

    /**
     * A subject's items (subjectId: filtered by keyWords, start/end date or days, source type,
     * merged where isAgg is 1; or, with isAggData 1, the items similar to the one titled fields),
     * or without a subject the whole store by searchKeywords, days, source type and emotion
     * (property).
     */
    private Object monitorList(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        String days = call.param("days");
        days = "-1".equals(days) ? null : days;
        List<JsonObject> rows;
        if (!blank(call.param("subjectId"))) {
            JsonObject subject = jiance.subject(user, call.param("subjectId"));
            if (subject == null) {
                return StubServer.answer("1002", "专题不存在", null);
            }
            List<JsonObject> items = ofSource(itemsOf(subject), call.param("sourceType"));
            if ("1".equals(call.param("isAggData"))) {
                String aggId = null;
                for (JsonObject item : items) {
                    if (item.get("title").getAsString().equals(call.param("fields")) && item.has("aggId")) {
                        aggId = item.get("aggId").getAsString();
                    }
                }
                List<JsonObject> similar = new ArrayList<>();
                for (JsonObject item : items) {
                    if (aggId != null && item.has("aggId") && item.get("aggId").getAsString().equals(aggId)) {
                        similar.add(item);
                    }
                }
                rows = rows(similar);
            } else {
                items = filter(withWords(items, call.param("keyWords")), days, call.param("startDate"), call.param("endDate"),
                        null, "property", null);
                rows = "1".equals(call.param("isAgg")) ? merge(items) : rows(items);
            }
        } else {
            String words = call.param("searchKeywords");
            String emotion = call.param("property");
            List<JsonObject> items = blank(words) ? new ArrayList<>() : withWords(items(), words);
            items = filter(ofSource(items, call.param("sourceType")), days, call.param("startDate"), call.param("endDate"),
                    null, "emotion", "-1".equals(emotion) ? null : emotion);
            rows = rows(items);
        }
        return StubServer.ok(result(rows, call, 20));
    }

    /** Hides items (ids "[a,b]") from a subject (id); all "1" hides each item's similar ones too. */
    private Object bulkDel(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject subject = jiance.subject(user, String.valueOf(call.param("id")));
        if (subject == null) {
            return StubServer.answer("201", "专题不存在", null);
        }
        List<JsonObject> items = itemsOf(subject);
        int n = 0;
        for (String id : String.valueOf(call.param("ids")).replaceAll("[\\[\\]\"]", "").split(",")) {
            JsonObject item = item(id.trim());
            if (item == null || !items.contains(item)) {
                continue;
            }
            for (JsonObject other : items) {
                if (other == item || ("1".equals(call.param("all")) && item.has("aggId") && other.has("aggId")
                        && other.get("aggId").getAsString().equals(item.get("aggId").getAsString()))) {
                    hide(other, subject);
                }
            }
            n++;
        }
        return n == 0 ? StubServer.answer("201", "信息不存在", null) : StubServer.answer("100", "删除成功", null);
    }
}
