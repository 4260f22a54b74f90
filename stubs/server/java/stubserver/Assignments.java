/*
 * Serves the assignment routes of the stub back end from JSON collections held by StubServer:
 * assignments in "assignms", one record per receiving unit in "assignds", replies in
 * "assignReplies" and labels in "labels". The constructor binds each route to one handler. Every
 * handler answers relogin when call.user() is null, and otherwise reads or changes the stored
 * JsonObjects in place, so a write through one route is seen by the next call of any other. Most
 * access checks compare the user's custId with an assignment's custId (its sender) or a record's
 * rCustId (its receiver). List status codes are worked out on each call from the record statuses,
 * while the status 2 that closeAll puts on an assignment stays set.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Assignments and notices (通报交办) of the reporting back end ("/baosong/"). An assignment
 * ("assignms": title, demand, item fields, classify 1 交办 / 2 通报, time limit, files) is sent by
 * one unit to others; each receiving unit has a record ("assignds") with its status: 1 待接收,
 * 2 已接收, 3 待办 (replied), 4 办结, 5 已转发, 6 办结待审 (applied to close, with the verdict
 * correctStatus 1 属实 / 2 部分属实 / 3 不属实). Replies ("assignReplies") hang on a record. List
 * status codes: 1 待收, 2 已收, 3 待办 (2, 3 or 5), 4 办结, 12 办结待审, 11 未接收. The labels
 * that an assignment is tagged with come from "labels" (task/taskList).
 *
 * Callers use two forms of several routes: a JSON body (POST) whose answer they read from
 * returnData, and a GET query (the older screens) whose whole body they read; each is answered in
 * the shape its callers parse.
 */
class Assignments {

    /**
     * Indexed by a record's correctStatus, so 2 gives "部分属实". Index 0 is used while no verdict has
     * been given, and for every row the sender sees.
     */
    private static final String[] VERDICTS = {"未接收", "属实", "部分属实", "不属实"};

    private final StubServer server;

    /**
     * Every handler works on the same server collections, so this object holds no state of its own
     * beyond the server.
     */
    Assignments(StubServer server, StubServer.Backend backend) {
        this.server = server;
        backend.route("assign/getAssignmListStatistics", this::statistics);
        backend.route("assign/getAssignmList", this::list);
        backend.route("assign/getAssignm", this::detail);
        backend.route("assign/getAssigndByMid", this::recordOfMine);
        backend.route("assign/getAssigndReplyList", this::replies);
        backend.route("assign/saveAssigndReply", this::saveReply);
        backend.route("assign/deleAssigndReply", this::deleteReply);
        backend.route("assign/saveOrUpdateAssignd", this::applyClose);
        backend.route("assign/saveOrUpdateAssigndLeader", this::approve);
        backend.route("assign/updateAssignm", this::closeAll);
        backend.route("assign/getAssigndList", this::records);
        backend.route("assign/checkAssignmSimilarity", this::similarTitles);
        backend.route("assign/checkAssignm", this::sameUrl);
        backend.route("assign/saveOrUpdateAssignm", this::save);
        backend.route("task/taskList", this::labels);
    }

    // ---- store ----

    static long unit(JsonObject user) {
        // The unit identity behind every ownership check; a user object without custId makes this
        // throw a NullPointerException.
        return user.get("custId").getAsLong();
    }

    static int status(JsonObject o) {
        return o.get("status").getAsInt();
    }

    /**
     * A null id gives null without a lookup, and handlers treat that like an id that matches
     * nothing.
     */
    private JsonObject assignm(String id) {
        return id == null ? null : server.find("assignms", "id", id);
    }

    private List<JsonObject> recordsOf(long mid) {
        return server.where("assignds", "mid", mid);
    }

    /** The record of this unit for assignment mid, or null. */
    private JsonObject recordOf(long mid, long custId) {
        // Takes the first record of this unit. save drops duplicate unit ids, so each assignment
        // it creates has at most one record per unit.
        for (JsonObject d : recordsOf(mid)) {
            if (d.get("rCustId").getAsLong() == custId) {
                return d;
            }
        }
        return null;
    }

    private List<JsonObject> repliesOf(long adId) {
        return server.where("assignReplies", "adId", adId);
    }

    /** Whether every record is 办结 or the sender closed the whole assignment. */
    private boolean done(JsonObject m) {
        // Status 2 on an assignment is set only by closeAll, and it makes every later call report
        // the assignment as done.
        if (status(m) == 2) {
            return true;
        }
        List<JsonObject> records = recordsOf(m.get("id").getAsLong());
        for (JsonObject d : records) {
            if (status(d) != 4) {
                return false;
            }
        }
        // An assignment with no records counts as done only if closeAll has closed it. For
        // example, records {4, 4} give true, {4, 6} give false and {} gives false.
        return !records.isEmpty();
    }

    private boolean anyRecord(JsonObject m, int... statuses) {
        for (JsonObject d : recordsOf(m.get("id").getAsLong())) {
            for (int s : statuses) {
                if (status(d) == s) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The status a sender sees: 2 办结, 4 已反馈 (a unit applied to close), 3 待接收, 1 已接收. */
    private int sentStatus(JsonObject m) {
        // The checks run in this order, so a pending application outranks an unreceived unit:
        // records {1, 6} give 4, not 3, and records {2, 3} fall through to 1.
        return done(m) ? 2 : anyRecord(m, 6) ? 4 : anyRecord(m, 1) ? 3 : 1;
    }

    /** Whether a sent assignment falls under a list status code. */
    private boolean sentMatches(JsonObject m, String code) {
        // The codes "1" and "11", and likewise "2" and "3", test the same thing, and any unknown
        // code matches everything. One assignment can match several codes: records {1, 2} count
        // under both "11" and "3".
        switch (code) {
            case "1":
            case "11":
                return !done(m) && anyRecord(m, 1);
            case "2":
            case "3":
                return !done(m) && anyRecord(m, 2, 3, 5);
            case "12":
                return !done(m) && anyRecord(m, 6);
            case "4":
                return done(m);
            default:
                return true;
        }
    }

    /** Whether a received record falls under a list status code. */
    private static boolean receivedMatches(JsonObject d, String code) {
        // Each received record has one status, so the codes "1", "3", "12" and "4" split statuses
        // 1 to 6 without overlap. Code "3" takes 2, 3 and 5 together.
        int s = status(d);
        switch (code) {
            case "1":
            case "11":
                return s == 1;
            case "2":
                return s == 2;
            case "3":
                return s == 2 || s == 3 || s == 5;
            case "12":
                return s == 6;
            case "4":
                return s == 4;
            default:
                return true;
        }
    }

    /** The assignments sent by this unit, newest first. */
    private List<JsonObject> sentBy(long custId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("assignms")) {
            if (e.getAsJsonObject().get("custId").getAsLong() == custId) {
                out.add(e.getAsJsonObject());
            }
        }
        // NEWEST_FIRST needs createTime and id on every stored assignment, or the sort throws.
        out.sort(NEWEST_FIRST);
        return out;
    }

    /** The records of this unit, newest assignment first. */
    private List<JsonObject> receivedBy(long custId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("assignds")) {
            if (e.getAsJsonObject().get("rCustId").getAsLong() == custId) {
                out.add(e.getAsJsonObject());
            }
        }
        // Records are ordered by their parent assignment, so the received list follows the same
        // newest-first rule as the sent list.
        out.sort(Comparator.comparing((JsonObject d) -> assignm(d.get("mid").getAsString()), NEWEST_FIRST));
        return out;
    }

    /**
     * Sorts descending by createTime, with the higher id first on ties. For example (t 100, id 3),
     * (t 100, id 5), (t 90, id 7) sort as 5, 3, 7.
     */
    private static final Comparator<JsonObject> NEWEST_FIRST = (a, b) -> {
        int c = Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong());
        return c != 0 ? c : Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong());
    };

    // ---- counts and lists ----

    private static JsonObject count(String id, String name, int value) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("value", value);
        return o;
    }

    /** Counts per status: type "1" of the assignments my unit sent, "2" of those it received. */
    private Object statistics(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonArray out = new JsonArray();
        if ("1".equals(call.param("type"))) {
            List<JsonObject> sent = sentBy(unit(user));
            // The slots feed weiJieShou, daiBan, banJieDaiShen and banJie in that order. For sent
            // assignments they can overlap and need not add up to quanBu, because one assignment
            // with records {1, 2} counts in both 待接收 and 已接收.
            int[] n = new int[4];
            for (JsonObject m : sent) {
                n[0] += sentMatches(m, "11") ? 1 : 0;
                n[1] += sentMatches(m, "3") ? 1 : 0;
                n[2] += sentMatches(m, "12") ? 1 : 0;
                n[3] += sentMatches(m, "4") ? 1 : 0;
            }
            out.add(count("quanBu", "全部", sent.size()));
            out.add(count("weiJieShou", "待接收", n[0]));
            out.add(count("daiBan", "已接收", n[1]));
            out.add(count("banJieDaiShen", "已反馈", n[2]));
            out.add(count("banJie", "已办结", n[3]));
        } else if ("2".equals(call.param("type"))) {
            // Received records fall into exactly one of these four buckets whenever their status
            // is between 1 and 6, so here the four counts add up to quanBu.
            List<JsonObject> got = receivedBy(unit(user));
            int[] n = new int[4];
            for (JsonObject d : got) {
                n[0] += receivedMatches(d, "1") ? 1 : 0;
                n[1] += receivedMatches(d, "3") ? 1 : 0;
                n[2] += receivedMatches(d, "12") ? 1 : 0;
                n[3] += receivedMatches(d, "4") ? 1 : 0;
            }
            out.add(count("quanBu", "全部", got.size()));
            out.add(count("daiShou", "待接收", n[0]));
            out.add(count("daiBan", "已接收", n[1]));
            out.add(count("banJieDaiShen", "已反馈", n[2]));
            out.add(count("banJie", "已办结", n[3]));
        } else {
            // A missing type or any type other than "1" or "2" gets code 201 and no data.
            return StubServer.answer("201", "类型不正确", null);
        }
        return StubServer.ok(out);
    }

    /** One page of my unit's sent (type "1") or received (type "2") assignments. */
    private Object list(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        String type = call.param("type");
        String code = call.param("status");
        String title = call.param("title");
        // Days 0, the default, turns the date filter off.
        int days = call.intParam("days", 0);
        List<JsonObject> rows = new ArrayList<>();
        if ("1".equals(type)) {
            for (JsonObject m : sentBy(unit(user))) {
                // A missing status code means no filter, and an unknown code also lets every row
                // through because sentMatches defaults to true.
                if ((code == null || sentMatches(m, code)) && matches(m, title, days)) {
                    rows.add(row(m, "1", sentStatus(m), VERDICTS[0]));
                }
            }
        } else if ("2".equals(type)) {
            for (JsonObject d : receivedBy(unit(user))) {
                JsonObject m = assignm(d.get("mid").getAsString());
                if ((code == null || receivedMatches(d, code)) && matches(m, title, days)) {
                    // Received rows carry the record's own status (1 to 6), while sent rows carry
                    // sentStatus (1 to 4), so the same number means different things depending on
                    // type.
                    rows.add(row(m, "2", status(d), VERDICTS[d.get("correctStatus").getAsInt()]));
                }
            }
        } else {
            return StubServer.answer("201", "类型不正确", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("flag", true);
        // totalItems counts every row that passed the filters, before the page is cut. pageNo
        // defaults to 1 and pageSize to 10.
        data.addProperty("totalItems", rows.size());
        data.add("result", StubServer.page(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10)));
        return StubServer.ok(data);
    }

    /** Title (or item title) containing the search text; days: 1 today, -n the last n days. */
    private static boolean matches(JsonObject m, String title, int days) {
        // The search text is trimmed, and blank text applies no filter. Otherwise the text must
        // appear in title or yqTitle.
        if (title != null && !title.trim().isEmpty() && !m.get("title").getAsString().contains(title.trim())
                && !m.get("yqTitle").getAsString().contains(title.trim())) {
            return false;
        }
        if (days != 0) {
            Calendar from = Calendar.getInstance();
            from.set(Calendar.HOUR_OF_DAY, 0);
            from.set(Calendar.MINUTE, 0);
            from.set(Calendar.SECOND, 0);
            // Positive days start from today's midnight. Negative days go back n minus 1 days so
            // that today is included: -7 adds -6 days, giving seven calendar days.
            from.add(Calendar.DAY_OF_MONTH, days > 0 ? 0 : days + 1);
            return m.get("createTime").getAsLong() >= from.getTimeInMillis();
        }
        return true;
    }

    private JsonObject row(JsonObject m, String type, int status, String verdict) {
        JsonObject r = new JsonObject();
        r.addProperty("id", m.get("id").getAsLong());
        // getAsString turns a numeric custId into text, so a stored 21 is sent as "21".
        r.addProperty("custId", m.get("custId").getAsString());
        r.addProperty("custName", m.get("custName").getAsString());
        r.addProperty("status", status);
        r.addProperty("type", type);
        r.addProperty("correctStatusStr", verdict);
        r.addProperty("classify", m.get("classify").getAsInt());
        r.addProperty("title", m.get("title").getAsString());
        r.addProperty("yqContent", m.get("yqContent").getAsString());
        r.addProperty("createTime", m.get("createTime").getAsLong());
        r.addProperty("showLimitTime", limitTime(m));
        return r;
    }

    // ---- one assignment ----

    /** The deadline: createTime plus timeLimit minutes, or limitEndTime where timeLimit is -1. */
    private static long deadline(JsonObject m) {
        // timeLimit is in minutes: a limit of 1440 puts the deadline 24 hours after createTime. A
        // limitEndTime that cannot be parsed falls back to createTime, so finalHour shows "已过期".
        int limit = m.get("timeLimit").getAsInt();
        if (limit == -1 && m.has("limitEndTime")) {
            try {
                // Parsed in the JVM's default time zone, the same zone limitTime formats in, so
                // the displayed deadline matches the text that was saved.
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(m.get("limitEndTime").getAsString()).getTime();
            } catch (ParseException e) {
                return m.get("createTime").getAsLong();
            }
        }
        // The long constant forces long arithmetic, so a limit such as 100000 minutes
        // (6,000,000,000 ms) does not overflow int.
        return m.get("createTime").getAsLong() + limit * 60000L;
    }

    private static String limitTime(JsonObject m) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(deadline(m)));
    }

    /** Time left until the deadline ("2天3小时", "5小时"), or "已过期". */
    private static String finalHour(JsonObject m) {
        long left = deadline(m) - System.currentTimeMillis();
        if (left <= 0) {
            return "已过期";
        }
        // Hours are truncated, and anything under an hour shows as one hour. For example, 51 h 30
        // min left gives "2天3小时", and 20 minutes left gives "1小时".
        long hours = left / 3600000L;
        return hours >= 24 ? hours / 24 + "天" + hours % 24 + "小时" : Math.max(1, hours) + "小时";
    }

    /**
     * One assignment (JSON {id} or GET ?id=). Its status and verdict are those of the caller's
     * record where the caller's unit received it, else what the sender sees.
     */
    private Object detail(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject m = assignm(call.param("id"));
        if (m == null) {
            return StubServer.answer("201", "交办不存在", null);
        }
        long mid = m.get("id").getAsLong();
        // When the caller's unit is both the sender and a receiver, its own record decides the
        // status shown, because mine is checked first.
        JsonObject mine = recordOf(mid, unit(user));
        boolean sender = m.get("custId").getAsLong() == unit(user);
        // Only the sending unit and the units holding a record may read the assignment; every
        // other caller gets 201.
        if (mine == null && !sender) {
            return StubServer.answer("201", "无权查看此交办", null);
        }
        JsonObject d = new JsonObject();
        // A key missing from the stored assignment is added as JSON null, so callers see null
        // rather than a missing field.
        for (String key : new String[]{"id", "title", "userName", "custName", "timeLimit", "yqTitle", "yqContent",
                "yqUrl", "yqTag", "demand", "serialNumber", "classify"}) {
            d.add(key, m.get(key));
        }
        // Unlike the list rows, which send raw milliseconds, the detail sends createTime as
        // formatted text.
        d.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(m.get("createTime").getAsLong())));
        d.addProperty("showLimitTime", limitTime(m));
        d.addProperty("showfinalHour", finalHour(m));
        int replies = 0;
        if (mine != null) {
            d.addProperty("status", status(mine));
            d.addProperty("correctStatusStr", VERDICTS[mine.get("correctStatus").getAsInt()]);
            // A receiving unit sees only the reply count of its own record, while the sender's
            // count adds up the replies on every record.
            replies = repliesOf(mine.get("id").getAsLong()).size();
        } else {
            d.addProperty("status", sentStatus(m));
            d.addProperty("correctStatusStr", VERDICTS[0]);
            for (JsonObject r : recordsOf(mid)) {
                replies += repliesOf(r.get("id").getAsLong()).size();
            }
        }
        d.addProperty("replyCount", replies);
        d.add("fileDatas", Files.fileDatas(server, m.get("fileids")));
        return StubServer.ok(d);
    }

    /**
     * My unit's record of an assignment: JSON {mid, type "2"} (the detail screen, which receives
     * it on opening: 待接收 becomes 已接收) or GET {id, userId, type "2"} (the older screens, which
     * accept it with their own button).
     */
    private Object recordOfMine(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        boolean query = "GET".equals(call.method);
        // GET callers name the assignment by "id", and JSON callers by "mid".
        String mid = query ? call.param("id") : call.param("mid");
        JsonObject m = assignm(mid);
        JsonObject d = m == null ? null : recordOf(m.get("id").getAsLong(), unit(user));
        if (d == null) {
            return StubServer.answer("201", "本单位未收到此交办", null);
        }
        // Only the JSON form receives the record. The GET form leaves it 待接收 until the older
        // screens accept it through saveReply with status "2".
        if (!query && status(d) == 1) {
            receive(d);
        }
        // deepCopy keeps the answer from sharing objects with the stored record.
        return StubServer.ok(d.deepCopy());
    }

    /**
     * Sets status 2 whatever the current status is, so callers must check the status first.
     */
    private static void receive(JsonObject d) {
        d.addProperty("status", 2);
        d.addProperty("receiveTime", System.currentTimeMillis());
    }

    // ---- replies ----

    private JsonObject replyRow(JsonObject r) {
        JsonObject o = new JsonObject();
        // Missing reply fields are added as JSON null.
        for (String key : new String[]{"id", "rUserName", "custName", "replyTime", "reply", "rUsid"}) {
            o.add(key, r.get(key));
        }
        o.add("fileDatas", Files.fileDatas(server, r.get("fileids")));
        return o;
    }

    /** The record that the caller may read or reply on: its unit's, or one of its own assignment. */
    private JsonObject recordFor(JsonObject user, String adId) {
        // Returns the record only to its receiving unit or to the unit that sent its assignment.
        // Any other caller gets null, which the handlers treat as not found.
        JsonObject d = adId == null ? null : server.find("assignds", "id", adId);
        if (d == null) {
            return null;
        }
        JsonObject m = assignm(d.get("mid").getAsString());
        boolean mine = d.get("rCustId").getAsLong() == unit(user);
        return mine || m.get("custId").getAsLong() == unit(user) ? d : null;
    }

    /**
     * Replies of a record, newest first. JSON {id, type "2"} names the assignment (my unit's
     * record of it), {id, type "1"} a record, answered in returnData; GET {adId} names a record and
     * is answered as the whole body {flag, result}.
     */
    private Object replies(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject d;
        // A GET names a record by adId. A JSON type "2" call names an assignment and resolves it
        // to the caller's own record. Any other JSON type names a record by id.
        if ("GET".equals(call.method)) {
            d = recordFor(user, call.param("adId"));
        } else if ("2".equals(call.param("type"))) {
            JsonObject m = assignm(call.param("id"));
            d = m == null ? null : recordOf(m.get("id").getAsLong(), unit(user));
        } else {
            d = recordFor(user, call.param("id"));
        }
        JsonArray result = new JsonArray();
        if (d != null) {
            List<JsonObject> list = repliesOf(d.get("id").getAsLong());
            // Replies are sorted with the higher id first.
            list.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            for (JsonObject r : list) {
                result.add(replyRow(r));
            }
        }
        JsonObject data = new JsonObject();
        // flag is false when no readable record was found, and result is then an empty page.
        // pageSize defaults to 300.
        data.addProperty("flag", d != null);
        data.add("result", StubServer.page(toList(result), call.intParam("pageNo", 1), call.intParam("pageSize", 300)));
        if ("GET".equals(call.method)) {
            // The GET form keeps whatever else ok(null) puts in the body, drops returnData, and
            // lifts flag and result to the top level.
            JsonObject body = StubServer.ok(null);
            body.remove("returnData");
            for (String key : data.keySet()) {
                body.add(key, data.get(key));
            }
            return body;
        }
        return StubServer.ok(data);
    }

    private static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /**
     * A reply on a record: JSON {adId, reply[, fileids]}. The older screens send GET {adId, userId,
     * type, status, reply}: status "2" accepts the record, "3" replies, "4" closes it.
     */
    private Object saveReply(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        // recordFor also admits the sender, so the sender can reply but cannot accept or close, as
        // the checks below enforce.
        JsonObject d = recordFor(user, call.param("adId"));
        if (d == null) {
            return StubServer.answer("201", "交办记录不存在", null);
        }
        boolean receiver = d.get("rCustId").getAsLong() == unit(user);
        String action = call.param("status");
        // A leaderStatus parameter wins over every other action: it is stored, parsed with default
        // 0, and the call returns at once.
        if (call.param("leaderStatus") != null) {
            d.addProperty("leaderStatus", call.intParam("leaderStatus", 0));
            return StubServer.answer("100", "办结成功", null);
        }
        // Accepting ("2") and closing ("4") are for the receiving unit only, and both are refused
        // once the record is 4.
        if ("2".equals(action) || "4".equals(action)) {
            if (!receiver) {
                return StubServer.answer("201", "只有接收单位可以操作", null);
            }
            if (status(d) == 4) {
                return StubServer.answer("201", "请不要重复办结", null);
            }
            if ("2".equals(action)) {
                receive(d);
                return StubServer.answer("100", "接收成功", null);
            }
            d.addProperty("status", 4);
            return StubServer.answer("100", "办结成功", null);
        }
        // Any other status, or none, adds a reply, and the reply text must not be blank.
        String text = call.param("reply");
        if (text == null || text.trim().isEmpty()) {
            return StubServer.answer("201", "回复内容不能为空", null);
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", server.nextId("assignReplies"));
        r.addProperty("adId", d.get("id").getAsLong());
        r.addProperty("reply", text);
        r.addProperty("rUsid", user.get("usid").getAsLong());
        r.addProperty("rUserName", user.get("userName").getAsString());
        r.addProperty("custName", Units.custName(server, unit(user)));
        r.addProperty("replyTime", StubServer.now());
        // Files.fileIds turns the fileids parameter into what the reply stores under fileids.
        r.add("fileids", Files.fileIds(server, call.param("fileids")));
        server.list("assignReplies").add(r);
        // A receiver's reply moves 待接收 or 已接收 to 待办 (3). A sender's reply, or a record already at
        // 3 to 6, keeps its status.
        if (receiver && (status(d) == 1 || status(d) == 2)) {
            d.addProperty("status", 3);
        }
        return StubServer.answer("100", "回复成功", null);
    }

    /** Deletes a reply of the caller's own (JSON or GET {id}). */
    private Object deleteReply(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        // String.valueOf turns a missing id into the text "null", which is then looked up as an
        // id.
        JsonObject r = server.find("assignReplies", "id", String.valueOf(call.param("id")));
        if (r == null) {
            return StubServer.answer("201", "回复不存在", null);
        }
        // Ownership goes by user (usid), not by unit, so another user of the same unit cannot
        // delete the reply.
        if (r.get("rUsid").getAsLong() != user.get("usid").getAsLong()) {
            return StubServer.answer("201", "只能删除自己的回复", null);
        }
        server.list("assignReplies").remove(r);
        return StubServer.answer("100", "删除成功", null);
    }

    // ---- closing ----

    /** The receiving unit applies to close its record with a verdict: {correctStatus, adId, status "6"}. */
    private Object applyClose(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject d = server.find("assignds", "id", String.valueOf(call.param("adId")));
        if (d == null || d.get("rCustId").getAsLong() != unit(user)) {
            return StubServer.answer("201", "交办记录不存在", null);
        }
        int verdict = call.intParam("correctStatus", 0);
        // The verdict must be 1 to 3 and status must be "6". The default 0 is rejected, so a
        // missing correctStatus fails here.
        if (verdict < 1 || verdict > 3 || !"6".equals(call.param("status"))) {
            return StubServer.answer("201", "请选择核实情况", null);
        }
        // Only 办结 blocks a new application. A record already at 6 can apply again, which
        // overwrites its verdict.
        if (status(d) == 4) {
            return StubServer.answer("201", "请不要重复办结", null);
        }
        d.addProperty("status", 6);
        d.addProperty("correctStatus", verdict);
        return StubServer.answer("100", "申请办结成功", null);
    }

    /** The sender approves (type "1") or revokes (type "2") one unit's completion: {adId, type}. */
    private Object approve(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject d = server.find("assignds", "id", String.valueOf(call.param("adId")));
        JsonObject m = d == null ? null : assignm(d.get("mid").getAsString());
        // A missing record, a missing assignment and another unit's assignment all get the same
        // refusal.
        if (m == null || m.get("custId").getAsLong() != unit(user)) {
            return StubServer.answer("201", "只有发送单位可以审核", null);
        }
        // Revoking puts a 办结 record back to 办结待审 (6). It does not reset an assignment closed by
        // closeAll, whose status 2 keeps done() true.
        if ("2".equals(call.param("type"))) {
            if (status(d) != 4) {
                return StubServer.answer("201", "该单位未办结", null);
            }
            d.addProperty("status", 6);
            return StubServer.answer("100", "撤销办结成功", null);
        }
        // Any type other than "2", including none, approves and sets 4 whatever status the record
        // had.
        d.addProperty("status", 4);
        return StubServer.answer("100", "办结成功", null);
    }

    /** The sender closes the whole assignment {id, status "2"}: every unit's record becomes 办结. */
    private Object closeAll(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject m = assignm(call.param("id"));
        if (m == null || m.get("custId").getAsLong() != unit(user)) {
            return StubServer.answer("201", "只有发送单位可以办结", null);
        }
        if (!"2".equals(call.param("status"))) {
            return StubServer.answer("201", "状态不正确", null);
        }
        // Setting status 2 on the assignment is enough for done(), and the loop also sets each
        // existing record to 4 so that the receivers' lists agree.
        m.addProperty("status", 2);
        for (JsonObject d : recordsOf(m.get("id").getAsLong())) {
            d.addProperty("status", 4);
        }
        return StubServer.answer("100", "办结成功", null);
    }

    /**
     * The receiving units of an assignment of mine: JSON {mid, type "1"} in returnData, GET {mid,
     * userId, type, pageSize} as the whole body.
     */
    private Object records(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject m = assignm(call.param("mid"));
        if (m == null || m.get("custId").getAsLong() != unit(user)) {
            return StubServer.answer("201", "交办不存在", null);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : recordsOf(m.get("id").getAsLong())) {
            JsonObject o = new JsonObject();
            o.add("id", d.get("id"));
            o.add("rCustName", d.get("rCustName"));
            // Records created by save start with leaderStatus 0, and saveReply can change it
            // later.
            o.add("leaderStatus", d.get("leaderStatus"));
            o.add("status", d.get("status"));
            rows.add(o);
        }
        // Always the first page, with pageSize defaulting to 99.
        JsonArray result = StubServer.page(rows, 1, call.intParam("pageSize", 99));
        if ("GET".equals(call.method)) {
            JsonObject body = StubServer.ok(null);
            body.remove("returnData");
            body.addProperty("flag", true);
            body.add("result", result);
            return body;
        }
        JsonObject data = new JsonObject();
        data.addProperty("flag", true);
        data.add("result", result);
        return StubServer.ok(data);
    }

    // ---- publishing ----

    /** Whether two titles are alike: one holds the other, or most of their character pairs match. */
    static boolean similar(String a, String b) {
        // Whitespace is ignored, so "暴雨 预警" and "暴雨预警" compare equal. Empty strings are rejected
        // before any division.
        a = a.replaceAll("\\s", "");
        b = b.replaceAll("\\s", "");
        if (a.isEmpty() || b.isEmpty()) {
            return false;
        }
        // Containment alone is enough: "暴雨" and "今天暴雨预警" are similar.
        if (a.contains(b) || b.contains(a)) {
            return true;
        }
        Set<String> pa = pairs(a);
        Set<String> pb = pairs(b);
        int both = 0;
        for (String p : pa) {
            both += pb.contains(p) ? 1 : 0;
        }
        // Two times the shared pairs over the total pairs must reach 0.7. For example, "abcde" and
        // "abcdf" share 3 of 4 + 4 pairs, giving 6/8 = 0.75, which is true. "abcd" and "abce" give
        // 4/6 ≈ 0.67, which is false.
        return 2.0 * both / (pa.size() + pb.size()) >= 0.7;
    }

    private static Set<String> pairs(String s) {
        Set<String> out = new LinkedHashSet<>();
        // Pairs are kept in a set, so a repeated pair counts once. A one-character string stands
        // as its own pair, so neither set is empty.
        for (int i = 0; i + 1 < s.length(); i++) {
            out.add(s.substring(i, i + 2));
        }
        if (s.length() == 1) {
            out.add(s);
        }
        return out;
    }

    private String receivers(JsonObject m) {
        StringBuilder names = new StringBuilder();
        for (JsonObject d : recordsOf(m.get("id").getAsLong())) {
            // Names are joined with "、", and an assignment without records gives an empty string.
            names.append(names.length() == 0 ? "" : "、").append(d.get("rCustName").getAsString());
        }
        return names.toString();
    }

    /**
     * {yqTitle[, classify, id]}: "302" with the assignments my unit already sent under a similar
     * title (the one being edited, id, left out), each naming the units that have it; else "100".
     */
    private Object similarTitles(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        String title = call.param("yqTitle");
        JsonArray hits = new JsonArray();
        for (JsonObject m : sentBy(unit(user))) {
            // A null title finds nothing. When id is absent, equals is false, so no assignment is
            // left out.
            if (title != null && !m.get("id").getAsString().equals(call.param("id"))
                    && similar(title, m.get("yqTitle").getAsString())) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"id", "title", "yqTitle", "yqUrl", "demand", "yqContent", "serialNumber", "userName"}) {
                    o.add(key, m.get(key));
                }
                o.addProperty("custName", receivers(m));
                o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(m.get("createTime").getAsLong())));
                o.addProperty("showfinalHour", finalHour(m));
                o.addProperty("correctStatusStr", done(m) ? "已办结" : "办理中");
                hits.add(o);
            }
        }
        // With no hits the answer is a plain ok(null), which callers read as code 100.
        return hits.size() == 0 ? StubServer.ok(null) : StubServer.answer("302", "存在相同或相似的交办", hits);
    }

    /** {yqUrl[, classify, id]}: "302" with the units that an assignment of this link went to; else "100". */
    private Object sameUrl(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        String url = call.param("yqUrl");
        JsonArray units = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        // "无" is what save stores when no link is given, so assignments without a link never match
        // each other.
        if (url != null && !url.trim().isEmpty() && !url.trim().equals("无")) {
            for (JsonObject m : sentBy(unit(user))) {
                // The trimmed link must equal the stored one exactly. seen keeps each unit name
                // once across all matching assignments, with the first assignment's mid.
                if (url.trim().equals(m.get("yqUrl").getAsString()) && !m.get("id").getAsString().equals(call.param("id"))) {
                    for (JsonObject d : recordsOf(m.get("id").getAsLong())) {
                        if (seen.add(d.get("rCustName").getAsString())) {
                            JsonObject o = new JsonObject();
                            o.add("rCustName", d.get("rCustName"));
                            o.add("mid", m.get("id"));
                            units.add(o);
                        }
                    }
                }
            }
        }
        return units.size() == 0 ? StubServer.ok(null) : StubServer.answer("302", "该链接已经交办", units);
    }

    /**
     * Publishes an assignment to units below mine (addCustIds "21,22"); each gets a record 待接收.
     * A forward (flag "1", id = the assignment received) also marks my unit's record 已转发.
     */
    private Object save(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        long own = unit(user);
        String ids = call.param("addCustIds");
        List<Long> units = new ArrayList<>();
        // One non-numeric id or one unit that Units.isBelow rejects fails the whole request.
        // Duplicates are dropped, so "21,21,22" gives [21, 22], and a missing addCustIds leaves
        // the list empty.
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (!id.trim().matches("\\d+") || !Units.isBelow(server, Long.parseLong(id.trim()), own)) {
                return StubServer.answer("201", "只能发送给下级单位", null);
            }
            if (!units.contains(Long.parseLong(id.trim()))) {
                units.add(Long.parseLong(id.trim()));
            }
        }
        if (units.isEmpty()) {
            return StubServer.answer("201", "请选择发送单位", null);
        }
        for (String key : new String[]{"title", "yqTitle", "yqContent", "demand"}) {
            if (call.param(key) == null || call.param(key).trim().isEmpty()) {
                return StubServer.answer("201", "请填写完整的交办内容", null);
            }
        }
        int classify = call.intParam("classify", 1);
        // The default of 1440 minutes is one day. A limit of -1 needs limitEndTime in the
        // "yyyy-MM-dd HH:mm" form that deadline parses.
        int timeLimit = call.intParam("timeLimit", 1440);
        if (timeLimit == -1 && (call.param("limitEndTime") == null || !call.param("limitEndTime").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"))) {
            return StubServer.answer("201", "请选择截止时间", null);
        }
        JsonObject source = null;
        // A forward needs my unit's own record of the source assignment; otherwise nothing is
        // written.
        if ("1".equals(call.param("flag"))) {
            JsonObject from = assignm(call.param("id"));
            source = from == null ? null : recordOf(from.get("id").getAsLong(), own);
            if (source == null) {
                return StubServer.answer("201", "本单位未收到此交办，不能转发", null);
            }
        }
        // Every check runs before this point, so a rejected request changes no collection.
        JsonObject m = new JsonObject();
        long id = server.nextId("assignms");
        long now = System.currentTimeMillis();
        m.addProperty("id", id);
        m.addProperty("title", call.param("title"));
        m.addProperty("yqTitle", call.param("yqTitle"));
        m.addProperty("yqUrl", call.param("yqUrl") == null ? "无" : call.param("yqUrl"));
        m.addProperty("yqContent", call.param("yqContent"));
        m.addProperty("yqTag", call.param("yqTag") == null ? "" : call.param("yqTag"));
        m.addProperty("demand", call.param("demand"));
        // Any classify other than 2 is stored as 1.
        m.addProperty("classify", classify == 2 ? 2 : 1);
        m.addProperty("timeLimit", timeLimit);
        if (timeLimit == -1) {
            m.addProperty("limitEndTime", call.param("limitEndTime"));
        }
        m.addProperty("createTime", now);
        m.addProperty("custId", own);
        m.addProperty("custName", Units.custName(server, own));
        m.addProperty("usid", user.get("usid").getAsLong());
        m.addProperty("userName", user.get("userName").getAsString());
        m.addProperty("status", 1);
        // The creation year, a dash and the id padded to four digits: id 37 gives "year-0037". Ids
        // above 9999 simply get longer.
        m.addProperty("serialNumber", new SimpleDateFormat("yyyy").format(new java.util.Date(now)) + "-" + String.format("%04d", id));
        m.add("fileids", Files.fileIds(server, call.param("fileids")));
        if (source != null) {
            m.addProperty("parentAdId", source.get("id").getAsLong());
            // A forwarded record at 1, 2 or 3 becomes 已转发 (5). A record at 4 or 6 keeps its
            // status.
            if (status(source) <= 3) {
                source.addProperty("status", 5);
            }
        }
        server.list("assignms").add(m);
        for (long unit : units) {
            JsonObject d = new JsonObject();
            d.addProperty("id", server.nextId("assignds"));
            d.addProperty("mid", id);
            d.addProperty("rCustId", unit);
            d.addProperty("rCustName", Units.custName(server, unit));
            // Each new record starts at 待接收 with no verdict (VERDICTS[0]) and leaderStatus 0.
            d.addProperty("status", 1);
            d.addProperty("leaderStatus", 0);
            d.addProperty("correctStatus", 0);
            server.list("assignds").add(d);
        }
        return StubServer.answer("100", "发布成功", null);
    }

    /** The labels (专题) an assignment can be tagged with: those of the user's unit and the common ones. */
    private Object labels(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("labels")) {
            JsonObject l = e.getAsJsonObject();
            long cust = l.get("custId").getAsLong();
            // Labels with custId 0 are shared by every unit.
            if (cust == 0 || cust == unit(user)) {
                out.add(l);
            }
        }
        return StubServer.ok(out);
    }
}
