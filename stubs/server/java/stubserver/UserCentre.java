/*
 * Serves sign-in, password and reset routes against the in-memory "users" records. It changes
 * those records in place and compares passwords as plain strings after RSA-decrypting the login
 * fields. SMS codes are kept by the server under the login name, and a later send replaces the
 * earlier code. checkResetPassVerify relies on getMobileByLoginName having stored loginName in the
 * session first. resetPassword instead reads loginName from the call and removes the code once it
 * succeeds.
 */
package stubserver;

import com.google.gson.JsonObject;

/**
 * The user centre (base path "/") of the stand-in server: sign-in with password and SMS code, the
 * user's record with its unit and module config, password change and reset, the push client id.
 */
class UserCentre {

    private final StubServer server;

    UserCentre(StubServer server, StubServer.Backend backend) {
        this.server = server;
        backend.route("user/send", this::send);
        backend.route("user/signto", this::signTo);
        backend.route("user/info", this::info);
        backend.route("user/editUserClientId", this::editUserClientId);
        backend.route("user/editPassword", this::editPassword);
        backend.route("user/getMobileByLoginName2", this::getMobileByLoginName);
        backend.route("user/sendVerifyCode4", this::sendResetCode);
        backend.route("user/sendVerifyCode", this::sendResetCode);
        backend.route("user/checkResetPassVerify", this::checkResetPassVerify);
        backend.route("user/restPasswordForBack2", this::resetPassword);
        backend.route("user/restPasswordForBack", this::resetPassword);
        backend.route("user/submitIdentityVerify2", this::submitIdentityVerify);
    }

    /** The user whose RSA-encrypted login name and password the call carries, or null. */
    private JsonObject check(StubServer.Call call) {
        String loginName = server.decrypt(call.param("username"));
        String password = server.decrypt(call.param("password"));
        JsonObject user = loginName == null ? null : server.find("users", "loginName", loginName);
        if (user == null || !user.get("password").getAsString().equals(password)) {
            return null;
        }
        return user;
    }

    /** Checks name and password, then sends an SMS code to the user's mobile. */
    private Object send(StubServer.Call call) {
        JsonObject user = check(call);
        call.signIn(null);
        if (user == null) {
            return StubServer.answer("201", "用户名或密码错误", null);
        }
        String mobile = user.get("mobile").getAsString();
        server.sendSmsCode(user.get("loginName").getAsString(), mobile);
        JsonObject data = new JsonObject();
        data.addProperty("mobile", mobile.substring(0, 3) + "****" + mobile.substring(7));
        return StubServer.ok(data);
    }

    /**
     * Signs in with name and password; where the call carries an SMS code (the login screen), it
     * must be the last one sent to that user.
     */
    private Object signTo(StubServer.Call call) {
        JsonObject user = check(call);
        call.signIn(null);
        if (user == null) {
            return StubServer.answer("201", "用户名或密码错误", null);
        }
        if (call.param("mobilecode") != null) {
            String code = server.decrypt(call.param("mobilecode"));
            String sent = server.smsCode(user.get("loginName").getAsString());
            if (sent == null || !sent.equals(code)) {
                return StubServer.answer("201", "验证码错误", null);
            }
        }
        call.session.user = user;
        JsonObject data = new JsonObject();
        data.addProperty("result", "success");
        return StubServer.ok(data);
    }

    /** The signed-in user with the server's clock, the unit (custInfo) and the module config. */
    private Object info(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        JsonObject data = user.deepCopy();
        data.remove("password");
        data.addProperty("sysDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() + server.clockOffset)));
        data.add("custInfo", server.find("custs", "id", user.get("custId").getAsString()));
        return StubServer.ok(data);
    }

    private Object editUserClientId(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        user.addProperty("clientId", call.param("clientId"));
        return StubServer.ok(null);
    }

    /** Letters and digits, 8 to 20 characters: the rule the app's password screens state. */
    static boolean strong(String password) {
        return password != null && password.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,20}");
    }

    private Object editPassword(StubServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return StubServer.relogin();
        }
        if (!user.get("password").getAsString().equals(call.param("oldPass"))) {
            return StubServer.answer("201", "旧密码错误", null);
        }
        if (!strong(call.param("newPass"))) {
            return StubServer.answer("201", "新密码须为8到20位字母与数字的组合", null);
        }
        user.addProperty("password", call.param("newPass"));
        return StubServer.ok(null);
    }

    // ---- password reset and identity check by SMS code ----

    /** Opens a reset session for the login name and answers the user's mobile. */
    private Object getMobileByLoginName(StubServer.Call call) {
        JsonObject user = server.find("users", "loginName", String.valueOf(call.param("loginName")));
        call.signIn(null);
        if (user == null) {
            return StubServer.answer("201", "用户不存在", null);
        }
        call.session.attrs.put("loginName", user.get("loginName").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("mobile", user.get("mobile").getAsString());
        return StubServer.ok(data);
    }

    /** The user that the name and mobile of the call belong to, or null. */
    private JsonObject owner(StubServer.Call call) {
        JsonObject user = server.find("users", "loginName", String.valueOf(call.param("loginName")));
        return user != null && user.get("mobile").getAsString().equals(call.param("mobile")) ? user : null;
    }

    private Object sendResetCode(StubServer.Call call) {
        JsonObject user = owner(call);
        if (user == null) {
            return StubServer.answer("201", "用户名与手机号不符", null);
        }
        server.sendSmsCode(user.get("loginName").getAsString(), user.get("mobile").getAsString());
        return StubServer.answer("100", "验证码已发送", null);
    }

    private boolean codeMatches(String loginName, String code) {
        String sent = loginName == null ? null : server.smsCode(loginName);
        return sent != null && sent.equals(code);
    }

    private Object checkResetPassVerify(StubServer.Call call) {
        String loginName = call.session == null ? null : call.session.attrs.get("loginName");
        if (!codeMatches(loginName, call.param("verifyCode"))) {
            return StubServer.answer("201", "验证码错误", null);
        }
        return StubServer.answer("100", "验证成功", null);
    }

    /** Sets the new password where the code is the last one sent to that user (and mobile). */
    private Object resetPassword(StubServer.Call call) {
        JsonObject user = server.find("users", "loginName", String.valueOf(call.param("loginName")));
        if (user == null || call.param("mobile") != null && owner(call) == null) {
            return StubServer.answer("201", "用户名与手机号不符", null);
        }
        if (!codeMatches(call.param("loginName"), call.param("verifyCode"))) {
            return StubServer.answer("201", "验证码错误", null);
        }
        if (!strong(call.param("newPass"))) {
            return StubServer.answer("201", "新密码须为8到20位字母与数字的组合", null);
        }
        user.addProperty("password", call.param("newPass"));
        server.smsCodes.remove(call.param("loginName"));
        return StubServer.answer("100", "密码重置成功", null);
    }

    /** First sign-in: the code sent to the mobile proves it; the mobile is bound to the user. */
    private Object submitIdentityVerify(StubServer.Call call) {
        JsonObject user = owner(call);
        if (user == null || !codeMatches(call.param("loginName"), call.param("verifyCode"))) {
            return StubServer.answer("201", "验证码错误", null);
        }
        user.addProperty("isFirstLogin", 0);
        return StubServer.answer("100", "认证成功", null);
    }
}
