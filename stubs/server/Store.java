// Part of the server stand-in (see PortalServer.java): its data, loaded from seed.json, and the state that requests change.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

  /** A learner account. */
  public static final class User {
    public String id;
    public String userName;
    public String password;
    public String mobile;
    public String realName;
    public String idCard;
    public String gender;
    public String headImg;
    public String guid;
    public boolean factAuth;
    public final Map<String, Boolean> bindings = new HashMap<>();
    public boolean deleted;
  }

  public final String organId;
  public final List<User> users = new ArrayList<>();
  /** The other seed collections (courses, classes, teachers, notices ...) by name. */
  public final JsonObject data;
  /** Each user's own state (cart, collections, orders, study records ...) as JSON, by user id. */
  private final Map<String, JsonObject> userState = new HashMap<>();
  private final Map<String, User> tokens = new HashMap<>();
  private final Map<String, String> smsCodes = new HashMap<>();
  private final SecureRandom random = new SecureRandom();

  private Store(JsonObject seed) {
    organId = seed.get("organId").getAsString();
    for (JsonElement e : seed.getAsJsonArray("users")) {
      JsonObject o = e.getAsJsonObject();
      User u = new User();
      u.id = str(o, "id");
      u.userName = str(o, "userName");
      u.password = str(o, "password");
      u.mobile = str(o, "mobile");
      u.realName = str(o, "realName");
      u.idCard = str(o, "idCard");
      u.gender = str(o, "gender");
      u.headImg = str(o, "headImg");
      u.guid = UUID.nameUUIDFromBytes(u.id.getBytes()).toString();
      u.factAuth = o.has("factAuth") && o.get("factAuth").getAsBoolean();
      users.add(u);
    }
    data = seed;
  }

  /** Reads seed.json and merges in the top-level entries of each seed-*.json beside it (one per area). */
  public static Store load(Path seed) throws IOException {
    JsonObject all = JsonParser.parseString(PortalServer.readFile(seed)).getAsJsonObject();
    try (java.util.stream.Stream<Path> files = java.nio.file.Files.list(seed.toAbsolutePath().getParent())) {
      for (Path p : (Iterable<Path>) files.sorted()::iterator) {
        String name = p.getFileName().toString();
        if (name.startsWith("seed-") && name.endsWith(".json")) {
          JsonObject part = JsonParser.parseString(PortalServer.readFile(p)).getAsJsonObject();
          for (Map.Entry<String, JsonElement> e : part.entrySet()) {
            all.add(e.getKey(), e.getValue());
          }
        }
      }
    }
    return new Store(all);
  }

  static String str(JsonObject o, String k) {
    return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
  }

  public JsonArray list(String name) {
    return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
  }

  /** A user's own state; each area keeps its entries under its own keys. */
  public synchronized JsonObject state(User u) {
    return userState.computeIfAbsent(u.id, k -> new JsonObject());
  }

  /** A course or class of the catalogue (seed-catalog.json) by its id, or null. */
  public JsonObject product(String id) {
    for (String list : new String[] {"courses", "classes"}) {
      for (JsonElement e : list(list)) {
        if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
          return e.getAsJsonObject();
        }
      }
    }
    return null;
  }

  public synchronized User findUser(String userNameOrCardOrMobile) {
    for (User u : users) {
      if (!u.deleted && userNameOrCardOrMobile != null && !userNameOrCardOrMobile.isEmpty()
          && (userNameOrCardOrMobile.equals(u.userName) || userNameOrCardOrMobile.equals(u.idCard)
              || userNameOrCardOrMobile.equals(u.mobile))) {
        return u;
      }
    }
    return null;
  }

  public synchronized String issueToken(User u) {
    String token = UUID.randomUUID().toString().replace("-", "");
    tokens.put(token, u);
    return token;
  }

  /** The caller of an "Authorization: Bearer <token>" header, or null when the token is unknown. */
  public synchronized User userByToken(String header) {
    if (header == null || !header.startsWith("Bearer ")) {
      return null;
    }
    User u = tokens.get(header.substring(7).trim());
    return u == null || u.deleted ? null : u;
  }

  public synchronized void dropTokens(User u) {
    tokens.values().removeIf(x -> x == u);
  }

  /** Issues a six-digit code for the phone (printed to the log, as an SMS would carry it). */
  public synchronized String issueSmsCode(String phone) {
    String code = String.format("%06d", random.nextInt(1_000_000));
    smsCodes.put(phone, code);
    System.out.println("SMS code for " + phone + ": " + code);
    return code;
  }

  /** The code last issued to this phone and not used yet (what its SMS shows), or null. */
  public synchronized String smsCode(String phone) {
    return smsCodes.get(phone);
  }

  /** True once for the code last issued to this phone. */
  public synchronized boolean takeSmsCode(String phone, String code) {
    String issued = smsCodes.get(phone);
    if (issued != null && issued.equals(code)) {
      smsCodes.remove(phone);
      return true;
    }
    return false;
  }
}
