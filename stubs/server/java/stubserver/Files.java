package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Files of the reporting back end ("/baosong/"): `file/upload` keeps the uploaded bytes in memory
 * (a row in the "files" list, bytes in a map), `file/id/{id}` and `file/{fileUrl}{fileName}`
 * serve them back, and `file/getFileByUrlAndName` finds a stored file by its URL and name. Rows
 * of the data file carry their content as "text" (or Base64 "data").
 */
class Files {

    private final StubServer server;
    private final Map<Long, byte[]> bytes = new ConcurrentHashMap<>();

    Files(StubServer server, StubServer.Backend backend) {
        this.server = server;
        backend.route("file/upload", this::upload);
        backend.route("file/*", this::byPath);
        backend.route("file/getFileByUrlAndName", this::byUrlAndName);
    }

    /** Multipart field "file": stored, answered as assignmFile {id, fileName, fileUrl}. */
    private Object upload(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        String type = String.valueOf(call.contentType);
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || b < 0) {
            return StubServer.answer("201", "请选择文件", null);
        }
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        Part part = filePart(call.body, boundary);
        if (part == null || part.name.isEmpty()) {
            return StubServer.answer("201", "请选择文件", null);
        }
        long id;
        JsonObject row = new JsonObject();
        synchronized (server) {
            id = server.nextId("files");
            row.addProperty("id", id);
            row.addProperty("fileName", part.name);
            row.addProperty("fileUrl", "upload/" + id + "/");
            row.addProperty("size", part.data.length);
            row.addProperty("usid", user.get("usid").getAsLong());
            row.addProperty("createTime", StubServer.now());
            bytes.put(id, part.data);
            server.list("files").add(row);
        }
        JsonObject answer = StubServer.ok(fileData(row));
        answer.add("assignmFile", fileData(row));
        return answer;
    }

    /**
     * The bytes of file/id/{id} or file/{fileUrl}{fileName} (no session: the app loads these URLs
     * without its cookie).
     */
    private Object byPath(StubServer.Call call) {
        String path = call.path.substring("file/".length());
        JsonObject row = null;
        for (JsonElement e : server.list("files")) {
            JsonObject f = e.getAsJsonObject();
            if (path.equals("id/" + f.get("id").getAsString()) || path.equals(f.get("fileUrl").getAsString() + f.get("fileName").getAsString())) {
                row = f;
            }
        }
        if (row == null) {
            return new StubServer.Raw("text/plain; charset=utf-8", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
        }
        return new StubServer.Raw(mime(row.get("fileName").getAsString()), content(row));
    }

    private Object byUrlAndName(StubServer.Call call) {
        if (call.user() == null) {
            return StubServer.relogin();
        }
        String url = String.valueOf(call.param("fileUrl"));
        String name = String.valueOf(call.param("fileName"));
        for (JsonElement e : server.list("files")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("fileName").getAsString().equals(name)
                    && (row.get("fileUrl").getAsString().equals(url) || url.equals(row.get("fileUrl").getAsString() + name))) {
                JsonObject data = new JsonObject();
                data.addProperty("id", row.get("id").getAsLong());
                data.addProperty("fileName", name);
                return StubServer.ok(data);
            }
        }
        return StubServer.answer("201", "文件不存在", null);
    }

    /** {id, fileName, fileUrl} of a stored file, as the app's file beans read it. */
    static JsonObject fileData(JsonObject row) {
        JsonObject f = new JsonObject();
        f.addProperty("id", row.get("id").getAsLong());
        f.addProperty("fileName", row.get("fileName").getAsString());
        f.addProperty("fileUrl", row.get("fileUrl").getAsString());
        return f;
    }

    /** fileDatas of these ids (a JSON array of ids, or a comma list), unknown ids left out. */
    static JsonArray fileDatas(StubServer server, JsonElement ids) {
        JsonArray out = new JsonArray();
        if (ids == null || ids.isJsonNull()) {
            return out;
        }
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject row = server.find("files", "id", id.getAsString());
            if (row != null) {
                out.add(fileData(row));
            }
        }
        return out;
    }

    /** The ids of a "fileids" parameter ("3" or "3,5"), those of stored files only. */
    static JsonArray fileIds(StubServer server, String fileids) {
        JsonArray out = new JsonArray();
        if (fileids == null) {
            return out;
        }
        for (String id : fileids.split(",")) {
            if (id.trim().matches("\\d+") && server.find("files", "id", id.trim()) != null) {
                out.add(Long.parseLong(id.trim()));
            }
        }
        return out;
    }

    private byte[] content(JsonObject row) {
        byte[] kept = bytes.get(row.get("id").getAsLong());
        if (kept != null) {
            return kept;
        }
        if (row.has("data")) {
            return Base64.getDecoder().decode(row.get("data").getAsString());
        }
        return row.has("text") ? row.get("text").getAsString().getBytes(StandardCharsets.UTF_8) : new byte[0];
    }

    private static String mime(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".txt")) {
            return "text/plain; charset=utf-8";
        }
        if (n.endsWith(".pdf")) {
            return "application/pdf";
        }
        return "application/octet-stream";
    }

    private static final class Part {
        String name;
        byte[] data;
    }

    /** The part of a multipart/form-data body whose form field is "file". */
    private static Part filePart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, delimiter, headerStart);
            if (headerEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                Part part = new Part();
                int f = headers.indexOf("filename=\"");
                part.name = f < 0 ? "" : headers.substring(f + 10, headers.indexOf('"', f + 10));
                int dataEnd = next - 2; // the CRLF before the delimiter
                part.data = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
                System.arraycopy(body, headerEnd + 4, part.data, 0, part.data.length);
                return part;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
