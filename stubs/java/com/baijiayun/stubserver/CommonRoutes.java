/**
 * Backend stand-in, CommonHttpService: collect, topic star and like, comments with their tags, fuzzy search,
 * coupons to collect, share info, balance info and config, the app's version and its package file.
 */
package com.baijiayun.stubserver;

import com.baijiayun.stubserver.StubServer.ApiError;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.baijiayun.stubserver.StubServer.arr;
import static com.baijiayun.stubserver.StubServer.list;
import static com.baijiayun.stubserver.StubServer.obj;
import static com.baijiayun.stubserver.StubServer.ok;
import static com.baijiayun.stubserver.StubServer.slice;
import static com.baijiayun.stubserver.Store.num;
import static com.baijiayun.stubserver.Store.str;

class CommonRoutes {

    /** Share and collect types: 1 course, 2 library, 3 book, 4 news, 6/7 course. */
    static String kindOf(int type) {
        return type == 2 ? "libraries" : type == 3 ? "books" : type == 4 ? "news" : type == 5 ? "topics" : "courses";
    }

    static void register(StubServer s) {
        Store st = s.store;
        // the newest version with its package file's address; the package is text computed from the version
        s.on("GET", "api/app/version", r -> {
            JsonObject v = st.all("app_version").get(0).deepCopy();
            v.addProperty("download_url", r.url("api/app/version/" + str(v, "version_name") + ".apk"));
            return ok(v);
        });
        s.on("GET", "api/app/version/{version_name}.apk", r -> {
            JsonObject v = st.find("app_version", "version_name", r.s("version_name"));
            if (v == null) throw new ApiError(404, "安装包不存在");
            return "package of version " + str(v, "version_name") + " (" + num(v, "version_code") + ")\n";
        });
        s.on("POST", "api/app/collect", r -> {
            int uid = r.uid(), id = r.i("basis_id", 0), type = r.i("type", 1);
            st.get(kindOf(type), id);
            return ok(obj("is_collect", toggle(st, "collects", uid, "basis_id", id, "type", type) ? 1 : 0));
        });
        s.on("POST", "api/app/discuss/userCollect", r -> {
            int uid = r.uid(), id = r.i("question_id", 0);
            st.get("topics", id);
            return ok(obj("is_collect", toggle(st, "topic_collects", uid, "question_id", id, "type", 0) ? 1 : 0));
        });
        // like or unlike a topic: status 1 liked, 2 not
        s.on("GET", "api/app/discuss/questionLike/question_id={question_id}", r -> {
            int uid = r.uid(), id = r.i("question_id", 0);
            JsonObject topic = st.get("topics", id);
            boolean liked = toggle(st, "topic_likes", uid, "question_id", id, "type", 0);
            topic.addProperty("like_count", num(topic, "like_count") + (liked ? 1 : -1));
            return ok(obj("status", liked ? 1 : 2, "num", num(topic, "like_count")));
        });
        s.on("POST", "api/app/getAllCommentByType", r -> {
            List<JsonObject> all = comments(st, r.i("course_id", 0), r.i("type", 1));
            double sum = 0;
            for (JsonObject c : all) sum += Double.parseDouble(str(c, "grade"));
            JsonObject d = obj("avg_score", all.isEmpty() ? "5.0" : String.format("%.1f", sum / all.size()));
            d.add("tags", arr(tagCounts(st, all)));
            d.add("list", arr(slice(r, all)));
            return ok(d);
        });
        s.on("POST", "api/app/commenttag/{course_id}", r -> ok(list(tagCounts(st, comments(st, r.i("course_id", 0), 1)))));
        s.on("GET", "api/app/index/search", r -> {
            String title = r.s("title", "");
            int grade = r.i("grade_id", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.all("courses")) {
                if (str(c, "title").contains(title) && (grade == 0 || num(c, "grade_id") == grade)) out.add(StubServer.pick(c, "id", "title"));
            }
            return ok(arr(out));
        });
        s.on("GET", "api/app/getUserCoupon/{id}", r -> {
            JsonObject u = r.user(), c = st.get("coupons", r.s("id"));
            if (!canGet(st, u, c)) throw new ApiError(201, num(c, "draw_num") >= num(c, "num") ? "优惠券已领完" : "已达领取上限");
            long now = System.currentTimeMillis() / 1000;
            long expire = num(c, "valid_type") == 2 ? num(c, "valid_end") : now + num(c, "valid_day") * 86400L;
            st.add("user_coupons", obj("user_id", num(u, "id"), "coupon_id", num(c, "id"), "states", 0, "created_at", now, "expire_at", expire));
            c.addProperty("draw_num", num(c, "draw_num") + 1);
            return ok(obj("is_continue_get", canGet(st, u, c) ? 1 : 0));
        });
        s.on("GET", "api/app/share/share_id={share_id}/type={type}", r -> {
            JsonObject rec = st.find(kindOf(r.i("type", 1)), "id", r.s("share_id"));
            String title = rec == null ? "" : str(rec, "title").isEmpty() ? str(rec, "name") : str(rec, "title");
            String url = r.base + "share/" + r.s("type") + "/" + r.s("share_id") + (r.s("group_id") == null ? "" : "?group_id=" + r.s("group_id"));
            return ok(obj("title", title, "content", "来看看：" + title, "img", rec == null ? "" : str(rec, "course_cover"), "url", url));
        });
        s.on("GET", "api/app/user/balance", r -> ok(obj("integral", num(r.user(), "balance"))));
        s.on("GET", "api/app/balance", r -> ok(st.all("balance_config").get(0)));
    }

    /** Whether the user (or anyone, when null) can still collect this coupon. */
    static boolean canGet(Store st, JsonObject u, JsonObject c) {
        int mine = u == null ? 0 : st.where("user_coupons", o -> num(o, "user_id") == num(u, "id") && num(o, "coupon_id") == num(c, "id")).size();
        return num(c, "draw_num") < num(c, "num") && mine < num(c, "restrict_num");
    }

    /** Adds or removes the user's mark; true when it is now set. */
    static boolean toggle(Store st, String kind, int uid, String field, int id, String typeField, int type) {
        List<JsonObject> mine = st.where(kind, o -> num(o, "user_id") == uid && num(o, field) == id && num(o, typeField) == type);
        if (!mine.isEmpty()) {
            st.all(kind).removeAll(mine);
            return false;
        }
        st.add(kind, obj("user_id", uid, field, id, typeField, type));
        return true;
    }

    static boolean marked(Store st, String kind, JsonObject user, String field, int id, int type) {
        return user != null && !st.where(kind, o -> num(o, "user_id") == num(user, "id") && num(o, field) == id && num(o, "type") == type).isEmpty();
    }

    /** Comments on one course / book / library file, newest first. */
    static List<JsonObject> comments(Store st, int basisId, int type) {
        List<JsonObject> out = st.where("comments", c -> num(c, "basis_id") == basisId && num(c, "type") == type);
        out.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        return out;
    }

    /** The comment tags used by these comments, with how often: {id, name, num}. */
    static List<JsonObject> tagCounts(Store st, List<JsonObject> comments) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject c : comments) {
            for (String t : str(c, "tags").split(",")) if (!t.isEmpty()) counts.merge(t, 1, Integer::sum);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject tag = st.find("comment_tags", "id", e.getKey());
            if (tag != null) out.add(obj("id", num(tag, "id"), "name", str(tag, "name"), "num", e.getValue()));
        }
        return out;
    }
}
