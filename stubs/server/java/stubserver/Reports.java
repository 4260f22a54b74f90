package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The report store of "/baosong/": the report list with its filters and similar-article groups,
 * link checks, automatic tags, report/save with its checks (uploads: {@link Files}), and the
 * illegal-content reports (reportinfo/*).
 */
class Reports {

    private final StubServer server;

    Reports(StubServer server, StubServer.Backend backend) {
        this.server = server;
        // times written "-Nd HH:mm:ss" in the data file are N days before the server started
        for (JsonElement e : server.list("reports")) {
            for (String key : new String[]{"publishTime", "createTime"}) {
                String t = e.getAsJsonObject().get(key).getAsString();
                if (t.matches("-\\d+d .*")) {
                    long day = System.currentTimeMillis() - Long.parseLong(t.substring(1, t.indexOf('d'))) * 24L * 3600 * 1000;
                    e.getAsJsonObject().addProperty(key, new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(day)) + t.substring(t.indexOf(' ')));
                }
            }
        }
        backend.route("report/list", this::list);
        backend.route("report/existUrl", this::existUrl);
        backend.route("report/url/detail", this::siteOfUrl);
        backend.route("report/detail/url", this::pageOfUrl);
        backend.route("report/save", this::save);
        backend.route("tag/makeTag", this::makeTag);
        backend.route("reportinfo/getReportInfoList", this::illegalList);
        backend.route("reportinfo/getReportInfo", this::illegalDetail);
        backend.route("reportinfo/saveOrUpdateReportInfo", this::illegalSave);
    }

    // ---- shared by the /baosong/ classes ----

    /** The unit with this id and every unit below it in the parentId tree. */
    static List<JsonObject> unitsUnder(StubServer server, String unitId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("custs")) {
            JsonObject unit = e.getAsJsonObject();
            for (JsonObject u = unit; u != null; u = server.find("custs", "id", u.get("parentId").getAsString())) {
                if (u.get("id").getAsString().equals(unitId)) {
                    out.add(unit);
                    break;
                }
            }
        }
        return out;
    }

    /** One page of the items as the lists read it: {result, totalItems, pageNo, pageSize, hasNextPage}. */
    static JsonObject pageOf(List<JsonObject> items, int pageNo, int pageSize) {
        JsonObject page = new JsonObject();
        page.add("result", StubServer.page(items, pageNo, pageSize));
        page.addProperty("totalItems", items.size());
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("hasNextPage", pageNo * pageSize < items.size());
        return page;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty() || s.equals("null");
    }

    private static long time(JsonObject o, String key) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(o.get(key).getAsString()).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The reports that the user sees (those of the user's unit and the units below it) that pass
     * the request's filters, newest first; with isAgg "1" one row per title, its total being the
     * number of reports of that title.
     */
    List<JsonObject> visible(StubServer.Call call, JsonObject user) {
        List<String> units = new ArrayList<>();
        for (JsonObject u : unitsUnder(server, user.get("custId").getAsString())) {
            units.add(u.get("id").getAsString());
        }
        String keyWords = call.param("keyWords");
        String titleTerm = call.param("titleTerm");
        String days = call.param("days");
        long since = empty(days) ? 0 : System.currentTimeMillis() - Long.parseLong(days) * 24L * 3600 * 1000;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list("reports")) {
            JsonObject r = e.getAsJsonObject();
            String taskType = "";
            JsonObject task = server.find("reportTasks", "id", r.get("taskId").getAsString());
            if (task != null) {
                taskType = task.get("tid").getAsString();
            }
            if (!units.contains(r.get("custId").getAsString())
                    || !matches(call, "custId", r) || !matches(call, "createUserId", r) || !matches(call, "status", r)
                    || !matches(call, "degree", r) || !matches(call, "taskId", r) || !matches(call, "mediaType", r)
                    || !matches(call, "assignStatus", r) || !matches(call, "belongAreaCityId", r)
                    || !matches(call, "belongAreaProvinceId", r)
                    || (!empty(call.param("taskTypeId")) && !call.param("taskTypeId").equals(taskType))
                    || (!empty(call.param("unCreateUserId")) && call.param("unCreateUserId").equals(r.get("createUserId").getAsString()))
                    || (!empty(keyWords) && !r.get("title").getAsString().contains(keyWords) && !r.get("summary").getAsString().contains(keyWords))
                    || (!empty(titleTerm) && !r.get("title").getAsString().equals(titleTerm))
                    || (!empty(call.param("title")) && !r.get("title").getAsString().contains(call.param("title")))
                    || time(r, "createTime") < since) {
                continue;
            }
            found.add(r);
        }
        found.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        Map<String, List<JsonObject>> byTitle = new LinkedHashMap<>();
        for (JsonObject r : found) {
            byTitle.computeIfAbsent(r.get("title").getAsString(), k -> new ArrayList<>()).add(r);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : found) {
            List<JsonObject> group = byTitle.get(r.get("title").getAsString());
            if ("1".equals(call.param("isAgg")) && group.get(0) != r) {
                continue;
            }
            JsonObject row = r.deepCopy();
            row.addProperty("total", group.size());
            out.add(row);
        }
        return out;
    }

    /** An exact filter: a missing, empty or "-1" parameter lets every report through. */
    private static boolean matches(StubServer.Call call, String name, JsonObject r) {
        String v = call.param(name);
        return empty(v) || v.equals("-1") || (r.has(name) && r.get(name).getAsString().equals(v));
    }

    // ---- report/* ----

    private Object list(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        return StubServer.ok(pageOf(visible(call, user), call.intParam("pageNo", 1), call.intParam("pageSize", 20)));
    }

    /** The report of this link (in this topic, where one is given), or null. */
    private JsonObject reportOfUrl(String url, String taskId) {
        for (JsonElement e : server.list("reports")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("url").getAsString().equals(url)
                    && (empty(taskId) || taskId.equals("0") || r.get("taskId").getAsString().equals(taskId))) {
                return r;
            }
        }
        return null;
    }

    /** returnData.createTime is the time the link was reported, "" when it was not. */
    private Object existUrl(StubServer.Call call) {
        if (call.user() == null) {
            return StubServer.relogin();
        }
        JsonObject r = reportOfUrl(String.valueOf(call.param("url")).trim(), call.param("taskId"));
        JsonObject data = new JsonObject();
        data.addProperty("createTime", r == null ? "" : r.get("createTime").getAsString());
        if (r != null) {
            data.add("id", r.get("id"));
            data.add("title", r.get("title"));
        }
        return StubServer.ok(data);
    }

    /** The site whose domain the link's host ends with, or null. */
    private JsonObject siteOf(String url) {
        String host;
        try {
            host = URI.create(url.trim().contains("://") ? url.trim() : "http://" + url.trim()).getHost();
        } catch (IllegalArgumentException e) {
            host = null;
        }
        if (host == null) {
            return null;
        }
        for (JsonElement e : server.list("sites")) {
            JsonObject site = e.getAsJsonObject();
            String domain = site.get("domain").getAsString();
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return site;
            }
        }
        return null;
    }

    private Object siteOfUrl(StubServer.Call call) {
        if (call.user() == null) {
            return StubServer.relogin();
        }
        JsonObject site = siteOf(String.valueOf(call.param("url")));
        if (site == null) {
            return StubServer.answer("201", "未识别的网站", null);
        }
        JsonObject data = new JsonObject();
        data.add("name", site.get("name"));
        return StubServer.ok(data);
    }

    /** What the store knows of the page at the link: title, time, content, site, places. */
    private Object pageOfUrl(StubServer.Call call) {
        if (call.user() == null) {
            return StubServer.relogin();
        }
        String url = String.valueOf(call.param("url")).trim();
        JsonObject page = server.find("webPages", "url", url);
        JsonObject site = siteOf(url);
        if (page == null && site == null) {
            return StubServer.answer("201", "无法解析该链接", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("title", page == null ? "" : page.get("title").getAsString());
        data.addProperty("pageTime", page == null ? "" : page.get("pageTime").getAsString());
        data.addProperty("content", page == null ? "" : page.get("content").getAsString());
        JsonObject name = new JsonObject();
        name.addProperty("name", site == null ? "" : site.get("name").getAsString());
        JsonObject website = new JsonObject();
        website.add("returnData", name);
        data.add("website", website);
        JsonArray citys = new JsonArray();
        if (page != null) {
            for (JsonObject area : placesIn(page.get("title").getAsString() + page.get("content").getAsString())) {
                JsonObject city = new JsonObject();
                city.add("id", area.get("id"));
                city.add("city", area.get("label"));
                city.addProperty("parentId", area.get("pid").getAsString());
                citys.add(city);
            }
        }
        data.add("citys", citys);
        return StubServer.ok(data);
    }

    /** The areas named in the text, each with the areas above it, upper ones first. */
    private List<JsonObject> placesIn(String text) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("areas")) {
            JsonObject area = e.getAsJsonObject();
            String label = area.get("label").getAsString();
            if (label.length() > 1 && text.contains(label.substring(0, label.length() - 1))) {
                List<JsonObject> chain = new ArrayList<>();
                for (JsonObject a = area; a != null; a = server.find("areas", "id", a.get("pid").getAsString())) {
                    chain.add(0, a);
                }
                for (JsonObject a : chain) {
                    if (!out.contains(a)) {
                        out.add(a);
                    }
                }
            }
        }
        return out;
    }

    /**
     * Tags of an article: the topic's default tag and every tag whose words occur in title or
     * content, with the places named; "301" when nothing matches.
     */
    private Object makeTag(StubServer.Call call) {
        if (call.user() == null) {
            return StubServer.relogin();
        }
        String text = call.param("title") + " " + call.param("content");
        JsonArray tags = new JsonArray();
        boolean review = false;
        for (JsonElement e : server.list("tagDict")) {
            JsonObject tag = e.getAsJsonObject();
            boolean hit = tag.get("tagId").getAsString().equals(call.param("defaultTagId"));
            for (JsonElement w : tag.getAsJsonArray("words")) {
                hit |= text.contains(w.getAsString());
            }
            if (hit) {
                JsonObject t = new JsonObject();
                t.add("tagId", tag.get("tagId"));
                t.add("name", tag.get("name"));
                t.add("parentId", tag.get("parentId"));
                tags.add(t);
                review |= tag.get("review").getAsBoolean();
            }
        }
        JsonArray places = new JsonArray();
        for (JsonObject area : placesIn(text)) {
            JsonObject p = new JsonObject();
            p.addProperty("id", area.get("id").getAsString());
            p.add("name", area.get("label"));
            p.addProperty("parentId", area.get("pid").getAsString());
            places.add(p);
        }
        if (tags.size() == 0 && places.size() == 0) {
            return StubServer.answer("301", "未匹配到标签", null);
        }
        JsonObject run = new JsonObject();
        run.addProperty("id", "zt" + server.nextId("tagRuns"));
        run.addProperty("review", review);
        run.add("tags", tags);
        run.add("places", places);
        JsonObject stored = run.deepCopy();
        stored.addProperty("id", server.nextId("tagRuns"));
        server.list("tagRuns").add(stored);
        JsonArray data = new JsonArray();
        data.add(run);
        return StubServer.ok(data);
    }

    /** The first word of the list "words" (a top-level key of the store) found in the text, or null. */
    private String wordIn(String words, String text) {
        for (JsonElement w : server.list(words)) {
            if (text != null && text.contains(w.getAsString())) {
                return w.getAsString();
            }
        }
        return null;
    }

    /**
     * Saves a report as 待审核 (5). Refused: a short title (201), a closed or unknown topic (203),
     * a sensitive word (207), a link reported before in the topic (201); a warning word in the title
     * (208) or summary (209) asks for confirmation, given back as keywordFlag.
     */
    private Object save(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        String title = call.param("title");
        String summary = call.param("summary") == null ? "" : call.param("summary");
        String url = empty(call.param("url")) ? "无" : call.param("url").trim();
        if (empty(title) || title.trim().length() < 5) {
            return StubServer.answer("201", "标题不能少于5个字", null);
        }
        JsonObject task = server.find("reportTasks", "id", String.valueOf(call.param("taskId")));
        if (task == null || !Topics.open(task, user)) {
            return StubServer.answer("203", "上报专题不存在或已停用，请重新选择专题", null);
        }
        String word = wordIn("sensitiveWords", title + summary);
        if (word != null) {
            return StubServer.answer("207", "稿件含有敏感词“" + word + "”，不能上报", null);
        }
        if (!url.equals("无") && reportOfUrl(url, task.get("id").getAsString()) != null) {
            return StubServer.answer("201", "该舆情已报送", null);
        }
        String flag = call.param("keywordFlag");
        if (empty(flag) || flag.equals("0")) {
            String inTitle = wordIn("warningWords", title);
            String inSummary = wordIn("warningWords", summary);
            if (inTitle != null || inSummary != null) {
                JsonObject data = new JsonObject();
                data.addProperty("keywordFlag", inTitle != null ? 1 : 2);
                return StubServer.answer(inTitle != null ? "208" : "209",
                        (inTitle != null ? "标题" : "摘要") + "含预警词“" + (inTitle != null ? inTitle : inSummary) + "”，确定继续上报吗？", data);
            }
        }
        JsonObject unit = server.find("custs", "id", user.get("custId").getAsString());
        JsonObject r = new JsonObject();
        r.addProperty("id", server.nextId("reports"));
        r.addProperty("title", title.trim());
        r.addProperty("url", url);
        r.addProperty("summary", summary);
        r.addProperty("status", 5);
        r.addProperty("degree", call.intParam("degree", 3));
        r.addProperty("mediaType", call.intParam("mediaType", 1));
        r.add("taskId", task.get("id"));
        r.add("taskName", task.get("taskName"));
        r.addProperty("website", String.valueOf(call.param("website")));
        r.addProperty("area", String.valueOf(call.param("area")));
        r.addProperty("belongArea", String.valueOf(call.param("belongArea")));
        r.addProperty("belongAreaProvinceId", call.intParam("belongAreaProvinceId", 0));
        r.addProperty("belongAreaCityId", call.intParam("belongAreaCityId", 0));
        r.addProperty("belongAreaCountyId", call.intParam("belongAreaCountyId", 0));
        r.add("custId", user.get("custId"));
        r.add("custName", unit.get("curname"));
        r.add("createUserId", user.get("usid"));
        r.add("createUserName", user.get("userName"));
        r.addProperty("publishTime", empty(call.param("publishTime")) ? StubServer.now() : call.param("publishTime"));
        r.addProperty("createTime", StubServer.now());
        r.addProperty("fileName", empty(call.param("fileName")) ? "" : call.param("fileName"));
        r.addProperty("filePath", empty(call.param("filePath")) ? "" : call.param("filePath"));
        r.addProperty("picUrl", "");
        r.addProperty("handleRemark", "");
        r.addProperty("score", 0);
        r.addProperty("assignStatus", 2);
        r.addProperty("keywordFlag", empty(flag) ? 0 : Integer.parseInt(flag));
        r.addProperty("sourceFrom", String.valueOf(call.param("sourceFrom")));
        r.add("tagLabels", call.json.has("tagLabels") ? call.json.get("tagLabels") : new JsonArray());
        r.add("places", call.json.has("places") ? call.json.get("places") : new JsonArray());
        server.list("reports").add(r);
        JsonObject data = new JsonObject();
        data.add("id", r.get("id"));
        return StubServer.ok(data);
    }

    // ---- file/* ----

    // ---- reportinfo/* (违法举报) ----

    private Object illegalList(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : server.list("illegalReports")) {
            if (e.getAsJsonObject().get("createUserId").getAsString().equals(user.get("usid").getAsString())) {
                mine.add(0, e.getAsJsonObject());
            }
        }
        return StubServer.ok(pageOf(mine, call.intParam("pageNo", 1), call.intParam("pageSize", 10)));
    }

    private Object illegalDetail(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject r = server.find("illegalReports", "id", String.valueOf(call.param("id")));
        if (r == null || !r.get("createUserId").getAsString().equals(user.get("usid").getAsString())) {
            return StubServer.answer("201", "举报不存在", null);
        }
        return StubServer.ok(r);
    }

    private Object illegalSave(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        if (empty(call.param("content"))) {
            return StubServer.answer("201", "举报内容不能为空", null);
        }
        if (empty(call.param("damageType"))) {
            return StubServer.answer("201", "请选择危害类型", null);
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", server.nextId("illegalReports"));
        r.add("createUserId", user.get("usid"));
        for (String key : new String[]{"name", "mobile", "reportType", "content", "source", "damageType", "province", "city",
                "county", "sex", "websiteArea", "email", "address", "urls", "websiteName"}) {
            r.addProperty(key, empty(call.param(key)) ? "" : call.param(key).trim());
        }
        r.addProperty("reportTime", empty(call.param("reportTime")) ? StubServer.now() : call.param("reportTime").trim());
        server.list("illegalReports").add(r);
        JsonObject data = new JsonObject();
        data.add("id", r.get("id"));
        return StubServer.ok(data);
    }
}
