// Part of the server stand-in (see PortalServer.java): the Me tab's endpoints (training hours, job type, collection, evaluations, orders, invoices, cart, certificates, lives).
package server;

import static server.PortalServer.fail;
import static server.PortalServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Per-user state (store.state(user)): "cart" [{productId, productType, check}], "collections"
 * [{productId, productType}], "orders" [{orderId, orderNo, productIds, state (1 unpaid, 2 paid,
 * -2 expired), money, createTime}], "receipts", "learned" [{productId, finishedTime}], "livesSeen",
 * "trainJobTypes" {year: {jobType, jobTypeName}}; seed-me.json gives the rules and the seed users' state.
 */
final class MeApi {

  private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
  private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
  private static final AtomicInteger SEQ = new AtomicInteger();

  private MeApi() {}

  static void register(PortalServer s) {
    Store store = s.store;
    JsonObject seeded = store.data.has("meUserState") ? store.data.getAsJsonObject("meUserState") : new JsonObject();
    for (Store.User u : store.users) {
      if (seeded.has(u.id)) {
        for (Map.Entry<String, JsonElement> e : seeded.getAsJsonObject(u.id).entrySet()) {
          store.state(u).add(e.getKey(), e.getValue().deepCopy());
        }
      }
    }
    s.route("GET", "/Api/OrgManage/GetOrgTrainRuleForH5App", c -> ok(train(store, c.user)));
    s.route("GET", "/Api/FirstPage/GetCosAbttribute", c -> {
      JsonArray years = new JsonArray();
      for (JsonElement r : store.list("trainRules")) {
        String y = r.getAsJsonObject().get("year").getAsString();
        years.add(PortalServer.GSON.toJsonTree(map("id", y, "title", y)));
      }
      return ok(List.of(map("code", "year", "name", "培训年度", "data", years),
          map("code", "OrgJobType", "name", "岗位类型", "data", store.list("jobTypes"))));
    });
    s.route("POST", "/Api/Org_Student/SaveStuJobType", c -> {
      String year = c.param("year");
      String jobType = c.param("jobType");
      if (rule(store, year) == null) {
        return fail("请选择培训年度");
      }
      for (JsonElement t : store.list("jobTypes")) {
        if (t.getAsJsonObject().get("id").getAsString().equals(jobType)) {
          JsonObject chosen = new JsonObject();
          chosen.addProperty("jobType", jobType);
          chosen.addProperty("jobTypeName", t.getAsJsonObject().get("title").getAsString());
          obj(store, c.user, "trainJobTypes").add(year, chosen);
          return msg("保存成功");
        }
      }
      return fail("请选择岗位类型");
    });
    s.route("GET", "/Api/Course/GetStuCollectCos", c -> {
      List<JsonObject> rows = new ArrayList<>();
      for (JsonElement e : arr(store, c.user, "collections")) {
        JsonObject p = ofType(store, e.getAsJsonObject(), c.param("productType"));
        if (p != null) {
          p.addProperty("isCollection", true);
          rows.add(p);
        }
      }
      return ok(page(rows));
    });
    s.route("GET", "/Api/QuestionPaper/GetPaperEvaluats", c -> {
      List<Map<String, Object>> rows = new ArrayList<>();
      for (JsonElement e : store.list("evaluations")) {
        JsonObject ev = e.getAsJsonObject();
        rows.add(map("PaperEvalId", ev.get("PaperEvalId"), "Title", ev.get("Title"), "AddDateTime", ev.get("AddDateTime"),
            "IsJoin", ev.getAsJsonArray("joined").contains(new JsonPrimitive(c.user.id))));
      }
      return ok(orderPage(rows));
    });
    s.route("GET", "/Api/Order/GetList", c -> {
      String state = c.param("orderState");
      List<Map<String, Object>> rows = new ArrayList<>();
      for (JsonElement e : arr(store, c.user, "orders")) {
        JsonObject o = e.getAsJsonObject();
        if (state == null || state.isEmpty() || "0".equals(state) || state.equals(o.get("state").getAsString())) {
          rows.add(order(store, o));
        }
      }
      return ok(orderPage(rows));
    });
    s.route("POST", "/Api/H5Order/Cancel", c -> {
      JsonObject o = findOrder(store, c.user, c.param("orderNo"));
      if (o == null) {
        return fail("订单不存在");
      }
      if (o.get("state").getAsInt() != 1) {
        return fail("只能取消待付款的订单");
      }
      o.addProperty("state", -2);
      return msg("取消成功");
    });
    s.route("GET", "/Api/Recepit/GetNeedReceiptOrders", c -> {
      List<Map<String, Object>> rows = new ArrayList<>();
      for (JsonElement e : arr(store, c.user, "orders")) {
        JsonObject o = e.getAsJsonObject();
        if (o.get("state").getAsInt() == 2 && o.get("money").getAsDouble() > 0 && receipt(store, c.user, o) == null) {
          rows.add(order(store, o));
        }
      }
      return ok(orderPage(rows));
    });
    s.route("GET", "/Api/Recepit/GetSendRecepitLog", c -> {
      List<Map<String, Object>> rows = new ArrayList<>();
      for (JsonElement e : arr(store, c.user, "receipts")) {
        JsonObject r = e.getAsJsonObject();
        JsonObject o = findOrder(store, c.user, r.get("orderNo").getAsString());
        rows.add(map("OrderNo", r.get("orderNo"), "AddDateTime", r.get("addTime"), "RecepitTypeString", r.get("type"),
            "TitleType", r.get("titleType"), "RecepitState", r.get("state"), "Money", o == null ? "" : money(o.get("money").getAsDouble())));
      }
      return ok(rows);
    });
    s.route("GET", "/Api/ShopCart/GetStuShopCart", c -> {
      List<JsonObject> rows = new ArrayList<>();
      for (JsonElement e : arr(store, c.user, "cart")) {
        JsonObject row = e.getAsJsonObject();
        JsonObject p = ofType(store, row, c.param("proType"));
        if (p != null) {
          p.addProperty("cartId", cartId(row));
          p.addProperty("check", row.has("check") && row.get("check").getAsBoolean());
          p.addProperty("isJoinCart", true);
          rows.add(p);
        }
      }
      return ok(page(rows));
    });
    // type "1" adds the product to the cart, "2" removes the products (ids joined by commas).
    s.route("POST", "/Api/Course/SaveShopCart", c -> {
      String type = c.param("proType");
      JsonArray cart = arr(store, c.user, "cart");
      if ("2".equals(c.param("type"))) {
        List<String> ids = List.of(String.valueOf(c.param("productId")).split(","));
        boolean removed = false;
        for (int i = cart.size() - 1; i >= 0; i--) {
          JsonObject row = cart.get(i).getAsJsonObject();
          if (ids.contains(row.get("productId").getAsString()) && row.get("productType").getAsString().equals(type)) {
            cart.remove(i);
            removed = true;
          }
        }
        return removed ? msg("删除成功") : fail("请选择要删除的课程");
      }
      JsonObject p = store.product(c.param("productId"));
      if (p == null || !p.get("productType").getAsString().equals(type)) {
        return fail("课程不存在");
      }
      for (JsonElement e : cart) {
        if (e.getAsJsonObject().get("productId").getAsString().equals(c.param("productId"))) {
          return fail("已在购物车中");
        }
      }
      JsonObject row = new JsonObject();
      row.addProperty("productId", c.param("productId"));
      row.addProperty("productType", type);
      row.addProperty("check", false);
      cart.add(row);
      return msg("加入购物车成功");
    });
    // The body is a JSON array of cart ids; their rows leave the cart for one unpaid order.
    s.route("POST", "/Api/Order/Create", c -> {
      JsonArray ids = c.body == null || c.body.isBlank() ? new JsonArray() : JsonParser.parseString(c.body).getAsJsonArray();
      if (ids.isEmpty()) {
        return fail("请选择要结算的课程");
      }
      JsonArray cart = arr(store, c.user, "cart");
      List<JsonObject> rows = new ArrayList<>();
      for (JsonElement id : ids) {
        JsonObject found = null;
        for (JsonElement e : cart) {
          if (cartId(e.getAsJsonObject()).equals(id.getAsString())) {
            found = e.getAsJsonObject();
          }
        }
        if (found == null) {
          return fail("购物车中没有该课程");
        }
        rows.add(found);
      }
      List<String> productIds = new ArrayList<>();
      for (JsonObject row : rows) {
        productIds.add(row.get("productId").getAsString());
        cart.remove(row);
      }
      return ok(map("OrderNo", newOrder(store, c.user, productIds).get("orderNo")));
    });
    s.route("GET", "/api/StuStudy/GetStuLearnHoursList", c -> {
      List<Map<String, Object>> rows = new ArrayList<>();
      for (JsonElement e : arr(store, c.user, "learned")) {
        JsonObject l = e.getAsJsonObject();
        JsonObject p = store.product(l.get("productId").getAsString());
        rows.add(map("year", p.get("year"), "cosName", p.get("name"), "cosNature", p.get("classOneName"),
            "cosDuration", num(p.get("duration").getAsDouble()), "finishedTime", l.get("finishedTime")));
      }
      return ok(map("total", rows.size(), "data", rows));
    });
    s.route("GET", "/api/StuStudy/GetStuLearnCertificateHourse", c -> {
      Map<String, double[]> byYear = new TreeMap<>();
      for (JsonElement e : arr(store, c.user, "learned")) {
        JsonObject p = store.product(e.getAsJsonObject().get("productId").getAsString());
        double[] sums = byYear.computeIfAbsent(p.get("year").getAsString(), k -> new double[2]);
        sums["公共科目".equals(durationType(store, p)) ? 0 : 1] += p.get("duration").getAsDouble();
      }
      List<Map<String, Object>> rows = new ArrayList<>();
      for (Map.Entry<String, double[]> e : byYear.entrySet()) {
        rows.add(map("year", e.getKey(), "total", num(e.getValue()[0] + e.getValue()[1]),
            "publicCos", num(e.getValue()[0]), "majorCos", num(e.getValue()[1])));
      }
      return ok(rows);
    });
    s.route("GET", "/api/StuStudy/GetCosLiveList", c -> {
      List<Map<String, Object>> rows = new ArrayList<>();
      JsonArray seen = arr(store, c.user, "livesSeen");
      for (JsonElement e : store.list("lives")) {
        JsonObject live = e.getAsJsonObject();
        if (!owned(store, c.user, live.get("productId").getAsString())) {
          continue;
        }
        int had = 0;
        int hadSeen = 0;
        JsonObject next = null;
        for (JsonElement se : live.getAsJsonArray("sessions")) {
          JsonObject session = se.getAsJsonObject();
          int st = liveState(session);
          had += st > 0 ? 1 : 0;
          hadSeen += seen.contains(session.get("id")) ? 1 : 0;
          if (next == null && st < 2) {
            next = session;
          }
        }
        rows.add(map("cosName", store.product(live.get("productId").getAsString()).get("name"),
            "liveTotle", String.valueOf(live.getAsJsonArray("sessions").size()), "hadLive", String.valueOf(had),
            "hadSeeLive", String.valueOf(hadSeen), "productId", live.get("productId"), "productType", live.get("productType"),
            "nextLiveName", next == null ? "无" : next.get("title"), "nextLiveTime", next == null ? "" : start(next).format(MINUTE)));
      }
      return ok(map("total", rows.size(), "livedata", rows));
    });
    s.route("GET", "/api/StuStudy/GetCosPlanDetail", c -> {
      if (!owned(store, c.user, c.param("productId"))) {
        return fail("未购买该课程");
      }
      List<Map<String, Object>> rows = new ArrayList<>();
      for (JsonElement e : store.list("lives")) {
        JsonObject live = e.getAsJsonObject();
        if (!live.get("productId").getAsString().equals(c.param("productId"))) {
          continue;
        }
        for (JsonElement se : live.getAsJsonArray("sessions")) {
          JsonObject session = se.getAsJsonObject();
          int st = liveState(session);
          rows.add(map("title", session.get("title"), "date", start(session).format(MINUTE),
              "duration", session.get("minutes").getAsInt() + "分钟", "teacher", session.get("teacher"),
              "stateName", st == 0 ? "未开始" : st == 1 ? "直播中" : "已结束", "state", String.valueOf(st)));
        }
      }
      return ok(rows);
    });
  }

  /** Adds an unpaid order of these products to the user's "orders" and returns it. */
  static JsonObject newOrder(Store store, Store.User u, List<String> productIds) {
    JsonObject o = new JsonObject();
    LocalDateTime now = LocalDateTime.now();
    int seq = SEQ.incrementAndGet();
    double money = 0;
    JsonArray ids = new JsonArray();
    for (String id : productIds) {
      ids.add(id);
      money += store.product(id).get("price").getAsDouble();
    }
    o.addProperty("orderId", "o" + System.currentTimeMillis() + seq);
    o.addProperty("orderNo", "DD" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", seq));
    o.add("productIds", ids);
    o.addProperty("state", 1);
    o.addProperty("money", money);
    o.addProperty("createTime", now.format(TIME));
    arr(store, u, "orders").add(o);
    return o;
  }

  private static List<Map<String, Object>> train(Store store, Store.User u) {
    JsonObject chosen = obj(store, u, "trainJobTypes");
    List<Map<String, Object>> out = new ArrayList<>();
    for (JsonElement e : store.list("trainRules")) {
      JsonObject r = e.getAsJsonObject();
      String year = r.get("year").getAsString();
      List<Map<String, Object>> items = new ArrayList<>();
      for (JsonElement ie : r.getAsJsonArray("items")) {
        JsonObject it = ie.getAsJsonObject();
        double learned = 0;
        for (JsonElement l : arr(store, u, "learned")) {
          learned += hours(store, l.getAsJsonObject().get("productId").getAsString(), year, it);
        }
        items.add(map("DurationTypeName", it.get("name"), "Duration", num(it.get("duration").getAsDouble()),
            "HadLearnDuration", num(learned)));
      }
      out.add(map("year", year, "jobTypeName", chosen.has(year) ? chosen.getAsJsonObject(year).get("jobTypeName") : "",
          "stucosInfo", items));
    }
    return out;
  }

  /** The product's hours when it belongs to this year and this rule item's subjects, else 0. */
  private static double hours(Store store, String productId, String year, JsonObject item) {
    JsonObject p = store.product(productId);
    return p != null && p.get("year").getAsString().equals(year)
        && item.getAsJsonArray("classOnes").contains(p.get("classOne")) ? p.get("duration").getAsDouble() : 0;
  }

  /** The rule item name ("公共科目" / "专业科目") the product's subject counts toward in its year. */
  private static String durationType(Store store, JsonObject p) {
    JsonObject r = rule(store, p.get("year").getAsString());
    if (r != null) {
      for (JsonElement ie : r.getAsJsonArray("items")) {
        if (ie.getAsJsonObject().getAsJsonArray("classOnes").contains(p.get("classOne"))) {
          return ie.getAsJsonObject().get("name").getAsString();
        }
      }
    }
    return "专业科目";
  }

  private static JsonObject rule(Store store, String year) {
    for (JsonElement e : store.list("trainRules")) {
      if (e.getAsJsonObject().get("year").getAsString().equals(year)) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }

  /** A copy of the catalogue row of a {productId, productType} entry when its type is the asked one. */
  private static JsonObject ofType(Store store, JsonObject entry, String type) {
    JsonObject p = store.product(entry.get("productId").getAsString());
    if (p == null || (type != null && !type.isEmpty() && !p.get("productType").getAsString().equals(type))) {
      return null;
    }
    return p.deepCopy();
  }

  private static String cartId(JsonObject row) {
    return row.has("cartId") ? row.get("cartId").getAsString()
        : row.get("productType").getAsString() + "-" + row.get("productId").getAsString();
  }

  private static Map<String, Object> order(Store store, JsonObject o) {
    int state = o.get("state").getAsInt();
    List<Map<String, Object>> details = new ArrayList<>();
    for (JsonElement id : o.getAsJsonArray("productIds")) {
      JsonObject p = store.product(id.getAsString());
      details.add(map("SkuId", id, "SkuName", p.get("name"), "Price", money(p.get("price").getAsDouble()), "Year", p.get("year")));
    }
    return map("OrderId", o.get("orderId"), "OrderNo", o.get("orderNo"), "Total", money(o.get("money").getAsDouble()),
        "CreateDtime", o.get("createTime"), "OrderState", state,
        "OrderStateString", state == 1 ? "待付款" : state == 2 ? "已付款" : "已失效", "Details", details);
  }

  private static JsonObject findOrder(Store store, Store.User u, String orderNo) {
    for (JsonElement e : arr(store, u, "orders")) {
      if (e.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }

  private static JsonObject receipt(Store store, Store.User u, JsonObject order) {
    for (JsonElement e : arr(store, u, "receipts")) {
      if (e.getAsJsonObject().get("orderNo").equals(order.get("orderNo"))) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }

  /** True when one of the user's paid orders holds the product. */
  private static boolean owned(Store store, Store.User u, String productId) {
    for (JsonElement e : arr(store, u, "orders")) {
      JsonObject o = e.getAsJsonObject();
      if (o.get("state").getAsInt() == 2 && o.getAsJsonArray("productIds").contains(new JsonPrimitive(String.valueOf(productId)))) {
        return true;
      }
    }
    return false;
  }

  private static LocalDateTime start(JsonObject session) {
    return session.has("start") ? LocalDateTime.parse(session.get("start").getAsString(), MINUTE)
        : LocalDateTime.now().withSecond(0).withNano(0).plusMinutes(session.get("minutesFromNow").getAsInt());
  }

  /** 0 not started, 1 live now, 2 ended. */
  private static int liveState(JsonObject session) {
    LocalDateTime now = LocalDateTime.now();
    LocalDateTime start = start(session);
    return now.isBefore(start) ? 0 : now.isBefore(start.plusMinutes(session.get("minutes").getAsInt())) ? 1 : 2;
  }

  private static Map<String, Object> page(List<JsonObject> rows) {
    return map("total", rows.size(), "data", rows);
  }

  private static Map<String, Object> orderPage(List<Map<String, Object>> rows) {
    return map("Count", rows.size(), "Data", rows);
  }

  /** A JSON object of key, value pairs (JSON values are written as they are). */
  private static Map<String, Object> map(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) {
      m.put((String) kv[i], kv[i + 1]);
    }
    return m;
  }

  private static PortalServer.Reply msg(String msg) {
    return new PortalServer.Reply(200, PortalServer.body(true, 0, msg, null));
  }

  private static String money(double d) {
    return String.format("%.2f", d);
  }

  private static String num(double d) {
    return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
  }

  static synchronized JsonArray arr(Store store, Store.User u, String key) {
    JsonObject st = store.state(u);
    if (!st.has(key)) {
      st.add(key, new JsonArray());
    }
    return st.getAsJsonArray(key);
  }

  private static synchronized JsonObject obj(Store store, Store.User u, String key) {
    JsonObject st = store.state(u);
    if (!st.has(key)) {
      st.add(key, new JsonObject());
    }
    return st.getAsJsonObject(key);
  }
}
