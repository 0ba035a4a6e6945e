// Stand-in for the app's server (api.portal.example and the other .example hosts), which can't be had: a small working replacement on the JDK's HTTP server.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Serves the endpoints the app calls, computed from the seed data (seed.json beside this file)
 * and the state that requests change. Routes are matched without regard to case, as the app
 * writes both /Api/.. and /api/...
 *
 * <p>Start: {@code mvn -B -q compile exec:java -Dexec.mainClass=server.PortalServer -Dexec.args=8765}.
 * The app reaches it when the system property {@code pxkt.server} names its address.
 */
public class PortalServer {

  /** One request: its path, parameters (query and form, merged), raw body and caller. */
  public static final class Call {
    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final String body;
    public final String pathTail;
    public Store.User user;

    Call(String method, String path, Map<String, String> params, String body, String pathTail) {
      this.method = method;
      this.path = path;
      this.params = params;
      this.body = body;
      this.pathTail = pathTail;
    }

    public String param(String name) {
      for (Map.Entry<String, String> e : params.entrySet()) {
        if (e.getKey().equalsIgnoreCase(name)) {
          return e.getValue();
        }
      }
      return null;
    }

    public int intParam(String name, int def) {
      String v = param(name);
      try {
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
      } catch (NumberFormatException e) {
        return def;
      }
    }
  }

  /** A reply: an HTTP status and a JSON value. */
  public static final class Reply {
    final int status;
    final Object json;

    Reply(int status, Object json) {
      this.status = status;
      this.json = json;
    }
  }

  public interface Route {
    Reply handle(Call call) throws Exception;
  }

  public static final Gson GSON = new GsonBuilder().serializeNulls().create();

  private final HttpServer http;
  private final Map<String, Route> routes = new HashMap<>();
  private final Map<String, Route> publicRoutes = new HashMap<>();
  private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
  public final Store store;

  public PortalServer(int port, Path seed) throws IOException {
    store = Store.load(seed);
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    http.createContext("/", this::serve);
    AccountApi.register(this);
    HomeApi.register(this);
    FaceApi.register(this);
    CourseApi.register(this);
    MeApi.register(this);
    ExamApi.register(this);
    StudyApi.register(this);
  }

  /** A route that needs a logged-in caller (Authorization: Bearer token). */
  public void route(String method, String path, Route r) {
    routes.put(method + " " + path.toLowerCase(Locale.ROOT), r);
  }

  /** A route anyone may call (with a known token, call.user is its caller). */
  public void open(String method, String path, Route r) {
    publicRoutes.put(method + " " + path.toLowerCase(Locale.ROOT), r);
  }

  /** A public route whose last path segments are a parameter ({@link Call#pathTail}). */
  public void openPrefix(String method, String prefix, Route r) {
    prefixRoutes.put(method + " " + prefix.toLowerCase(Locale.ROOT), r);
  }

  public String address() {
    return "http://127.0.0.1:" + http.getAddress().getPort();
  }

  public PortalServer start() {
    http.start();
    System.out.println("Server stand-in on " + address());
    return this;
  }

  public void stop() {
    http.stop(0);
  }

  /** The reply shape ApiResponse reads. */
  public static Reply ok(Object data) {
    return new Reply(200, body(true, 0, "", data));
  }

  public static Reply fail(String msg) {
    return new Reply(200, body(false, 1, msg, null));
  }

  /**
   * A missing or unknown token refused: the app's API reads the refusal from the reply (HTTP 200,
   * ErrorCode 401); the face module's upload (OkGo) from the HTTP status 401.
   */
  public static Reply tokenRefused(int status) {
    return new Reply(status, body(false, 401, "登录已过期，请重新登录", null));
  }

  public static Map<String, Object> body(boolean success, int code, String msg, Object data) {
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("Success", success);
    m.put("ErrorCode", code);
    m.put("Msg", msg);
    m.put("Data", data);
    return m;
  }

  private void serve(HttpExchange ex) throws IOException {
    Reply reply;
    try {
      String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
      String path = ex.getRequestURI().getPath();
      Map<String, String> params = new LinkedHashMap<>();
      parseForm(ex.getRequestURI().getRawQuery(), params);
      String body = read(ex.getRequestBody());
      String type = ex.getRequestHeaders().getFirst("Content-Type");
      if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
        parseForm(body, params);
      }
      String key = method + " " + path.toLowerCase(Locale.ROOT);
      Route r = publicRoutes.get(key);
      String tail = "";
      if (r == null) {
        for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
          if (key.startsWith(e.getKey() + "/")) {
            r = e.getValue();
            tail = path.substring(e.getKey().length() - method.length());
          }
        }
      }
      Call call = new Call(method, path, params, body, tail);
      call.user = store.userByToken(ex.getRequestHeaders().getFirst("Authorization"));
      if (r == null && (r = routes.get(key)) != null) {
        if (call.user == null) {
          r = c -> tokenRefused(200);
        }
      }
      if (r == null) {
        reply = new Reply(404, body(false, 404, "no such endpoint: " + path, null));
      } else {
        reply = r.handle(call);
      }
      System.out.println(method + " " + ex.getRequestURI() + " -> " + reply.status);
    } catch (Exception e) {
      e.printStackTrace();
      reply = new Reply(500, body(false, 500, String.valueOf(e), null));
    }
    byte[] out = (reply.json instanceof String ? (String) reply.json : GSON.toJson(reply.json))
        .getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(reply.status, out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  static void parseForm(String raw, Map<String, String> into) {
    if (raw == null || raw.isEmpty()) {
      return;
    }
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      String k = eq < 0 ? pair : pair.substring(0, eq);
      String v = eq < 0 ? "" : pair.substring(eq + 1);
      into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
    }
  }

  static String read(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    in.transferTo(out);
    return out.toString(StandardCharsets.UTF_8);
  }

  public static JsonObject json(String body) {
    return JsonParser.parseString(body).getAsJsonObject();
  }

  /** The seed file beside this source, found from the project's root or the given path. */
  public static Path seedPath() {
    String given = System.getProperty("pxkt.seed");
    return given != null ? Paths.get(given) : Paths.get("stubs", "server", "seed.json");
  }

  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
    new PortalServer(port, seedPath()).start();
    Thread.currentThread().join();
  }

  static String readFile(Path p) throws IOException {
    return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
  }
}
