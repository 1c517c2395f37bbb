/**
 * Backend stand-in, accounts: SMS codes, register, log-in by password or code, third-party log-in and phone
 * binding, password reset, user info read and update, the avatar kept as an upload (module_public and module_user
 * HttpApiService, CommonHttpService SMSCODE / VERIFY_CODE).
 */
package com.baijiayun.stubserver;

import com.baijiayun.stubserver.StubServer.ApiError;
import com.baijiayun.stubserver.StubServer.Req;
import com.baijiayun.stubserver.StubServer.Upload;
import com.google.gson.JsonObject;

import java.util.Base64;

import static com.baijiayun.stubserver.StubServer.obj;
import static com.baijiayun.stubserver.StubServer.ok;
import static com.baijiayun.stubserver.StubServer.okMsg;
import static com.baijiayun.stubserver.Store.num;
import static com.baijiayun.stubserver.Store.str;

class AccountRoutes {

    static void register(StubServer s) {
        Store st = s.store;
        s.on("POST", "api/app/getsmscode", r -> {
            String phone = r.need("mobile"), type = r.s("sms_type", "login");
            boolean known = st.find("users", "mobile", phone) != null;
            if (!known && type.equals("getpassword")) throw new ApiError(201, "该手机号未注册");
            if (known && type.equals("register")) throw new ApiError(201, "该手机号已注册");
            st.issueCode(phone);
            return okMsg("验证码已发送");
        });
        // verifies a code; with an openid it binds the phone to that third-party account and logs in
        s.on("POST", "api/app/verifySmscode", r -> {
            checkCode(st, r);
            if (r.s("openid") == null) return okMsg("验证成功");
            return loginResult(st, bind(st, r));
        });
        s.on("POST", "api/app/login", r -> {
            String phone = r.need("mobile");
            JsonObject u = st.find("users", "mobile", phone);
            if (r.s("sms_code") != null) {
                checkCode(st, r);
                if (u == null) u = newUser(st, phone, null);
            } else if (u == null || !str(u, "user_pass").equals(r.s("user_pass"))) {
                throw new ApiError(201, "账号或密码错误");
            }
            return loginResult(st, u);
        });
        s.on("POST", "api/app/register", r -> {
            String phone = r.need("mobile");
            checkCode(st, r);
            if (st.find("users", "mobile", phone) != null) throw new ApiError(201, "该手机号已注册");
            JsonObject u = newUser(st, phone, r.need("user_pass"));
            u.addProperty("is_new_user", 0);
            return loginResult(st, u);
        });
        // third-party log-in: a known openid logs in; an unknown one needs a phone and code (210 asks for them)
        s.on("POST", "api/app/appOauths", r -> {
            String key = r.need("type"), openid = r.need("openid");
            for (JsonObject u : st.all("users")) {
                if (u.has("oauths") && openid.equals(str(u.getAsJsonObject("oauths"), key))) return loginResult(st, u);
            }
            if (r.s("mobile") == null) throw new ApiError(210, "请绑定手机号");
            checkCode(st, r);
            return loginResult(st, bind(st, r));
        });
        s.on("POST", "api/app/getpassword", r -> {
            checkCode(st, r);
            JsonObject u = st.find("users", "mobile", r.need("mobile"));
            if (u == null) throw new ApiError(201, "该手机号未注册");
            u.addProperty("user_pass", r.need("user_pass"));
            u.addProperty("is_new_user", 0);
            return okMsg("密码设置成功");
        });
        s.on("GET", "api/app/showone/id={id}", r -> {
            r.user();
            return ok(userBean(st, st.get("users", r.s("id"))));
        });
        s.on("PUT", "api/app/updateInfo", r -> {
            JsonObject u = r.user();
            for (String f : new String[]{"user_nickname", "user_name", "birthday", "province_id", "city_id", "area_id"}) {
                if (r.s(f) != null) u.addProperty(f, r.s(f));
            }
            for (String f : new String[]{"sex", "grade_id"}) if (r.s(f) != null) u.addProperty(f, r.i(f, 0));
            for (String f : new String[]{"province", "city", "area"}) {
                if (r.s(f + "_id") != null) u.addProperty(f + "_name", str(st.get("regions", r.s(f + "_id")), "name"));
            }
            // the avatar comes as a base64 JPEG
            if (r.s("img") != null) u.addProperty("avatar", st.upload("avatar_" + num(u, "id") + "_" + Integer.toHexString(r.s("img").hashCode()) + ".jpg",
                    new Upload("avatar.jpg", "image/jpeg", Base64.getMimeDecoder().decode(r.s("img")))));
            return ok(loginBean(st, u, null));
        });
    }

    private static void checkCode(Store st, Req r) {
        if (!st.codeOk(r.need("mobile"), r.s("sms_code"))) throw new ApiError(201, "验证码错误");
    }

    /** The user of this phone (made if new) with the request's openid bound to it. */
    private static JsonObject bind(Store st, Req r) {
        JsonObject u = st.find("users", "mobile", r.s("mobile"));
        if (u == null) u = newUser(st, r.s("mobile"), r.s("user_pass"));
        if (!u.has("oauths")) u.add("oauths", new JsonObject());
        u.getAsJsonObject("oauths").addProperty(r.need("type"), r.need("openid"));
        return u;
    }

    private static JsonObject newUser(Store st, String phone, String pass) {
        JsonObject u = obj("mobile", phone, "user_pass", pass == null ? "" : pass, "user_nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                "user_name", "", "avatar", "", "sex", 1, "birthday", "0", "signature", "", "grade_id", 0, "is_vip", 0, "balance", 0,
                "province_id", "0", "city_id", "0", "area_id", "0", "is_new_user", pass == null ? 1 : 0);
        return st.add("users", u);
    }

    private static JsonObject loginResult(Store st, JsonObject u) {
        return ok(loginBean(st, u, st.login(u)));
    }

    static String gradeName(Store st, JsonObject u) {
        JsonObject g = st.find("grades", "id", num(u, "grade_id"));
        return g == null ? "0" : str(g, "detail_name");
    }

    /** LoginBean / ChangeUserBean: the user as the log-in and update answers carry it. */
    static JsonObject loginBean(Store st, JsonObject u, String token) {
        JsonObject o = StubServer.pick(u, "id", "avatar", "birthday", "mobile", "sex", "user_nickname", "is_vip", "signature",
                "grade_id", "vip_classify_name", "is_new_user", "user_name");
        o.addProperty("grade_name", gradeName(st, u));
        o.addProperty("status", 1);
        if (token != null) o.addProperty("remember_token", token);
        return o;
    }

    /** UserBean of module_user (showone). */
    static JsonObject userBean(Store st, JsonObject u) {
        JsonObject o = StubServer.pick(u, "avatar", "user_nickname", "user_name", "sex", "birthday", "grade_id", "is_vip",
                "province_id", "city_id", "area_id");
        o.addProperty("user_id", num(u, "id"));
        o.addProperty("tel", str(u, "mobile"));
        o.addProperty("grade_name", gradeName(st, u));
        o.addProperty("is_modify_name", str(u, "user_name").isEmpty() ? 0 : 1);
        for (String f : new String[]{"province", "city", "area"}) {
            JsonObject reg = st.find("regions", "id", str(u, f + "_id"));
            o.addProperty(f + "_name", reg == null ? "0" : str(reg, "name"));
        }
        JsonObject grades = new JsonObject();
        for (JsonObject g : st.all("grades")) grades.addProperty(str(g, "id"), str(g, "detail_name"));
        o.add("grade", obj("name", "年级", "list", grades));
        return o;
    }
}
