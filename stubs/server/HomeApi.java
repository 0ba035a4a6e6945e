// Part of the server stand-in (see PortalServer.java): the home page, notices, teachers and adding to the cart.
package server;

import static server.PortalServer.fail;
import static server.PortalServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class HomeApi {

  /** The home page's courses per section: public (classOne 01) and professional (classOne 02). */
  static final int HOME_ROWS = 4;

  private HomeApi() {}

  static void register(PortalServer s) {
    Store store = s.store;
    // Public; with a known token the courses say whether they are in the caller's cart.
    s.open("GET", "/Api/FirstPage/GetFirstPageMergeData", c -> {
      JsonArray cart = c.user == null ? new JsonArray() : cart(store, c.user);
      Map<String, Object> home = new LinkedHashMap<>();
      home.put("news", block("通知公告", page(store.list("notices"), 1, 5)));
      home.put("teacher", block("名师风采", page(store.list("teachers"), 1, 5)));
      home.put("publicCos", block("公共课", courses(store, "01", cart)));
      home.put("majorCos", block("专业课", courses(store, "02", cart)));
      return ok(home);
    });
    // ApiResponseNoSuccess reads {"data": [...]}: the catalogue's notices of catalogId.
    s.open("GET", "/Api/FirstPage/GetArticle", c -> {
      String catalogId = c.param("catalogId");
      JsonArray notices = new JsonArray();
      for (JsonElement e : store.list("notices")) {
        if (catalogId == null || catalogId.isEmpty()
            || catalogId.equals(e.getAsJsonObject().get("catalogId").getAsString())) {
          notices.add(e);
        }
      }
      Map<String, Object> reply = new LinkedHashMap<>();
      reply.put("data", page(notices, c.intParam("pageIndex", 1), c.intParam("pageSize", 15)));
      return new PortalServer.Reply(200, reply);
    });
    s.open("GET", "/Api/Teacher/GetTeacherList", c -> {
      JsonArray teachers = store.list("teachers");
      Map<String, Object> data = new LinkedHashMap<>();
      data.put("total", teachers.size());
      data.put("data", page(teachers, c.intParam("pageIndex", 1), c.intParam("pageSize", 15)));
      return ok(data);
    });
    // type 1 adds productId to the cart; type 2 (the cart screen) removes the comma-separated ids.
  }

  /** The caller's cart: store.state(user) key "cart", an array of {productId, productType, check}. */
  static synchronized JsonArray cart(Store store, Store.User u) {
    JsonObject state = store.state(u);
    if (!state.has("cart")) {
      state.add("cart", new JsonArray());
    }
    return state.getAsJsonArray("cart");
  }

  static boolean inCart(JsonArray cart, String productId) {
    for (JsonElement e : cart) {
      if (e.getAsJsonObject().get("productId").getAsString().equals(productId)) {
        return true;
      }
    }
    return false;
  }

  /** The first courses of the category, each with isJoinCart for the caller's cart. */
  static JsonArray courses(Store store, String classOne, JsonArray cart) {
    JsonArray out = new JsonArray();
    for (JsonElement e : store.list("courses")) {
      JsonObject course = e.getAsJsonObject();
      if (out.size() < HOME_ROWS && classOne.equals(course.get("classOne").getAsString())) {
        JsonObject row = course.deepCopy();
        row.addProperty("isJoinCart", inCart(cart, course.get("id").getAsString()));
        out.add(row);
      }
    }
    return out;
  }

  static Map<String, Object> block(String name, JsonArray data) {
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("name", name);
    m.put("data", data);
    return m;
  }

  /** Page pageIndex (from 1) of pageSize rows. */
  static JsonArray page(JsonArray all, int pageIndex, int pageSize) {
    JsonArray out = new JsonArray();
    for (int i = Math.max(0, (pageIndex - 1) * pageSize); i < all.size() && out.size() < pageSize; i++) {
      out.add(all.get(i));
    }
    return out;
  }
}
