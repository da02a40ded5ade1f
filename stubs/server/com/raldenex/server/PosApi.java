/*
 * The positional API of the backend stand-in (client: com.raldenex.data): method getServerList/getServerValue, the
 * operation in funName, arguments arg1..arg20, pagenumber and userid. Answers com.raldenex.libs.Result JSON
 * {result, error, data}; a refused operation answers result true with dosql "error" and errorinfo, as the callers read.
 */
package com.raldenex.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.raldenex.server.Store.*;

class PosApi {
    private static final int PAGE = 10;
    private static String payKey;
    private final Store st;

    PosApi(Store st) {
        this.st = st;
    }

    JsonObject handle(Map<String, String> m) {
        String fn = m.getOrDefault("funName", ""), uid = m.getOrDefault("userid", "");
        String[] a = new String[21];
        for (int k = 1; k <= 20; k++) a[k] = m.getOrDefault("arg" + k, "");
        a[0] = m.getOrDefault("_base", "");
        JsonElement data;
        try {
            data = "getServerList".equals(m.get("method")) ? arr(list(fn, uid, n(m.get("pagenumber")), a)) : value(fn, uid, a);
        } catch (IllegalArgumentException e) {
            JsonObject o = rec("error", e.getMessage());
            o.addProperty("result", false);
            return o;
        }
        JsonObject o = rec("error", "");
        o.addProperty("result", true);
        o.add("data", data);
        return o;
    }

    private List<JsonObject> list(String fn, String uid, int page, String[] a) {
        List<JsonObject> l;
        switch (fn) {
            case "getGoodsFirstLevelClass": l = st.find("goodsClass", o -> s(o, "parent").isEmpty()); break;
            case "getGoodsSecondLevelClass":
                // arg1 name, arg2 the picture as a whole address (the row loads it as given)
                l = new ArrayList<>();
                for (JsonObject c : st.find("goodsClass", o -> s(o, "parent").equals(a[1]))) {
                    JsonObject o = c.deepCopy();
                    o.addProperty("arg2", a[0] + s(c, "arg2"));
                    l.add(o);
                }
                break;
            case "getfindgoodsrecord":
                l = st.find("goods", o -> a[2].isEmpty() || ("2".equals(a[1]) ? s(o, "arg1").contains(a[2]) : s(o, "cls").equals(a[2])));
                break;
            case "getGoodsData": l = st.find("goods", o -> a[1].isEmpty() || "-1".equals(a[1]) || s(o, "id").equals(a[1])); page = Math.max(page, 1); break;
            case "getRankingRecord": {
                // goods of the class named in arg1 (a first- or second-level class; empty or 全部 = all), best sellers first
                List<String> cls = new ArrayList<>();
                for (JsonObject c : st.find("goodsClass", c -> a[1].equals(s(c, "arg1")) || a[1].equals(s(c, "arg3")))) cls.add(s(c, "id"));
                for (JsonObject c : st.find("goodsClass", c -> cls.contains(s(c, "parent")))) cls.add(s(c, "id"));
                List<JsonObject> g = st.find("goods", o -> a[1].isEmpty() || "全部".equals(a[1]) || cls.contains(s(o, "cls")));
                g.sort(Comparator.comparingInt((JsonObject o) -> n(s(o, "arg5"))).reversed());
                l = new ArrayList<>();
                for (JsonObject o : g)
                    l.add(rec("id", s(o, "id"), "arg1", String.valueOf(l.size() + 1), "arg2", s(o, "arg1"), "arg3", s(o, "arg2"),
                            "arg4", s(o, "arg3"), "arg5", s(o, "arg5")));
                break;
            }
            case "getGoodsOrderIng": {
                // the rows findgoodsAa_ListAdapter reads: arg1 who launched, arg7 amount, arg9 progress (% of the goods'
                // batch qty), arg10 days left of the 30-day group, arg11 qty; the rest as stored
                JsonObject g = st.byId("goods", a[1]);
                l = new ArrayList<>();
                for (JsonObject o : st.find("poOrders", o -> s(o, "goods").equals(a[1]) && ("2".equals(a[2]) || s(o, "arg12").equals("拼团中")))) {
                    JsonObject r = o.deepCopy();
                    long left = 30 - java.time.Duration.between(java.time.LocalDateTime.parse(s(o, "arg11").replace(' ', 'T')),
                            java.time.LocalDateTime.now()).toDays();
                    put(r, "arg1", s(o, "arg6"));
                    put(r, "arg7", s(o, "arg5"));
                    put(r, "arg9", String.valueOf(n(s(o, "arg4")) * 100 / Math.max(1, n(s(g, "arg6")))));
                    put(r, "arg10", String.valueOf(Math.max(0, left)));
                    put(r, "arg11", s(o, "arg4"));
                    l.add(r);
                }
                break;
            }
            case "getinfodetail": l = st.find("comments", o -> s(o, "info").equals(a[1])); break;
            case "getMyProductCollection": l = favRows(uid, "1", "goods"); break;
            case "getMyInfoCollection": l = favRows(uid, "2", "news"); break;
            case "getMyClientOrderList":
                l = st.find("poOrders", o -> s(o, "uid").equals(a[1].isEmpty() ? uid : a[1]));
                break;
            case "getMyBrandList": l = st.find("brands", o -> s(o, "uid").equals(uid)); break;
            case "getChatRecord": l = after("chatRoom", a[1], null); break;
            case "sendNewsInChatRoom":
                if (!a[4].trim().isEmpty())
                    st.add("chatRoom", rec("id", String.valueOf(st.newId()), "uid", uid, "arg1", a[2].isEmpty() ? a[1] : a[2],
                            "arg2", a[4], "arg3", a[1], "arg4", now(), "arg5", now()));
                l = after("chatRoom", a[3], null);
                break;
            case "getAllBrandPersonCount":
                l = new ArrayList<>();
                l.add(rec("id", "1", "arg1", String.valueOf(st.t("users").size()), "arg2", String.valueOf(st.t("brands").size())));
                break;
            case "getChatRecordByClientId": {
                // the talk between the caller and the client in arg1 after the time in arg2, as the caller sees it:
                // arg1 "1" own line / "2" the other's, arg2 sender, arg3 words, arg4 time; the caller's unread lines become read
                String peer = peer(a[1]);
                l = new ArrayList<>();
                for (JsonObject o : after("serviceChat", a[2], null)) {
                    boolean mine = s(o, "uid").equals(uid) && s(o, "to").equals(peer);
                    if (!mine && !(s(o, "uid").equals(peer) && s(o, "to").equals(uid))) continue;
                    if (!mine) put(o, "read", "Y");
                    l.add(rec("id", s(o, "id"), "arg1", mine ? "1" : "2", "arg2", s(o, "name"), "arg3", s(o, "text"),
                            "arg4", s(o, "arg5"), "arg5", s(o, "arg5")));
                }
                break;
            }
            case "getOnlineClient": {
                // the other users: arg1 id, arg2 nickname, arg4 unread lines they sent the caller, arg6 phone
                l = new ArrayList<>();
                for (JsonObject u : st.find("users", o -> !s(o, "conId").equals(uid))) {
                    int unread = st.find("serviceChat", o -> s(o, "uid").equals(s(u, "conId")) && s(o, "to").equals(uid)
                            && !s(o, "read").equals("Y")).size();
                    l.add(rec("id", s(u, "conId"), "arg1", s(u, "conId"), "arg2", s(u, "varValue6"), "arg3", s(u, "varValue38"),
                            "arg4", String.valueOf(unread), "arg6", s(u, "varValue1")));
                }
                break;
            }
            case "getMyOrderFanDianList": l = st.find("fanDian", o -> s(o, "uid").equals(uid)); break;
            default:
                // plain read-only lists: FAQ, company introduction, VIP description, quick restock...
                if (!st.tables.containsKey(fn)) throw new IllegalArgumentException("unknown funName " + fn);
                l = st.find(fn, o -> s(o, "uid").isEmpty() || s(o, "uid").equals(uid));
        }
        return page(l, Math.max(page, 1), PAGE);
    }

    private JsonObject value(String fn, String uid, String[] a) {
        JsonObject u = st.byId("users", uid);
        switch (fn) {
            case "getinfohead": {
                JsonObject o = st.byId("news", a[1]);
                if (o == null) return err("资讯不存在");
                put(o, "arg6", String.valueOf(n(s(o, "arg6")) + 1));
                // title, date, body, liked, likes, image, favourite, share page
                return ok(rec("id", a[1], "arg1", s(o, "arg1"), "arg2", s(o, "arg4"), "arg3", s(o, "arg5"),
                        "arg4", liked(uid, "info", a[1]) ? "Y" : "N",
                        "arg5", String.valueOf(st.find("likes", k -> s(k, "kind").equals("info") && s(k, "oid").equals(a[1])).size()),
                        "arg6", a[0] + s(o, "arg2"),
                        "arg7", st.first("pfav", f -> s(f, "uid").equals(uid) && s(f, "type").equals("2") && s(f, "oid").equals(a[1])) != null ? "Y" : "N",
                        "arg8", a[0] + "h5/infoview.jsp?id=" + a[1]));
            }
            case "getGoodsHeader": {
                JsonObject g = st.byId("goods", a[1]);
                if (g == null) return err("商品不存在");
                // the header slots findgoods_detail reads: name, price, batch qty, bought qty, three promises, unit,
                // image, like count and flag, favourite flag, share text and url, per-group qty; lists and specs as stored
                JsonObject o = ok(g.deepCopy());
                String[] h = {s(g, "arg1"), s(g, "arg3"), s(g, "arg6"), s(g, "arg5"), "正品", s(g, "arg15"), "包邮", s(g, "arg16"),
                        "售后", s(g, "arg17"), "", s(g, "arg11"), a[0] + s(g, "arg2"),
                        String.valueOf(st.find("likes", l -> s(l, "kind").equals("product") && s(l, "oid").equals(a[1])).size()),
                        liked(uid, "product", a[1]) ? "Y" : "N",
                        st.first("pfav", f -> s(f, "uid").equals(uid) && s(f, "type").equals("1") && s(f, "oid").equals(a[1])) != null ? "Y" : "N",
                        s(g, "arg1"), a[0] + "h5/goodsview.jsp?id=" + a[1], s(g, "arg7")};
                for (int k = 0; k < h.length; k++) put(o, "arg" + (k + 1), h[k]);
                // the gallery (list1) and one picture per standard package (list3) as whole addresses, as the image is
                for (String name : new String[]{"list1", "list5"}) {
                    com.google.gson.JsonArray pics = new com.google.gson.JsonArray();
                    for (JsonElement p : g.getAsJsonArray(name)) pics.add(a[0] + p.getAsString());
                    o.add(name, pics);
                }
                return o;
            }
            case "collection": {
                if (u == null) return err("请先登录");
                int n = st.remove("pfav", f -> s(f, "uid").equals(uid) && s(f, "type").equals(a[1]) && s(f, "oid").equals(a[2]));
                if (n == 0) st.add("pfav", rec("id", String.valueOf(st.newId()), "uid", uid, "type", a[1], "oid", a[2], "time", now()));
                return ok(rec("arg1", n == 0 ? "Y" : "N", "arg2", n == 0 ? "收藏成功" : "已取消收藏"));
            }
            case "dianZhanCurObject": {
                if (u == null) return err("请先登录");
                String kind = a[1], oid = a[2];
                boolean was = liked(uid, kind, oid);
                if (was) st.remove("likes", l -> s(l, "uid").equals(uid) && s(l, "kind").equals(kind) && s(l, "oid").equals(oid));
                else st.add("likes", rec("uid", uid, "kind", kind, "oid", oid));
                int count = st.find("likes", l -> s(l, "kind").equals(kind) && s(l, "oid").equals(oid)).size();
                return ok(rec("arg1", was ? "N" : "Y", "arg2", String.valueOf(count)));
            }
            case "remarkinfo": {
                if (st.byId("news", a[1]) == null) return err("资讯不存在");
                if (a[3].trim().isEmpty()) return err("评论内容不能为空");
                JsonObject c = st.add("comments", rec("id", String.valueOf(st.newId()), "info", a[1], "uid", uid,
                        "arg1", u == null ? "游客" : s(u, "varValue6"), "arg2", a[3], "arg3", now()));
                return ok(c.deepCopy());
            }
            case "insertProductCardPo": {
                JsonObject g = st.byId("goods", a[1]);
                if (g == null || u == null) return err(u == null ? "请先登录" : "商品不存在");
                JsonObject c = st.add("pcart", rec("id", String.valueOf(st.newId()), "uid", uid, "goods", a[1], "arg1", a[1],
                        "arg2", a[2], "arg3", a[11], "arg4", a[12].isEmpty() ? s(g, "arg1") : a[12], "arg5", a[14],
                        "arg6", a[15].isEmpty() ? s(g, "arg3") : a[15], "arg7", now()));
                return ok(rec("arg1", s(c, "id"), "arg2", "已加入"));
            }
            case "insertProductPo": {
                JsonObject g = st.byId("goods", a[1]);
                if (g == null || u == null) return err(u == null ? "请先登录" : "商品不存在");
                int qty = Math.max(1, n(a[2]));
                String id = String.valueOf(st.newId()), code = "PO" + System.currentTimeMillis() % 100000000 + id;
                double price = dn(s(g, "arg3"));
                // the chosen spec (arg11) sets the price
                for (JsonElement e : g.getAsJsonArray("mlist1"))
                    if (s(e.getAsJsonObject(), "arg1").equals(a[11])) price = dn(s(e.getAsJsonObject(), "arg2"));
                st.add("poOrders", rec("id", id, "uid", uid, "goods", a[1], "arg1", id, "arg2", code, "arg3", s(g, "arg1"),
                        "arg4", String.valueOf(qty), "arg5", money(price * qty), "arg6", a[4], "arg7", s(g, "arg2"),
                        "arg8", a[5], "arg9", a[6] + a[7] + a[8] + a[9], "arg10", a[13], "arg11", now(), "arg12", "待付款",
                        "arg13", a[15]));
                return ok(rec("arg1", id, "arg2", code));
            }
            case "PayMoneyForPo": {
                // group-buy orders by id or code (arg2); cart checkout orders (map API addOrder) by their code
                JsonObject po = st.first("poOrders", o -> s(o, "uid").equals(uid) && (s(o, "id").equals(a[1]) || s(o, "arg2").equals(a[1])));
                JsonObject co = po != null ? null : st.first("orders", o -> s(o, "userId").equals(uid) && s(o, "varValue8").equals(a[1]));
                if (co != null) po = rec("id", s(co, "conId"), "arg2", s(co, "varValue8"), "arg3", s(co, "varValue1"), "arg5", s(co, "decValue1"));
                if (po == null) return err("订单不存在");
                String amount = a[12].isEmpty() ? s(po, "arg5") : a[12];
                put(po, "arg14", a[11]);
                JsonObject o = ok(rec("arg1", s(po, "id"), "arg2", s(po, "arg2"), "arg3", amount));
                // The order info carries an empty partner and seller and a signing key made on
                // this server, which Alipay's own service does not know, so a real Alipay payment
                // built from it could not go through; the PayTask stub in this program answers
                // resultStatus 6001 without reading any of it.
                o.add("orderInfo", rec("amount", amount, "feeName", s(po, "arg3"), "fee_des", s(po, "arg3"),
                        "notifyUrl", "", "orderNo", s(po, "arg2"), "partner", "", "privateKey", payKey(), "seller", ""));
                // appid, mch_id, key and prepay_id are all empty, while WeChat Pay only starts a
                // payment from a prepay_id that its own service issued; the WeChat stub's sendReq
                // returns false for every request anyway.
                o.add("wxOrder", rec("appid", "", "fee_des", s(po, "arg3"), "fee_money", amount, "fee_name", s(po, "arg3"),
                        "key", "", "mch_id", "", "nonce_str", s(po, "id"), "out_trade_no", s(po, "arg2"), "paytype", a[11],
                        "prepay_id", ""));
                return o;
            }
            case "applyForRefundFailedSpell": {
                JsonObject po = st.byId("poOrders", a[1]);
                if (po == null || !s(po, "uid").equals(uid)) return err("订单不存在");
                put(po, "arg12", "退款申请中");
                put(po, "arg15", a[2]);
                return ok(rec("arg1", s(po, "id")));
            }
            case "getClientReceiveAddress": {
                JsonObject ad = st.first("addresses", o -> s(o, "userId").equals(uid) && i(o, "intValue1") == 1);
                if (ad == null) ad = st.first("addresses", o -> s(o, "userId").equals(uid));
                // arg1 Y/N, then telephone, name, province, city, town, address as findgoods_detail reads them
                if (ad == null) return ok(rec("arg1", "N"));
                return ok(rec("id", s(ad, "conId"), "arg1", "Y", "arg2", s(ad, "varValue2"), "arg3", s(ad, "varValue1"),
                        "arg4", s(ad, "varValue3"), "arg5", s(ad, "varValue4"), "arg6", s(ad, "varValue5"), "arg7", s(ad, "varValue6")));
            }
            case "userDeleteAddress":
                return st.remove("addresses", o -> s(o, "userId").equals(uid) && s(o, "conId").equals(a[1])) > 0
                        ? ok(rec("arg1", "ok")) : err("地址不存在");
            case "setDefaultAddress": {
                List<JsonObject> l = st.find("brands", o -> s(o, "uid").equals(uid));
                String table = "brands", flag = "arg7";
                if (l.stream().noneMatch(o -> s(o, "id").equals(a[1]))) {
                    l = st.find("addresses", o -> s(o, "userId").equals(uid));
                    table = "addresses";
                }
                if (l.stream().noneMatch(o -> s(o, "id").equals(a[1]) || s(o, "conId").equals(a[1]))) return err("记录不存在");
                for (JsonObject o : l) {
                    boolean on = s(o, "id").equals(a[1]) || s(o, "conId").equals(a[1]);
                    if (table.equals("brands")) put(o, flag, on ? "Y" : "N");
                    else put(o, "intValue1", on ? 1 : 2);
                }
                return ok(rec("arg1", "ok"));
            }
            case "commitMyOpition":
                if (a[3].trim().isEmpty()) return err("内容不能为空");
                st.add("feedback", rec("id", String.valueOf(st.newId()), "uid", uid, "arg1", a[1], "arg2", a[2], "arg3", a[3], "arg4", now()));
                return ok(rec("arg1", "ok"));
            case "userModifyMyBrand": {
                if (u == null) return err("请先登录");
                if (a[3].trim().isEmpty()) return err("品牌名称不能为空");
                JsonObject b = a[1].isEmpty() || a[1].equals("0") ? null : st.byId("brands", a[1]);
                if (b == null) b = st.add("brands", rec("id", String.valueOf(st.newId()), "uid", uid, "arg5", now()));
                else if (!s(b, "uid").equals(uid)) return err("品牌不存在");
                put(b, "arg1", a[3]);
                put(b, "arg4", a[2]);
                return ok(rec("arg1", "ok", "arg2", s(b, "id")));
            }
            case "userDeleteMyBrand":
                return st.remove("brands", o -> s(o, "uid").equals(uid) && s(o, "id").equals(a[1])) > 0
                        ? ok(rec("arg1", "ok")) : err("品牌不存在");
            case "getCanTiXianAmt": return u == null ? err("请先登录") : ok(rec("arg1", money(d(u, "decValue1"))));
            case "hasBingZFB":
                if (u == null) return err("请先登录");
                return ok(rec("arg1", s(u, "zfbAccount").isEmpty() ? "false" : "true", "arg2", s(u, "zfbAccount"), "arg3", s(u, "zfbName")));
            case "bangdingZFBAccount":
                if (u == null) return err("请先登录");
                if (a[3].trim().isEmpty() || a[2].trim().isEmpty()) return err("请填写支付宝账号和姓名");
                put(u, "zfbName", a[2]);
                put(u, "zfbAccount", a[3]);
                return ok(rec("arg1", a[3]));
            case "commitTiXian": {
                if (u == null) return err("请先登录");
                if (s(u, "zfbAccount").isEmpty()) return err("请先绑定支付宝");
                double amt = d(u, "decValue1");
                if (amt <= 0) return err("没有可提现金额");
                put(u, "decValue1", "0.00");
                st.add("withdrawals", rec("conId", st.newId(), "userId", i(u, "conId"), "decValue1", money(amt),
                        "varValue1", "审核中", "addTime", now()));
                return ok(rec("arg1", money(amt)));
            }
            case "insertChatWordWithClient":
                if (a[4].trim().isEmpty()) return err("内容不能为空");
                st.add("serviceChat", rec("id", String.valueOf(st.newId()), "uid", uid, "to", peer(a[2]),
                        "name", a[1].isEmpty() ? s(u, "varValue6") : a[1], "text", a[4], "arg5", now()));
                return ok(rec("arg1", now()));
            case "getInvitationUrl": {
                JsonObject c = st.first("config", o -> true);
                return ok(rec("arg1", s(c, "inviteUrl") + uid, "arg2", s(c, "inviteTitle")));
            }
            case "getCompanyShareUrl": {
                JsonObject c = st.first("config", o -> true);
                return ok(rec("arg1", a[0] + s(c, "shareImage"), "arg2", a[0] + s(c, "shareUrl") + a[1]));
            }
            case "getCompanyContract": {
                JsonObject c = st.first("config", o -> true);
                // arg1 the picture as a whole address, arg2 name, arg3 phone, arg4 second phone
                return ok(rec("arg1", a[0] + s(c, "logo"), "arg2", s(c, "company"), "arg3", s(c, "phone"), "arg4", s(c, "phone2")));
            }
            default: throw new IllegalArgumentException("unknown funName " + fn);
        }
    }

    /** A chat client named by user id or phone, as the user id. */
    private String peer(String idOrPhone) {
        JsonObject u = st.first("users", o -> s(o, "conId").equals(idOrPhone) || s(o, "varValue1").equals(idOrPhone));
        return u == null ? idOrPhone : s(u, "conId");
    }

    /** The merchant signing key the Alipay order info carries: a throwaway RSA key made once per run. */
    private static synchronized String payKey() {
        if (payKey == null) {
            try {
                java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
                g.initialize(1024);
                payKey = java.util.Base64.getEncoder().encodeToString(g.generateKeyPair().getPrivate().getEncoded());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return payKey;
    }

    private boolean liked(String uid, String kind, String oid) {
        return st.first("likes", l -> s(l, "uid").equals(uid) && s(l, "kind").equals(kind) && s(l, "oid").equals(oid)) != null;
    }

    /** Favourites of one type, shown with the favourite's target in arg10 (name), arg11 (image), arg12 (time). */
    private List<JsonObject> favRows(String uid, String type, String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : st.find("pfav", f -> s(f, "uid").equals(uid) && s(f, "type").equals(type))) {
            JsonObject t = st.byId(table, s(f, "oid"));
            if (t == null) continue;
            JsonObject o = t.deepCopy();
            put(o, "arg10", s(t, "arg1"));
            put(o, "arg11", s(t, "arg2"));
            put(o, "arg12", s(f, "time"));
            l.add(o);
        }
        return l;
    }

    /** Messages written after the given time (all when empty), oldest first; uid limits to one client's chat. */
    private List<JsonObject> after(String table, String since, String uid) {
        List<JsonObject> l = st.find(table, o -> (since == null || since.isEmpty() || s(o, "arg5").compareTo(since) > 0)
                && (uid == null || s(o, "uid").equals(uid)));
        l.sort(Comparator.comparing(o -> s(o, "arg5")));
        return l;
    }

    private static JsonObject ok(JsonObject o) {
        put(o, "dosql", "ok");
        if (!o.has("id")) put(o, "id", "0");
        return o;
    }

    private static JsonObject err(String msg) {
        return rec("id", "0", "dosql", "error", "errorinfo", msg, "arg1", "", "arg2", msg);
    }
}
