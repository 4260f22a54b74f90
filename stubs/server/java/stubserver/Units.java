/*
 * Answers system/getCustTree from the in-memory "custs" list by walking parentId links from the
 * signed-in user's unit. With no sendType it returns a flat array whose pid is 0 under the user's
 * unit. With a sendType it returns rootList, with the user's unit first. descendants, isBelow and
 * custName rescan the whole list each time they are called, and other routes share them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The unit tree of the reporting back end ("/baosong/"), read from the "custs" list (parentId
 * tree): `system/getCustTree` and the unit helpers that the assignment and in-house routes share.
 */
class Units {

    private final StubServer server;

    Units(StubServer server, StubServer.Backend backend) {
        this.server = server;
        backend.route("system/getCustTree", this::custTree);
    }

    /**
     * The units under the user's own unit. Called with {} (unit tree pickers): returnData is
     * [{id, pid, name}], pid 0 for the units right under the user's unit. Called with sendType
     * ("[1]", "[2]", "[1,2]"; company pickers): the whole body carries rootList [{id, name, pId,
     * txType}] with the user's own unit first as the root (no pId, txType 0) and its units below.
     */
    private Object custTree(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        long own = user.get("custId").getAsLong();
        List<JsonObject> below = descendants(server, own);
        String sendType = call.param("sendType");
        if (sendType == null) {
            JsonArray tree = new JsonArray();
            for (JsonObject c : below) {
                JsonObject node = new JsonObject();
                node.addProperty("id", c.get("id").getAsLong());
                long parent = c.get("parentId").getAsLong();
                node.addProperty("pid", parent == own ? 0 : parent);
                node.addProperty("name", c.get("curname").getAsString());
                tree.add(node);
            }
            return StubServer.ok(tree);
        }
        if (!sendType.matches("\\[?[12](,[12])?]?")) {
            return StubServer.answer("201", "发送类型不正确", null);
        }
        JsonArray rootList = new JsonArray();
        JsonObject root = new JsonObject();
        root.addProperty("id", String.valueOf(own));
        root.addProperty("name", custName(server, own));
        root.add("pId", JsonNull.INSTANCE);
        root.addProperty("txType", 0);
        rootList.add(root);
        for (JsonObject c : below) {
            JsonObject info = new JsonObject();
            info.addProperty("id", c.get("id").getAsString());
            info.addProperty("name", c.get("curname").getAsString());
            info.addProperty("pId", c.get("parentId").getAsString());
            info.addProperty("txType", c.get("txCategory").getAsInt());
            rootList.add(info);
        }
        JsonObject body = StubServer.ok(null);
        body.add("rootList", rootList);
        return body;
    }

    /** Every unit below this one (children, their children ...), in tree order. */
    static List<JsonObject> descendants(StubServer server, long custId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("custs")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("parentId").getAsLong() == custId && c.get("id").getAsLong() != custId) {
                out.add(c);
                out.addAll(descendants(server, c.get("id").getAsLong()));
            }
        }
        return out;
    }

    /** Whether unit id lies below unit top. */
    static boolean isBelow(StubServer server, long id, long top) {
        for (JsonObject c : descendants(server, top)) {
            if (c.get("id").getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    static String custName(StubServer server, long custId) {
        JsonObject c = server.find("custs", "id", String.valueOf(custId));
        return c == null ? "" : c.get("curname").getAsString();
    }
}
