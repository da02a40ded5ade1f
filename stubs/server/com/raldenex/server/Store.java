/*
 * In-memory tables of the backend stand-in: named lists of JSON records, seeded from /seed.json. Records carry the
 * wire fields the client reads (conId, varValueN... or id, argN...) plus plain helper fields used for filtering
 * (cat, province, city, views, uid...), which the client's Gson ignores.
 */
package com.raldenex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

class Store {
    final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    final Map<String, Long> tokens = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private int nextId = 1000;

    static Store load() {
        Store s = new Store();
        s.reset();
        return s;
    }

    /** Back to the seed: every table reloaded, tokens, SMS codes and uploads forgotten. */
    synchronized void reset() {
        tables.clear();
        tokens.clear();
        smsCodes.clear();
        files.clear();
        nextId = 1000;
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement r : e.getValue().getAsJsonArray()) rows.add(r.getAsJsonObject());
            tables.put(e.getKey(), rows);
        }
    }

    synchronized List<JsonObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    synchronized int newId() {
        return ++nextId;
    }

    synchronized List<JsonObject> find(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) if (p.test(o)) out.add(o);
        return out;
    }

    JsonObject first(String table, Predicate<JsonObject> p) {
        List<JsonObject> l = find(table, p);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Record whose id field (conId or id) equals the given value. */
    JsonObject byId(String table, String id) {
        return first(table, o -> id != null && id.equals(s(o, o.has("conId") ? "conId" : "id")));
    }

    synchronized JsonObject add(String table, JsonObject o) {
        t(table).add(o);
        return o;
    }

    synchronized int remove(String table, Predicate<JsonObject> p) {
        List<JsonObject> l = t(table);
        int n = l.size();
        l.removeIf(p);
        return n - l.size();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int n(String v) {
        return (int) dn(v);
    }

    static double dn(String v) {
        try {
            return Double.parseDouble(v == null ? "" : v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject rec(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) put(o, (String) kv[k], kv[k + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else o.addProperty(k, v == null ? "" : String.valueOf(v));
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> l, int page, int size) {
        if (page < 1) page = 1;
        if (size < 1) size = 20;
        int from = Math.min((page - 1) * size, l.size());
        return new ArrayList<>(l.subList(from, Math.min(from + size, l.size())));
    }
}
