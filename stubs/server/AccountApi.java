// Part of the server stand-in (see PortalServer.java): the account endpoints (log in, SMS codes, student info).
package server;

import static server.PortalServer.fail;
import static server.PortalServer.ok;

import java.util.LinkedHashMap;
import java.util.Map;

final class AccountApi {

  private AccountApi() {}

  static void register(PortalServer s) {
    Store store = s.store;
    s.open("GET", "/Api/AppLogin/GetTimestamp", c -> ok(System.currentTimeMillis()));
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
