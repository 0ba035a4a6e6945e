// Part of the server stand-in (see PortalServer.java): the study centre (my classes and courses, supervised study, face records, OSS uploads, exam records).
package server;

import static server.PortalServer.fail;
import static server.PortalServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import javax.imageio.ImageIO;

/**
 * Enrolments, coursewares (chapters with their seconds), learnt seconds, face and recording
 * configs and papers come from seed-study.json. A user's face records are the seed's plus those in
 * state "faceChecks" ({type "img"|"video", catalogId, productId, videoTime}). The OSS bucket is served
 * here, on the stand-in's own address; the exam record/start URLs are the exam server's (ExamApi).
 */
final class StudyApi {
  /**
   * Serves the study-centre endpoints from the seed's enrolments, coursewares, progress, face,
   * recording and paper configs, adding face and video records to each user's state under
   * "faceChecks". Class and course lists and their filter options are built from the caller's
   * enrolments, and a course counts as finished when its learnt seconds, capped per chapter, reach
   * the courseware's total seconds. GetCosStudyUrl hands back the first chapter not yet fully
   * learnt, or the last chapter when every earlier one is done. A recorded video is accepted only
   * once its object has first been PUT into the in-memory bucket map, which is local to register
   * and guarded by its own lock. The two exam routes share one handler, and only
   * InitAppPerssionUrl refuses a caller who has used up the paper's attempts.
   */
  static final String BUCKET = "face-video";

  private StudyApi() {}

  static void register(PortalServer s) {
    Store store = s.store;
    Map<String, String> objects = new HashMap<>();

    s.route("GET", "/Api/FirstPage/GetStuCenterCriteriaMerge", c -> {
      Map<String, Map<String, String>> opts = new LinkedHashMap<>();
      for (String k : new String[] {"year", "jobtype", "costype"}) {
        opts.put(k, new TreeMap<>());
      }
      for (JsonObject p : products(store, c.user, c.param("proType"))) {
        opts.get("year").put(Store.str(p, "year"), Store.str(p, "year") + "年");
        opts.get("jobtype").put(Store.str(p, "jobType"), Store.str(store.data.getAsJsonObject("studyJobTypes"), Store.str(p, "jobType")));
        opts.get("costype").put(Store.str(p, "classOne"), Store.str(p, "classOneName"));
      }
      Map<String, Object> data = new LinkedHashMap<>();
      opts.forEach((k, m) -> data.put(k, items(m)));
      data.put("iscompleted", items(Map.of("1", "已完成", "0", "未完成")));
      return ok(data);
    });

    s.route("GET", "/Api/Org_Student/GetStuClassList", c -> {
      List<Object> rows = new ArrayList<>();
      for (JsonObject e : enrolments(store, c.user, "2")) {
        JsonObject k = store.product(Store.str(e, "productId"));
        int done = 0;
        for (JsonElement id : k.getAsJsonArray("courseIds")) {
          done += percentage(store, c.user, store.product(id.getAsString())) >= 100 ? 1 : 0;
        }
        boolean finished = done == k.getAsJsonArray("courseIds").size();
        if (matches(c, k, finished)) {
          Map<String, Object> m = new LinkedHashMap<>();
          m.put("ClassName", Store.str(k, "name"));
          m.put("OrgClassId", Store.str(k, "id"));
          m.put("StuClassId", Store.str(e, "stuClassId"));
          m.put("CosNum", k.getAsJsonArray("courseIds").size());
          m.put("CoverUrl", Store.str(k, "photoUrl"));
          m.put("isFinish", finished);
          m.put("year", Store.str(k, "year"));
          m.put("duration", k.get("duration").getAsDouble());
          m.put("classOneName", Store.str(k, "classOneName"));
          m.put("classTwoName", Store.str(k, "classTwoName"));
          rows.add(m);
        }
      }
      return ok(rows);
    });

    s.route("GET", "/Api/Org_Student/GetHnStuClassCosList", c -> {
      for (JsonObject e : enrolments(store, c.user, "2")) {
        if (Store.str(e, "stuClassId").equals(c.param("StuClassId"))) {
          List<Object> rows = new ArrayList<>();
          for (JsonElement id : store.product(Store.str(e, "productId")).getAsJsonArray("courseIds")) {
            rows.add(courseRow(store, c.user, store.product(id.getAsString()), Store.str(e, "productId"), "2"));
          }
          return ok(rows);
        }
      }
      return fail("未找到该班级");
    });

    s.route("GET", "/Api/Course/GetStuCosInfo", c -> {
      List<Object> rows = new ArrayList<>();
      for (JsonObject p : products(store, c.user, "1")) {
        String job = c.param("jobtype");
        if (matches(c, p, percentage(store, c.user, p) >= 100)
            && (job == null || job.isEmpty() || job.equals(Store.str(p, "jobType")))) {
          rows.add(courseRow(store, c.user, p, Store.str(p, "productId"), "1"));
        }
      }
      return ok(rows);
    });

    s.route("GET", "/Api/StuStudy/GetCosStudyUrl", c -> {
      String productId = c.param("productId");
      JsonObject course = enrolledCourse(store, c.user, c.param("protype"), productId, c.param("basecourseld"));
      if (course == null) {
        return fail("您未报名该课程");
      }
      JsonObject ware = courseware(store, Store.str(course, "basecourseId"));
      JsonObject chapter = null;
      for (JsonElement ch : ware.getAsJsonArray("chapters")) {
        if (chapter == null || learnt(store, c.user, Store.str(chapter, "catalogId")) >= chapter.get("duration").getAsInt()) {
          chapter = ch.getAsJsonObject();
        }
      }
      JsonObject bean = chapter.deepCopy();
      bean.addProperty("businessLineCode", Store.str(ware, "businessLineCode"));
      bean.addProperty("coursewareCode", Store.str(ware, "coursewareCode"));
      bean.addProperty("moocH5Url", s.address() + "/mooc/" + Store.str(course, "basecourseId"));
      JsonObject face = faceConfig(store, productId);
      if (face != null) {
        // The chapter's photos, the one before play included, are counted under its catalogId.
        face.addProperty("catalogId", Store.str(chapter, "catalogId"));
        face.addProperty("sourceId", productId);
        face.addProperty("courseId", Store.str(course, "basecourseId"));
        face.addProperty("productType", c.param("protype"));
        bean.add("faceConfig", face);
      }
      bean.add("videoRecordConfig", config(store, "studyRecord", productId));
      return ok(bean);
    });

    s.openPrefix("GET", "/mooc", c -> {
      JsonObject ware = courseware(store, c.pathTail);
      StringBuilder html = new StringBuilder("<html><body><h3>MOOC ").append(c.pathTail).append("</h3><ol>");
      for (JsonElement ch : ware.getAsJsonArray("chapters")) {
        html.append("<li>").append(Store.str(ch.getAsJsonObject(), "title")).append("</li>");
      }
      return new PortalServer.Reply(200, html.append("</ol></body></html>").toString());
    });

    s.route("GET", "/Api/Org_Student/CheckStuFaceRecord", c -> {
      List<Object> rows = new ArrayList<>();
      String time = c.param("videoTime");
      for (JsonObject r : faceChecks(store, c.user, c.param("catalogId"), c.param("productId"))) {
        if (time == null || "-1".equals(time) || time.equals(Store.str(r, "videoTime"))) {
          rows.add(Map.of("type", Store.str(r, "type"), "videoTime", Store.str(r, "videoTime")));
        }
      }
      return ok(rows);
    });

    s.route("GET", "/Api/AliOSS/GetOSSConfig", c -> {
      Map<String, Object> m = new LinkedHashMap<>();
      m.put("bucketName", BUCKET);
      m.put("fileName", "study/" + c.user.id);
      m.put("token", UUID.randomUUID().toString());
      m.put("timeStamp", String.valueOf(System.currentTimeMillis()));
      m.put("expiration", String.valueOf(System.currentTimeMillis() + 3_600_000));
      m.put("EndPoint", s.address());
      m.put("AccessKeyId", "STS." + c.user.id);
      m.put("AccessKeySecret", UUID.randomUUID().toString());
      m.put("RegionId", "local");
      m.put("RoleArn", "");
      m.put("RoleSessionName", c.user.id);
      return ok(m);
    });
    // The bucket: objects are kept as the core reads bodies (text), and served back from there.
    s.openPrefix("PUT", "/" + BUCKET, c -> {
      if (!c.pathTail.startsWith("study/")) {
        return new PortalServer.Reply(403, PortalServer.body(false, 403, "AccessDenied", null));
      }
      synchronized (objects) {
        objects.put(c.pathTail, c.body);
      }
      return new PortalServer.Reply(200, "");
    });
    // A missing key gives 404 with NoSuchKey in the same JSON shape, not OSS's XML error body.
    s.openPrefix("GET", "/" + BUCKET, c -> {
      synchronized (objects) {
        String o = objects.get(c.pathTail);
        return o == null ? new PortalServer.Reply(404, PortalServer.body(false, 404, "NoSuchKey", null))
            : new PortalServer.Reply(200, o);
      }
    });

    s.route("POST", "/Api/Org_Student/SaveStuStudyVideoLog", c -> {
      String url = String.valueOf(c.param("videoUrl"));
      String prefix = s.address() + "/" + BUCKET + "/";
      synchronized (objects) {
        if (!url.startsWith(prefix) || !objects.containsKey(url.substring(prefix.length()))) {
          return fail("视频文件不存在");
        }
      }
      if (c.param("catalogId") == null || c.param("catalogId").isEmpty()) {
        return fail("缺少目录");
      }
      addFaceCheck(store, c.user, "video", c, c.param("checkPosition"));
      return ok(null);
    });

    s.route("GET", "/api/StuStudy/GetStuLearnPeriodData", c -> {
      String productId = c.param("productId");
      JsonObject course = enrolledCourse(store, c.user, c.param("productType"), productId, c.param("basecourseId"));
      if (course == null) {
        return fail("您未报名该课程");
      }
      JsonObject face = faceConfig(store, productId);
      JsonObject record = config(store, "studyRecord", productId);
      JsonObject ware = courseware(store, Store.str(course, "basecourseId"));
      List<Object> rows = new ArrayList<>();
      for (JsonElement e : ware.getAsJsonArray("chapters")) {
        JsonObject ch = e.getAsJsonObject();
        int img = 0;
        int video = 0;
        for (JsonObject r : faceChecks(store, c.user, Store.str(ch, "catalogId"), productId)) {
          img += "img".equals(Store.str(r, "type")) ? 1 : 0;
          video += "img".equals(Store.str(r, "type")) ? 0 : 1;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("facecheckNum", img);
        m.put("videoTime", ch.get("duration").getAsInt());
        m.put("faceNeedNum", face == null ? -1 : points(face, ch.get("duration").getAsInt()));
        m.put("videocheckNum", video);
        m.put("videoNeedNum", record != null && record.get("isVideo").getAsBoolean() ? 1 : 0);
        m.put("hadlearnTime", learnt(store, c.user, Store.str(ch, "catalogId")));
        m.put("cwcode", Store.str(ware, "coursewareCode"));
        m.put("title", Store.str(ch, "title"));
        m.put("catalogId", Store.str(ch, "catalogId"));
        m.put("UUID", Store.str(ch, "catalogId"));
        m.put("PUUID", Store.str(course, "basecourseId"));
        m.put("parentId", Store.str(course, "basecourseId"));
        rows.add(m);
      }
      return ok(rows);
    });

    s.route("POST", "/Api/Org_Student/HebeiSuppleFaceCheck", c -> {
      String img = c.param("base64_img");
      boolean image;
      try {
        image = img != null && ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(img))) != null;
      } catch (IllegalArgumentException e) {
        image = false;
      }
      if (!image) {
        return fail("未检测到人脸");
      }
      if (enrolledCourse(store, c.user, c.param("productType"), c.param("productId"), c.param("courseId")) == null) {
        return fail("您未报名该课程");
      }
      addFaceCheck(store, c.user, "img", c, c.param("currentCheckVideoTime"));
      return ok(null);
    });

    PortalServer.Route examInfo = c -> {
      String paperId = c.param("paperId");
      JsonObject course = enrolledCourse(store, c.user, c.param("productType"), c.param("productId"), c.param("basecourseId"));
      if (course == null || !Store.str(course, "paperId").equals(paperId)) {
        return fail("您未报名该考试");
      }
      JsonObject paper = config(store, "studyPapers", paperId);
      String title = paper == null ? Store.str(course, "name") + " 考试" : Store.str(paper, "title");
      int max = paper == null ? 1 : paper.get("maxTimes").getAsInt();
      int used = ExamApi.attempts(store, c.user, paperId, c.param("productId")).size();
      if (c.path.endsWith("InitAppPerssionUrl") && used >= max) {
        return fail("考试次数已用完");
      }
      // The exam server's own addresses, its attempts kept apart by product.
      String product = "&productId=" + c.param("productId");
      Map<String, Object> m = new LinkedHashMap<>();
      m.put("title", title);
      m.put("times", "已考" + used + "次，共" + max + "次");
      m.put("examData", paper == null ? "" : "考试时长" + paper.get("limitTime") + "分钟，" + paper.get("passScore") + "分及格");
      m.put("recordUrl", ExamApi.recordsUrl(s, c.user, paperId) + product);
      m.put("examUrl", ExamApi.startUrl(s, c.user, paperId) + product);
      m.put("faceConfig", faceConfig(store, paperId));
      return ok(m);
    };
    s.route("GET", "/Api/Exam/GetAppExamRecord", examInfo);
    s.route("GET", "/Api/Exam/InitAppPerssionUrl", examInfo);
  }

  /** The user's enrolments of one product type ("1" courses, "2" classes). */
  static List<JsonObject> enrolments(Store store, Store.User u, String type) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonElement e : store.list("studyEnrolments")) {
      JsonObject o = e.getAsJsonObject();
      if (u.id.equals(Store.str(o, "user")) && Store.str(o, "productType").equals(type)) {
        out.add(o);
      }
    }
    return out;
  }

  static List<JsonObject> products(Store store, Store.User u, String type) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject e : enrolments(store, u, type)) {
      out.add(store.product(Store.str(e, "productId")));
    }
    return out;
  }

  /** The course the user studies as productId (the course itself, or a class holding basecourseId), or null. */
  static JsonObject enrolledCourse(Store store, Store.User u, String type, String productId, String basecourseId) {
    for (JsonObject p : products(store, u, type == null ? "" : type)) {
      if (!Store.str(p, "id").equals(productId)) {
        continue;
      }
      if ("1".equals(type)) {
        return p;
      }
      for (JsonElement id : p.getAsJsonArray("courseIds")) {
        JsonObject course = store.product(id.getAsString());
        if (Store.str(course, "basecourseId").equals(basecourseId)) {
          return course;
        }
      }
    }
    return null;
  }

  static boolean matches(PortalServer.Call c, JsonObject p, boolean finished) {
    String year = c.param("year");
    String type = c.param("costype");
    String done = c.param("iscompleted");
    return (year == null || year.isEmpty() || year.equals(Store.str(p, "year")))
        && (type == null || type.isEmpty() || type.equals(Store.str(p, "classOne")))
        && (done == null || done.isEmpty() || done.equals(finished ? "1" : "0"));
  }

  static List<Map<String, String>> items(Map<String, String> values) {
    List<Map<String, String>> out = new ArrayList<>();
    new TreeMap<>(values).descendingMap().forEach((v, n) -> out.add(Map.of("name", n, "value", v)));
    return out;
  }

  static Map<String, Object> courseRow(Store store, Store.User u, JsonObject course, String productId, String type) {
    int seconds = 0;
    for (JsonElement ch : courseware(store, Store.str(course, "basecourseId")).getAsJsonArray("chapters")) {
      seconds += ch.getAsJsonObject().get("duration").getAsInt();
    }
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("id", Store.str(course, "id"));
    m.put("productId", productId);
    m.put("productType", type);
    m.put("basecourseId", Store.str(course, "basecourseId"));
    m.put("paperId", Store.str(course, "paperId"));
    m.put("name", Store.str(course, "name"));
    m.put("year", Store.str(course, "year"));
    m.put("duration", course.get("duration").getAsDouble());
    m.put("photoUrl", Store.str(course, "photoUrl"));
    m.put("videoTime", String.format("%02d:%02d", seconds / 60, seconds % 60));
    m.put("percentage", percentage(store, u, course) + "%");
    return m;
  }

  static JsonObject courseware(Store store, String basecourseId) {
    JsonObject all = store.data.getAsJsonObject("studyCoursewares");
    return all.has(basecourseId) ? all.getAsJsonObject(basecourseId) : PortalServer.json("{\"chapters\":[]}");
  }

  static int learnt(Store store, Store.User u, String catalogId) {
    JsonObject p = store.data.getAsJsonObject("studyProgress").getAsJsonObject(u.id);
    return p != null && p.has(catalogId) ? p.get(catalogId).getAsInt() : 0;
  }

  /** Learnt seconds over the course's seconds, in whole percent. */
  static int percentage(Store store, Store.User u, JsonObject course) {
    int total = 0;
    int done = 0;
    for (JsonElement e : courseware(store, Store.str(course, "basecourseId")).getAsJsonArray("chapters")) {
      int d = e.getAsJsonObject().get("duration").getAsInt();
      total += d;
      done += Math.min(d, learnt(store, u, Store.str(e.getAsJsonObject(), "catalogId")));
    }
    return total == 0 ? 0 : done * 100 / total;
  }

  static JsonObject config(Store store, String key, String id) {
    JsonObject all = store.data.getAsJsonObject(key);
    return id != null && all.has(id) ? all.getAsJsonObject(id).deepCopy() : null;
  }

  static JsonObject faceConfig(Store store, String id) {
    return config(store, "studyFace", id);
  }

  /** How many in-play photos a chapter of this length asks for under the config's trigger rule. */
  static int points(JsonObject face, int duration) {
    int interval = face.has("Intervalseconds") ? face.get("Intervalseconds").getAsInt() : 0;
    switch (Store.str(face, "TriggerType")) {
      case "0":
        return interval + (face.has("checkInVideoStart") && face.get("checkInVideoStart").getAsBoolean() ? 1 : 0);
      case "1":
        return 1 + (interval > 0 ? Math.max(0, (duration - 1) / interval) : 0);
      case "2":
        int n = 0;
        for (int sec = 3; sec < duration; sec += n * interval) {
          n++;
          if (interval <= 0) {
            break;
          }
        }
        return n;
      default:
        return 0;
    }
  }

  /** A state array of the user's, created on first use. */
  static JsonArray stateList(Store store, Store.User u, String key) {
    JsonObject state = store.state(u);
    synchronized (store) {
      if (!state.has(key)) {
        state.add(key, new JsonArray());
      }
      return state.getAsJsonArray(key);
    }
  }

  /** The user's face records of a chapter: the seed's and the state's (a record without productId counts for any). */
  static List<JsonObject> faceChecks(Store store, Store.User u, String catalogId, String productId) {
    List<JsonObject> out = new ArrayList<>();
    JsonArray all = new JsonArray();
    JsonObject seed = store.data.getAsJsonObject("studyFaceChecks");
    if (seed.has(u.id)) {
      all.addAll(seed.getAsJsonArray(u.id));
    }
    synchronized (store) {
      all.addAll(stateList(store, u, "faceChecks").deepCopy());
    }
    for (JsonElement e : all) {
      JsonObject r = e.getAsJsonObject();
      String p = Store.str(r, "productId");
      if (Store.str(r, "catalogId").equals(catalogId) && (p.isEmpty() || p.equals(productId))) {
        out.add(r);
      }
    }
    return out;
  }

  static void addFaceCheck(Store store, Store.User u, String type, PortalServer.Call c, String videoTime) {
    JsonObject r = new JsonObject();
    r.addProperty("type", type);
    r.addProperty("catalogId", c.param("catalogId"));
    r.addProperty("productId", c.param("productId"));
    r.addProperty("videoTime", videoTime == null ? "" : videoTime);
    synchronized (store) {
      stateList(store, u, "faceChecks").add(r);
    }
  }
}
