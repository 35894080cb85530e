// Stand-in for the courier app's backend, which can't be had here: it serves only the endpoints the
// app calls, from in-memory state seeded from stubs/server/seed.json. It also stands in for the
// directions service that RouteApiManager calls and the object store that FileUploader uploads to.
// Sign-in is a stand-in: the app RSA-encrypts passwords with a key whose private half does not exist
// here, so a known user code is accepted with its seeded password or any 128-byte RSA ciphertext.
// This file: HTTP plumbing, envelope, sessions; uploads (PUT/GET), language files, APK, route request.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ServerStandIn {
  static final Gson G = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
  static final String JSON = "application/json;charset=UTF-8";

  /** A business failure: HTTP 200, status "fail", this resultCode and message. */
  static final class Fail extends RuntimeException {
    final String code;
    Fail(String code, String message) { super(message); this.code = code; }
    Fail(String message) { this("10001", message); }
  }
  /** A non-envelope answer. */
  record Raw(int code, String type, byte[] data, Map<String, String> headers) {}
  interface H { Object on(Req r) throws Exception; }
  record Route(String method, String suffix, boolean auth, H h) {}

  /** One request; s/d/list/a read a field (body, else form, else query) by any of its alias names. */
  static final class Req {
    String method, path, host, lang, token = "";
    byte[] raw;
    final Map<String, String> query = new HashMap<>(), form = new HashMap<>(), headers = new HashMap<>();
    JsonElement body = JsonNull.INSTANCE;
    State.User user;
    JsonObject o() { return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
    JsonArray array() { return body.isJsonArray() ? body.getAsJsonArray() : new JsonArray(); }
    String s(String... names) {
      String v = str(o(), names);
      for (String n : names) if (v.isEmpty()) v = form.getOrDefault(n, query.getOrDefault(n, ""));
      return v;
    }
    double d(String... names) { return num(o(), names); }
    List<String> list(String... names) { return strs(o(), names); }
    JsonArray a(String... names) { return arr(o(), names); }
    String header(String n) { return headers.getOrDefault(n.toLowerCase(Locale.ROOT), ""); }
  }
  static String str(JsonObject o, String... names) {
    for (String n : names) {
      JsonElement e = o.get(n);
      if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
    return "";
  }
  static double num(JsonObject o, String... names) {
    try { return Double.parseDouble(str(o, names)); } catch (NumberFormatException e) { return 0; }
  }
  static JsonArray arr(JsonObject o, String... names) {
    for (String n : names) if (o.get(n) instanceof JsonArray a) return a;
    return new JsonArray();
  }
  static List<String> strs(JsonObject o, String... names) {
    List<String> l = new ArrayList<>();
    for (JsonElement e : arr(o, names)) if (e.isJsonPrimitive() && !e.getAsString().isEmpty()) l.add(e.getAsString());
    return l;
  }
  static List<JsonObject> objs(JsonArray a) {
    List<JsonObject> l = new ArrayList<>();
    for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject());
    return l;
  }
  /** A map of the named (space-separated) public fields of o, then the extra key/value pairs. */
  static Map<String, Object> pick(Object o, String names, Object... kv) {
    Map<String, Object> map = new LinkedHashMap<>();
    for (String n : names.split(" "))
      if (!n.isEmpty()) try { map.put(n, o.getClass().getField(n).get(o)); } catch (ReflectiveOperationException e) { throw new IllegalStateException(n, e); }
    for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
    return map;
  }
  static Map<String, Object> m(Object... kv) { return pick(null, "", kv); }

  private final HttpServer http;
  private final ExecutorService pool = Executors.newFixedThreadPool(8);
  private final Path seedFile;
  final State st = new State();
  final List<Route> routes = new ArrayList<>();

  private ServerStandIn(int port, Path seedFile) throws IOException {
    this.seedFile = seedFile;
    st.load(seedFile);
    CommonApi.register(this);
    PickupApi.register(this);
    DeliveryApi.register(this);
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
    http.setExecutor(pool);
    http.createContext("/", this::handle);
    http.start();
  }

  /** Starts on 127.0.0.1:port (0: any free port); seed file from property server.seed. */
  public static ServerStandIn start(int port) throws IOException {
    return start(port, Path.of(System.getProperty("server.seed", "stubs/server/seed.json")));
  }
  public static ServerStandIn start(int port, Path seedFile) throws IOException { return new ServerStandIn(port, seedFile); }
  public int port() { return http.getAddress().getPort(); }
  public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
  public State state() { return st; }
  /** Back to the seed (sessions, jobs, records and uploads dropped). */
  public void reset() {
    try { st.load(seedFile); } catch (IOException e) { throw new UncheckedIOException(e); }
  }
  public void stop() { http.stop(0); pool.shutdownNow(); }

  /** Port from property server.port (default 80); runs until killed. */
  public static void main(String[] args) throws Exception {
    ServerStandIn s = start(Integer.getInteger("server.port", 80));
    System.out.println("Server stand-in on " + s.baseUrl() + " with seed " + s.seedFile.toAbsolutePath());
    Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    Thread.currentThread().join();
  }

  void on(String method, String suffix, boolean auth, H h) { routes.add(new Route(method, suffix, auth, h)); }
  void post(String suffix, H h) { on("POST", suffix, true, h); }

  private void handle(HttpExchange ex) throws IOException {
    Req r = new Req();
    Object out;
    try {
      r.method = ex.getRequestMethod();
      r.path = ex.getRequestURI().getPath();
      ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
      r.host = r.header("Host").isEmpty() ? "127.0.0.1:" + port() : r.header("Host");
      r.lang = !r.header("lang").isEmpty() ? r.header("lang") : !r.header("locale").isEmpty() ? r.header("locale") : "en_US";
      r.raw = ex.getRequestBody().readAllBytes();
      parse(ex.getRequestURI().getRawQuery(), r.query);
      String body = new String(r.raw, UTF_8).trim();
      if (r.header("Content-Type").contains("form-urlencoded")) parse(body, r.form);
      else if (!body.isEmpty()) try { r.body = JsonParser.parseString(body); } catch (JsonParseException ignored) { }
      if (r.header("Authorization").startsWith("Bearer ")) r.token = r.header("Authorization").substring(7).trim();
      out = dispatch(r);
    } catch (Fail f) {
      out = envelope(false, f.code, f.getMessage(), null);
    } catch (Exception e) {
      e.printStackTrace();
      out = envelope(false, "10500", "Stand-in error: " + e, null);
    }
    Raw raw = out instanceof Raw x ? x : new Raw(200, JSON, G.toJson(out).getBytes(UTF_8), Map.of());
    raw.headers().forEach((k, v) -> ex.getResponseHeaders().set(k, v));
    if (raw.type() != null) ex.getResponseHeaders().set("Content-Type", raw.type());
    boolean empty = raw.data().length == 0;
    ex.sendResponseHeaders(raw.code(), empty ? -1 : raw.data().length);
    if (!empty) try (OutputStream os = ex.getResponseBody()) { os.write(raw.data()); }
    ex.close();
  }

  /** API routes match on the path suffix (prefixes from base URLs are ignored); then the raw paths. */
  private Object dispatch(Req r) throws Exception {
    String p = r.path;
    synchronized (st) {
      for (Route rt : routes) {
        if (!(rt.method.equals("*") || rt.method.equals(r.method)) || !(p.equals("/" + rt.suffix) || p.endsWith("/" + rt.suffix))) continue;
        if (rt.auth) {
          if (r.token.isEmpty()) throw new Fail("00002", "Token not provided");
          r.user = st.users.get(st.sessions.get(r.token));
          if (r.user == null) throw new Fail("00018", "Token invalid");
        }
        return envelope(true, "200", "OK", rt.h.on(r));
      }
      // The directions path is matched after any host or prefix and the key parameter is never
      // read, whereas the public Directions API answers REQUEST_DENIED when a request has no valid
      // key.
      if (p.endsWith("/maps/api/directions/json")) return new Raw(200, JSON, G.toJson(directions(r.query)).getBytes(UTF_8), Map.of());
      if (p.contains("/hermes/language/package/") && p.endsWith(".properties")) return langFile(p);
      if (p.contains("/res/appVersion/download/") && p.endsWith(".apk")) return new Raw(200, "application/octet-stream", apk(), Map.of());
      // Any PUT is stored without checking the Authorization signature, whereas the object store
      // rejects unsigned writes to a bucket that does not allow anonymous writes.
      if (r.method.equals("PUT")) { // object upload, path style /<bucket>/<key>
        st.objects.put(p, new State.Obj(r.raw, r.header("Content-Type").isEmpty() ? "application/octet-stream" : r.header("Content-Type")));
        String etag = "\"" + HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(r.raw)) + "\"";
        return new Raw(200, null, new byte[0], Map.of("ETag", etag, "x-oss-request-id", UUID.randomUUID().toString()));
      }
      State.Obj o = st.objects.get(p);
      if (o != null && !r.method.equals("POST")) return new Raw(200, o.type(), o.data(), Map.of());
    }
    return new Raw(404, JSON, G.toJson(envelope(false, "10404", "No such path: " + r.method + " " + p, null)).getBytes(UTF_8), Map.of());
  }

  static Map<String, Object> envelope(boolean ok, String code, String message, Object data) {
    return m("status", ok ? "success" : "fail", "resultCode", code, "message", message, "resultObject", data,
        "traceId", UUID.randomUUID().toString(), "requestToken", UUID.randomUUID().toString());
  }

  static void parse(String s, Map<String, String> into) {
    if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
      String[] p = kv.split("=", 2);
      into.put(URLDecoder.decode(p[0], UTF_8), p.length < 2 ? "" : URLDecoder.decode(p[1], UTF_8));
    }
  }

  /** .../hermes/language/package/{project}/{langType}.properties (ISO-8859-1 with \\u escapes). */
  private Raw langFile(String p) throws IOException {
    String type = p.substring(p.lastIndexOf('/') + 1, p.length() - ".properties".length());
    for (State.Lang l : st.seed.languages) if (l.langType.equals(type)) {
      Properties props = new Properties();
      props.putAll(l.texts);
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      props.store(b, "Language pack " + type + " " + l.lastUpdDate);
      return new Raw(200, "text/plain;charset=ISO-8859-1", b.toByteArray(), Map.of());
    }
    return new Raw(404, "text/plain", ("No language pack " + type).getBytes(UTF_8), Map.of());
  }

  /** The latest version's package file: a zip (as an APK is) naming the version. */
  private byte[] apk() throws IOException {
    // The zip holds only a text manifest, so unlike a real APK it has no AndroidManifest.xml, code
    // or signature and cannot be installed.
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    try (ZipOutputStream z = new ZipOutputStream(b)) {
      z.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
      z.write(("Manifest-Version: 1.0\nVersion-Name: " + st.seed.appVersion.versionName + "\n").getBytes(UTF_8));
    }
    return b.toByteArray();
  }

  /** The directions-style route: origin to destination in two straight steps (east-west, north-south). */
  static Object directions(Map<String, String> q) {
    // Only "lat,lng" pairs are accepted here, and anything else gets INVALID_REQUEST. The public
    // Directions API also resolves addresses and place IDs. Parameters such as waypoints,
    // alternatives and avoid are ignored in this stub.
    double[] o = latLng(q.get("origin")), d = latLng(q.get("destination"));
    if (o == null || d == null) return m("status", "INVALID_REQUEST", "routes", List.of());
    String mode = q.getOrDefault("mode", "driving");
    double kmh = switch (mode) { case "walking" -> 5; case "bicycling" -> 15; case "transit" -> 25; default -> 40; };
    // Two straight great-circle steps at a fixed speed for each mode stand in for a road route.
    // The real response also carries overview_polyline, bounds and a polyline for each step, which
    // are absent here, and transit steps lack transit_details.
    double[][] pts = {o, {o[0], d[1]}, d};
    List<Object> steps = new ArrayList<>();
    int dist = 0, secs = 0;
    for (int i = 0; i < 2; i++) {
      int m = (int) Math.round(km(pts[i], pts[i + 1]) * 1000), s = (int) Math.round(m * 3.6 / kmh);
      dist += m; secs += s;
      steps.add(m("distance", len(m), "duration", time(s), "start_location", loc(pts[i]), "end_location", loc(pts[i + 1]),
          "html_instructions", i == 0 ? "Head east or west" : "Head north or south", "maneuver", "", "travel_mode", mode.toUpperCase(Locale.ROOT)));
    }
    Map<String, Object> leg = m("distance", len(dist), "duration", time(secs), "start_address", q.get("origin"), "start_location", loc(o),
        "end_address", q.get("destination"), "end_location", loc(d), "steps", steps);
    return m("status", "OK", "routes", List.of(m("summary", "Stand-in route", "copyrights", "", "legs", List.of(leg))));
  }
  static double[] latLng(String s) {
    try { String[] p = s.split(","); return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())}; }
    catch (RuntimeException e) { return null; }
  }
  static Map<String, Object> loc(double[] p) { return m("lat", p[0], "lng", p[1]); }
  static Map<String, Object> len(int m) { return m("text", String.format(Locale.ROOT, "%.1f km", m / 1000.0), "value", m); }
  static Map<String, Object> time(int s) { return m("text", Math.max(1, Math.round(s / 60.0)) + " mins", "value", s); }
  /** Great-circle distance in km. */
  static double km(double[] a, double[] b) {
    double h = Math.pow(Math.sin(Math.toRadians(b[0] - a[0]) / 2), 2)
        + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(Math.toRadians(b[1] - a[1]) / 2), 2);
    return 2 * 6371 * Math.asin(Math.sqrt(h));
  }
  /** km (to 0.01) from the request's current position; 0 when it sent none. */
  static double distance(double lat, double lng, double toLat, double toLng) {
    return lat == 0 && lng == 0 ? 0 : Math.round(km(new double[]{lat, lng}, new double[]{toLat, toLng}) * 100) / 100.0;
  }
}
