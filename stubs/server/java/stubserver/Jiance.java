package stubserver;

/** The monitoring back end ("/jiance/") of the stand-in server: the session that sign-in opens. */
class Jiance {

    Jiance(StubServer server, StubServer.Backend backend) {
        backend.route("system/openAuth", call -> Baosong.openAuth(server, call, "10007"));
    }
}
