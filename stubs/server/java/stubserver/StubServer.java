package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

/**
 * Stand-in for the app's back ends, which can't be had here: the user centre at "/", the
 * reporting service at "/baosong/", the monitoring service at "/jiance/", the briefing service at
 * "/jianbao/", and the update host (RogerAppUpdate.xml, AppUpdate.xml and the update file).
 * In-memory state is loaded at start from a plain data file (stubs/server/data.json). The app
 * reaches it through the system properties rg.server (its address) and rg.server.key (the public
 * key that the app encrypts sign-in fields with; this server holds the private key).
 */
public class StubServer {

    /** Answer code that sends the app back to its login screen. */
    static final String RELOGIN = "20011";

    final JsonObject store;
    private final HttpServer http;
    private final KeyPair keys;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Backend> backends = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    public static StubServer start(int port, Path data) throws Exception {
        return new StubServer(port, data);
    }

    /** Starts on a free port with the data file of stubs/server. */
    public static StubServer start() throws Exception {
        return start(0, Paths.get(System.getProperty("rg.server.data", "stubs/server/data.json")));
    }

    private StubServer(int port, Path data) throws Exception {
        store = new JsonParser().parse(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).getAsJsonObject();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        Backend centre = backend("", "CENTER_SESSION");
        Backend baosong = backend("baosong/", "REPORT_TOKEN");
        Backend jiance = backend("jiance/", "JIANCE_SESSION");
        Backend jianbao = backend("jianbao/", "JB_SESSION");
        new UserCentre(this, centre);
        new Baosong(this, baosong);
        new Jiance(this, jiance);
        new Patrol(this, baosong);
        new Jianbao(this, jianbao);
        new SystemNotice(this, jiance);
        new FrontPages(this, jiance);
        new Reports(this, baosong);
        new Topics(this, baosong);
        new Notices(this, baosong);
        new Review(this, baosong);
        new Units(this, baosong);
        new stubserver.Files(this, baosong);
        new Assignments(this, baosong);
        new Inside(this, baosong);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        log("listening on " + url());
    }

    private Backend backend(String prefix, String cookieName) {
        Backend b = new Backend(prefix, cookieName);
        backends.put(prefix, b);
        return b;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The public key (X.509, Base64) that the app is to encrypt sign-in fields with. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** The last SMS code sent to the user with this login name, or null. */
    public String smsCode(String loginName) {
        return smsCodes.get(loginName);
    }

    /** How far the server's clock (the sysDate it hands out) is ahead of this machine's, in ms. */
    volatile long clockOffset;

    public void setClockOffset(long millis) {
        clockOffset = millis;
    }

    /** Ends the sessions of the user with this login name in every back end (as a time-out does). */
    public void endSessions(String loginName) {
        sessions.values().removeIf(s -> s.user != null && loginName.equals(s.user.get("loginName").getAsString()));
    }

    /** What the server now holds (the in-memory store), for tests to check. */
    public JsonObject store() {
        return store;
    }

    /** The version number that the update descriptor announces. */
    public void setVersion(int version) {
        store.addProperty("version", version);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        StubServer server = start(port, Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json"));
        System.out.println("rg.server=" + server.url());
        System.out.println("rg.server.key=" + server.publicKey());
    }

    static void log(String message) {
        System.out.println("[stub-server] " + message);
    }

    // ---- data ----

    public JsonArray list(String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    public JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The next free id of a list (one more than the largest "id" it holds). */
    long nextId(String list) {
        long max = 0;
        for (JsonElement e : list(list)) {
            JsonElement id = e.getAsJsonObject().get("id");
            if (id != null && !id.isJsonNull()) {
                max = Math.max(max, id.getAsLong());
            }
        }
        return max + 1;
    }

    /** The rows of a list whose numeric field key holds value, in store order. */
    List<JsonObject> where(String list, String key, long value) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : list(list)) {
            if (e.getAsJsonObject().get(key).getAsLong() == value) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** One page (pageNo from 1) of the items. */
    static JsonArray page(List<JsonObject> items, int pageNo, int pageSize) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (pageNo - 1) * pageSize);
        for (int i = from; i < items.size() && i < from + pageSize; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    String decrypt(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Sends a fresh SMS code for this login name to the mobile (printed to the log). */
    String sendSmsCode(String loginName, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(loginName, code);
        log("SMS to " + mobile + " (" + loginName + "): " + code);
        return code;
    }

    // ---- answers ----

    static JsonObject answer(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", code);
        o.addProperty("returnMsg", msg);
        o.add("returnData", data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return o;
    }

    static JsonObject ok(Object data) {
        return answer("100", "成功", data);
    }

    /** The answer to a call without a valid session of its back end. */
    static JsonObject relogin() {
        return answer(RELOGIN, "登录已失效，请重新登录", null);
    }

    /** The server's clock as the back ends write it (yyyy-MM-dd HH:mm:ss). */
    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    // ---- HTTP ----

    interface Api {
        Object handle(Call call) throws Exception;
    }

    static class Session {
        final String id = UUID.randomUUID().toString().replace("-", "");
        JsonObject user;
        /** What a flow without a signed-in user keeps between calls (password reset, codes). */
        final Map<String, String> attrs = new HashMap<>();
    }

    class Backend {
        final String prefix;
        final String cookieName;
        final Map<String, Api> routes = new HashMap<>();

        Backend(String prefix, String cookieName) {
            this.prefix = prefix;
            this.cookieName = cookieName;
        }

        void route(String path, Api api) {
            routes.put(path, api);
        }

        /** The route of this path: exact, else one registered as "prefix/*" that the path starts with. */
        Api find(String path) {
            Api api = routes.get(path);
            for (Map.Entry<String, Api> e : routes.entrySet()) {
                String key = e.getKey();
                if (api == null && key.endsWith("/*") && path.startsWith(key.substring(0, key.length() - 1))) {
                    api = e.getValue();
                }
            }
            return api;
        }
    }

    /** An answer that is not JSON: bytes of a content type (a file served back). */
    static class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One request: its parameters (JSON body, form fields or query), its session and cookie. */
    class Call {
        final Backend backend;
        final JsonObject json;
        final Map<String, String> params = new HashMap<>();
        /** Method, path under the back end's prefix, Content-Type and raw body of the request. */
        String method, path, contentType;
        byte[] body;
        Session session;
        private boolean newSession;

        Call(Backend backend, JsonObject json, Session session) {
            this.backend = backend;
            this.json = json;
            this.session = session;
        }

        String param(String name) {
            JsonElement v = json.get(name);
            if (v != null && !v.isJsonNull()) {
                return v.isJsonPrimitive() ? v.getAsString() : v.toString();
            }
            return params.get(name);
        }

        /** An integer parameter, or the default where it is missing or empty. */
        int intParam(String name, int def) {
            String v = param(name);
            return v == null || v.trim().isEmpty() || v.equals("null") ? def : (int) Double.parseDouble(v);
        }

        /** The signed-in user of this back end's session, or null (then answer relogin()). */
        JsonObject user() {
            return session == null ? null : session.user;
        }

        /** Opens a new session for this user and hands its cookie out. */
        void signIn(JsonObject user) {
            session = new Session();
            session.user = user;
            sessions.put(session.id, session);
            newSession = true;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.equals("RogerAppUpdate.xml") || path.equals("AppUpdate.xml")) {
                send(ex, 200, "text/xml; charset=utf-8", descriptor(ex).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals(UPDATE_FILE)) {
                log("GET /" + path);
                send(ex, 200, "application/vnd.android.package-archive", updateFile());
                return;
            }
            Backend backend = backends.get("");
            for (Backend b : backends.values()) {
                if (!b.prefix.isEmpty() && path.startsWith(b.prefix)) {
                    backend = b;
                }
            }
            Api api = backend.find(path.substring(backend.prefix.length()));
            if (api == null) {
                log("no such path: /" + path);
                send(ex, 404, "text/plain", ("no such path: /" + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = read(ex, backend);
            call.method = ex.getRequestMethod();
            call.path = path.substring(backend.prefix.length());
            Object result = api.handle(call);
            if (result instanceof Raw) {
                log(ex.getRequestMethod() + " /" + path + " -> " + ((Raw) result).bytes.length + " bytes");
                send(ex, 200, ((Raw) result).type, ((Raw) result).bytes);
                return;
            }
            log(ex.getRequestMethod() + " /" + path + " -> " + result);
            if (call.newSession) {
                ex.getResponseHeaders().add("Set-Cookie", backend.cookieName + "=" + call.session.id + "; Path=/; HttpOnly");
            }
            send(ex, 200, "application/json; charset=utf-8", result.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Call read(HttpExchange ex, Backend backend) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String text = new String(body, StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject json = new JsonObject();
        if (!type.startsWith("application/x-www-form-urlencoded") && !type.startsWith("multipart/") && text.trim().startsWith("{")) {
            json = new JsonParser().parse(text).getAsJsonObject();
        }
        Session session = null;
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String c : header.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(backend.cookieName) && sessions.containsKey(kv[1])) {
                        session = sessions.get(kv[1]);
                    }
                }
            }
        }
        Call call = new Call(backend, json, session);
        call.contentType = type;
        call.body = body;
        parseQuery(ex.getRequestURI().getRawQuery(), call.params);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(text, call.params);
        }
        return call;
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- update host ----

    static final String UPDATE_FILE = "RogerSesiment.apk";

    private String descriptor(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<versions><version><serverVersion>"
                + store.get("version").getAsInt() + "</serverVersion><updateUrl>http://" + host + "/" + UPDATE_FILE
                + "</updateUrl><custId>" + store.get("assignCustIds").getAsString() + "</custId><userId>"
                + store.get("assignUserIds").getAsString() + "</userId></version></versions>\n";
    }

    /** The update file: a package built here, so it carries no signature of the app. */
    private byte[] updateFile() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            zip.write(("version " + store.get("version").getAsInt()).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
