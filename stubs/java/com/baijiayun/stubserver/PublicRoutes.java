/**
 * Backend stand-in, module_public and module_user: addresses, news with comments and each article's page, messages
 * and notices, promotion, VIP plans and membership, feedback, about, the user's coupons, learning cards.
 */
package com.baijiayun.stubserver;

import com.baijiayun.stubserver.StubServer.ApiError;
import com.baijiayun.stubserver.StubServer.Req;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.baijiayun.stubserver.StubServer.arr;
import static com.baijiayun.stubserver.StubServer.list;
import static com.baijiayun.stubserver.StubServer.obj;
import static com.baijiayun.stubserver.StubServer.ok;
import static com.baijiayun.stubserver.StubServer.okMsg;
import static com.baijiayun.stubserver.StubServer.page;
import static com.baijiayun.stubserver.StubServer.pick;
import static com.baijiayun.stubserver.Store.num;
import static com.baijiayun.stubserver.Store.str;

class PublicRoutes {

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static void register(StubServer s) {
        Store st = s.store;
        // addresses of the user; a new or edited one may become the default
        // the default first: the list shows the first row as the default
        s.on("GET", "api/app/address", r -> {
            List<JsonObject> mine = addresses(st, r.uid());
            mine.sort(Comparator.comparingInt(a -> -num(a, "is_default")));
            return list(mine);
        });
        s.on("POST", "api/app/address", r -> {
            JsonObject a = st.add("addresses", obj("user_id", r.uid()));
            saveAddress(st, r, a);
            return ok(obj("id", num(a, "id")));
        });
        s.on("PUT", "api/app/address/{id}", r -> {
            saveAddress(st, r, address(st, r));
            return ok(obj("id", r.i("id", 0)));
        });
        s.on("DELETE", "api/app/address/{id}", r -> {
            st.all("addresses").remove(address(st, r));
            return okMsg("删除成功");
        });
        s.on("GET", "api/app/address/is_def/address_id={address_id}", r -> {
            r.p.put("id", r.s("address_id"));
            JsonObject a = address(st, r);
            for (JsonObject o : addresses(st, r.uid())) o.addProperty("is_default", o == a ? 1 : 0);
            return okMsg("设置成功");
        });

        // news
        s.on("GET", "api/app/informationType", r -> {
            return StubServer.pageAll(st.all("news_types"));
        });
        s.on("POST", "api/app/information", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : st.where("news", n -> num(n, "classify_id") == r.i("classify_id", 0))) {
                JsonObject o = pick(n, "id", "information_title", "abstract", "click_rate", "picture", "updated_at");
                o.addProperty("comment_count", newsComments(st, num(n, "id")).size());
                out.add(o);
            }
            return page(r, out);
        });
        s.on("POST", "api/app/informationInfo", r -> {
            JsonObject n = st.get("news", r.need("information_id"));
            n.addProperty("click_rate", num(n, "click_rate") + 1);
            JsonObject o = pick(n, "id", "information_title", "source", "abstract", "click_rate", "content", "updated_at");
            o.addProperty("comment_num", newsComments(st, num(n, "id")).size());
            o.addProperty("appDetailUrl", r.url("news/" + num(n, "id")));
            return ok(o);
        });
        // the article's page shown in the detail screen's web view
        s.on("GET", "news/{id}", r -> {
            JsonObject n = st.get("news", r.s("id"));
            return "<html><body><h3>" + str(n, "information_title") + "</h3>" + str(n, "content") + "</body></html>";
        });
        s.on("POST", "api/app/commentList", r -> {
            JsonObject u = r.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : newsComments(st, r.i("information_id", 0))) {
                JsonObject o = pick(c, "id", "avatar", "content", "created_at", "user_nickname");
                o.addProperty("support", marks(st, c, null, 1));
                o.addProperty("oppose", marks(st, c, null, 3));
                o.addProperty("like_status", u != null && marks(st, c, u, 1) > 0 ? 1 : 2);
                o.addProperty("oppose_status", u != null && marks(st, c, u, 3) > 0 ? 1 : 2);
                out.add(o);
            }
            return page(r, out);
        });
        s.on("POST", "api/app/comment", r -> {
            JsonObject u = r.user();
            String content = r.need("content");
            st.get("news", r.need("id"));
            st.add("news_comments", obj("news_id", r.i("id", 0), "user_id", num(u, "id"), "user_nickname", str(u, "user_nickname"),
                    "avatar", str(u, "avatar"), "content", content, "created_at", String.valueOf(now())));
            return okMsg("评论成功");
        });
        // status 1 like, 2 undo like, 3 oppose, 4 undo oppose
        s.on("POST", "api/app/doComment", r -> {
            int uid = r.uid(), status = r.i("status", 1), type = status <= 2 ? 1 : 3, id = r.i("id", 0);
            st.get("news_comments", id);
            st.all("news_marks").removeIf(m -> num(m, "user_id") == uid && num(m, "comment_id") == id && num(m, "type") == type);
            if (status % 2 == 1) st.add("news_marks", obj("user_id", uid, "comment_id", id, "type", type));
            return okMsg("操作成功");
        });

        // messages: classify 1 system, 2 course, 3 order
        s.on("GET", "api/app/message/getMessage/getNewMessage", r -> {
            int uid = r.uid();
            JsonObject message = new JsonObject();
            boolean anyNew = false;
            String[] names = {"system", "course", "order"};
            for (int c = 1; c <= 3; c++) {
                List<JsonObject> mine = messages(st, uid, c);
                if (mine.isEmpty()) continue;
                message.add(names[c - 1], mine.get(0));
                for (JsonObject m : mine) anyNew |= num(m, "is_new") == 1;
            }
            return ok(obj("is_new", anyNew ? 1 : 0, "message", message));
        });
        s.on("GET", "api/app/message/getMessage/message_classify={message_classify}", r ->
                page(r, messages(st, r.uid(), r.i("message_classify", 1))));
        s.on("GET", "api/app/message/getone/m_id={id}", r -> {
            int uid = r.uid();
            JsonObject m = st.get("messages", r.s("id"));
            if (num(m, "user_id") != 0 && num(m, "user_id") != uid) throw new ApiError(201, "记录不存在");
            if (st.where("message_reads", o -> num(o, "user_id") == uid && num(o, "message_id") == num(m, "id")).isEmpty()) {
                st.add("message_reads", obj("user_id", uid, "message_id", num(m, "id")));
            }
            String[] names = {"", "系统消息", "课程消息", "订单消息"};
            return ok(obj("mess_id", num(m, "id"), "message_info", str(m, "message_info"), "created_at", str(m, "created_at"),
                    "classify_name", names[Math.min(3, num(m, "classify"))]));
        });

        // promotion: dis_type 1 courses, 3 books, 4 library files
        s.on("GET", "api/app/deneralizeAgreementPage", r -> {
            r.user();
            return "<html><body>" + str(st.all("web_config").get(0), "promotion_agreement") + "</body></html>";
        });
        s.on("POST", "api/app/denCenterIndex", r -> {
            r.user();
            int type = r.i("dis_type", 1);
            String kind = type == 3 ? "books" : type == 4 ? "libraries" : "courses";
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.where(kind, p -> num(p, "proportion") > 0)) {
                JsonObject o = pick(p, "id", "price", "sales_num", "proportion", "course_type", "created_at");
                o.addProperty("course_basis_id", num(p, "id"));
                o.addProperty("title", str(p, p.has("title") ? "title" : "name"));
                o.addProperty("course_cover", str(p, p.has("course_cover") ? "course_cover" : "cover"));
                o.addProperty("states", 1);
                out.add(o);
            }
            return page(r, out);
        });
        s.on("POST", "api/app/become", r -> {
            JsonObject u = r.user();
            if (num(u, "deneralize_id") == 0) u.addProperty("deneralize_id", 1000 + num(u, "id"));
            return ok(obj("id", num(u, "deneralize_id")));
        });
        s.on("POST", "api/app/isBecome", r -> {
            JsonObject u = r.user();
            if (num(u, "deneralize_id") == 0) throw new ApiError(210, "还不是推广员");
            return ok(obj("deneralize_id", num(u, "deneralize_id")));
        });

        // module_user
        s.on("POST", "api/app/vipList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : st.where("vip_plans", v -> num(v, "parent_id") == 0)) {
                JsonObject o = v.deepCopy();
                o.add("child", arr(st.where("vip_plans", c -> num(c, "parent_id") == num(v, "id"))));
                out.add(o);
            }
            return StubServer.pageAll(out);
        });
        s.on("POST", "api/app/feedbackadd", r -> {
            JsonObject f = obj("user_id", r.uid(), "created_at", now());
            for (String k : r.p.keySet()) f.addProperty(k, r.s(k));
            return StubServer.envelope(200, "感谢您的反馈", st.add("feedback", f));
        });
        s.on("POST", "api/app/isvip", r -> memberInfo(st, r.user()));
        s.on("GET", "api/app/about/type={type}", r -> ok(obj("about_info",
                obj("content", str(st.all("web_config").get(0), "about_" + r.s("type"))))));
        // the user's coupons: states 0 unused, 1 used, 2 expired (-1 / absent: all)
        s.on("GET", "api/app/getUserCouponList", r -> {
            int uid = r.uid(), states = r.i("states", -1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject uc : userCoupons(st, uid)) {
                if (states != -1 && num(uc, "states") != states) continue;
                JsonObject o = couponOf(st, uc);
                o.add("classfiy_name", arr(new ArrayList<>()));
                o.getAsJsonArray("classfiy_name").add(str(st.get("coupons", num(uc, "coupon_id")), "classfiy_name"));
                out.add(o);
            }
            return page(r, out);
        });
        s.on("GET", "api/app/studycard/usercard", r -> {
            int uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.where("study_cards", c -> num(c, "user_id") == uid)) {
                out.add(obj("id", num(c, "id"), "name", str(c, "name"), "number", str(c, "card_number"), "created_at", num(c, "used_at")));
            }
            return ok(arr(out));
        });
        // convert a card: its courses are the user's from now on
        s.on("POST", "api/studycard/exchange", r -> {
            int uid = r.uid();
            JsonObject c = st.find("study_cards", "card_number", r.need("card_number"));
            if (c == null || !str(c, "password").equals(r.s("password"))) throw new ApiError(201, "卡号或密码错误");
            if (num(c, "user_id") != 0) throw new ApiError(201, "该学习卡已被使用");
            // a card that sends goods asks for an address first (210)
            if (num(c, "need_address") == 1 && r.s("address_id") == null) throw new ApiError(210, "请选择收货地址");
            c.addProperty("user_id", uid);
            c.addProperty("used_at", now());
            if (r.s("address_id") != null) c.addProperty("address_id", r.i("address_id", 0));
            for (int id : CourseRoutes.ints(c, "course_ids")) ShopRoutes.grantCourse(st, uid, id);
            return okMsg("兑换成功");
        });
    }

    static List<JsonObject> addresses(Store st, int uid) {
        return st.where("addresses", a -> num(a, "user_id") == uid);
    }

    private static JsonObject address(Store st, Req r) {
        JsonObject a = st.get("addresses", r.s("id"));
        if (num(a, "user_id") != r.uid()) throw new ApiError(201, "记录不存在");
        return a;
    }

    /** Fields of the address form; the region names come from the region ids. */
    private static void saveAddress(Store st, Req r, JsonObject a) {
        for (String f : new String[]{"user_name", "mobile", "consignee"}) a.addProperty(f, r.need(f));
        for (int i = 1; i <= 3; i++) {
            String id = r.need("region_lv" + i);
            a.addProperty("region_lv" + i + "_id", id);
            a.addProperty("region_lv" + i, str(st.get("regions", id), "name"));
        }
        List<JsonObject> mine = addresses(st, num(a, "user_id"));
        boolean def = r.i("is_default", 0) == 1 || mine.size() == 1;
        if (def) for (JsonObject o : mine) o.addProperty("is_default", o == a ? 1 : 0);
        else if (!a.has("is_default")) a.addProperty("is_default", 0);
    }

    static List<JsonObject> newsComments(Store st, int newsId) {
        List<JsonObject> out = st.where("news_comments", c -> num(c, "news_id") == newsId);
        out.sort(Comparator.comparingLong(c -> -c.get("created_at").getAsLong()));
        return out;
    }

    /** How many like (1) or oppose (3) marks a comment has, of one user or (user null) of all. */
    private static int marks(Store st, JsonObject c, JsonObject u, int type) {
        return st.where("news_marks", m -> num(m, "comment_id") == num(c, "id") && num(m, "type") == type
                && (u == null || num(m, "user_id") == num(u, "id"))).size();
    }

    /** The user's messages of one classify, newest first, with is_new for unread ones. */
    private static List<JsonObject> messages(Store st, int uid, int classify) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.where("messages", m -> num(m, "classify") == classify && (num(m, "user_id") == 0 || num(m, "user_id") == uid))) {
            JsonObject o = pick(m, "id", "message_info", "created_at");
            o.addProperty("is_new", st.where("message_reads", x -> num(x, "user_id") == uid && num(x, "message_id") == num(m, "id")).isEmpty() ? 1 : 0);
            out.add(o);
        }
        out.sort(Comparator.comparingLong(o -> -o.get("created_at").getAsLong()));
        return out;
    }

    static void message(Store st, int uid, int classify, String text) {
        st.add("messages", obj("user_id", uid, "classify", classify, "message_info", text, "created_at", String.valueOf(now())));
    }

    static List<JsonObject> userCoupons(Store st, int uid) {
        List<JsonObject> out = st.where("user_coupons", o -> num(o, "user_id") == uid);
        for (JsonObject uc : out) {
            if (num(uc, "states") == 0 && uc.get("expire_at").getAsLong() < now()) uc.addProperty("states", 2);
        }
        return out;
    }

    /** A user's coupon joined with its coupon (CouponBean of module_user / module_order). */
    static JsonObject couponOf(Store st, JsonObject uc) {
        JsonObject o = st.get("coupons", num(uc, "coupon_id")).deepCopy();
        o.remove("id");
        o.addProperty("coupon_user_id", num(uc, "id"));
        o.addProperty("coupon_id", num(uc, "coupon_id"));
        for (String f : new String[]{"states", "created_at", "expire_at", "employ_at"}) if (uc.has(f)) o.add(f, uc.get(f));
        return o;
    }

    static JsonObject memberInfo(Store st, JsonObject u) {
        JsonObject vip = st.find("user_vips", "user_id", num(u, "id"));
        boolean on = vip != null && vip.get("end_at").getAsLong() > now();
        u.addProperty("is_vip", on ? 1 : 0);
        JsonObject d = obj("is_vip", on ? 1 : 0);
        if (vip != null) {
            JsonObject v = st.get("vip_plans", num(vip, "vip_classify_id")).deepCopy();
            for (String f : new String[]{"id", "user_id", "vip_classify_id", "created_at", "end_at"}) v.add(f, vip.get(f));
            v.addProperty("status", on ? 1 : 0);
            d.add("vip_data", v);
        }
        return ok(d);
    }
}
