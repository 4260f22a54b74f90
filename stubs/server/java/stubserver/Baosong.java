package stubserver;

import com.google.gson.JsonObject;

/**
 * The reporting back end ("/baosong/") of the stand-in server, its account part: the session that
 * sign-in opens by openId, the user's reporting role, personal settings and the bound mobile.
 */
class Baosong {

    private final StubServer server;

    Baosong(StubServer server, StubServer.Backend backend) {
        this.server = server;
        backend.route("system/openAuth", this::openAuth);
        backend.route("system/info", this::user);
        backend.route("user/info", this::user);
        backend.route("user/editUserName", this::editUserName);
        backend.route("user/oldMobileSendVerifyCode", this::oldMobileSendVerifyCode);
        backend.route("user/checkOldMobileSendVerifyCode", this::checkOldMobileSendVerifyCode);
        backend.route("user/newMobileSendVerifyCode", this::newMobileSendVerifyCode);
        backend.route("user/editNewMobile", this::editNewMobile);
        backend.route("user/sendVerifyCode", this::sendVerifyCode);
        backend.route("user/submitIdentityVerify", this::submitIdentityVerify);
    }

    /**
     * Opens a session of a back end for the user with this openId, where the user's unit has the
     * module (custConfig key) switched on.
     */
    static Object openAuth(StubServer server, StubServer.Call call, String module) {
        JsonObject user = server.find("users", "openId", String.valueOf(call.param("openId")));
        JsonObject data = new JsonObject();
        if (user == null || !"1".equals(user.getAsJsonObject("custConfig").get(module).getAsString())) {
            data.addProperty("result", "未开通此模块");
            return StubServer.ok(data);
        }
        call.signIn(user);
        data.addProperty("result", "success");
        return StubServer.ok(data);
    }

    private Object openAuth(StubServer.Call call) {
        return openAuth(server, call, "10008");
    }

    /** The signed-in user as the reporting side knows it (reportRole, sex, mobile ...). */
    private Object user(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject data = user.deepCopy();
        data.remove("password");
        return StubServer.ok(data);
    }

    private Object editUserName(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        String name = call.param("userName");
        if (name == null || name.trim().isEmpty()) {
            return StubServer.answer("201", "用户名不能为空", null);
        }
        user.addProperty("userName", name);
        String sex = call.param("sex");
        if ("0".equals(sex) || "1".equals(sex)) {
            user.addProperty("sex", Integer.parseInt(sex));
        }
        JsonObject data = new JsonObject();
        data.add("userName", user.get("userName"));
        data.add("sex", user.get("sex"));
        return StubServer.ok(data);
    }

    private Object oldMobileSendVerifyCode(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        call.session.attrs.put("oldCode", server.sendSmsCode(user.get("loginName").getAsString(), user.get("mobile").getAsString()));
        return StubServer.ok(new JsonObject());
    }

    private Object checkOldMobileSendVerifyCode(StubServer.Call call) {
        if (call.user() == null) {
            return StubServer.relogin();
        }
        String sent = call.session.attrs.get("oldCode");
        if (sent == null || !sent.equals(call.param("oldCode"))) {
            return StubServer.answer("201", "验证码错误", null);
        }
        call.session.attrs.put("oldChecked", "1");
        return StubServer.answer("100", "验证成功", null);
    }

    private Object newMobileSendVerifyCode(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        String mobile = String.valueOf(call.param("newMobile"));
        if (!mobile.matches("1\\d{10}")) {
            return StubServer.answer("201", "手机号码不正确", new JsonObject());
        }
        call.session.attrs.put("newMobile", mobile);
        call.session.attrs.put("newCode", server.sendSmsCode(user.get("loginName").getAsString(), mobile));
        return StubServer.ok(new JsonObject());
    }

    /** Binds the new mobile once the old one was proved and the code sent to the new one is given. */
    private Object editNewMobile(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        StubServer.Session s = call.session;
        if (!"1".equals(s.attrs.get("oldChecked"))) {
            return StubServer.answer("201", "请先验证原手机号", null);
        }
        if (!String.valueOf(call.param("newMobile")).equals(s.attrs.get("newMobile"))
                || !String.valueOf(call.param("newCode")).equals(s.attrs.get("newCode"))) {
            return StubServer.answer("201", "验证码错误", null);
        }
        user.addProperty("mobile", s.attrs.get("newMobile"));
        s.attrs.clear();
        return StubServer.answer("100", "手机号修改成功", null);
    }

    /** Identity check of a signed-in user: a code to the given mobile (userName is the login name). */
    private Object sendVerifyCode(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        String mobile = String.valueOf(call.param("mobile"));
        if (!mobile.matches("1\\d{10}")) {
            return StubServer.answer("201", "手机号码不正确", null);
        }
        call.session.attrs.put("verifyMobile", mobile);
        call.session.attrs.put("verifyCode", server.sendSmsCode(user.get("loginName").getAsString(), mobile));
        return StubServer.answer("100", "验证码已发送", null);
    }

    private Object submitIdentityVerify(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        StubServer.Session s = call.session;
        if (!String.valueOf(call.param("mobile")).equals(s.attrs.get("verifyMobile"))
                || !String.valueOf(call.param("verifyCode")).equals(s.attrs.get("verifyCode"))) {
            return StubServer.answer("201", "验证码错误", null);
        }
        user.addProperty("mobile", s.attrs.get("verifyMobile"));
        user.addProperty("isFirstLogin", 0);
        return StubServer.answer("100", "认证成功", null);
    }
}
