/**
 * Backend stand-in, shop: OrderApiService (shop info, usable coupons, placing, paying by balance, cancelling,
 * receiving and commenting orders; WeChat / Alipay only hand out pay parameters, the order stays unpaid),
 * BalanceApiService, library, favorites and group buying.
 */
package com.baijiayun.stubserver;

import com.baijiayun.stubserver.StubServer.ApiError;
import com.baijiayun.stubserver.StubServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static com.baijiayun.stubserver.PublicRoutes.now;
import static com.baijiayun.stubserver.StubServer.arr;
import static com.baijiayun.stubserver.StubServer.list;
import static com.baijiayun.stubserver.StubServer.obj;
import static com.baijiayun.stubserver.StubServer.ok;
import static com.baijiayun.stubserver.StubServer.okMsg;
import static com.baijiayun.stubserver.StubServer.page;
import static com.baijiayun.stubserver.StubServer.pick;
import static com.baijiayun.stubserver.Store.num;
import static com.baijiayun.stubserver.Store.str;

/**
 * Serves the shop, order, balance, library, favorites and group-buying requests against the Store.
 * placeOrder creates an unpaid order (pay_states 1) priced from the item's price, VIP price or
 * spell price, less a coupon capped at that price. Balance payment, or a zero price, calls paid.
 * paid moves a book order to 2 (awaiting receipt) and any other order to 7, hands over the item,
 * marks the coupon used and, for group-buying orders, calls joinGroup to open or fill a group.
 * Each order-specific route finds its order through order(), which rejects orders of other users.
 */
class ShopRoutes {

    /** Shop / order types: 1, 6, 7 course, 2 recharge, 3 book, 4 library file, 5 VIP plan. */
    static String kind(int type) {
        return type == 2 ? "charge_steps" : type == 3 ? "books" : type == 4 ? "libraries" : type == 5 ? "vip_plans" : "courses";
    }

    static String title(JsonObject p) {
        return str(p, p.has("title") ? "title" : p.has("name") ? "name" : "classify_name");
    }

    static String img(JsonObject p) {
        return str(p, p.has("course_cover") ? "course_cover" : p.has("img") ? "img" : "vip_logo");
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("POST", "api/order/shopinfo", r -> {
            JsonObject u = r.user(), p = st.get(kind(r.i("type", 1)), r.need("shop_id"));
            JsonObject o = p.has("course_type") ? CourseRoutes.item(st, p) : pick(p, "id", "price", "sales_num", "is_has_coupon");
            for (String f : new String[]{"vip_price", "subtitle", "is_setvip", "need_address"}) if (p.has(f)) o.add(f, p.get(f));
            o.addProperty("title", title(p));
            o.addProperty("name", title(p));
            o.addProperty("img", img(p));
            o.addProperty("course_cover", img(p));
            o.addProperty("user_is_vip", num(u, "is_vip"));
            if (r.s("spell_id") != null && p.has("spell")) {
                JsonObject spell = p.getAsJsonObject("spell"), g = r.i("group_id", 0) > 0 ? st.get("spell_groups", r.s("group_id")) : null;
                o.addProperty("is_spell", 1);
                o.addProperty("spell_id", num(spell, "spell_id"));
                o.addProperty("user_num", num(spell, "user_num"));
                o.addProperty("spell_discout", num(p, "price") - num(spell, "spell_price"));
                JsonArray users = new JsonArray();
                if (g != null) {
                    o.addProperty("group_id", num(g, "id"));
                    for (int uid : CourseRoutes.ints(g, "members")) {
                        users.add(obj("avatar", str(st.get("users", uid), "avatar"), "is_open_user", users.size() == 0 ? 1 : 0));
                    }
                }
                o.add("userList", users);
            }
            return ok(o);
        });
        // the user's unused coupons, split into usable for this shop item and not
        s.on("GET", "api/app/userCanCouponList/classify_id={classify_id}", r -> {
            int uid = r.uid(), shopId = r.i("classify_id", 0), type = r.i("dis_type", 1);
            List<JsonObject> can = new ArrayList<>(), cannot = new ArrayList<>();
            for (JsonObject uc : PublicRoutes.userCoupons(st, uid)) {
                if (num(uc, "states") != 0) continue;
                JsonObject c = st.get("coupons", num(uc, "coupon_id"));
                (coupons(st, type, shopId).contains(c) ? can : cannot).add(PublicRoutes.couponOf(st, uc));
            }
            return ok(obj("is_can__use", arr(can), "is_notcan_use", arr(cannot)));
        });
        s.on("POST", "api/down_order", r -> placeOrder(st, r));
        s.on("POST", "api/order/balance", r -> {
            JsonObject u = r.user(), o = order(st, r);
            if (num(o, "pay_states") != 1) throw new ApiError(201, "订单已支付或已取消");
            if (num(u, "balance") < num(o, "order_price")) throw new ApiError(201, "余额不足");
            u.addProperty("balance", num(u, "balance") - num(o, "order_price"));
            st.add("balance_items", obj("user_id", num(u, "id"), "change_price", num(o, "order_price"), "remaining_sum", num(u, "balance"),
                    "change_type", 2, "create_at", now(), "remark", "购买 " + str(o, "shop_name")));
            paid(st, o, 3);
            return okMsg("支付成功");
        });
        s.on("POST", "api/order/alipay", r -> {
            JsonObject o = order(st, r);
            // The app_id and sign are the fixed text "stub", not a signature computed as Alipay's
            // app pay requires, and no call reaches Alipay.
            return ok(obj("response", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + str(o, "order_number")
                    + "&total_amount=" + num(o, "order_price") / 100.0 + "&sign=stub"));
        });
        s.on("POST", "api/order/wxpay", r -> {
            JsonObject o = order(st, r);
            // The prepayid is "wx" plus the order number, not one issued by a WeChat Pay
            // unified-order call, and sign is the fixed "stub" rather than a computed signature.
            return ok(obj("response", obj("appid", "wxstub", "partnerid", "stub", "prepayid", "wx" + str(o, "order_number"),
                    "package", "Sign=WXPay", "noncestr", Long.toHexString(now()), "timestamp", String.valueOf(now()), "sign", "stub")));
        });
        // order list of the user by state (0 all; 1 unpaid, 8 to receive: paid state 2, 7 complete, 3 cancelled)
        s.on("POST", "api/order", r -> {
            int uid = r.uid(), state = r.i("pay_states", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : st.where("orders", o -> num(o, "user_id") == uid && (state == 0 || num(o, "pay_states") == (state == 8 ? 2 : state)))) {
                out.add(orderData(st, o));
            }
            out.sort(Comparator.comparingInt(o -> -num(o, "order_id")));
            return CourseRoutes.listPage(r, out);
        });
        s.on("POST", "api/order/orderdetails", r -> {
            JsonObject o = order(st, r), info = orderData(st, o);
            for (String f : new String[]{"user_id", "address_id", "coupon_id", "coupon_account", "grade", "content", "comment_date"}) {
                if (o.has(f)) info.add(f, o.get(f));
            }
            info.addProperty("img", str(info, "course_cover"));
            info.addProperty("other_account", num(o, "price") - num(o, "order_price") - num(o, "coupon_account"));
            if (o.has("address")) info.add("address", o.get("address"));
            // the order's progress, newest first, with the times as the delivery list shows them
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            JsonArray deliverys = new JsonArray();
            if (num(o, "pay_time") > 0) deliverys.add(obj("created_at", time.format(new Date(num(o, "pay_time") * 1000L)), "order_action", "订单已支付"));
            deliverys.add(obj("created_at", time.format(new Date(num(o, "created_at") * 1000L)), "order_action", "订单已提交"));
            info.add("deliverys", deliverys);
            JsonObject d = obj("info", info);
            if (num(o, "group_id") > 0) {
                JsonObject g = st.get("spell_groups", num(o, "group_id"));
                JsonArray users = new JsonArray();
                for (int uid : CourseRoutes.ints(g, "members")) users.add(obj("avatar", str(st.get("users", uid), "avatar"), "is_open_user", users.size() == 0 ? 1 : 0));
                d.add("group", obj("end_time", num(g, "end_time"), "status", num(g, "status"), "user_num", num(g, "user_num"), "userList", users));
            }
            return ok(d);
        });
        s.on("POST", "api/order/cancelorder", r -> {
            JsonObject o = order(st, r);
            if (num(o, "pay_states") != 1) throw new ApiError(201, "订单不能取消");
            o.addProperty("pay_states", 3);
            return list(new ArrayList<>());
        });
        s.on("POST", "api/order/receive", r -> {
            JsonObject o = order(st, r);
            if (num(o, "pay_states") != 2) throw new ApiError(201, "订单不能确认收货");
            o.addProperty("pay_states", 7);
            o.addProperty("ship_status", 3);
            return okMsg("确认收货成功");
        });
        s.on("POST", "api/app/storeComment", r -> {
            JsonObject u = r.user();
            JsonObject o = st.find("orders", "order_number", r.s("order_number", ""));
            int type = r.i("type", 1), shopId = r.i("course_id", 0);
            if (o != null && num(o, "user_id") == num(u, "id")) {
                o.addProperty("is_evaluate", 1);
                o.addProperty("grade", r.i("grade", 5));
                o.addProperty("content", r.s("content", ""));
                o.addProperty("comment_date", now());
            }
            st.add("comments", obj("basis_id", shopId, "type", type == 6 || type == 7 ? 1 : type, "user_id", num(u, "id"),
                    "user_nickname", str(u, "user_nickname"), "avatar", str(u, "avatar"), "content", r.need("content"),
                    "grade", r.s("grade", "5"), "tags", r.s("tags", ""), "created_at", String.valueOf(now())));
            return okMsg("评价成功");
        });
        s.on("GET", "api/app/tags", r -> ok(arr(st.all("comment_tags"))));

        // balance
        s.on("GET", "api/app/balance/step", r -> list(st.all("charge_steps")));
        s.on("GET", "api/app/balance/item", r -> {
            int uid = r.uid();
            List<JsonObject> out = st.where("balance_items", o -> num(o, "user_id") == uid);
            out.sort(Comparator.comparingLong(o -> -o.get("create_at").getAsLong()));
            return list(out);
        });

        // library
        s.on("GET", "api/app/library/classify", r -> list(st.all("library_classify")));
        s.on("POST", "api/app/library", r -> {
            List<JsonObject> found = st.where("libraries", l -> r.i("classify_id", 0) == 0 || num(l, "classify_id") == r.i("classify_id", 0));
            String order = r.s("order_by", "");
            if (order.equals("1")) found.sort(Comparator.comparingInt(l -> -num(l, "id")));
            if (order.equals("2")) found.sort(Comparator.comparingInt(l -> -num(l, "sales_num")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : found) {
                JsonObject o = pick(l, "id", "name", "author", "img", "price", "is_has_spell", "spell_price");
                o.addProperty("is_has_coupon", coupons(st, 4, num(l, "id")).isEmpty() ? 0 : 1);
                out.add(o);
            }
            return page(r, out);
        });
        s.on("GET", "api/app/myLibrary", r -> {
            int uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ul : st.where("user_libraries", o -> num(o, "user_id") == uid)) {
                JsonObject l = st.get("libraries", num(ul, "library_id"));
                JsonObject o = pick(l, "id", "author", "img");
                o.addProperty("shop_name", str(l, "name"));
                o.add("files", files(r, l));
                out.add(o);
            }
            return list(out);
        });
        s.on("GET", "api/app/libraryInfo/library_id={library_id}/st={st}", r -> {
            JsonObject u = r.userOrNull(), l = st.get("libraries", r.s("library_id"));
            l.addProperty("browse_num", num(l, "browse_num") + 1);
            JsonObject info = pick(l, "id", "name", "author", "img", "price", "vip_price", "browse_num", "sales_num", "need_address");
            boolean buy = u != null && !st.where("user_libraries", o -> num(o, "user_id") == num(u, "id") && num(o, "library_id") == num(l, "id")).isEmpty();
            info.addProperty("is_buy", buy ? 1 : 0);
            info.addProperty("is_collect", CommonRoutes.marked(st, "collects", u, "basis_id", num(l, "id"), 2) ? 1 : 0);
            info.addProperty("is_vip", u == null ? 0 : num(u, "is_vip"));
            info.addProperty("appDetailUrl", r.url("library/" + num(l, "id")));
            info.add("files", files(r, l));
            JsonObject d = obj("info", info);
            List<JsonObject> coupons = new ArrayList<>();
            for (JsonObject c : coupons(st, 4, num(l, "id"))) {
                JsonObject o = pick(c, "id", "name", "account", "classfiy_name", "valid_type", "valid_day", "valid_start", "valid_end");
                o.addProperty("is_can_get", CommonRoutes.canGet(st, u, c) ? 1 : 0);
                coupons.add(o);
            }
            d.add("couponList", arr(coupons));
            if (l.has("spell")) d.add("spellGroup", spellGroup(st, l.getAsJsonObject("spell")));
            return ok(d);
        });
        // the library's detail page shown in the detail tab
        s.on("GET", "library/{id}", r -> {
            JsonObject l = st.get("libraries", r.s("id"));
            return "<html><body><h3>" + str(l, "name") + "</h3><p>" + str(l, "author") + "</p></body></html>";
        });
        // a stored file's content (library files, course material, homework files)
        s.on("GET", "files/{name}", r -> {
            JsonObject f = st.find("files", "path", "files/" + r.s("name"));
            if (f == null) throw new ApiError(404, "no such file");
            return str(f, "content");
        });

        // favorites: the user's collected items of a type (1, 6, 7: courses)
        s.on("GET", "api/app/collect", r -> {
            int uid = r.uid(), type = r.i("type", 1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.where("collects", c -> num(c, "user_id") == uid)) {
                int t = num(c, "type");
                boolean course = t == 1 || t == 6 || t == 7;
                if (!(t == type || course && (type == 1 || type == 6 || type == 7))) continue;
                JsonObject p = st.get(CommonRoutes.kindOf(t), num(c, "basis_id"));
                JsonObject o = course ? CourseRoutes.item(st, p) : pick(p, "price", "sales_num");
                o.addProperty("id", num(c, "id"));
                o.addProperty("type", t);
                o.addProperty("course_basis_id", num(p, "id"));
                o.addProperty("title", title(p));
                o.addProperty("course_cover", img(p));
                o.addProperty("is_buy", course && CourseRoutes.bought(st, r.user(), num(p, "id")) ? 1 : 0);
                out.add(o);
            }
            return page(r, out);
        });
    }

    /** Coupons for one shop item: of its type (shop_type 1 courses, 3 books, 4 library), for all items or listing its id. */
    static List<JsonObject> coupons(Store st, int type, int id) {
        return st.where("coupons", c -> Math.max(1, num(c, "shop_type")) == type
                && (str(c, "classfiy_ids").isEmpty() || ("," + str(c, "classfiy_ids") + ",").contains("," + id + ",")));
    }

    private static JsonArray files(Req r, JsonObject l) {
        JsonArray out = new JsonArray();
        for (JsonElement e : l.getAsJsonArray("files")) {
            JsonObject f = pick(e.getAsJsonObject(), "file_name", "file_size");
            f.addProperty("file_path", r.url(str(e.getAsJsonObject(), "file_path")));
            f.addProperty("library_id", num(l, "id"));
            f.addProperty("file_type", str(f, "file_name").substring(str(f, "file_name").lastIndexOf('.') + 1));
            out.add(f);
        }
        return out;
    }

    /** The user's order named by order_number or order_id. */
    private static JsonObject order(Store st, Req r) {
        int uid = r.uid();
        JsonObject o = r.s("order_number") != null ? st.find("orders", "order_number", r.s("order_number")) : st.find("orders", "id", r.need("order_id"));
        if (o == null || num(o, "user_id") != uid) throw new ApiError(201, "订单不存在");
        return o;
    }

    /** OrderData: an order as the order list reads it. */
    private static JsonObject orderData(Store st, JsonObject o) {
        JsonObject d = pick(o, "order_number", "shop_id", "shop_name", "order_price", "pay_type", "pay_states", "price", "created_at",
                "shop_type", "course_cover", "is_evaluate", "ship_status", "spell_id", "group_id");
        d.addProperty("order_id", num(o, "id"));
        JsonObject p = st.find(kind(num(o, "shop_type")), "id", num(o, "shop_id"));
        if (p != null && p.has("course_type")) {
            for (String f : new String[]{"course_type", "start_play", "end_play"}) d.add(f, p.get(f));
            d.addProperty("chapter_count", CourseRoutes.lessons(st, num(p, "id")).size());
            d.addProperty("face_address", str(p, "address"));
        }
        if (num(o, "group_id") > 0) {
            JsonObject g = st.get("spell_groups", num(o, "group_id"));
            d.add("spell_info", obj("group_id", num(g, "id"), "spell_id", num(g, "spell_id"), "start_time", num(g, "start_time"),
                    "end_time", num(g, "end_time"), "order_number", str(o, "order_number"), "status", num(g, "status"),
                    "user_num", num(g, "user_num"), "spell_num", CourseRoutes.ints(g, "members").size(), "type", 2, "type_id", num(o, "shop_id")));
        }
        return d;
    }

    /** down_order: an unpaid order for one shop item (free ones are complete at once); answers [DownOrderData]. */
    private static JsonObject placeOrder(Store st, Req r) {
        JsonObject u = r.user();
        int uid = num(u, "id"), type = r.i("order_type", 1), shopId = r.i("shop_id", 0);
        JsonObject p = st.get(kind(type), shopId);
        if (kind(type).equals("courses") && CourseRoutes.bought(st, u, shopId)) throw new ApiError(201, "您已购买过该课程");
        int price = num(p, "price");
        if (num(u, "is_vip") == 1 && num(p, "vip_price") > 0) price = num(p, "vip_price");
        if (r.s("spell_id") != null && p.has("spell")) price = num(p.getAsJsonObject("spell"), "spell_price");
        int coupon = 0;
        if (r.i("coupon_id", 0) > 0) {
            JsonObject uc = st.get("user_coupons", r.s("coupon_id"));
            if (num(uc, "user_id") != uid || num(uc, "states") != 0) throw new ApiError(201, "优惠券不可用");
            coupon = Math.min(price, num(st.get("coupons", num(uc, "coupon_id")), "account"));
        }
        JsonObject o = st.add("orders", obj("user_id", uid, "shop_id", shopId, "shop_type", type, "shop_name", title(p),
                "course_cover", img(p), "price", num(p, "price"), "order_price", price - coupon, "coupon_id", r.i("coupon_id", 0),
                "coupon_account", coupon, "pay_states", 1, "pay_type", 0, "ship_status", 0, "is_evaluate", 0, "tag_type", r.i("tag_type", 2),
                "spell_id", r.i("spell_id", 0), "group_id", r.i("group_id", 0), "created_at", now()));
        o.addProperty("order_number", String.format("%d%06d", now(), num(o, "id")));
        if (r.s("address_id") != null) {
            JsonObject a = st.get("addresses", r.s("address_id"));
            o.add("address", obj("name", str(a, "user_name"), "mobile", str(a, "mobile"), "detailed_address",
                    str(a, "region_lv1") + str(a, "region_lv2") + str(a, "region_lv3") + str(a, "consignee")));
        }
        boolean zero = num(o, "order_price") == 0;
        if (zero) paid(st, o, 0);
        JsonObject d = pick(o, "user_id", "shop_id", "shop_name", "order_number", "pay_type", "pay_states", "order_price", "tag_type",
                "created_at", "coupon_id");
        d.addProperty("id", num(o, "id"));
        d.addProperty("course_basis_id", shopId);
        d.addProperty("course_name", title(p));
        d.addProperty("shop_type", String.valueOf(type));
        d.addProperty("pay_number", str(o, "order_number"));
        d.addProperty("is_logistics", type == 3 ? 1 : 0);
        d.addProperty("is_zero_buy", zero ? 1 : 0);
        JsonArray a = new JsonArray();
        a.add(d);
        return ok(a);
    }

    /** Marks an order paid and hands the user what was bought. */
    static void paid(Store st, JsonObject o, int payType) {
        if (num(o, "pay_states") != 1) throw new ApiError(201, "订单已支付或已取消");
        int uid = num(o, "user_id"), type = num(o, "shop_type"), id = num(o, "shop_id");
        JsonObject p = st.get(kind(type), id), u = st.get("users", uid);
        o.addProperty("pay_type", payType);
        o.addProperty("pay_time", now());
        o.addProperty("pay_states", type == 3 ? 2 : 7);
        if (type == 3) o.addProperty("ship_status", 2);
        p.addProperty("sales_num", num(p, "sales_num") + 1);
        if (num(o, "coupon_id") > 0) {
            JsonObject uc = st.get("user_coupons", num(o, "coupon_id"));
            uc.addProperty("states", 1);
            uc.addProperty("employ_at", now());
        }
        if (kind(type).equals("courses")) grantCourse(st, uid, id);
        if (type == 4) st.add("user_libraries", obj("user_id", uid, "library_id", id, "created_at", now()));
        if (type == 2) {
            u.addProperty("balance", num(u, "balance") + num(p, "balance_price"));
            st.add("balance_items", obj("user_id", uid, "change_price", num(p, "balance_price"), "remaining_sum", num(u, "balance"),
                    "change_type", 1, "create_at", now(), "remark", "充值"));
        }
        if (type == 5) {
            st.all("user_vips").removeIf(v -> num(v, "user_id") == uid);
            st.add("user_vips", obj("user_id", uid, "vip_classify_id", id, "created_at", now(), "end_at", now() + Math.max(1, num(p, "classify_day")) * 86400L));
            u.addProperty("is_vip", 1);
            u.addProperty("vip_classify_name", str(p, "classify_name"));
        }
        if (num(o, "spell_id") > 0) joinGroup(st, o, p);
        PublicRoutes.message(st, uid, 3, "订单" + str(o, "order_number") + "已支付：" + str(o, "shop_name"));
    }

    /** Group buying: a paid order opens a group or joins the one named; a full group completes its orders. */
    private static void joinGroup(Store st, JsonObject o, JsonObject p) {
        JsonObject spell = p.getAsJsonObject("spell"), g;
        if (num(o, "group_id") > 0) {
            g = st.get("spell_groups", num(o, "group_id"));
        } else {
            g = st.add("spell_groups", obj("spell_id", num(spell, "spell_id"), "shop_id", num(p, "id"), "user_num", num(spell, "user_num"),
                    "start_time", now(), "end_time", now() + num(spell, "group_validtime") * 3600L, "status", 2, "members", new JsonArray()));
            o.addProperty("group_id", num(g, "id"));
        }
        g.getAsJsonArray("members").add(num(o, "user_id"));
        boolean full = g.getAsJsonArray("members").size() >= num(g, "user_num");
        if (full) g.addProperty("status", 1);
        for (JsonObject x : st.where("orders", x -> num(x, "group_id") == num(g, "id") && num(x, "pay_states") != 1)) {
            x.addProperty("pay_states", full && num(x, "shop_type") != 3 ? 7 : 2);
        }
    }

    /** GroupBuyBean of a course / library file with its open groups. */
    static JsonObject spellGroup(Store st, JsonObject spell) {
        JsonObject d = pick(spell, "spell_id", "spell_price", "user_num", "group_validtime", "start_time", "end_time");
        List<JsonObject> groups = new ArrayList<>();
        int total = 0;
        for (JsonObject g : st.where("spell_groups", g -> num(g, "spell_id") == num(spell, "spell_id"))) {
            List<Integer> members = CourseRoutes.ints(g, "members");
            total += members.size();
            if (num(g, "status") != 2) continue;
            JsonObject owner = st.get("users", members.get(0));
            groups.add(obj("group_id", num(g, "id"), "user_nickname", str(owner, "user_nickname"), "avatar", str(owner, "avatar"),
                    "residue_num", num(g, "user_num") - members.size(), "end_time", num(g, "end_time")));
        }
        d.addProperty("total_user_num", total);
        d.add("groupList", arr(groups));
        return d;
    }

    static void grantCourse(Store st, int uid, int courseId) {
        st.get("courses", courseId);
        if (st.where("user_courses", o -> num(o, "user_id") == uid && num(o, "course_id") == courseId).isEmpty()) {
            st.add("user_courses", obj("user_id", uid, "course_id", courseId, "learned", 0, "created_at", String.valueOf(now())));
        }
    }
}
