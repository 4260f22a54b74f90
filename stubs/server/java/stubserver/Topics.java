package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The report topics of "/baosong/" (task/*): topics grouped by type as the pickers show them, a
 * topic's presets, the grade dictionary, the area tree, and the reviewer's topic
 * management (list by name, create, edit, delete).
 */
class Topics {

    private final StubServer server;

    Topics(StubServer server, StubServer.Backend backend) {
        this.server = server;
        backend.route("task/listTree", this::listTree);
        backend.route("task/detail", this::detail);
        backend.route("task/areaTree", this::areaTree);
        backend.route("task/dictionaryList", this::dictionaryList);
        backend.route("task/typeList", this::typeList);
        backend.route("task/taskPageList", this::taskPageList);
        backend.route("task/update/status", this::updateStatus);
        backend.route("task/save", this::save);
        backend.route("task/edit", this::save);
    }

    /** Whether the user may report to this topic: open, and made by or sent to the user's unit. */
    static boolean open(JsonObject task, JsonObject user) {
        if (task.get("status").getAsInt() != 1) {
            return false;
        }
        String unit = user.get("custId").getAsString();
        if (task.get("custId").getAsString().equals(unit)) {
            return true;
        }
        for (JsonElement r : task.getAsJsonArray("receiverList")) {
            if (r.getAsString().equals(unit)) {
                return true;
            }
        }
        return false;
    }

    /** The topics open to the user, one group per topic type: [{id, title, children[...]}]. */
    private Object listTree(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonArray groups = new JsonArray();
        for (JsonElement t : server.list("reportTaskTypes")) {
            JsonObject type = t.getAsJsonObject();
            JsonArray children = new JsonArray();
            for (JsonElement e : server.list("reportTasks")) {
                JsonObject task = e.getAsJsonObject();
                if (task.get("tid").getAsString().equals(type.get("id").getAsString()) && open(task, user)) {
                    JsonObject child = new JsonObject();
                    child.add("id", task.get("id"));
                    child.add("pid", task.get("tid"));
                    child.add("title", task.get("taskName"));
                    child.addProperty("treeType", 2);
                    child.add("sendDate", task.get("createTime"));
                    child.add("defaultDegree", task.get("defaultDegree"));
                    child.add("defaultAreaId", task.get("defaultAreaId"));
                    child.add("defaultTagId", task.get("defaultTagId"));
                    child.add("taskMemo", task.get("taskMemo"));
                    child.add("custId", task.get("custId"));
                    children.add(child);
                }
            }
            if (children.size() > 0) {
                JsonObject group = new JsonObject();
                group.add("id", type.get("id"));
                group.add("title", type.get("name"));
                group.add("children", children);
                groups.add(group);
            }
        }
        JsonObject answer = StubServer.ok(groups);
        // the older picker posts a form and reads result[{id, name}]: the same topics, flat
        JsonArray flat = new JsonArray();
        for (JsonElement g : groups) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("children")) {
                JsonObject topic = new JsonObject();
                topic.add("id", c.getAsJsonObject().get("id"));
                topic.add("name", c.getAsJsonObject().get("title"));
                flat.add(topic);
            }
        }
        answer.add("result", flat);
        return answer;
    }

    private Object detail(StubServer.Call call) {
        if (call.user() == null) {
            return StubServer.relogin();
        }
        JsonObject task = server.find("reportTasks", "id", String.valueOf(call.param("id")));
        if (task == null) {
            return StubServer.answer("201", "专题不存在", null);
        }
        return StubServer.ok(task);
    }

    private Object areaTree(StubServer.Call call) {
        return call.user() == null ? StubServer.relogin() : StubServer.ok(server.list("areas"));
    }

    private Object dictionaryList(StubServer.Call call) {
        if (call.user() == null) {
            return StubServer.relogin();
        }
        JsonArray dict = server.store.getAsJsonObject("dictionaries").getAsJsonArray(String.valueOf(call.param("key")));
        return dict == null ? StubServer.answer("201", "没有这个字典", null) : StubServer.ok(dict);
    }

    private Object typeList(StubServer.Call call) {
        return call.user() == null ? StubServer.relogin() : StubServer.ok(server.list("reportTaskTypes"));
    }


    /** The open topics made by the reviewer's unit, by name, newest first. */
    private Object taskPageList(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        String name = call.param("taskName") == null ? "" : call.param("taskName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list("reportTasks")) {
            JsonObject task = e.getAsJsonObject();
            if (task.get("status").getAsInt() == 1 && task.get("custId").getAsString().equals(user.get("custId").getAsString())
                    && task.get("taskName").getAsString().contains(name)) {
                found.add(0, task);
            }
        }
        return StubServer.ok(Reports.pageOf(found, call.intParam("pageNo", 1), call.intParam("pageSize", 10)));
    }

    private Object updateStatus(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject task = server.find("reportTasks", "id", String.valueOf(call.param("id")));
        if (task == null || !task.get("custId").getAsString().equals(user.get("custId").getAsString())) {
            return StubServer.answer("201", "专题不存在", null);
        }
        task.addProperty("status", call.intParam("status", 0));
        return StubServer.ok(null);
    }

    /** Creates a topic, or with an id changes it; the name must be new among the unit's open topics. */
    private Object save(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        if (user.get("reportRole").getAsInt() != 2) {
            return StubServer.answer("201", "没有管理专题的权限", null);
        }
        String name = call.param("taskName");
        String id = call.param("id");
        if (name == null || name.trim().isEmpty()) {
            return StubServer.answer("201", "专题名称不能为空", null);
        }
        if (server.find("reportTaskTypes", "id", String.valueOf(call.param("tid"))) == null) {
            return StubServer.answer("201", "请选择专题类型", null);
        }
        for (JsonElement e : server.list("reportTasks")) {
            JsonObject other = e.getAsJsonObject();
            if (other.get("status").getAsInt() == 1 && other.get("taskName").getAsString().equals(name.trim())
                    && other.get("custId").getAsString().equals(user.get("custId").getAsString())
                    && !other.get("id").getAsString().equals(id)) {
                return StubServer.answer("201", "专题名称已存在", null);
            }
        }
        JsonObject task = id == null || id.isEmpty() ? null : server.find("reportTasks", "id", id);
        if (task == null) {
            task = new JsonObject();
            task.addProperty("id", server.nextId("reportTasks"));
            task.addProperty("status", 1);
            task.add("custId", user.get("custId"));
            task.addProperty("createTime", StubServer.now());
            task.addProperty("defaultTagId", "");
            server.list("reportTasks").add(task);
        }
        task.addProperty("tid", call.intParam("tid", 0));
        task.addProperty("taskName", name.trim());
        task.addProperty("defaultDegree", call.intParam("defaultDegree", 3));
        task.addProperty("defaultAreaId", call.intParam("defaultAreaId", 0));
        task.addProperty("score", call.intParam("score", 0));
        task.addProperty("ifSms", call.intParam("ifSms", 0));
        task.addProperty("similarity", call.intParam("similarity", 0));
        task.addProperty("timeValidRequire", call.intParam("timeValidRequire", 0));
        task.addProperty("taskMemo", call.param("taskMemo") == null ? "" : call.param("taskMemo"));
        task.addProperty("keyword", call.param("keyword") == null ? "" : call.param("keyword"));
        String receivers = call.param("receiverList");
        task.add("receiverList", receivers == null || !receivers.startsWith("[") ? new JsonArray() : new JsonParser().parse(receivers));
        return StubServer.ok(null);
    }
}
