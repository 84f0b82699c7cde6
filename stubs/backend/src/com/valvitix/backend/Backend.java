/*
 * Stand-in for the REST backend of the driver app (com.valvitix.driver), for tests and local runs.
 * It is not the real service: it keeps its state in memory, loaded from a seed JSON file
 * (stubs/backend/seed.json), and computes every answer from that state and the request.
 * It follows the contract of the app's Retrofit interfaces (repository/remote); JSON keys are the app's model keys.
 *
 * To add an endpoint, add one route(...) line in the constructor, or in the area's *Routes class, and a handler.
 *
 * Transport: a minimal HTTP/1.1 server on JDK sockets (keep-alive, Content-Length bodies), not
 * com.sun.net.httpserver: that server parses the request
 * target with java.net.URI and answers an HTML 400 before any handler runs when the query holds
 * a raw '|', and the app's OkHttp sends one unencoded in "populate=car_id:...|working_ids:..."
 * on login and me.
 */
package com.valvitix.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class Backend {

    record Req(String method, String path, Map<String, String> query,
                       Map<String, String> headers, String body) {
        String header(String name) {
            return headers.get(name);
        }

        /** The body as a JSON object, or null when it is not one. */
        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                return e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    record Resp(int status, String type, byte[] body) {}

    interface DriverHandler {
        Resp handle(JsonObject driver);
    }

    interface Handler {
        Resp handle(Req req, Matcher path);
    }

    private record Route(String method, Pattern path, Handler handler) {}

    private static final String JSON = "application/json; charset=utf-8";
    private static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();
    private static final String KEY_ALIAS = "server";
    /** System property holding how to stop the backend that serves HTTPS in this JVM (one per Robolectric sandbox). */
    private static final String HTTPS_OWNER = "backend.https.owner";
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Keys of a seed driver record that are not part of the KDriver JSON sent to the app. */
    private static final Set<String> PRIVATE_KEYS = Set.of("password", "cars");

    /** Every request as "METHOD path" or "METHOD path?rawQuery", in arrival order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private final String seedPath;
    private final List<Route> routes = new ArrayList<>();
    private final List<ServerSocket> servers = new CopyOnWriteArrayList<>(); // [0] http, [1] https
    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stub");
        t.setDaemon(true);
        return t;
    });

    // Mutable state, guarded by "this".
    JsonObject state;
    private final Map<String, String> tokens = new LinkedHashMap<>(); // token -> driver _id, in issue order
    private final Map<String, JsonObject> devices = new HashMap<>(); // driver _id -> fcm registration

    private Backend(String seedPath) {
        this.seedPath = seedPath;
        this.state = loadSeed();
        route("POST", "/v1/driver/login", this::login);
        route("GET", "/v1/driver/me", this::me);
        route("PUT", "/v1/driver/fcm", this::putFcm);
        route("GET", "/v1/driver/reset-password", this::resetPassword);
        route("GET", "/example-bucket/version/app-android.json", (r, m) -> json(200, state.get("version_file")));
        route("GET", "/terms.html", (r, m) -> new Resp(200, "text/html; charset=utf-8", str(state, "terms_html").getBytes(UTF_8)));
        route("GET", "/api/features/([^/]+)/?", this::feature);
        LegacyRoutes.register(this); // first: its handlers answer only MainAct's own requests and return null for the rest
        ShiftRoutes.register(this);
        TripRoutes.register(this);
        BookingRoutes.register(this);
        DeliveryRoutes.register(this);
        ProfileRoutes.register(this);
        NestRoutes.register(this);
    }

    void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    // ---------------------------------------------------------------- lifecycle

    /**
     * Loads the seed and starts plain HTTP on 127.0.0.1 (free port) and, if keystorePath is not
     * null, HTTPS on 127.0.0.1:httpsPort with that PKCS12 store (password "changeit", alias "server").
     */
    public static Backend start(String seedPath, String keystorePath, int httpsPort) {
        Backend b = new Backend(seedPath);
        try {
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            b.servers.add(new ServerSocket(0, 50, loopback));
            if (keystorePath != null) {
                // A backend of an earlier Robolectric sandbox in this JVM holds the port: stop it.
                if (System.getProperties().get(HTTPS_OWNER) instanceof AutoCloseable earlier) closeQuietly(earlier);
                // Another test run on this machine may hold the port: wait for it (up to 20 min).
                for (long end = System.currentTimeMillis() + 1_200_000; ; ) {
                    try {
                        b.servers.add(sslContext(keystorePath).getServerSocketFactory().createServerSocket(httpsPort, 50, loopback));
                        System.getProperties().put(HTTPS_OWNER, (AutoCloseable) b::stop);
                        break;
                    } catch (java.net.BindException busy) {
                        if (System.currentTimeMillis() > end) throw busy;
                        try { Thread.sleep(2000); } catch (InterruptedException e) { throw busy; }
                    }
                }
            }
        } catch (IOException e) {
            b.stop();
            throw new UncheckedIOException(e);
        }
        for (ServerSocket s : b.servers) b.executor.execute(() -> b.acceptLoop(s));
        return b;
    }

    private static SSLContext sslContext(String keystorePath) throws IOException {
        try (InputStream in = Files.newInputStream(Path.of(keystorePath))) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, KEYSTORE_PASSWORD);
            if (!ks.isKeyEntry(KEY_ALIAS)) {
                throw new IOException("key store " + keystorePath + " has no key entry '" + KEY_ALIAS + "'");
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, KEYSTORE_PASSWORD);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot use key store " + keystorePath, e);
        }
    }

    /** The plain HTTP port. */
    public int port() {
        return servers.get(0).getLocalPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Reloads the seed and forgets tokens, device registrations and the request log. */
    public synchronized void reset() {
        state = loadSeed();
        tokens.clear();
        devices.clear();
        requests.clear();
    }

    public void stop() {
        for (ServerSocket s : servers) closeQuietly(s);
        for (Socket c : connections) closeQuietly(c);
        executor.shutdownNow();
    }

    /** seed.json, then each seed-*.json beside it by name (its number gives the order): arrays under the same key are joined, objects merged. */
    private JsonObject loadSeed() {
        try {
            Path seed = Path.of(seedPath);
            JsonObject s = JsonParser.parseString(Files.readString(seed, UTF_8)).getAsJsonObject();
            List<Path> parts = new ArrayList<>();
            try (var dir = Files.newDirectoryStream(seed.toAbsolutePath().getParent(), "seed-*.json")) {
                dir.forEach(parts::add);
            }
            parts.sort(null);
            for (Path p : parts) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(Files.readString(p, UTF_8)).getAsJsonObject().entrySet()) {
                    JsonElement old = s.get(e.getKey());
                    if (old != null && old.isJsonArray() && e.getValue().isJsonArray()) old.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                    else if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) e.getValue().getAsJsonObject().entrySet().forEach(x -> old.getAsJsonObject().add(x.getKey(), x.getValue()));
                    else s.add(e.getKey(), e.getValue());
                }
            }
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---------------------------------------------------------------- state for tests

    /** The last device registration of this account: the body of the last PUT fcm, or
     *  {fcm_id, device_id, device_type} from the last login if there was no PUT since; null if none. */
    public synchronized JsonObject fcm(String email) {
        JsonObject d = findByEmail(email);
        JsonObject reg = d == null ? null : devices.get(str(d, "_id"));
        return reg == null ? null : reg.deepCopy();
    }

    /** The token issued by the last successful login of this account, or null. */
    public synchronized String token(String email) {
        JsonObject d = findByEmail(email);
        String last = null;
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (d != null && e.getValue().equals(str(d, "_id"))) last = e.getKey();
        }
        return last;
    }

    public synchronized void setActive(String email, boolean active) {
        account(email).addProperty("active", active);
    }

    /** Logins whose x-requester-version header is lower than this get errorCode 7. */
    public synchronized void setMinLoginVersion(String version) {
        state.addProperty("min_login_version", version);
    }

    /** Content of GET /example-bucket/version/app-android.json. */
    public synchronized void setVersionFile(int versionCode, String versionName) {
        JsonObject v = new JsonObject();
        v.addProperty("version_code", versionCode);
        v.addProperty("version_name", versionName);
        state.add("version_file", v);
    }

    private JsonObject account(String email) {
        JsonObject d = findByEmail(email);
        if (d == null) throw new IllegalArgumentException("no account " + email);
        return d;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void acceptLoop(ServerSocket server) {
        while (!server.isClosed()) {
            try {
                Socket c = server.accept();
                connections.add(c);
                executor.execute(() -> connection(c)); // TLS handshake happens there, on first read
            } catch (IOException | RuntimeException e) {
                if (server.isClosed() || executor.isShutdown()) return;
            }
        }
    }

    /** Serves the requests of one connection until the client closes it or asks to. */
    private void connection(Socket c) {
        try (c) {
            c.setSoTimeout(300_000);
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = new BufferedOutputStream(c.getOutputStream());
            String line;
            while ((line = readLine(in)) != null) {
                if (line.isEmpty()) continue;
                String[] start = line.split(" ");
                if (start.length != 3) {
                    write(out, error(400, 1, "Solicitud inválida", "La solicitud no es válida.", "badRequestLine"), true);
                    return;
                }
                Map<String, String> headers = new LinkedHashMap<>();
                for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                    int colon = h.indexOf(':');
                    if (colon > 0) headers.merge(h.substring(0, colon).trim().toLowerCase(Locale.ROOT),
                            h.substring(colon + 1).trim(), (a, b) -> a + "," + b);
                }
                String body = new String(readBody(in, headers), UTF_8);
                boolean close = "close".equalsIgnoreCase(headers.get("connection")) || start[2].equals("HTTP/1.0");
                write(out, serve(start[0], start[1], headers, body), close);
                if (close) return;
            }
        } catch (IOException | RuntimeException e) {
            // client went away or sent garbage: drop the connection
        } finally {
            connections.remove(c);
        }
    }

    /** Logs the request and computes its answer. target: "/path?query". */
    private Resp serve(String method, String target, Map<String, String> headers, String body) {
        int q = target.indexOf('?');
        String query = q < 0 ? null : target.substring(q + 1);
        String path = URLDecoder.decode((q < 0 ? target : target.substring(0, q)).replace("+", "%2B"), UTF_8);
        Req req = new Req(method, path, parseQuery(query), headers, body);
        Resp resp;
        try {
            resp = dispatch(req);
        } catch (RuntimeException e) {
            resp = error(500, 99, "Error interno", "El servidor no pudo atender la solicitud.", String.valueOf(e));
        }
        requests.add(method + " " + path + (query == null ? "" : "?" + query));
        return resp;
    }

    private static void write(OutputStream out, Resp resp, boolean close) throws IOException {
        String reason = switch (resp.status()) {
            case 200 -> "OK";
            case 400 -> "Bad Request";
            case 401 -> "Unauthorized";
            case 404 -> "Not Found";
            case 500 -> "Internal Server Error";
            default -> "Status";
        };
        String head = "HTTP/1.1 " + resp.status() + " " + reason + "\r\n"
                + "Content-Type: " + resp.type() + "\r\n"
                + "Content-Length: " + resp.body().length + "\r\n"
                + "Connection: " + (close ? "close" : "keep-alive") + "\r\n\r\n";
        out.write(head.getBytes(UTF_8));
        out.write(resp.body());
        out.flush();
    }

    /** One CRLF- (or LF-) terminated line, without the terminator; null at end of stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) return line.size() == 0 ? null : line.toString(UTF_8);
            if (line.size() > 65_536) throw new IOException("line too long");
            line.write(b);
        }
        String s = line.toString(UTF_8);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        String length = headers.get("content-length");
        return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length.trim()));
    }

    private static void closeQuietly(AutoCloseable c) {
        try {
            c.close();
        } catch (Exception ignored) {
            // stopping anyway
        }
    }

    private synchronized Resp dispatch(Req req) {
        for (Route route : routes) {
            Matcher m = route.path().matcher(req.path());
            Resp resp = route.method().equals(req.method()) && m.matches() ? route.handler().handle(req, m) : null;
            if (resp != null) return resp; // a null answer leaves the request to the next route
        }
        return error(404, 4, "No encontrado", "El recurso pedido no existe.", "notFound");
    }

    /** Lenient: splits on '&' and on stray '?' (the app sends "_limit=50?return=..."); first value wins. */
    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("[&?]")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            q.putIfAbsent(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
        return q;
    }

    static Resp json(int status, JsonElement body) {
        return new Resp(status, JSON, GSON.toJson(body).getBytes(UTF_8));
    }

    /**
     * ErrorResponse {statusCode, errorCode, title, errorMessage, errorName}: the app shows title and
     * errorMessage, so both are readable Spanish, and the refusal's code goes in errorName.
     */
    static Resp error(int status, int errorCode, String title, String errorMessage, String errorName) {
        JsonObject e = new JsonObject();
        e.addProperty("statusCode", status);
        e.addProperty("errorCode", errorCode);
        e.addProperty("title", title);
        e.addProperty("errorMessage", errorMessage);
        if (errorName != null) e.addProperty("errorName", errorName);
        return json(status, e);
    }

    /** A refusal whose code the app itself reads in errorMessage (a disabled driver, an existing ticket). */
    static Resp error(int status, int errorCode, String title, String errorMessage) {
        return error(status, errorCode, title, errorMessage, errorMessage);
    }

    static Resp unauthorized() {
        return error(401, 3, "Sesión no válida", "Tu sesión ya no es válida.", "invalidToken");
    }

    // ---------------------------------------------------------------- handlers

    private Resp login(Req r, Matcher m) {
        JsonObject body = r.json();
        if (body == null) return error(400, 1, "Solicitud inválida", "La solicitud no tiene los datos esperados.", "invalidBody");
        JsonObject d = findByEmail(str(body, "email"));
        if (d == null || !str(d, "password").equals(str(body, "password"))) {
            return error(400, 1, "Credenciales inválidas", "", "invalidCredentials");
        }
        if (olderThan(r.header("x-requester-version"), str(state, "min_login_version"))) {
            return error(400, 7, "Actualización requerida", "Actualiza la aplicación para continuar.", "updateRequired");
        }
        if (!bool(d, "active")) return error(400, 2, "Conductor inactivo", "driverIsDisabled");

        String id = str(d, "_id");
        String token = HexFormat.of().formatHex(randomBytes());
        tokens.put(token, id);
        JsonObject reg = new JsonObject();
        for (String k : new String[]{"fcm_id", "device_id", "device_type"}) {
            if (body.has(k)) reg.add(k, body.get(k));
        }
        devices.put(id, reg);

        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.add("user", kdriver(d));
        return json(200, out);
    }

    private Resp me(Req r, Matcher m) {
        JsonObject d = authenticated(r);
        return d == null ? unauthorized() : json(200, kdriver(d));
    }

    private Resp putFcm(Req r, Matcher m) {
        JsonObject d = authenticated(r);
        if (d == null) return unauthorized();
        JsonObject body = r.json();
        if (body == null) return error(400, 1, "Solicitud inválida", "La solicitud no tiene los datos esperados.", "invalidBody");
        JsonObject reg = body.deepCopy();
        reg.addProperty("updated_at", Instant.now().toString());
        devices.put(str(d, "_id"), reg);
        JsonObject out = new JsonObject();
        out.add("result", reg.deepCopy());
        return json(200, out);
    }

    private Resp resetPassword(Req r, Matcher m) {
        if (findByEmail(r.query().get("email")) == null) {
            return error(404, 5, "Cuenta no encontrada", "No hay una cuenta con ese correo.", "driverNotFound");
        }
        return json(200, new JsonObject());
    }

    private Resp feature(Req r, Matcher m) {
        JsonObject features = state.getAsJsonObject("features");
        JsonElement f = features == null ? null : features.get(m.group(1));
        return f == null ? error(404, 4, "No encontrado", "El recurso pedido no existe.", "featureNotFound") : json(200, f);
    }

    // ---------------------------------------------------------------- helpers (call with the lock held)

    /** The driver of "Authorization: Bearer <token>", or null. */
    JsonObject authenticated(Req r) {
        String auth = r.header("authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        String id = tokens.get(auth.substring("Bearer ".length()).trim());
        if (id == null) return null;
        for (JsonElement e : state.getAsJsonArray("drivers")) {
            if (id.equals(str(e.getAsJsonObject(), "_id"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** 401 unless the request carries the token of a driver. */
    Resp withDriver(Req r, DriverHandler h) {
        JsonObject d = authenticated(r);
        return d == null ? unauthorized() : h.handle(d);
    }

    /** The list under key in the state, added empty when the seed has none. */
    JsonArray array(String key) {
        if (!state.has(key)) state.add(key, new JsonArray());
        return state.getAsJsonArray(key);
    }

    /** The record of items with this _id, or null. */
    static JsonObject find(JsonArray items, String id) {
        for (JsonElement e : items) if (id.equals(str(e.getAsJsonObject(), "_id"))) return e.getAsJsonObject();
        return null;
    }

    JsonObject findByEmail(String email) {
        if (email == null) return null;
        for (JsonElement e : state.getAsJsonArray("drivers")) {
            JsonObject d = e.getAsJsonObject();
            if (email.trim().equalsIgnoreCase(str(d, "email"))) return d;
        }
        return null;
    }

    /** A driver record as KDriver JSON: a copy without the private keys. */
    static JsonObject kdriver(JsonObject d) {
        JsonObject copy = d.deepCopy();
        PRIVATE_KEYS.forEach(copy::remove);
        return copy;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static byte[] randomBytes() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        return b;
    }

    /** True if both are given and version < min, comparing dot-separated numbers ("2.9" < "2.12.17"). */
    static boolean olderThan(String version, String min) {
        if (version == null || version.isBlank() || min == null || min.isBlank()) return false;
        String[] a = version.trim().split("\\D+"), b = min.trim().split("\\D+");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : 0;
            long y = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

}
