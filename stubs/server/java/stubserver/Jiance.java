package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The monitoring back end ("/jiance/") of the stand-in server, its topic part: the session that
 * sign-in opens, the user's monitoring topics (keywords) in the user's own order, their
 * category tree, creating and renaming topics, and the older topic lists (keyword/list, figure
 * and directed monitoring). The items of the topics are served by {@link JianceItems}.
 * <p>
 * Store: "keywordTypes" {id, typeName} > "keywordGroups" {id, keyword, parentId} (the categories
 * a topic is filed under) > "keywords" {id, keyword, parentId, clobTitlematch ...} (the topics);
 * "keywordUsers" {userId, keywordId, orderValue} (whose topics, in which order);
 * "figureKeywords" and "orienteerings" {id, keyword|title, status, custId, clobTitlematch} (per
 * unit). A topic's expression "(a|b)+(c)" matches an item whose title, content or site holds a
 * or b, and c.
 */
class Jiance {

    /** Success code of the monitoring back end's newer calls. */
    static final String OK = "1001";

    private final StubServer server;

    Jiance(StubServer server, StubServer.Backend backend) {
        this.server = server;
        backend.route("system/openAuth", call -> Baosong.openAuth(server, call, "10007"));
        backend.route("keyword/userList", this::userList);
        backend.route("keyword/saveKeyword", this::saveKeyword);
        backend.route("keyword/saveKeywordUser", this::saveKeywordUser);
        backend.route("keyword/ztree", this::ztree);
        backend.route("keyword/list", this::keywordList);
        backend.route("keyword/getFigureKeyWord", this::figureKeyword);
        backend.route("keyword/orienteeringList", this::orienteeringList);
        new JianceItems(server, backend, this);
    }

    static JsonObject answer(String msg, Object data) {
        return StubServer.answer(OK, msg, data);
    }

    static int userId(JsonObject user) {
        return user.get("usid").getAsInt();
    }

    /** The user's topics in the user's order. */
    List<JsonObject> topicsOf(JsonObject user) {
        List<JsonObject> links = new ArrayList<>();
        for (JsonElement e : server.list("keywordUsers")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId(user)) {
                links.add(e.getAsJsonObject());
            }
        }
        links.sort(Comparator.comparingInt(l -> l.get("orderValue").getAsInt()));
        List<JsonObject> topics = new ArrayList<>();
        for (JsonObject link : links) {
            JsonObject topic = server.find("keywords", "id", link.get("keywordId").getAsString());
            if (topic != null && topic.get("status").getAsInt() == 1) {
                topics.add(topic);
            }
        }
        return topics;
    }

    /** The topic, figure or directed-monitoring subject with this id that the user may see, or null. */
    JsonObject subject(JsonObject user, String id) {
        for (JsonObject topic : topicsOf(user)) {
            if (topic.get("id").getAsString().equals(id)) {
                return topic;
            }
        }
        for (String list : new String[]{"figureKeywords", "orienteerings"}) {
            JsonObject s = server.find(list, "id", id);
            if (s != null && s.get("custId").getAsInt() == user.get("custId").getAsInt()) {
                return s;
            }
        }
        return null;
    }

    private static final Pattern GROUP = Pattern.compile("\\(([^()]*)\\)");

    /** Whether the item matches the subject's expression: every (a|b) group has a word in title, content or site. */
    static boolean matches(JsonObject subject, JsonObject item) {
        String text = item.get("title").getAsString() + "\n" + item.get("content").getAsString() + "\n"
                + item.get("websiteName").getAsString();
        Matcher m = GROUP.matcher(subject.get("clobTitlematch").getAsString());
        boolean any = false;
        while (m.find()) {
            boolean hit = false;
            boolean empty = true;
            for (String word : m.group(1).split("\\|")) {
                if (!word.trim().isEmpty()) {
                    empty = false;
                    hit |= text.contains(word.trim());
                }
            }
            if (!empty && !hit) {
                return false;
            }
            any |= !empty;
        }
        return any;
    }

    private Object userList(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonArray data = new JsonArray();
        for (JsonObject topic : topicsOf(user)) {
            JsonObject o = new JsonObject();
            o.add("id", topic.get("id"));
            o.add("keyword", topic.get("keyword"));
            data.add(o);
        }
        return answer("成功", data);
    }

    /** Renames a topic of the user ({id, keyword}), or creates one filed under a category. */
    private Object saveKeyword(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        String name = call.param("keyword");
        if (name == null || name.trim().isEmpty()) {
            return StubServer.answer("1002", "专题名称不能为空", null);
        }
        String id = call.param("id");
        if (id != null && !id.isEmpty()) {
            for (JsonObject topic : topicsOf(user)) {
                if (topic.get("id").getAsString().equals(id)) {
                    topic.addProperty("keyword", name.trim());
                    return answer("修改成功", null);
                }
            }
            return StubServer.answer("1002", "专题不存在", null);
        }
        JsonObject group = server.find("keywordGroups", "id", String.valueOf(call.param("parentid")));
        if (group == null) {
            return StubServer.answer("1002", "请选择所属分类", null);
        }
        String expression = call.param("clobTitlematch");
        if (expression == null || !GROUP.matcher(expression).find()) {
            return StubServer.answer("1002", "请输入关键词", null);
        }
        JsonObject topic = new JsonObject();
        topic.addProperty("id", server.nextId("keywords"));
        topic.addProperty("keyword", name.trim());
        topic.addProperty("parentId", group.get("id").getAsInt());
        topic.addProperty("custId", user.get("custId").getAsInt());
        topic.addProperty("creator", userId(user));
        topic.addProperty("status", 1);
        topic.addProperty("configType", call.param("configType"));
        topic.addProperty("distrStartDate", call.param("distrStartDate"));
        topic.addProperty("clobTitlematch", expression);
        topic.addProperty("clobContentmatch", call.param("clobContentmatch"));
        topic.addProperty("clobBlogmatch", call.param("clobBlogmatch"));
        topic.addProperty("createDate", StubServer.now());
        server.list("keywords").add(topic);
        JsonObject link = new JsonObject();
        link.addProperty("userId", userId(user));
        link.add("keywordId", topic.get("id"));
        link.addProperty("orderValue", topicsOf(user).size());
        server.list("keywordUsers").add(link);
        return answer("专题创建成功", null);
    }

    /** The user's new topic order: a JSON array [{keywordId, orderValue}]. */
    private Object saveKeywordUser(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonElement body = new JsonParser().parse(new String(call.body, java.nio.charset.StandardCharsets.UTF_8));
        if (!body.isJsonArray()) {
            return StubServer.answer("1012", "参数错误", null);
        }
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject order = e.getAsJsonObject();
            for (JsonElement l : server.list("keywordUsers")) {
                JsonObject link = l.getAsJsonObject();
                if (link.get("userId").getAsInt() == userId(user)
                        && link.get("keywordId").getAsString().equals(order.get("keywordId").getAsString())) {
                    link.addProperty("orderValue", order.get("orderValue").getAsInt());
                }
            }
        }
        return StubServer.answer("1011", "排序保存成功", null);
    }

    /** The categories a topic can be filed under, by type. */
    private Object ztree(StubServer.Call call) {
        if (call.user() == null) {
            return StubServer.relogin();
        }
        JsonArray data = new JsonArray();
        for (JsonElement t : server.list("keywordTypes")) {
            JsonObject type = t.getAsJsonObject().deepCopy();
            JsonArray groups = new JsonArray();
            for (JsonElement g : server.list("keywordGroups")) {
                if (g.getAsJsonObject().get("parentId").getAsInt() == type.get("id").getAsInt()) {
                    groups.add(g);
                }
            }
            type.add("keywordList", groups);
            data.add(type);
        }
        return answer("成功", data);
    }

    /** The older topic list: the categories holding the user's topics, each with its topics. */
    private Object keywordList(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonArray data = new JsonArray();
        List<JsonObject> topics = topicsOf(user);
        for (JsonElement g : server.list("keywordGroups")) {
            JsonArray children = new JsonArray();
            for (JsonObject topic : topics) {
                if (topic.get("parentId").getAsInt() == g.getAsJsonObject().get("id").getAsInt()) {
                    JsonObject child = new JsonObject();
                    child.add("id", topic.get("id"));
                    child.add("title", topic.get("keyword"));
                    child.add("status", topic.get("status"));
                    children.add(child);
                }
            }
            if (children.size() > 0) {
                JsonObject group = new JsonObject();
                group.add("id", g.getAsJsonObject().get("id"));
                group.add("title", g.getAsJsonObject().get("keyword"));
                group.addProperty("status", 1);
                group.add("children", children);
                data.add(group);
            }
        }
        return StubServer.ok(data);
    }

    /** The figure monitored by the user's unit (one object), or no data. */
    private Object figureKeyword(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject figure = server.find("figureKeywords", "custId", user.get("custId").getAsString());
        return StubServer.ok(figure);
    }

    /** The directed-monitoring subjects of the user's unit. */
    private Object orienteeringList(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : server.list("orienteerings")) {
            if (e.getAsJsonObject().get("custId").getAsInt() == user.get("custId").getAsInt()) {
                data.add(e);
            }
        }
        return StubServer.ok(data);
    }
}
