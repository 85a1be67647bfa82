/*
 * Backend stand-in (stubs/server): a small HTTP server in place of the app's backend, which cannot
 * be had here. It listens on 127.0.0.1 only and answers every path the app calls (the SwService
 * paths, the raw /user/* calls, the media files the data names) with the app's envelope
 * {code, msg, data}; Backend computes each answer from the request and its in-memory state, seeded
 * from data/seed.json. Run it standalone with main (port argument, 0 = a free port), or in-process
 * with start(port) / stop().
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {
    /** Seed data and media, on the class path (stubs/server/data, copied by the build). */
    static final String DATA = "/standin-server/";

    private static StandInServer running;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;
    private final String base;
    private final File storage;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        // the directory the Firebase Storage stand-in uploads into (object path = env + path + name)
        storage = new File(System.getProperty("firebase.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath()));
        backend = new Backend(base, new String(read(DATA + "seed.json"), StandardCharsets.UTF_8));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server (once) on the given port, 0 for a free one, and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (running == null) {
            running = new StandInServer(port);
        }
        return running.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    /** The base URL of the running server, e.g. http://127.0.0.1:8080, for the server.url property. */
    public static synchronized String baseUrl() {
        return running == null ? null : running.base;
    }

    /** The analytics events the running server has received (a copy), for a test to check. */
    public static synchronized JsonArray statEvents() {
        synchronized (running.backend) {
            return running.backend.statEvents.deepCopy();
        }
    }

    /** The config the server answers /sys/getConfig with (live), for a test to change, e.g. a newer version. */
    public static synchronized JsonObject config() {
        return running.backend.config;
    }

    /** The push tokens the users registered (/push/register), for a test to check. */
    public static synchronized java.util.List<String> pushTokens() {
        synchronized (running.backend) {
            return running.backend.pushTokens();
        }
    }

    /** The reports and feedback the running server has received (copies), for a test to check. */
    public static synchronized JsonArray reports() {
        synchronized (running.backend) {
            JsonArray out = new JsonArray();
            running.backend.reports.forEach(r -> out.add(r.deepCopy()));
            return out;
        }
    }

    /** A user as the running server holds it (a copy: following, likedWallpapers, purchases, integral, its wallpapers' ids), for a test to check. */
    public static synchronized JsonObject user(long id) {
        synchronized (running.backend) {
            return running.backend.userState(id);
        }
    }

    /** The comments the running server holds on a wallpaper (copies, oldest first), for a test to check. */
    public static synchronized JsonArray comments(long wallpaperId) {
        synchronized (running.backend) {
            return running.backend.comments(wallpaperId);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + " (run the app with -Dserver.url=" + baseUrl() + ")");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            if (path.startsWith("/media/")) {
                sendFile(ex, read(DATA + "media/" + path.substring(7)), path);
            } else if (path.startsWith("/storage/")) {
                File root = storage.getCanonicalFile();
                File file = new File(root, path.substring(9)).getCanonicalFile();
                sendFile(ex, file.toPath().startsWith(root.toPath()) && file.isFile()
                        ? Files.readAllBytes(file.toPath()) : null, path);
            } else if (path.startsWith("/page/")) {
                String name = path.substring(6);
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + name.replace('<', ' ')
                        + "</h1><p>Page of the backend stand-in.</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                JsonObject answer = backend.handle(path, ex.getRequestHeaders().getFirst("common"), body);
                send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8",
                        GSON.toJson(answer == null ? Backend.envelope(-1, "no such path: " + path, new JsonObject()) : answer)
                                .getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(Backend.envelope(-1, String.valueOf(e), new JsonObject())).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Sends a media file, honouring a "Range: bytes=a-b" request as downloads resume. */
    private static void sendFile(HttpExchange ex, byte[] data, String path) throws IOException {
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4"
                : path.endsWith(".zip") ? "application/zip" : "application/octet-stream";
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && range.contains("-")) {
            String[] ends = range.substring(6).split("-", -1);
            int from = ends[0].isEmpty() ? 0 : Integer.parseInt(ends[0].trim());
            int to = ends[1].isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(ends[1].trim()), data.length - 1);
            if (from < data.length && from <= to) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
                byte[] part = new byte[to - from + 1];
                System.arraycopy(data, from, part, 0, part.length);
                send(ex, 206, type, part);
                return;
            }
        }
        send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] read(String resource) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream(resource)) {
            return in == null || resource.contains("..") ? null : readAll(in);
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
}
