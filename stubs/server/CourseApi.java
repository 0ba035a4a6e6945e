// Part of the server stand-in (see PortalServer.java): the course endpoints (filters, lists, search, detail, catalogue, collect, cart, buy now).
package server;

import static server.PortalServer.fail;
import static server.PortalServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class CourseApi {


  private CourseApi() {}

  static void register(PortalServer s) {
    Store store = s.store;
    s.open("GET", "/api/FirstPage/GetQueryCriteriaMerge", c -> ok(criteria(store)));
    s.open("GET", "/Api/Course/GetCourseList", c -> ok(page(store, c, filter(store.list("courses"), c))));
    s.open("GET", "/Api/class/GetClassList", c -> ok(page(store, c, filter(store.list("classes"), c))));
    s.open("GET", "/Api/FirstPage/SeachData", c -> {
      String name = c.param("name") == null ? "" : c.param("name");
      List<JsonObject> found = new ArrayList<>();
      for (JsonElement e : store.list("OrgCourse".equals(c.param("searchTypeValue")) ? "courses" : "classes")) {
        if (str(e, "name").contains(name)) {
          found.add(e.getAsJsonObject());
        }
      }
      found.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
      return ok(page(store, c, found));
    });
    s.open("GET", "/Api/Course/GetCourseInfor", c -> {
      JsonObject row = find(store.list("courses"), c.param("courseId"));
      if (row == null) {
        return fail("课程不存在");
      }
      JsonObject o = item(store, row, c.user);
      o.add("teacherInfo", teachers(store, row.getAsJsonArray("teacherIds")));
      return ok(o);
    });
    // Asked with the course's basecourseId; courses without chapters in seed-course.json have none.
    s.open("GET", "/Api/Course/GetCosPeriodsByCourseId", c -> {
      JsonObject all = store.data.getAsJsonObject("coursePeriods");
      String id = c.param("courseId");
      return ok(id != null && all.has(id) ? all.get(id) : new JsonArray());
    });
    s.open("GET", "/api/Class/GetClassRelCos", c -> {
      JsonObject row = find(store.list("classes"), c.param("id"));
      if (row == null) {
        return fail("班级不存在");
      }
      JsonArray rows = new JsonArray();
      JsonArray teacherIds = new JsonArray();
      for (JsonElement id : row.getAsJsonArray("courseIds")) {
        JsonObject course = find(store.list("courses"), id.getAsString());
        JsonObject r = new JsonObject();
        for (String k : new String[] {"id", "name", "credit", "photoUrl", "duration"}) {
          r.add(k, course.get(k));
        }
        JsonElement teacher = course.getAsJsonArray("teacherIds").get(0);
        r.add("teacherId", teacher);
        r.add("teacherName", teachers(store, course.getAsJsonArray("teacherIds")).get(0).getAsJsonObject().get("name"));
        r.addProperty("catalogIds", listenable(store, str(course, "basecourseId")));
        r.addProperty("IsMoocCos", false);
        rows.add(r);
        if (!teacherIds.contains(teacher)) {
          teacherIds.add(teacher);
        }
      }
      JsonObject o = new JsonObject();
      o.addProperty("classid", str(row, "id"));
      o.add("data", rows);
      o.add("teacherInfos", teachers(store, teacherIds));
      return ok(o);
    });
    s.open("GET", "/api/Class/GetClassInfo", c -> {
      JsonObject row = find(store.list("classes"), c.param("id"));
      return row == null ? fail("班级不存在") : ok(item(store, row, c.user));
    });
    s.route("POST", "/Api/Course/SaveCollection", c -> {
      if (store.product(c.param("productId")) == null) {
        return fail("商品不存在");
      }
      JsonArray list = array(store.state(c.user), "collections");
      remove(list, c.param("productId"));
      if ("2".equals(c.param("type"))) {
        return done("已取消收藏");
      }
      list.add(entry(c.param("productId"), c.param("proType")));
      return done("收藏成功");
    });
    // Type "1" adds the product; "2" removes the comma-separated cart ids (the product ids).
    s.route("POST", "/Api/Order/BuyNow", c -> {
      JsonObject row = store.product(c.param("productId"));
      if (row == null) {
        return fail("商品不存在");
      }
      if (bought(store, c.user, str(row, "id"))) {
        return fail("已购买当前课程");
      }
      String orderNo = MeApi.newOrder(store, c.user, java.util.List.of(str(row, "id"))).get("orderNo").getAsString();
      Map<String, Object> m = new LinkedHashMap<>();
      m.put("OrderNo", orderNo);
      return ok(m);
    });
  }

  /** A success without data, with the message the app shows. */
  static PortalServer.Reply done(String msg) {
    return new PortalServer.Reply(200, PortalServer.body(true, 0, msg, null));
  }

  /** The filter groups: job type and year of the catalogue's rows, then its first and second categories. */
  static Map<String, Object> criteria(Store store) {
    Map<String, Object> m = new LinkedHashMap<>();
    JsonArray top = new JsonArray();
    top.add(topSearch("课程", "course", "OrgCourse"));
    top.add(topSearch("班级", "class", "OrgClass"));
    m.put("topSearch", top);
    for (String kind : new String[] {"cos", "class"}) {
      JsonArray rows = store.list("cos".equals(kind) ? "courses" : "classes");
      TreeMap<String, String> jobs = new TreeMap<>();
      TreeMap<String, String> years = new TreeMap<>(Comparator.reverseOrder());
      TreeMap<String, JsonObject> ones = new TreeMap<>();
      Map<String, TreeMap<String, String>> twos = new LinkedHashMap<>();
      for (JsonElement e : rows) {
        jobs.put(str(e, "jobType"), str(e, "jobType"));
        years.put(str(e, "year"), str(e, "year"));
        ones.computeIfAbsent(str(e, "classOne"), k -> option(k, str(e, "classOneName")));
        if (!str(e, "classTwo").isEmpty()) {
          twos.computeIfAbsent(str(e, "classOne"), k -> new TreeMap<>()).put(str(e, "classTwo"), str(e, "classTwoName"));
        }
      }
      for (JsonElement e : store.list("jobTypes")) {
        jobs.computeIfPresent(str(e, "id"), (k, v) -> str(e, "title"));
      }
      JsonArray types = new JsonArray();
      types.add(type("OrgJobType", "岗位类别", jobs));
      types.add(type("year", "年度", years));
      JsonArray search = new JsonArray();
      for (JsonObject one : ones.values()) {
        TreeMap<String, String> children = twos.get(str(one, "id"));
        if (children != null) {
          one.add("child", options(children, false));
        }
        search.add(one);
      }
      m.put(kind + "Abttribute", types);
      m.put(kind + "Search", search);
    }
    return m;
  }

  /** Rows matching the non-empty filters, sorted by sortField (sortType "2" ascending, else descending). */
  static List<JsonObject> filter(JsonArray rows, PortalServer.Call c) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonElement e : rows) {
      boolean keep = true;
      for (String k : new String[] {"jobType", "year", "classOne", "classTwo"}) {
        String v = c.param(k);
        keep &= v == null || v.isEmpty() || v.equals(str(e, k));
      }
      if (keep) {
        out.add(e.getAsJsonObject());
      }
    }
    String field = c.param("sortField") == null ? "time" : c.param("sortField");
    Comparator<JsonObject> by;
    switch (field) {
      case "stuNum": by = Comparator.comparingDouble(o -> num(o, "studentNum")); break;
      case "price": by = Comparator.comparingDouble(o -> num(o, "price")); break;
      case "duration": by = Comparator.comparingDouble(o -> num(o, "duration")); break;
      case "credit": by = Comparator.comparingDouble(o -> num(o, "credit")); break;
      default: by = Comparator.comparing(o -> str(o, "createTime"));
    }
    if (!"2".equals(c.param("sortType"))) {
      by = by.reversed();
    }
    out.sort(by.thenComparing(o -> str(o, "id")));
    return out;
  }

  /** CourseBean: the total and the asked page of the rows, each with the caller's flags. */
  static Map<String, Object> page(Store store, PortalServer.Call c, List<JsonObject> rows) {
    List<JsonObject> list = new ArrayList<>();
    for (JsonObject o : slice(rows, c)) {
      list.add(item(store, o, c.user));
    }
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("total", rows.size());
    m.put("list", list);
    return m;
  }

  static List<JsonObject> slice(List<JsonObject> rows, PortalServer.Call c) {
    int size = Math.max(1, c.intParam("pageSize", 15));
    int from = Math.max(0, c.intParam("pageIndex", 1) - 1) * size;
    return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
  }

  /** A catalogue row with isJoinCart, isCollection and isBuy for the caller (all false without one). */
  static JsonObject item(Store store, JsonObject row, Store.User u) {
    JsonObject o = row.deepCopy();
    String id = str(row, "id");
    JsonObject state = u == null ? new JsonObject() : store.state(u);
    o.addProperty("isJoinCart", has(array(state, "cart"), id));
    o.addProperty("isCollection", has(array(state, "collections"), id));
    o.addProperty("isBuy", u != null && bought(store, u, id));
    return o;
  }

  static boolean bought(Store store, Store.User u, String id) {
    for (JsonElement e : array(store.state(u), "orders")) {
      if ("2".equals(str(e, "state")) && e.getAsJsonObject().getAsJsonArray("productIds").toString().contains("\"" + id + "\"")) {
        return true;
      }
    }
    return false;
  }

  /** The first chapter of a course's catalogue that may be tried, or null. */
  static String listenable(Store store, String basecourseId) {
    JsonObject all = store.data.getAsJsonObject("coursePeriods");
    List<JsonElement> todo = new ArrayList<>();
    if (all.has(basecourseId)) {
      for (JsonElement cw : all.getAsJsonArray(basecourseId)) {
        cw.getAsJsonObject().getAsJsonArray("cosPeriodList").forEach(todo::add);
      }
    }
    while (!todo.isEmpty()) {
      JsonObject p = todo.remove(0).getAsJsonObject();
      if (p.has("childPeriod")) {
        List<JsonElement> children = new ArrayList<>();
        p.getAsJsonArray("childPeriod").forEach(children::add);
        todo.addAll(0, children);
      } else if (p.get("isCanListen").getAsInt() == 1) {
        return str(p, "catalogIds");
      }
    }
    return null;
  }

  static JsonArray teachers(Store store, JsonArray ids) {
    JsonArray out = new JsonArray();
    for (JsonElement id : ids) {
      JsonObject t = find(store.list("teachers"), id.getAsString());
      if (t != null) {
        out.add(t);
      }
    }
    return out;
  }

  static JsonObject find(JsonArray rows, String id) {
    for (JsonElement e : rows) {
      if (str(e, "id").equals(id)) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }

  static JsonArray array(JsonObject state, String key) {
    if (!state.has(key)) {
      state.add(key, new JsonArray());
    }
    return state.getAsJsonArray(key);
  }

  static boolean has(JsonArray entries, String productId) {
    for (JsonElement e : entries) {
      if (str(e, "productId").equals(productId)) {
        return true;
      }
    }
    return false;
  }

  static void remove(JsonArray entries, String id) {
    for (int i = entries.size() - 1; i >= 0; i--) {
      JsonObject e = entries.get(i).getAsJsonObject();
      if (!id.isEmpty() && (str(e, "productId").equals(id) || str(e, "cartId").equals(id))) {
        entries.remove(i);
      }
    }
  }

  static JsonObject entry(String productId, String productType) {
    JsonObject e = new JsonObject();
    e.addProperty("productId", productId);
    e.addProperty("productType", productType);
    return e;
  }

  static JsonObject topSearch(String name, String code, String value) {
    JsonObject o = new JsonObject();
    o.addProperty("keyName", name);
    o.addProperty("keyCode", code);
    o.addProperty("KeyValue", value);
    return o;
  }

  static JsonObject type(String code, String name, Map<String, String> values) {
    JsonObject o = new JsonObject();
    o.addProperty("code", code);
    o.addProperty("name", name);
    o.add("data", options(values, true));
    return o;
  }

  static JsonArray options(Map<String, String> values, boolean all) {
    JsonArray out = new JsonArray();
    if (all) {
      out.add(option("", "全部"));
    }
    values.forEach((id, title) -> out.add(option(id, title)));
    return out;
  }

  static JsonObject option(String id, String title) {
    JsonObject o = new JsonObject();
    o.addProperty("id", id);
    o.addProperty("title", title);
    return o;
  }

  static String str(JsonElement e, String k) {
    return Store.str(e.getAsJsonObject(), k);
  }

  static double num(JsonObject o, String k) {
    String v = Store.str(o, k);
    return v.isEmpty() ? 0 : Double.parseDouble(v);
  }
}
