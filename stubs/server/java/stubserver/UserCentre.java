package stubserver;

import com.google.gson.JsonObject;

/** The user centre (base path "/") of the stand-in server: sign-in with password and SMS code. */
class UserCentre {

    private final StubServer server;

    UserCentre(StubServer server, StubServer.Backend backend) {
        this.server = server;
        backend.route("user/send", this::send);
        backend.route("user/signto", this::signTo);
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
}
