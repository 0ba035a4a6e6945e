// Part of the server stand-in (see PortalServer.java): the exam server of the old exam module (papers, answers, submit, score, review, error book, feedback).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The exam server answers in its own shapes (no Success/Data wrapper): the beans of
 * com.telnevan.oldexam read them. Its context path is /exam; a paper attempt (user exam) is named
 * by its id in the paths, and the first URL of an attempt carries the caller's token.
 */
public final class ExamApi {

  private ExamApi() {}

  static final String CONTEXT = "/exam";

  /** The exam URL the portal hands out for a paper (ExamInfoBean.examUrl): a new attempt of this user. */
  public static String startUrl(PortalServer s, Store.User u, String paperId) {
    return s.address() + CONTEXT + "/student/exam/new/" + paperId + "?token=" + s.store.issueToken(u);
  }

  /** The record-list URL the portal hands out for a paper (ExamInfoBean.recordUrl). */
  public static String recordsUrl(PortalServer s, Store.User u, String paperId) {
    return s.address() + CONTEXT + "/student/exam/records/" + paperId + "?token=" + s.store.issueToken(u);
  }

  /** The exam server's sign-on URL for this user (an exam list's accredit URL). */
  public static String accreditUrl(PortalServer s, Store.User u) {
    return s.address() + CONTEXT + "/accredit?token=" + s.store.issueToken(u);
  }

  /** A user's attempts (user exams) by id. */
  static synchronized JsonObject attempts(Store store, Store.User u) {
    JsonObject st = store.state(u);
    if (!st.has("userExams")) {
      st.add("userExams", new JsonObject());
    }
    return st.getAsJsonObject("userExams");
  }

  /** A user's attempts at a paper, newest first; only those of one product (the study centre's exam page) when productId is given. */
  static List<JsonObject> attempts(Store store, Store.User u, String paperId, String productId) {
    List<JsonObject> out = new ArrayList<>();
    for (Map.Entry<String, JsonElement> e : attempts(store, u).entrySet()) {
      JsonObject ue = e.getValue().getAsJsonObject();
      if (Store.str(ue, "paperId").equals(paperId) && (productId == null || productId.equals(Store.str(ue, "productId")))) {
        out.add(0, ue);
      }
    }
    return out;
  }

  static PortalServer.Reply raw(Object json) {
    return new PortalServer.Reply(200, json);
  }

  static Map<String, Object> result(boolean success, String message) {
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("success", success);
    m.put("message", message);
    m.put("errMsg", message);
    m.put("msg", message);
    return m;
  }

  static void register(PortalServer s) {
    Store store = s.store;
    String ctx = CONTEXT + "/student/exam/";
    Map<String, Store.User> owners = new HashMap<>();
    Store.User[] accredited = new Store.User[1];
    int[] nextId = {7000};

    class Exams {
      JsonObject paper(String paperId) {
        for (JsonElement e : store.list("examPapers")) {
          if (e.getAsJsonObject().get("paperId").getAsString().equals(paperId)) {
            return e.getAsJsonObject();
          }
        }
        return null;
      }

      JsonObject paperByExamId(String examId) {
        for (JsonElement e : store.list("examPapers")) {
          if (e.getAsJsonObject().get("examId").getAsString().equals(examId)) {
            return e.getAsJsonObject();
          }
        }
        return null;
      }

      /** Every answerable question of a paper (sub-questions in place of their complex question). */
      Map<Long, JsonObject> questions(JsonObject paper) {
        Map<Long, JsonObject> out = new LinkedHashMap<>();
        for (JsonElement g : paper.getAsJsonArray("groups")) {
          for (JsonElement q : g.getAsJsonObject().getAsJsonArray("questions")) {
            JsonObject o = q.getAsJsonObject();
            for (JsonElement x : o.has("subs") ? o.getAsJsonArray("subs") : single(o)) {
              out.put(x.getAsJsonObject().get("id").getAsLong(), x.getAsJsonObject());
            }
          }
        }
        return out;
      }

      JsonArray single(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
      }

      JsonObject attempts(Store.User u) {
        return ExamApi.attempts(store, u);
      }

      synchronized JsonObject start(Store.User u, JsonObject paper, String productId) {
        String id = String.valueOf(++nextId[0]);
        JsonObject ue = new JsonObject();
        ue.addProperty("id", id);
        ue.addProperty("paperId", paper.get("paperId").getAsString());
        ue.addProperty("productId", productId == null ? "" : productId);
        ue.addProperty("beginTime", System.currentTimeMillis());
        ue.addProperty("submitted", false);
        ue.add("answers", new JsonObject());
        attempts(u).add(id, ue);
        owners.put(id, u);
        return ue;
      }

      /** The attempt named by the first segment of the path tail, or null. */
      synchronized JsonObject attempt(String tail) {
        String id = tail.split("/")[0];
        Store.User u = owners.get(id);
        return u == null ? null : attempts(u).getAsJsonObject(id);
      }

      Store.User owner(JsonObject ue) {
        return owners.get(ue.get("id").getAsString());
      }

      Store.User byToken(PortalServer.Call c) {
        return store.userByToken("Bearer " + c.param("token"));
      }

      boolean flag(JsonObject o, String k) {
        return o.has(k) && o.get(k).getAsBoolean();
      }

      String base() {
        return s.address() + CONTEXT;
      }

      long leftTime(JsonObject paper, JsonObject ue) {
        long limit = paper.get("limitTime").getAsLong() * 60000;
        return Math.max(0, limit - (System.currentTimeMillis() - ue.get("beginTime").getAsLong()));
      }

      Map<String, Object> userExam(JsonObject paper, JsonObject ue) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", ue.get("id").getAsString());
        m.put("userExamId", ue.get("id").getAsString());
        m.put("examId", paper.get("examId").getAsInt());
        m.put("limitTime", paper.get("limitTime").getAsInt());
        m.put("leftTime", leftTime(paper, ue));
        m.put("beginTime", ue.get("beginTime").getAsLong());
        for (String k : new String[] {"clientJudge", "suspendContinue", "scoreSecret", "allowSeeResult", "allowSeeAnswer"}) {
          m.put(k, flag(paper, k));
        }
        m.put("subjAnswerType", paper.get("subjAnswerType").getAsInt());
        m.put("submit", flag(ue, "submitted"));
        return m;
      }

      /** The paper JSON (WebViewJsObject) of an attempt. */
      Map<String, Object> paperJson(JsonObject ue) {
        JsonObject paper = paper(ue.get("paperId").getAsString());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("context", base());
        m.put("url", base() + "/paper/" + paper.get("paperId").getAsString() + ".html");
        m.put("exam_main_server", base());
        m.put("allowSeeAnswer", flag(paper, "allowSeeAnswer"));
        m.put("hasJoinErrorBook", flag(paper, "hasJoinErrorBook"));
        m.put("userExam", userExam(paper, ue));
        return m;
      }

      boolean judge(JsonObject q, String answer) {
        String right = q.get("answer").getAsString();
        if ("multiple".equals(q.get("kind").getAsString())) {
          return answer.length() == right.length() && answer.chars().allMatch(ch -> right.indexOf(ch) >= 0);
        }
        return right.equals(answer);
      }

      /** Objective answers are marked here; a paper with subjective questions waits for a teacher. */
      void mark(JsonObject ue, String clientScore) {
        JsonObject paper = paper(ue.get("paperId").getAsString());
        double score = 0;
        boolean checked = true;
        JsonObject answers = ue.getAsJsonObject("answers");
        for (Map.Entry<Long, JsonObject> e : questions(paper).entrySet()) {
          if ("text".equals(e.getValue().get("kind").getAsString())) {
            checked = false;
            continue;
          }
          JsonObject a = answers.getAsJsonObject(String.valueOf(e.getKey()));
          if (a != null && judge(e.getValue(), a.get("answer").getAsString())) {
            score += e.getValue().get("score").getAsDouble();
          }
        }
        // A clientJudge paper keeps the score the client worked out.
        if (flag(paper, "clientJudge") && clientScore != null) {
          score = Double.parseDouble(clientScore);
        }
        ue.addProperty("score", (int) Math.round(score));
        ue.addProperty("checked", checked);
      }

      String html(JsonObject paper) {
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"/><title>")
            .append(paper.get("title").getAsString())
            .append("</title><link href=\"").append(base()).append("/paper/paper_card2.css\" rel=\"stylesheet\" type=\"text/css\">"
                + "<script src=\"").append(base()).append("/paper/paper_card2.js\" type=\"text/javascript\"></script>"
                + "</head><body><div class=\"ui-paper-wrapper\">");
        int n = 0;
        for (JsonElement g : paper.getAsJsonArray("groups")) {
          JsonObject group = g.getAsJsonObject();
          sb.append("<div class=\"ui-question-group\"><div class=\"ui-question-group-title\">")
              .append(group.get("title").getAsString()).append("</div>");
          for (JsonElement q : group.getAsJsonArray("questions")) {
            n++;
            question(sb, q.getAsJsonObject(), n + ".", true);
          }
          sb.append("</div>");
        }
        return sb.append("</div></body></html>").toString();
      }

      void question(StringBuilder sb, JsonObject q, String no, boolean independent) {
        String kind = q.get("kind").getAsString();
        int type = kind.equals("single") ? 1 : kind.equals("multiple") ? 2 : kind.equals("complex") ? 4 : kind.equals("fill") ? 5 : 6;
        long id = q.get("id").getAsLong();
        sb.append("<div class=\"ui-question ").append(independent ? "ui-question-independency" : "ui-question-sub")
            .append(" ui-question-").append(type).append("\" id=\"q_").append(id)
            .append("\" data-psq=\"").append(q.get("psq").getAsLong()).append("\" data-type=\"").append(type).append("\">")
            .append("<div class=\"ui-question-title\"><span class=\"ui-question-serial-no\">").append(no)
            .append("</span> ").append(q.get("text").getAsString()).append("</div>");
        if (q.has("options")) {
          sb.append("<ul class=\"ui-question-options\">");
          JsonArray options = q.getAsJsonArray("options");
          for (int i = 0; i < options.size(); i++) {
            char letter = (char) ('A' + i);
            sb.append("<li><label><input type=\"").append(type == 1 ? "radio" : "checkbox").append("\" name=\"q")
                .append(id).append("\" value=\"").append(letter).append("\"/> ").append(letter).append(". ")
                .append(options.get(i).getAsString()).append("</label></li>");
          }
          sb.append("</ul>");
        } else if (type == 5) {
          sb.append("<input type=\"text\" class=\"ui-question-blank\"/>");
        } else if (type == 6) {
          sb.append("<textarea class=\"ui-question-textarea\"></textarea><div class=\"ui-question-attach\"></div>");
        }
        if (q.has("subs")) {
          int i = 0;
          for (JsonElement sub : q.getAsJsonArray("subs")) {
            question(sb, sub.getAsJsonObject(), no + (++i), false);
          }
        }
        sb.append("<div class=\"ui-question-answer\"></div></div>");
      }

      List<Map<String, Object>> myAnswers(JsonObject ue) {
        JsonObject paper = paper(ue.get("paperId").getAsString());
        Map<Long, JsonObject> qs = questions(paper);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : ue.getAsJsonObject("answers").entrySet()) {
          JsonObject a = e.getValue().getAsJsonObject();
          Map<String, Object> m = new LinkedHashMap<>();
          m.put("id", Long.parseLong(e.getKey()));
          m.put("answer", a.get("answer").getAsString());
          m.put("file", a.has("attach") ? a.get("attach").getAsString() : "");
          JsonObject q = qs.get(Long.parseLong(e.getKey()));
          m.put("right", q != null && !"text".equals(q.get("kind").getAsString()) && judge(q, a.get("answer").getAsString()));
          list.add(m);
        }
        return list;
      }

      List<Map<String, Object>> rightAnswers(JsonObject paper) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Long, JsonObject> e : questions(paper).entrySet()) {
          String kind = e.getValue().get("kind").getAsString();
          Map<String, Object> m = new LinkedHashMap<>();
          m.put("questionId", e.getKey());
          m.put("type", kind.equals("multiple") ? 2 : kind.equals("text") ? 6 : 1);
          m.put("answer", e.getValue().get("answer").getAsString());
          m.put("score", e.getValue().get("score").getAsDouble());
          m.put("hint", e.getValue().get("hint").getAsString());
          list.add(m);
        }
        return list;
      }

      Map<String, Object> record(JsonObject paper, JsonObject ue) {
        boolean submitted = flag(ue, "submitted");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("examTitle", paper.get("title").getAsString());
        m.put("beginTime", ue.get("beginTime").getAsLong());
        m.put("submited", submitted);
        m.put("score", ue.has("score") ? ue.get("score").getAsDouble() : 0);
        m.put("scoreName", !submitted ? "未交卷" : flag(ue, "checked") ? ue.get("score").getAsInt() + "分" : "阅卷中");
        m.put("viewScore", submitted && !flag(paper, "scoreSecret"));
        m.put("viewResult", submitted && flag(paper, "allowSeeResult"));
        m.put("viewPaperUrl", base() + "/student/exam/result/json/" + ue.get("id").getAsString());
        boolean canContinue = !submitted && flag(paper, "suspendContinue") && (paper.get("limitTime").getAsInt() == 0 || leftTime(paper, ue) > 0);
        m.put("suspendContinue", canContinue);
        m.put("continueExamUrl", base() + "/student/exam/paper/json/" + ue.get("id").getAsString());
        return m;
      }
    }
    Exams x = new Exams();
    // The seed's past attempts (seed-exam.json "userExams"), marked as on submit.
    for (JsonElement e : store.list("userExams")) {
      JsonObject ue = e.getAsJsonObject().deepCopy();
      for (Store.User u : store.users) {
        if (u.id.equals(Store.str(ue, "user"))) {
          x.mark(ue, null);
          x.attempts(u).add(Store.str(ue, "id"), ue);
          owners.put(Store.str(ue, "id"), u);
        }
      }
    }

    // --- Attempts: start, records, paper JSON and HTML ---
    s.openPrefix("GET", ctx + "new", c -> {
      Store.User u = x.byToken(c);
      JsonObject paper = x.paper(c.pathTail);
      if (u == null || paper == null) {
        return raw(result(false, u == null ? "请先登录" : "试卷不存在"));
      }
      Map<String, Object> m = new LinkedHashMap<>();
      m.put("url", x.base() + "/student/exam/paper/json/" + x.start(u, paper, c.param("productId")).get("id").getAsString());
      return raw(m);
    });
    s.openPrefix("GET", ctx + "records", c -> {
      Store.User u = x.byToken(c);
      JsonObject paper = x.paper(c.pathTail);
      if (u == null || paper == null) {
        return raw(result(false, u == null ? "请先登录" : "试卷不存在"));
      }
      List<Map<String, Object>> records = new ArrayList<>();
      for (JsonObject ue : attempts(store, u, c.pathTail, c.param("productId"))) {
        records.add(x.record(paper, ue));
      }
      Map<String, Object> m = new LinkedHashMap<>();
      m.put("allowSeeResult", x.flag(paper, "allowSeeResult"));
      m.put("scoreSecret", x.flag(paper, "scoreSecret"));
      m.put("records", records);
      return raw(m);
    });
    s.openPrefix("GET", ctx + "paper/json", c -> {
      JsonObject ue = x.attempt(c.pathTail);
      if (ue == null || x.flag(ue, "submitted")) {
        return raw(result(false, ue == null ? "考试不存在" : "试卷已提交"));
      }
      return raw(x.paperJson(ue));
    });
    s.openPrefix("GET", CONTEXT + "/paper", c -> {
      if (c.pathTail.endsWith(".html")) {
        JsonObject paper = x.paper(c.pathTail.substring(0, c.pathTail.length() - 5));
        return paper == null ? new PortalServer.Reply(404, result(false, "试卷不存在")) : raw(x.html(paper));
      }
      // Audio and other resources of the papers: their bytes name them.
      return raw("resource " + c.pathTail);
    });
    s.openPrefix("GET", CONTEXT + "/files", c -> {
      for (JsonElement e : store.list("examPapers")) {
        JsonObject files = e.getAsJsonObject().getAsJsonObject("files");
        if (files != null && files.has(c.pathTail)) {
          return raw(files.get(c.pathTail).getAsString());
        }
      }
      return new PortalServer.Reply(404, result(false, "文件不存在"));
    });

    // --- Answers ---
    s.openPrefix("GET", ctx + "answer", c -> {
      JsonObject ue = x.attempt(c.pathTail);
      JsonObject paper = ue == null ? null : x.paper(ue.get("paperId").getAsString());
      if (paper == null || !(x.flag(paper, "clientJudge") || x.flag(ue, "submitted") && x.flag(paper, "allowSeeAnswer"))) {
        return raw(result(false, "不允许查看答案"));
      }
      Map<String, Object> m = result(true, "");
      m.put("answers", x.rightAnswers(paper));
      return raw(m);
    });
    s.openPrefix("GET", ctx + "myanswer/list", c -> {
      JsonObject ue = x.attempt(c.pathTail);
      if (ue == null) {
        return raw(result(false, "考试不存在"));
      }
      Map<String, Object> m = result(true, "");
      m.put("answers", x.myAnswers(ue));
      return raw(m);
    });
    s.openPrefix("POST", ctx + "myanswer/newSave", c -> {
      JsonObject ue = x.attempt(c.pathTail);
      String[] ids = c.pathTail.split("/");
      if (ue == null || ids.length < 2) {
        return raw(result(false, "考试不存在"));
      }
      if (!sign(c.params, ids[1] + ids[0]).equals(c.param("m"))) {
        return raw(result(false, "签名校验失败，答案未保存"));
      }
      if (x.flag(ue, "submitted")) {
        return raw(result(false, "试卷已提交，不能再保存答案"));
      }
      if (!x.questions(x.paper(ue.get("paperId").getAsString())).containsKey(Long.parseLong(ids[1]))) {
        return raw(result(false, "题目不存在"));
      }
      JsonObject a = new JsonObject();
      a.addProperty("answer", c.param("answer"));
      a.addProperty("psq", c.param("psqId"));
      if (c.param("attach") != null) {
        a.addProperty("attach", c.param("attach"));
      }
      synchronized (x) {
        JsonObject answers = ue.getAsJsonObject("answers");
        answers.remove(ids[1]);
        answers.add(ids[1], a);
      }
      return raw(result(true, "保存成功"));
    });
    s.open("POST", CONTEXT + "/oss/attaches/upload", c -> {
      Matcher ueId = Pattern.compile("name=\"userExamId\"\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n([^\\r\\n]*)").matcher(c.body);
      Matcher file = Pattern.compile("name=\"file\"; filename=\"([^\"]+)\"").matcher(c.body);
      JsonObject ue = ueId.find() ? x.attempt(ueId.group(1)) : null;
      if (ue == null || !file.find()) {
        return raw(result(false, "上传失败"));
      }
      JsonArray uploads = ue.has("uploads") ? ue.getAsJsonArray("uploads") : new JsonArray();
      String name = CONTEXT + "/attaches/" + ue.get("id").getAsString() + "/" + (uploads.size() + 1) + "_" + file.group(1);
      uploads.add(name);
      ue.add("uploads", uploads);
      Map<String, Object> m = result(true, "");
      m.put("tmpFileName", name);
      return raw(m);
    });
    s.openPrefix("GET", CONTEXT + "/attaches", c -> {
      JsonObject ue = x.attempt(c.pathTail);
      String name = CONTEXT + "/attaches/" + c.pathTail;
      // Only the name of an upload is kept, not its bytes, so this stub answers with a short text
      // naming the attachment rather than the file content an attachment download normally
      // returns.
      return ue != null && ue.has("uploads") && ue.getAsJsonArray("uploads").contains(new JsonPrimitive(name))
          ? raw("image " + name) : new PortalServer.Reply(404, result(false, "文件不存在"));
    });

    // --- Submit, score, review ---
    s.openPrefix("POST", ctx + "submit", c -> {
      JsonObject ue = x.attempt(c.pathTail);
      if (ue == null || x.flag(ue, "submitted")) {
        return raw(result(false, ue == null ? "考试不存在" : "试卷已提交"));
      }
      synchronized (x) {
        x.mark(ue, c.param("score"));
        ue.addProperty("submitted", true);
        ue.addProperty("submitTime", System.currentTimeMillis());
      }
      return raw(result(true, "交卷成功"));
    });
    s.openPrefix("GET", ctx + "finished/json", c -> {
      JsonObject ue = x.attempt(c.pathTail);
      if (ue == null || !x.flag(ue, "submitted")) {
        return raw(result(false, "试卷未提交"));
      }
      JsonObject paper = x.paper(ue.get("paperId").getAsString());
      Map<String, Object> m = result(true, "");
      m.put("scoreUrl", "/student/exam/score/" + ue.get("id").getAsString());
      m.put("resultUrl", "/student/exam/result/json/" + ue.get("id").getAsString());
      m.put("userExam", x.userExam(paper, ue));
      return raw(m);
    });
    s.openPrefix("GET", ctx + "score", c -> {
      JsonObject ue = x.attempt(c.pathTail);
      if (ue == null || !x.flag(ue, "submitted") || x.flag(x.paper(ue.get("paperId").getAsString()), "scoreSecret")) {
        return raw(result(false, "暂无成绩"));
      }
      Map<String, Object> userExam = new LinkedHashMap<>();
      userExam.put("score", ue.get("score").getAsInt());
      userExam.put("checked", x.flag(ue, "checked"));
      Map<String, Object> m = result(true, "");
      m.put("userExam", userExam);
      return raw(m);
    });
    s.openPrefix("GET", ctx + "result/json", c -> {
      JsonObject ue = x.attempt(c.pathTail);
      if (ue == null || !x.flag(ue, "submitted") || !x.flag(x.paper(ue.get("paperId").getAsString()), "allowSeeResult")) {
        return raw(result(false, "不允许查看试卷"));
      }
      return raw(x.paperJson(ue));
    });

    // --- Error book and feedback ---
    s.openPrefix("GET", CONTEXT + "/myQuestions/questionList", c -> {
      JsonObject ue = x.attempt(c.pathTail);
      List<Map<String, Object>> records = new ArrayList<>();
      if (ue != null) {
        for (JsonElement e : errorBook(store.state(x.owner(ue)))) {
          if (e.getAsJsonObject().get("userExamId").getAsString().equals(ue.get("id").getAsString())) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("questId", e.getAsJsonObject().get("questId").getAsString());
            records.add(m);
          }
        }
      }
      Map<String, Object> m = new LinkedHashMap<>();
      m.put("records", records);
      return raw(m);
    });
    s.openPrefix("POST", CONTEXT + "/myQuestions/questions/add", c -> {
      String[] ids = c.pathTail.split("/");
      JsonObject ue = ids.length < 2 ? null : x.attempt(ids[1]);
      if (ue == null || !x.questions(x.paper(ue.get("paperId").getAsString())).containsKey(Long.parseLong(ids[0]))) {
        return raw(result(false, "题目不存在"));
      }
      synchronized (x) {
        JsonArray book = errorBook(store.state(x.owner(ue)));
        for (JsonElement e : book) {
          if (e.getAsJsonObject().get("questId").getAsString().equals(ids[0])) {
            return raw(result(false, "已在错题本中"));
          }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("questId", ids[0]);
        entry.addProperty("userExamId", ue.get("id").getAsString());
        entry.addProperty("json", c.param("json"));
        book.add(entry);
      }
      return raw(result(true, "已加入错题本"));
    });
    s.open("POST", CONTEXT + "/feedback/addFeedbackKey", c -> {
      JsonObject p = PortalServer.json(c.param("params"));
      JsonObject ue = x.attempt(p.get("userExamId").getAsString());
      String qid = p.get("questionId").getAsString();
      if (ue == null || !qid.matches("\\d+") || !x.questions(x.paper(ue.get("paperId").getAsString())).containsKey(Long.parseLong(qid))) {
        return raw(result(false, "题目不存在"));
      }
      synchronized (x) {
        JsonObject st = store.state(x.owner(ue));
        if (!st.has("examFeedback")) {
          st.add("examFeedback", new JsonArray());
        }
        st.getAsJsonArray("examFeedback").add(p);
      }
      return raw(result(true, "提交成功"));
    });

    // --- The exam list (Urls of the module): one exam-server session, the last accredit ---
    s.open("GET", CONTEXT + "/accredit", c -> {
      accredited[0] = x.byToken(c);
      return accredited[0] == null ? new PortalServer.Reply(401, result(false, "授权失败")) : raw("ok");
    });
    s.openPrefix("GET", "/student/exam/module", c -> {
      List<Map<String, Object>> exams = new ArrayList<>();
      Map<String, Object> m = result(false, "模块不存在");
      int page = c.intParam("page", 1);
      int count = c.intParam("pageCount", 10);
      for (JsonElement e : store.list("examModules")) {
        JsonObject module = e.getAsJsonObject();
        if (!module.get("moduleCode").getAsString().equals(c.pathTail)) {
          continue;
        }
        m = result(true, "");
        JsonArray ids = module.getAsJsonArray("paperIds");
        for (int i = (page - 1) * count; i < Math.min(ids.size(), page * count); i++) {
          JsonObject paper = x.paper(ids.get(i).getAsString());
          Map<String, Object> exam = new LinkedHashMap<>();
          exam.put("examId", paper.get("examId").getAsLong());
          exam.put("examTitle", paper.get("title").getAsString());
          exam.put("limitTime", paper.get("limitTime").getAsString());
          exam.put("canExam", accredited[0] != null);
          exam.put("clientJudge", x.flag(paper, "clientJudge"));
          exams.add(exam);
        }
        for (String k : new String[] {"moduleId", "moduleCode", "moduleName", "questionBankId"}) {
          m.put(k, module.get(k).getAsString());
        }
        m.put("examCount", ids.size());
      }
      m.put("exams", exams);
      return raw(m);
    });
    s.openPrefix("GET", "/student/exam/start", c -> {
      JsonObject paper = x.paperByExamId(c.pathTail);
      if (accredited[0] == null || paper == null) {
        return raw(result(false, paper == null ? "考试不存在" : "请先授权"));
      }
      Map<String, Object> m = result(true, "");
      m.put("url", x.base() + "/student/exam/paper/json/" + x.start(accredited[0], paper, null).get("id").getAsString());
      m.put("context", x.base());
      m.put("examId", paper.get("examId").getAsInt());
      return raw(m);
    });
    s.openPrefix("GET", "/student/exam/record", c -> {
      JsonObject paper = x.paperByExamId(c.pathTail);
      boolean any = false;
      if (accredited[0] != null && paper != null) {
        for (Map.Entry<String, JsonElement> e : x.attempts(accredited[0]).entrySet()) {
          any |= e.getValue().getAsJsonObject().get("paperId").equals(paper.get("paperId"));
        }
      }
      return raw(result(any, any ? "" : "暂无考试记录"));
    });
  }

  static JsonArray errorBook(JsonObject state) {
    if (!state.has("errorBook")) {
      state.add("errorBook", new JsonArray());
    }
    return state.getAsJsonArray("errorBook");
  }

  /** The answer signature: MD5 of the other values sorted by name as k=v joined by &, then "&key=" + questionId + userExamId. */
  static String sign(Map<String, String> params, String key) throws Exception {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
      if (!e.getKey().equals("m")) {
        sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
      }
    }
    sb.append("&key=").append(key);
    StringBuilder hex = new StringBuilder();
    for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
      hex.append(String.format("%02x", b & 0xff));
    }
    return hex.toString();
  }
}
