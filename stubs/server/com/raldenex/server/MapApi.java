/*
 * The map API of the backend stand-in (client: com.util.data). Answers com.util.data.Result JSON
 * {code, msg, total, data}: code 1 = done, 0 = refused (wrong password, no token, too few beans...), 500002 = missing or
 * duplicate parameter, as the callers test it.
 */
package com.raldenex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.raldenex.server.Store.*;

/**
 * Each request is routed by its method parameter to a handler that reads and changes the Store
 * tables, and every answer is wrapped by res, ok or fail. Ops named in LISTS or DETAILS are caught
 * before the switch, so a case below with the same name would never run.
 */
class MapApi {
    /**
     * Handlers change records taken from the store with put. They copy with deepCopy only where
     * the answer must differ from the stored record: pub, getAppVersion, detail and the shop list.
     */
    private final Store st;
    /** Catalogue list operation -> table. */
    private static final Map<String, String> LISTS = new HashMap<>();
    /** Detail operation -> table, browse-log class id. */
    private static final Map<String, String[]> DETAILS = new HashMap<>();
    /** Request parameter -> record helper field used as a catalogue filter. */
    private static final String[][] FILTERS = {{"channelid", "channel"}, {"categoryid", "cat"}, {"categoryid2", "cat2"},
            {"industryid", "industry"}, {"classid1", "c1"}, {"classid2", "c2"}, {"classid3", "c3"}, {"classid4", "c4"},
            {"shopid", "userId"}, {"province", "province"}, {"city", "city"}, {"area", "city"}, {"isnew", "isnew"},
            {"gender", "gender"}, {"dictrict", "district"}};
    /** Operations that answer without a logged-in user even on interface/udata/. */
    private static final String OPEN = "updatePassword";

    static {
        // Each key here is served by catalogue over the named table.
        LISTS.put("getActivityListPage", "activities");
        LISTS.put("getAreaListPage", "areas");
        LISTS.put("getMaterialListPage", "materials");
        LISTS.put("getCompanyListPage", "companies");
        LISTS.put("getResourcesListPage", "resources");
        LISTS.put("getShopListPage", "shops");
        LISTS.put("getStarListPage", "stars");
        // The second entry is the classId that detail writes to the browse log. getShopInfoById
        // has an empty one, so shop views are counted but never logged.
        DETAILS.put("getAreaDetail", new String[]{"areas", "6"});
        DETAILS.put("getMaterialDetail", new String[]{"materials", "4"});
        DETAILS.put("getCompanyDetail", new String[]{"companies", "10"});
        DETAILS.put("getResourcesDetail", new String[]{"resources", "3"});
        DETAILS.put("getStarDetail", new String[]{"stars", "1"});
        DETAILS.put("getShopInfoById", new String[]{"shops", ""});
        DETAILS.put("getActivityDetail", new String[]{"activities", "2"});
    }

    MapApi(Store st) {
        this.st = st;
    }

    /**
     * Without the null check, Gson's add would store a JSON null under data. With it, answers
     * without data carry no data key at all.
     */
    static JsonObject res(int code, String msg, int total, JsonElement data) {
        JsonObject o = rec("code", code, "msg", msg, "total", total);
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject ok(int total, JsonElement data) {
        return res(1, "success", total, data);
    }

    static JsonObject fail(int code, String msg) {
        return res(code, msg, 0, null);
    }

    /**
     * Parameter names are lowercased first, so every lookup below uses keys such as varvalue1, not
     * varValue1. If two names differ only in case, whichever comes later in raw's iteration order
     * wins. A uid of 0 is taken as no logged-in user.
     */
    JsonObject handle(String url, long uid, Map<String, String> raw) {
        Map<String, String> m = new HashMap<>();
        for (Map.Entry<String, String> e : raw.entrySet()) m.put(e.getKey().toLowerCase(), e.getValue());
        String op = m.getOrDefault("method", "");
        // Only interface/udata/ demands a login. On any other url a uid of 0 passes through, and
        // the handlers then act for user 0. updatePassword is let through here so that it can
        // check an SMS code instead.
        if (url.equals("interface/udata/") && uid == 0 && !OPEN.equals(op)) return fail(0, "请先登录");
        if (LISTS.containsKey(op)) return catalogue(LISTS.get(op), m);
        if (DETAILS.containsKey(op)) return detail(DETAILS.get(op), m);
        switch (op) {
            case "appUserLogin": return login(m);
            case "addAppUser": return register(m);
            // A total of 1 with the user's id and phone means the number is taken. A total of 0
            // with no data means it is free.
            case "checkMobile": {
                JsonObject u = userByPhone(m.get("mobile"));
                return u == null ? ok(0, null) : ok(1, rec("conId", i(u, "conId"), "varValue1", s(u, "varValue1")));
            }
            // Nothing is sent from here. The code the client supplies in mobile_code is stored
            // under the phone, replacing any earlier one, and updatePassword consumes it.
            case "sendSmsCode":
                if (empty(m.get("mobile"))) return fail(500002, "缺少参数");
                st.smsCodes.put(m.get("mobile"), m.getOrDefault("mobile_code", ""));
                return ok(1, null);
            case "getUserInfoById": {
                JsonObject u = st.byId("users", m.get("id"));
                return u == null ? fail(0, "用户不存在") : ok(1, pub(u));
            }
            case "updateUserInfo": return updateUser(uid, m);
            case "updatePassword": return updatePassword(uid, m);
            // The stored picture path is join(filepath, filename), so "img/" and "a.png" give
            // "img/a.png".
            case "saveHeadImg": {
                JsonObject u = st.byId("users", String.valueOf(uid));
                put(u, "varValue38", join(m.get("filepath"), m.get("filename")));
                return ok(1, pub(u));
            }
            case "saveLicenseImg": {
                JsonObject u = st.byId("users", String.valueOf(uid));
                put(u, "license", join(m.get("filepath"), m.get("filename")));
                return ok(1, pub(u));
            }
            // The record with the highest intValue1 wins, and on a tie the first one found stays.
            // It is copied so the stored row keeps its short varValue3, and only the answer gets
            // the _base prefix: _base "srv/" with "app.apk" gives "srv/app.apk".
            case "getAppVersion": {
                JsonObject v = null;
                for (JsonObject o : st.t("versions")) if (v == null || i(o, "intValue1") > i(v, "intValue1")) v = o;
                if (v == null) return fail(0, "没有版本信息");
                v = v.deepCopy();
                put(v, "varValue3", m.getOrDefault("_base", "") + s(v, "varValue3"));
                return ok(1, v);
            }
            case "getDictionaryList":
                return list(st.find("dictionary", o -> s(o, "typeId").equals(m.get("typeid"))), m);
            // getProvince passes null to list every province. getCity passes the province name,
            // which defaults to "" and matches none, giving an empty list.
            case "getProvince": return places(m, null);
            case "getCity": return places(m, m.getOrDefault("province", ""));
            case "getArticleByTypeId": {
                JsonObject a = st.first("articles", o -> s(o, "typeId").equals(m.get("typeid")));
                return a == null ? fail(0, "没有数据") : ok(1, a);
            }
            case "getArticleListByCategoryId":
                return list(st.find("articles", o -> s(o, "cat").equals(m.get("categoryid"))), m);
            case "getCompanyIdeaList":
                return list(st.find("materials", o -> s(o, "userId").equals(m.get("companyid"))), m);
            // addresses
            case "getShopAddress": return list(mine("addresses", uid), m);
            // The user's first address becomes the default (intValue1 1), and each later one is
            // added as not default (2).
            case "addShopAddress": {
                JsonObject a = address(rec("conId", st.newId(), "userId", uid,
                        "intValue1", mine("addresses", uid).isEmpty() ? 1 : 2), m);
                st.add("addresses", a);
                return ok(1, a);
            }
            case "updateShopAddress": {
                JsonObject a = owned("addresses", m.get("id"), uid);
                return a == null ? fail(0, "地址不存在") : ok(1, address(a, m));
            }
            case "deleteShopAddress": {
                // Deleting the default address promotes no other row, so the user may be left with
                // no default.
                int n = st.remove("addresses", o -> s(o, "conId").equals(m.get("id")) && i(o, "userId") == uid);
                return n == 0 ? fail(0, "地址不存在") : ok(n, null);
            }
            case "setDefaultShopAddress": {
                JsonObject a = owned("addresses", m.get("id"), uid);
                if (a == null) return fail(0, "地址不存在");
                // type 1 makes the row the default, type 2 takes it off; every other row is not default
                for (JsonObject o : mine("addresses", uid)) put(o, "intValue1", o == a && !"2".equals(m.get("type")) ? 1 : 2);
                return ok(1, a);
            }
            // cart
            case "addToCart": return addToCart(uid, m);
            // getCartListByIds keeps only the ids in cartid. An empty cartid gives an empty ids
            // list and so an empty answer, not every line.
            case "getCartList": return cart(uid, null);
            case "getCartListByIds": return cart(uid, ids(m.get("cartid")));
            case "deleteCartByIds": {
                List<String> ids = ids(m.get("id"));
                int n = st.remove("cart", o -> i(o, "userId") == uid && ids.contains(s(o, "conId")));
                return n == 0 ? fail(0, "删除失败") : res(1, "删除成功", n, null);
            }
            // paid views (beans) and product orders
            case "checkOrder": return beanOrder(uid, m, false);
            // the cart checkout sends cartid; the bean purchases of the detail screens send intvalue4/intvalue5
            case "addOrder": return m.containsKey("cartid") ? cartOrder(uid, m) : beanOrder(uid, m, true);
            case "getOrderListPage": return list(mine("beanOrders", uid), m);
            // A statusid of "all" or "0", or none at all, lists every order of the user. Any other
            // value must equal the order's intValue1 as text.
            case "getProductOrderListPage": {
                String sid = m.getOrDefault("statusid", "all");
                return list(st.find("orders", o -> i(o, "userId") == uid
                        && (sid.equals("all") || sid.equals("0") || s(o, "intValue1").equals(sid))), m);
            }
            // cancelOrder moves an order in status 2 or 3 to 1. confirmReceive moves only status 4
            // to 5. Any other status fails.
            case "cancelOrder": return orderStatus(uid, m, 2, 3, 1, "订单已取消");
            case "confirmReceive": return orderStatus(uid, m, 4, 4, 5, "已确认收货");
            // favourites
            case "checkFavourite": return ok(favs(uid, m).size(), null);
            // A duplicate is matched on the owner, intValue1 and the favKey value, so adding the
            // same item again fails with 500002.
            case "addFavourite": {
                if (empty(favKey(m))) return fail(500002, "缺少参数");
                if (!favs(uid, m).isEmpty()) return fail(500002, "已经收藏");
                st.add("favourites", rec("conId", st.newId(), "userId", uid, "intValue1", n(m.get("intvalue1")),
                        "intValue2", n(m.get("intvalue2")), "varValue1", m.get("varvalue1"),
                        "varValue2", m.get("varvalue2"), "varValue3", favKey(m),
                        "decValue1", m.getOrDefault("decvalue1", "0"), "addTime", now()));
                return ok(1, null);
            }
            // Every matching row is removed, duplicates included. Success reports total 0, so the
            // total here is not a count.
            case "delFavourite": {
                List<JsonObject> f = favs(uid, m);
                st.remove("favourites", f::contains);
                return f.isEmpty() ? fail(500002, "没有收藏") : ok(0, null);
            }
            case "getFavouriteListPage": return list(mine("favourites", uid), m);
            // browse log and notices
            case "getLogListPage": {
                String ch = m.getOrDefault("channelid", "1"), cls = m.getOrDefault("classid", "");
                return list(st.find("logs", o -> i(o, "userId") == uid && s(o, "channel").equals(ch)
                        && (empty(cls) || cls.equals("0") || s(o, "classId").equals(cls))), m);
            }
            case "updateLogStatus": {
                JsonObject l = owned("logs", m.get("id"), uid);
                if (l == null) return fail(0, "记录不存在");
                put(l, "status", 1);
                put(l, "intValue4", 1);
                return ok(1, l);
            }
            // Each varvalueN parameter is copied to varValueN, restoring the capital V lost to
            // lowercasing: varvalue12 becomes varValue12. substring(8) drops the eight letters of
            // "varvalue".
            case "addInquiry": {
                JsonObject q = rec("conId", st.newId(), "userId", uid, "addTime", now());
                for (String k : m.keySet())
                    if (k.startsWith("varvalue")) put(q, "varValue" + k.substring(8), m.get(k));
                put(q, "intValue3", uid);
                put(q, "channelId", n(m.get("channelid")));
                st.add("inquiries", q);
                return ok(1, q);
            }
            case "getInquiryListPage": return list(mine("inquiries", uid), m);
            // wallet
            case "addWithDraw": return withdraw(uid, m.get("amount"));
            case "getWithdrawListPage": return list(mine("withdrawals", uid), m);
            case "getChargeListPage": return list(mine("charges", uid), m);
            case "getCommissionListPage": return list(mine("commissions", uid), m);
            case "getRecommendListPage": return list(referred(uid), m);
            // intValue1 counts the users who gave this user's phone as their varValue40. varValue1
            // is the balance still available, and varValue2 sums every withdrawal so far, whatever
            // its status.
            case "getTotalAmountByUserId": {
                JsonObject u = st.byId("users", String.valueOf(uid));
                double done = 0;
                for (JsonObject w : mine("withdrawals", uid)) done += d(w, "decValue1");
                return ok(1, rec("conId", uid, "intValue1", referred(uid).size(),
                        "varValue1", money(d(u, "decValue1")), "varValue2", money(done)));
            }
            // creation list
            case "addToActivity": {
                // The activity is copied into the caller's creation list under its id in
                // intValue5, and its picture varValue38 is stored as varValue8. Adding the same
                // activity twice answers total 0 and adds nothing.
                String did = m.getOrDefault("detailid", "");
                JsonObject a = st.byId("activities", did);
                if (a == null) return fail(500002, "素材不存在");
                if (!st.find("creation", o -> i(o, "userId") == uid && s(o, "intValue5").equals(did)).isEmpty())
                    return ok(0, null);
                st.add("creation", rec("conId", st.newId(), "userId", uid, "intValue3", i(a, "cat"),
                        "intValue4", i(a, "intValue4"), "intValue5", i(a, "conId"), "varValue1", s(a, "varValue1"),
                        "varValue2", s(a, "varValue2"), "varValue5", s(a, "varValue5"),
                        "varValue8", s(a, "varValue38"), "addTime", now()));
                return ok(1, null);
            }
            case "getCreateActivityList": return list(mine("creation", uid), m);
            // detailid may be the activity id (intValue5) or the creation row's own conId. The
            // total is the number of rows removed, and it is 0 with code 1 when nothing matched.
            case "deleteCreateActivity": {
                String did = m.getOrDefault("detailid", "");
                return ok(st.remove("creation", o -> i(o, "userId") == uid
                        && (s(o, "intValue5").equals(did) || s(o, "conId").equals(did))), null);
            }
            case "deleteAllCreateActivity":
                // one record, total 1: the list is empty now
                st.remove("creation", o -> i(o, "userId") == uid);
                return ok(1, rec("conId", uid));
            // Only a file name and a download path are built from the uid and a new id. The
            // creation list stays as it is, and the total is its size.
            case "createActivity": {
                List<JsonObject> c = mine("creation", uid);
                if (c.isEmpty()) return fail(0, "创作清单是空的");
                String name = "creation-" + uid + "-" + st.newId() + ".pptx";
                return ok(c.size(), rec("conId", uid, "url", "download/" + name, "result", name));
            }
            // Unknown ops, including an absent method, answer 500002 naming the op.
            default: return fail(500002, "unknown method " + op);
        }
    }

    // ---- users
    private JsonObject login(Map<String, String> m) {
        // The password comparison ignores case, so a stored "Abc" accepts "aBC". Each login maps a
        // new token, an MD5 of a random UUID, to the user's id. Earlier tokens of the same user
        // are not removed here.
        JsonObject u = userByPhone(m.get("varvalue1"));
        String pw = m.getOrDefault("varvalue2", "");
        if (u == null || !s(u, "varValue2").equalsIgnoreCase(pw))
            return fail(0, "账号或密码错误");
        String token = StubServer.md5(java.util.UUID.randomUUID().toString());
        st.tokens.put(token, (long) i(u, "conId"));
        return ok(1, rec("conId", i(u, "conId"), "varValue1", s(u, "varValue1"), "varValue40", token));
    }

    /**
     * The nickname defaults to the phone and fills both varValue4 and varValue6. A new user starts
     * with 0 beans in intValue1 and a 0.00 balance in decValue1. varValue40 holds the phone that
     * referred() later matches.
     */
    private JsonObject register(Map<String, String> m) {
        String phone = m.get("varvalue1");
        if (empty(phone) || empty(m.get("varvalue2"))) return fail(500002, "缺少参数");
        if (userByPhone(phone) != null) return fail(0, "该电话号码已经存在");
        String nick = m.getOrDefault("varvalue6", phone);
        JsonObject u = rec("conId", st.newId(), "varValue1", phone, "varValue2", m.get("varvalue2"),
                "varValue4", nick, "varValue6", nick, "varValue7", m.getOrDefault("varvalue7", ""),
                "varValue40", m.getOrDefault("varvalue40", ""), "intValue1", 0, "decValue1", "0.00", "addTime", now());
        st.add("users", u);
        return ok(1, pub(u));
    }

    /**
     * Only the caller's own record may change, and only these four fields. A parameter that is
     * absent leaves its field unchanged, while an empty one clears it.
     */
    private JsonObject updateUser(long uid, Map<String, String> m) {
        if (!String.valueOf(uid).equals(m.get("id"))) return fail(0, "只能修改自己的资料");
        JsonObject u = st.byId("users", m.get("id"));
        String[][] f = {{"name", "varValue4"}, {"nickname", "varValue6"}, {"gender", "varValue7"}, {"birthday", "varValue8"}};
        for (String[] p : f) if (m.containsKey(p[0])) put(u, p[1], m.get(p[0]));
        return ok(1, pub(u));
    }

    private JsonObject updatePassword(long uid, Map<String, String> m) {
        // A matching uid needs no code. Otherwise the code stored for the user's phone is removed
        // on use, so each sendSmsCode allows one reset.
        JsonObject u = st.byId("users", m.get("id"));
        if (u == null || empty(m.get("password"))) return fail(500002, "缺少参数");
        // Without a login, only a user whose phone was just sent a verification code may reset it.
        if (uid != i(u, "conId") && st.smsCodes.remove(s(u, "varValue1")) == null) return fail(0, "请先登录");
        put(u, "varValue2", m.get("password"));
        return ok(1, null);
    }

    /**
     * This returns the first user with that phone. A null phone matches nobody.
     */
    private JsonObject userByPhone(String phone) {
        return st.first("users", o -> s(o, "varValue1").equals(phone));
    }

    /** A user as others may see it: everything but the password. */
    private static JsonObject pub(JsonObject u) {
        JsonObject c = u.deepCopy();
        c.remove("varValue2");
        return c;
    }

    /**
     * This returns the users whose varValue40 equals this user's phone, without their passwords.
     * The empty-phone check keeps a user without a phone from matching every user with no
     * referrer.
     */
    private List<JsonObject> referred(long uid) {
        String phone = s(st.byId("users", String.valueOf(uid)), "varValue1");
        return st.find("users", o -> !phone.isEmpty() && s(o, "varValue40").equals(phone)).stream().map(MapApi::pub)
                .collect(java.util.stream.Collectors.toList());
    }

    /**
     * A missing amount or one that is not a number fails with 500002. The amount must be above 0
     * and at most the balance, so a balance of 10.00 allows 10 but not 10.01. The balance drops at
     * once, and the withdrawal is stored with a status text in varValue1.
     */
    private JsonObject withdraw(long uid, String amount) {
        double a;
        try {
            a = Double.parseDouble(amount);
        } catch (Exception e) {
            return fail(500002, "金额错误");
        }
        JsonObject u = st.byId("users", String.valueOf(uid));
        if (a <= 0 || a > d(u, "decValue1")) return fail(0, "可提现余额不足");
        put(u, "decValue1", money(d(u, "decValue1") - a));
        st.add("withdrawals", rec("conId", st.newId(), "userId", uid, "decValue1", money(a), "varValue1", "审核中",
                "addTime", now()));
        return ok(1, null);
    }

    // ---- catalogue
    private JsonObject catalogue(String table, Map<String, String> m) {
        List<JsonObject> l = st.find(table, o -> matches(o, m));
        String ob = m.getOrDefault("orderby", "");
        Comparator<JsonObject> c = null;
        // orderby chooses the key by its prefix: price uses decValue1, viewnum uses views, and
        // time uses addTime compared as text. Any other value keeps the order find returned.
        if (ob.startsWith("price")) c = Comparator.comparingDouble(o -> d(o, "decValue1"));
        else if (ob.startsWith("viewnum")) c = Comparator.comparingInt(o -> i(o, "views"));
        else if (ob.startsWith("time")) c = Comparator.comparing(o -> s(o, "addTime"));
        // the screens label "viewnumup" 人气降序 and "viewnum" 人气升序, but "priceup"/"timeup" ascending
        if (c != null) l.sort(ob.endsWith("up") != ob.startsWith("viewnum") ? c : c.reversed());
        // Each shop is copied and given a list1 built from page(..., 1, 3) of its goods, the
        // materials whose userId is the shop's conId. The stored shop rows stay unchanged.
        if (table.equals("shops")) {
            List<JsonObject> withGoods = new ArrayList<>();
            for (JsonObject s : l) {
                JsonObject c2 = s.deepCopy();
                List<JsonObject> g = page(st.find("materials", o -> s(o, "userId").equals(s(s, "conId"))), 1, 3);
                JsonArray a = new JsonArray();
                for (JsonObject x : g) a.add(rec("conId", i(x, "conId"), "varValue1", s(x, "varValue1"),
                        "varValue38", s(x, "varValue38"), "decValue1", s(x, "decValue1")));
                c2.add("list1", a);
                withGoods.add(c2);
            }
            l = withGoods;
        }
        return list(l, m);
    }

    /**
     * A filter applies only when its parameter is set to something other than "", "0", "全部" or
     * "-1" and the record has the field. A record without the field always passes. Both area and
     * city are compared with the record's city.
     */
    private static boolean matches(JsonObject o, Map<String, String> m) {
        for (String[] f : FILTERS) {
            String v = m.get(f[0]);
            if (!empty(v) && !v.equals("0") && !v.equals("全部") && !v.equals("-1") && o.has(f[1])
                    && !s(o, f[1]).equals(v)) return false;
        }
        String kw = m.getOrDefault("keyword", "");
        if (!kw.isEmpty() && !(s(o, "varValue1").contains(kw) || s(o, "varValue2").contains(kw))) return false;
        // price1 is the lower bound. price2 bounds from above only when it is above 0, so price1
        // 100 with price2 0 keeps everything from 100 up.
        double p = d(o, "decValue1"), lo = dn(m.get("price1")), hi = dn(m.get("price2"));
        if (p < lo || (hi > 0 && p > hi)) return false;
        String num = m.getOrDefault("number", "");
        // A number such as "50,100" keeps records whose capacity lies in 50..100 inclusive. A
        // number with no comma applies no capacity filter.
        if (num.contains(",")) {
            String[] r = num.split(",");
            int cap = i(o, "capacity");
            if (cap < dn(r[0]) || cap > dn(r[1])) return false;
        }
        return true;
    }

    private JsonObject detail(String[] d, Map<String, String> m) {
        JsonObject o = st.byId(d[0], m.get("id"));
        if (o == null) return fail(0, "没有数据");
        // The view count goes up on the stored record before the copy is made, so the answer
        // already shows the new count.
        put(o, "views", i(o, "views") + 1);
        String uid = m.getOrDefault("userid", "");
        // A view is logged only for tables with a class id and a userid that is neither empty nor
        // -1, and typeid may replace the class. The user's earlier log of the same item and class
        // is removed first, so each item appears once, at its newest time.
        if (!d[1].isEmpty() && !empty(uid) && !uid.equals("-1")) {
            String cls = m.getOrDefault("typeid", d[1]);
            st.remove("logs", l -> s(l, "userId").equals(uid) && s(l, "intValue3").equals(s(o, "conId")) && s(l, "classId").equals(cls));
            st.add("logs", rec("conId", st.newId(), "userId", Integer.parseInt(uid), "channel", "1", "classId", cls,
                    "intValue3", i(o, "conId"), "varValue1", s(o, "varValue1"), "varValue38", s(o, "varValue38"),
                    "addTime", now()));
        }
        // the detail screens read the pictures (strList1) and a goods' specs (list1) without null checks
        JsonObject r = o.deepCopy();
        if (!r.has("strList1")) r.add("strList1", new JsonArray());
        // With no pictures, the main picture varValue38 becomes the only entry.
        if (r.getAsJsonArray("strList1").size() == 0) r.getAsJsonArray("strList1").add(s(o, "varValue38"));
        // Goods without a list1 get one entry per stored spec, each at the goods' own price with
        // intValue3 fixed at 100. Goods with no specs get an empty list.
        if (d[0].equals("materials") && !r.has("list1")) {
            JsonArray sp = new JsonArray();
            for (JsonElement e : o.has("specs") ? o.getAsJsonArray("specs") : new JsonArray())
                sp.add(rec("conId", i(e.getAsJsonObject(), "id"), "varValue1", s(e.getAsJsonObject(), "name"),
                        "varValue2", s(o, "decValue1"), "intValue3", 100));
            r.add("list1", sp);
        }
        if (d[0].equals("shops")) {
            // a shop's detail as activitymaterial_detail and the shop page read it: phone, name, the shop's user
            put(r, "varValue1", s(o, "varValue16"));
            put(r, "varValue16", s(o, "varValue1"));
            put(r, "userId", i(o, "uid"));
            put(r, "userName", s(o, "varValue1"));
        }
        return ok(1, r);
    }

    /**
     * When a type parameter is present, the names come as records numbered conId 1, 2 and so on.
     * Otherwise they come as one object holding strList1. An unknown province gives an empty
     * result either way.
     */
    private JsonObject places(Map<String, String> m, String province) {
        List<String> names = new ArrayList<>();
        for (JsonObject p : st.t("provinces")) {
            if (province == null) names.add(s(p, "name"));
            else if (s(p, "name").equals(province))
                for (JsonElement c : p.getAsJsonArray("cities")) names.add(c.getAsString());
        }
        if (m.containsKey("type")) {
            List<JsonObject> l = new ArrayList<>();
            for (String n : names) l.add(rec("conId", l.size() + 1, "varValue1", n));
            return ok(l.size(), arr(l));
        }
        JsonArray a = new JsonArray();
        names.forEach(a::add);
        JsonObject o = new JsonObject();
        o.add("strList1", a);
        return ok(names.size(), o);
    }

    // ---- cart and orders
    private JsonObject addToCart(long uid, Map<String, String> m) {
        String gid = m.getOrDefault("detailid", "");
        JsonObject g = st.byId("materials", gid);
        if (g == null) return fail(500002, "商品不存在");
        // The quantity is at least 1, so 0 or -3 add one item.
        int qty = Math.max(1, n(m.get("quantity")));
        String spec = m.getOrDefault("parameterid", "0");
        // A line is merged only when goods, spec and typeid all match. Merging adds to intValue2
        // and ignores the new dates and memo.
        JsonObject line = st.first("cart", o -> i(o, "userId") == uid && s(o, "goodsId").equals(gid)
                && s(o, "intValue5").equals(spec) && s(o, "intValue3").equals(m.get("typeid")));
        if (line != null) put(line, "intValue2", i(line, "intValue2") + qty);
        else {
            String specName = "";
            for (JsonElement e : g.has("specs") ? g.getAsJsonArray("specs") : new JsonArray())
                if (s(e.getAsJsonObject(), "id").equals(spec)) specName = s(e.getAsJsonObject(), "name");
            // A dated item appends its range to the spec name: spec "L" with startdate "a" and
            // enddate "b" gives "L a~b".
            if (!empty(m.get("startdate"))) specName += " " + m.get("startdate") + "~" + m.getOrDefault("enddate", "");
            // decValue1 and decValue2 both copy the goods' price at adding time, and shopId is the
            // goods' owner.
            line = st.add("cart", rec("conId", st.newId(), "userId", uid, "goodsId", gid, "shopId", i(g, "userId"),
                    "intValue5", n(spec), "varValue1", s(g, "varValue1"), "varValue3", specName,
                    "varValue4", s(g, "varValue38"), "decValue1", s(g, "decValue1"), "decValue2", s(g, "decValue1"),
                    "intValue2", qty, "intValue3", n(m.get("typeid")), "varValue5", m.getOrDefault("memo", "")));
        }
        return ok(1, line);
    }

    /**
     * Lines are grouped by shopId in first-seen order, and mine lists the newest line first. A
     * shop missing from the shops table is named from its id. The total counts shops, not lines.
     */
    private JsonObject cart(long uid, List<String> ids) {
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        for (JsonObject l : mine("cart", uid)) {
            if (ids != null && !ids.contains(s(l, "conId"))) continue;
            String sid = s(l, "shopId");
            JsonObject sh = shops.get(sid);
            if (sh == null) {
                JsonObject shop = st.byId("shops", sid);
                sh = rec("conId", i(l, "shopId"), "varValue1", shop == null ? "店铺" + sid : s(shop, "varValue1"),
                        "list1", new JsonArray());
                shops.put(sid, sh);
            }
            sh.getAsJsonArray("list1").add(l);
        }
        return ok(shops.size(), arr(new ArrayList<>(shops.values())));
    }

    /**
     * If the user already bought this type and item, the answer is code 2 whether checking or
     * buying, so nothing is charged twice. When only checking, code 1 with total 0 means not
     * bought yet. Buying needs at least cost beans in intValue1, so 5 beans against a cost of 8
     * answers code 0 and charges nothing.
     */
    private JsonObject beanOrder(long uid, Map<String, String> m, boolean buy) {
        String type = m.getOrDefault("intvalue4", ""), gid = m.getOrDefault("intvalue5", "");
        if (empty(type) || empty(gid)) return fail(500002, "缺少参数");
        int cost = n(m.get("intvalue1"));
        JsonObject u = st.byId("users", String.valueOf(uid));
        boolean bought = st.first("beanOrders", o -> i(o, "userId") == uid && s(o, "intValue4").equals(type)
                && s(o, "intValue5").equals(gid)) != null;
        if (bought) return res(2, "已经购买", 1, null);
        if (!buy) return res(1, "尚未购买", 0, null);
        if (i(u, "intValue1") < cost) return res(0, "娱豆不足", 0, null);
        put(u, "intValue1", i(u, "intValue1") - cost);
        st.add("beanOrders", rec("conId", st.newId(), "userId", uid, "intValue1", cost, "intValue4", n(type),
                "intValue5", n(gid), "varValue1", m.getOrDefault("varvalue2", ""),
                "varValue2", m.getOrDefault("varvalue2", ""), "varValue4", m.getOrDefault("varvalue4", ""),
                "varValue38", m.getOrDefault("varvalue38", ""), "varValue40", m.getOrDefault("varvalue40", ""),
                "addTime", now()));
        return res(1, "支付成功", 1, null);
    }

    /** Cart checkout: the chosen cart lines become one unpaid order (status 2) and leave the cart. */
    private JsonObject cartOrder(long uid, Map<String, String> m) {
        // Only the caller's lines among the cartid ids count, and unknown ids are skipped. The
        // total is the sum of price times quantity, so 2 × 3.50 plus 1 × 10 gives 17.00.
        List<String> ids = ids(m.get("cartid"));
        List<JsonObject> lines = st.find("cart", o -> i(o, "userId") == uid && ids.contains(s(o, "conId")));
        if (lines.isEmpty()) return fail(0, "购物车中没有这些商品");
        // The code is "SO", today's date as yyyyMMdd, and a new store id. It fills varValue1,
        // varValue5 and varValue8, and orderStatus finds orders by it through varValue1.
        String code = "SO" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + st.newId();
        JsonArray items = new JsonArray();
        double total = 0;
        for (JsonObject l : lines) {
            total += d(l, "decValue1") * i(l, "intValue2");
            items.add(rec("conId", i(l, "conId"), "varValue1", s(l, "goodsId"), "varValue3", s(l, "intValue5"),
                    "varValue4", s(l, "varValue1"), "decValue1", s(l, "decValue1"), "intValue2", i(l, "intValue2")));
        }
        StringBuilder addr = new StringBuilder();
        // Parts varvalue1 to varvalue6 are joined with single spaces and the result is trimmed, so
        // absent middle parts leave extra spaces. Only "A" in part 1 and "C" in part 3 give "A
        // C".
        for (int k = 1; k <= 6; k++) addr.append(m.getOrDefault("varvalue" + k, "")).append(k < 6 ? " " : "");
        JsonObject o = st.add("orders", rec("conId", st.newId(), "userId", uid, "varValue5", code, "varValue8", code,
                "varValue1", code, "intValue1", 2, "decValue1", money(total),
                "addressId", m.getOrDefault("addressid", ""), "address", addr.toString().trim(), "addTime", now(),
                "list1", items));
        // The ordered lines leave the cart only after the order has been stored.
        st.remove("cart", lines::contains);
        return res(1, "下单成功", 1, o);
    }

    /** The order list sends the order's conId (cancel) or its code (refund, receipt). */
    private JsonObject orderStatus(long uid, Map<String, String> m, int lo, int hi, int to, String msg) {
        String id = m.getOrDefault("orderid", "");
        JsonObject o = st.first("orders", x -> i(x, "userId") == uid && (s(x, "conId").equals(id) || s(x, "varValue1").equals(id)));
        if (o == null) return fail(0, "订单不存在");
        // The status must lie in lo..hi inclusive.
        if (i(o, "intValue1") < lo || i(o, "intValue1") > hi) return fail(0, "订单状态不允许此操作");
        put(o, "intValue1", to);
        return res(1, msg, 1, o);
    }

    // ---- helpers
    private List<JsonObject> favs(long uid, Map<String, String> m) {
        // A missing intvalue1 matches no favourite.
        return st.find("favourites", o -> i(o, "userId") == uid && s(o, "intValue1").equals(m.get("intvalue1"))
                && s(o, "varValue3").equals(favKey(m)));
    }

    /** The favourite's item: varvalue3, or intvalue2 where a screen sends only that (the shop's all-products screen). */
    private static String favKey(Map<String, String> m) {
        return empty(m.get("varvalue3")) ? m.getOrDefault("intvalue2", "") : m.get("varvalue3");
    }

    /**
     * Only the varvalue1 to varvalue6 parameters that were sent are copied, so an update leaves
     * absent fields as they were.
     */
    private static JsonObject address(JsonObject a, Map<String, String> m) {
        for (int k = 1; k <= 6; k++) if (m.containsKey("varvalue" + k)) put(a, "varValue" + k, m.get("varvalue" + k));
        return a;
    }

    private List<JsonObject> mine(String table, long uid) {
        List<JsonObject> l = st.find(table, o -> i(o, "userId") == uid);
        // Rows are sorted newest first by addTime, compared as text.
        l.sort(Comparator.comparing((JsonObject o) -> s(o, "addTime")).reversed());
        return l;
    }

    private JsonObject owned(String table, String id, long uid) {
        JsonObject o = st.byId(table, id);
        return o != null && i(o, "userId") == uid ? o : null;
    }

    /**
     * Paging happens only when pagenumber is sent. The total is always the full count before
     * paging, so 25 rows with a pagesize of 10 still report 25.
     */
    private static JsonObject list(List<JsonObject> l, Map<String, String> m) {
        int pn = n(m.get("pagenumber")), ps = n(m.get("pagesize"));
        return ok(l.size(), arr(m.containsKey("pagenumber") ? page(l, pn, ps) : l));
    }

    /**
     * The string is split on commas, each part is trimmed, and blanks are dropped, so " 3, ,5"
     * gives [3, 5]. A null gives an empty list.
     */
    private static List<String> ids(String csv) {
        List<String> l = new ArrayList<>();
        for (String s : (csv == null ? "" : csv).split(",")) if (!s.trim().isEmpty()) l.add(s.trim());
        return l;
    }

    private static String join(String path, String name) {
        if (empty(path)) return name == null ? "" : name;
        // Exactly one slash joins the parts, and a name already at the end is not repeated. "a/"
        // with "b" gives "a/b", "a" with "b" gives "a/b", and "a/b" with "b" gives "a/b". With no
        // path the result is the name, or "" when that is null.
        return empty(name) || path.endsWith(name) ? path : path.endsWith("/") ? path + name : path + "/" + name;
    }

    /**
     * Only null and "" count as empty, so a blank "  " does not.
     */
    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
