// Part of the server stand-in (see PortalServer.java): the account endpoints (log in, SMS codes, student info, password,
// phone, quick-login bindings, face login and real-name check, account deletion).
package server;

import static server.PortalServer.fail;
import static server.PortalServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class AccountApi {

  private AccountApi() {}

  static void register(PortalServer s) {
    Store store = s.store;
    s.open("GET", "/Api/AppLogin/GetTimestamp", c -> ok(System.currentTimeMillis()));
    // The update library's version source: the newest version (the app's UpdateModel), from the seed.
    s.open("GET", "/Api/AppVersion/GetAndroidVersion", c -> new PortalServer.Reply(200, store.data.get("appVersion")));
    s.open("POST", "/Api/Login/AppLogin", c -> {
      Store.User u = store.findUser(c.param("userName"));
      if (u == null || !u.password.equals(c.param("userPwd"))) {
        return fail("用户名或密码错误");
      }
      return ok(login(store, u));
    });
    // The app sends "organId=..&phone=..&yzTime=.." in param (DESUtil leaves it as it is).
    s.open("GET", "/Api/AppLogin/LoginSendMobileMsg", c -> {
      Map<String, String> p = new LinkedHashMap<>();
      PortalServer.parseForm(c.param("param"), p);
      String phone = p.get("phone");
      if (phone == null || phone.isEmpty()) {
        return fail("手机号不能为空");
      }
      if (store.findUser(phone) == null) {
        return fail("该手机号未注册");
      }
      store.issueSmsCode(phone);
      return ok(null);
    });
    s.open("POST", "/Api/Login/AppMobileLogIn", c -> {
      String phone = c.param("mobile");
      Store.User u = store.findUser(phone);
      if (u == null || !phone.equals(u.mobile) || !store.takeSmsCode(phone, c.param("validCode"))) {
        return fail("验证码错误");
      }
      return ok(login(store, u));
    });
    s.route("POST", "/Api/Login/GetStudentInfo", c -> ok(userInfo(c.user)));
    for (JsonElement e : store.list("accountUsers")) {
      addUser(store, e.getAsJsonObject());
    }
    for (JsonElement e : store.list("quickLogins")) {
      JsonObject o = e.getAsJsonObject();
      bind(store, userById(store, o.get("user").getAsString()), o.get("platform").getAsString(), o.get("identity").getAsString());
    }

    // A code to any phone number (binding a phone, the old phone of a change).
    s.open("GET", "/Api/AppLogin/SendMobileMsg", c -> {
      String phone = phoneOf(c);
      if (!phone.matches("1\\d{10}")) {
        return fail("手机号格式不正确");
      }
      store.issueSmsCode(phone);
      return ok(null);
    });
    // A code to the new phone, once the old phone's code is right; the change itself follows.
    s.route("GET", "/Api/AppLogin/VerifyExisMobile", c -> {
      String phone = phoneOf(c);
      if (!c.user.mobile.equals(c.param("oldMobile")) || !store.takeSmsCode(c.user.mobile, c.param("oldCode"))) {
        return fail("旧手机验证码错误");
      }
      if (!phone.matches("1\\d{10}") || store.findUser(phone) != null) {
        return fail("该手机号不可用");
      }
      store.state(c.user).addProperty("newMobile", phone);
      store.issueSmsCode(phone);
      return ok(null);
    });
    s.route("POST", "/Api/Login/ChangeBindMemberMobile", c -> {
      JsonObject st = store.state(c.user);
      String phone = c.param("mobile");
      if (!st.has("newMobile") || !st.get("newMobile").getAsString().equals(phone)
          || !store.takeSmsCode(phone, c.param("validCode"))) {
        return fail("验证码错误");
      }
      st.remove("newMobile");
      c.user.mobile = phone;
      return ok(null);
    });
    s.route("POST", "/Api/Login/BindMemberMobile", c -> {
      String phone = c.param("mobile");
      Store.User other = store.findUser(phone);
      if (other != null && other != c.user) {
        return fail("该手机号已被使用");
      }
      if (!store.takeSmsCode(phone, c.param("validCode"))) {
        return fail("验证码错误");
      }
      c.user.mobile = phone;
      return ok(null);
    });
    // Forgotten password: the SMS code (LoginSendMobileMsg) gives a one-time reset token.
    s.open("GET", "/Api/Login/ResetingValidMobile", c -> {
      String phone = c.param("mobile");
      Store.User u = store.findUser(phone);
      if (u == null || !phone.equals(u.mobile) || !store.takeSmsCode(phone, c.param("validCode"))) {
        return fail("验证码错误");
      }
      String token = UUID.randomUUID().toString();
      store.state(u).addProperty("resetToken", token);
      return ok(token);
    });
    s.open("POST", "/Api/Login/ChangeMemberPwdByToken", c -> {
      String token = c.param("token");
      for (Store.User u : store.users) {
        JsonObject st = store.state(u);
        if (token != null && st.has("resetToken") && st.get("resetToken").getAsString().equals(token)) {
          return setPassword(store, u, c.param("pwd"), c.param("newPwd"));
        }
      }
      return fail("重置链接已失效");
    });
    s.route("POST", "/Api/Org_Student/ChengePassWord", c -> {
      if (!c.user.password.equals(c.param("OldPwd"))) {
        return fail("原密码错误");
      }
      return setPassword(store, c.user, c.param("NewPwd"), c.param("RetPwd"));
    });
    s.route("POST", "/Api/Org_Student/UserDelete", c -> {
      c.user.deleted = true;
      store.dropTokens(c.user);
      return ok(null);
    });

    // Quick login: the sign-in service's code (DingTalk) or openid (WeChat) names the account;
    // ids 0 QQ, 1 WeChat, 6 DingTalk.
    s.openPrefix("GET", "/Api/Quick/AppAuthCallbackLogin", c -> {
      String platform = c.pathTail;
      String identity = identity(c);
      for (Store.User u : store.users) {
        JsonObject q = store.state(u).getAsJsonObject("quickLogins");
        if (!u.deleted && q != null && q.has(platform) && q.get(platform).getAsString().equals(identity)) {
          return ok(login(store, u));
        }
      }
      return fail("该账号未绑定，请先登录后在账号安全中绑定");
    });
    s.openPrefix("GET", "/Api/Quick/AppAuthCallbackBading", c -> {
      if (c.user == null) {
        return PortalServer.tokenRefused(200);
      }
      String platform = c.pathTail;
      String identity = identity(c);
      for (Store.User u : store.users) {
        JsonObject q = store.state(u).getAsJsonObject("quickLogins");
        if (u != c.user && q != null && q.has(platform) && q.get(platform).getAsString().equals(identity)) {
          return fail("该账号已绑定其他用户");
        }
      }
      bind(store, c.user, platform, identity);
      return ok(null);
    });
    s.route("GET", "/Api/Quick/RemoveBinding", c -> {
      JsonObject q = store.state(c.user).getAsJsonObject("quickLogins");
      if (q == null || q.remove(c.param("id")) == null) {
        return fail("未绑定");
      }
      c.user.bindings.remove(c.param("id"));
      return ok(null);
    });

    // Face: the capture is compared with the user's registered face as the face check does.
    s.open("POST", "/api/FaceVerify/LoginByFaceVerify", c -> {
      Store.User u = store.findUser(c.param("idCard"));
      if (u == null || !u.idCard.equals(c.param("idCard"))) {
        return fail("身份证号未注册");
      }
      if (!u.factAuth) {
        return fail("请先完成实名认证");
      }
      PortalServer.Reply refused = FaceApi.compare(u, c.param("faceBase64"), false);
      return refused != null ? refused : ok(login(store, u));
    });
    // Real-name check: the ID photo is kept (base64, key idPhoto) for the face comparison.
    s.route("POST", "/Api/FaceVerify/UploadCard", c -> {
      if (!image(c.param("base64"))) {
        return fail("身份证照片无效");
      }
      store.state(c.user).addProperty("idPhoto", c.param("base64"));
      return ok(null);
    });
    s.route("POST", "/Api/FaceVerify/VerfiyFaceAuth", c -> {
      if (!store.state(c.user).has("idPhoto")) {
        return fail("请先上传身份证照片");
      }
      if (!image(c.param("headBase64"))) {
        return fail("人脸识别失败");
      }
      c.user.factAuth = true;
      return ok(null);
    });
  }

  private static String phoneOf(PortalServer.Call c) {
    Map<String, String> p = new LinkedHashMap<>();
    PortalServer.parseForm(c.param("param"), p);
    return p.getOrDefault("phone", "");
  }

  private static String identity(PortalServer.Call c) {
    String openId = c.param("openId");
    return openId == null || openId.isEmpty() ? String.valueOf(c.param("authCode")) : openId;
  }

  private static void bind(Store store, Store.User u, String platform, String identity) {
    JsonObject st = store.state(u);
    if (!st.has("quickLogins")) {
      st.add("quickLogins", new JsonObject());
    }
    st.getAsJsonObject("quickLogins").addProperty(platform, identity);
    u.bindings.put(platform, true);
  }

  private static PortalServer.Reply setPassword(Store store, Store.User u, String pwd, String again) {
    if (pwd == null || pwd.isEmpty() || !pwd.equals(again)) {
      return fail("两次密码不一致");
    }
    u.password = pwd;
    store.state(u).remove("resetToken");
    return ok(null);
  }

  /** True for base64 of a PNG or JPEG file. */
  private static boolean image(String base64) {
    try {
      byte[] b = Base64.getMimeDecoder().decode(base64 == null ? "" : base64);
      return b.length > 8 && ((b[0] & 0xff) == 0x89 && b[1] == 'P' || (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8);
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  private static Store.User userById(Store store, String id) {
    for (Store.User u : store.users) {
      if (u.id.equals(id)) {
        return u;
      }
    }
    throw new IllegalArgumentException("no user " + id);
  }

  private static void addUser(Store store, JsonObject o) {
    Store.User u = new Store.User();
    u.id = Store.str(o, "id");
    u.userName = Store.str(o, "userName");
    u.password = Store.str(o, "password");
    u.mobile = Store.str(o, "mobile");
    u.realName = Store.str(o, "realName");
    u.idCard = Store.str(o, "idCard");
    u.gender = Store.str(o, "gender");
    u.headImg = "";
    u.guid = UUID.nameUUIDFromBytes(u.id.getBytes()).toString();
    u.factAuth = o.has("factAuth") && o.get("factAuth").getAsBoolean();
    store.users.add(u);
  }

  static Map<String, Object> login(Store store, Store.User u) {
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("GuId", u.guid);
    m.put("organId", store.organId);
    m.put("token", store.issueToken(u));
    return m;
  }

  static Map<String, Object> userInfo(Store.User u) {
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("UserName", u.userName);
    m.put("RealName", u.realName);
    m.put("Gender", u.gender);
    m.put("Mobile", u.mobile);
    m.put("HeadImg", u.headImg);
    m.put("IsFactAuth", u.factAuth);
    m.put("IDCard", u.idCard);
    m.put("IsBindWeChat", Boolean.TRUE.equals(u.bindings.get("1")));
    m.put("IsBindQQ", Boolean.TRUE.equals(u.bindings.get("0")));
    m.put("IsBindDingTalk", Boolean.TRUE.equals(u.bindings.get("6")));
    return m;
  }
}
