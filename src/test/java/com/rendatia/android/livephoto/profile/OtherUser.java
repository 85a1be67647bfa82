package com.rendatia.android.livephoto.profile;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Another device signed in to the backend stand-in: what other users do, and what the server holds. */
final class OtherUser {
    final String sessionId;

    OtherUser(String deviceId) throws Exception {
        sessionId = post("/user/getUserId", "{\"deviceId\":\"" + deviceId + "\"}", null).get("sessionId").getAsString();
    }

    JsonObject call(String path, String body) throws Exception {
        return post(path, body, "{\"sessionId\":\"" + sessionId + "\"}");
    }

    /** The user's profile as the server holds it. */
    JsonObject user(long userId) throws Exception {
        return call("/user/getInfo", "{\"userId\":" + userId + "}").getAsJsonObject("user");
    }

    static JsonObject post(String path, String body, String common) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("server.url") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Only the sign-in call passes null here, because it has no session yet.
        if (common != null) {
            c.setRequestProperty("common", common);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // HttpURLConnection throws from getInputStream on an HTTP error status, so only a success
        // reply gets to the envelope check.
        try (InputStream in = c.getInputStream()) {
            in.transferTo(bytes);
        }
        JsonObject envelope = JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
        // Any non-zero code fails the test with the path and the whole envelope. On 0 only "data"
        // is returned.
        if (envelope.get("code").getAsInt() != 0) {
            throw new AssertionError(path + ": " + envelope);
        }
        return envelope.getAsJsonObject("data");
    }
}
