package stubserver;

import java.util.Random;

/**
 * Stub server: the update APK that version.json names under "update", served under /files/.
 */
class VersionApi {
    static final int APK_SIZE = 64 * 1024;

    static void register(StubServer server) {
        String url = server.data.getJSONObject("update").getString("apkUrl");
        String name = url.substring(url.lastIndexOf('/') + 1);
        server.putFile(name, apk(name));
    }

    /** Bytes that stand in for an APK: a zip signature, then bytes drawn from the name (the same on every run; md5 in version.json). */
    static byte[] apk(String name) {
        byte[] bytes = new byte[APK_SIZE];
        new Random(name.hashCode()).nextBytes(bytes);
        bytes[0] = 'P';
        bytes[1] = 'K';
        bytes[2] = 3;
        bytes[3] = 4;
        return bytes;
    }
}
