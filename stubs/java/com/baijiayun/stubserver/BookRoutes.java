/**
 * Backend stand-in, books: BookApiService (home with the books banners, classes, one recommendation group per class
 * and the best sellers; list per class, paged; search by name or author; detail with coupons and group buying) and
 * the book's detail page.
 */
package com.baijiayun.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.baijiayun.stubserver.StubServer.arr;
import static com.baijiayun.stubserver.StubServer.list;
import static com.baijiayun.stubserver.StubServer.obj;
import static com.baijiayun.stubserver.StubServer.ok;
import static com.baijiayun.stubserver.StubServer.page;
import static com.baijiayun.stubserver.StubServer.pick;
import static com.baijiayun.stubserver.StubServer.slice;
import static com.baijiayun.stubserver.Store.num;
import static com.baijiayun.stubserver.Store.str;

class BookRoutes {

    static void register(StubServer s) {
        Store st = s.store;
        s.on("GET", "api/app/book/index", r -> {
            List<JsonObject> rec = new ArrayList<>();
            for (JsonObject c : st.all("book_classify")) {
                List<JsonObject> books = items(st, books(st, num(c, "id"), "", 2));
                rec.add(obj("name", str(c, "title"), "book_list", arr(books.subList(0, Math.min(3, books.size())))));
            }
            List<JsonObject> round = items(st, books(st, 0, "", 2));
            return ok(obj("banner", arr(st.where("banners", b -> num(b, "banner_type_id") == 2)), "cateList", arr(st.all("book_classify")),
                    "recList", arr(rec), "roundList", arr(round.subList(0, Math.min(6, round.size())))));
        });
        s.on("GET", "api/app/book/classify", r -> list(st.all("book_classify")));
        s.on("POST", "api/app/book", r -> page(r, items(st, books(st, r.i("classify_id", 0), "", r.i("order_by", 0)))));
        s.on("POST", "api/app/book/search", r -> list(slice(r, items(st, books(st, 0, r.s("title", ""), r.i("order_by", 0))))));
        s.on("GET", "api/app/bookInfo/book_id={book_id}/st={st}", r -> {
            JsonObject u = r.userOrNull(), b = st.get("books", r.s("book_id"));
            int id = num(b, "id");
            JsonObject info = item(st, b);
            for (String f : new String[]{"vip_price", "abstract", "inventory"}) if (b.has(f)) info.add(f, b.get(f));
            info.addProperty("is_setvip", num(b, "vip_price") > 0 ? 1 : 0);
            info.addProperty("is_vip", u == null ? 0 : num(u, "is_vip"));
            info.addProperty("is_buy", u != null && !st.where("orders", o -> num(o, "user_id") == num(u, "id") && num(o, "shop_type") == 3
                    && num(o, "shop_id") == id && num(o, "pay_states") != 1 && num(o, "pay_states") != 3).isEmpty() ? 1 : 0);
            info.addProperty("is_collect", CommonRoutes.marked(st, "collects", u, "basis_id", id, 3) ? 1 : 0);
            info.addProperty("appDetailUrl", r.url("book/" + id));
            List<JsonObject> coupons = new ArrayList<>();
            for (JsonObject c : ShopRoutes.coupons(st, 3, id)) {
                JsonObject o = pick(c, "id", "name", "account", "classfiy_name", "valid_type", "valid_day", "valid_start", "valid_end");
                o.addProperty("is_can_get", CommonRoutes.canGet(st, u, c) ? 1 : 0);
                coupons.add(o);
            }
            JsonObject d = obj("info", info, "couponList", arr(coupons));
            if (b.has("spell")) d.add("spellGroup", ShopRoutes.spellGroup(st, b.getAsJsonObject("spell")));
            return ok(d);
        });
        // the book's detail page shown in the detail tab
        s.on("GET", "book/{id}", r -> {
            JsonObject b = st.get("books", r.s("id"));
            return "<html><body><h3>" + str(b, "name") + "</h3><p>" + str(b, "author") + "</p><p>" + str(b, "abstract") + "</p></body></html>";
        });
    }

    /** Books of a class (0: all) whose name or author holds the key; order_by 1 newest, 2 best selling. */
    private static List<JsonObject> books(Store st, int classify, String key, int order) {
        List<JsonObject> out = st.where("books", b -> (classify == 0 || num(b, "classify_id") == classify)
                && (str(b, "name").contains(key) || str(b, "author").contains(key)));
        if (order == 1) out.sort(Comparator.comparingInt(b -> -num(b, "id")));
        if (order == 2) out.sort(Comparator.comparingInt(b -> -num(b, "sales_num")));
        return out;
    }

    /** A book as BookInfoBean reads it in lists: price, group buying, coupons, average grade and comment count. */
    private static JsonObject item(Store st, JsonObject b) {
        JsonObject o = pick(b, "id", "name", "author", "img", "price", "sales_num");
        o.addProperty("is_has_spell", b.has("spell") ? 1 : 0);
        o.addProperty("spell_price", b.has("spell") ? num(b.getAsJsonObject("spell"), "spell_price") : 0);
        o.addProperty("is_has_coupon", ShopRoutes.coupons(st, 3, num(b, "id")).isEmpty() ? 0 : 1);
        List<JsonObject> comments = CommonRoutes.comments(st, num(b, "id"), 3);
        double sum = 0;
        for (JsonObject c : comments) sum += Double.parseDouble(str(c, "grade"));
        o.addProperty("grade", comments.isEmpty() ? 0 : sum / comments.size());
        o.addProperty("comment_num", comments.size());
        return o;
    }

    private static List<JsonObject> items(Store st, List<JsonObject> books) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : books) out.add(item(st, b));
        return out;
    }
}
