// Local stand-in for the app's API server: its in-memory state, seeded from backend/*.json on the class path.
package com.garvetia.bqr.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** Everything the backend knows. Callers hold the lock (LocalBackend synchronizes on this). */
final class Store {
    static final class User {
        String id, phone, password, name = "", headImg = "", isV = "0", inviteCode = "", invitedBy = "";
        String qqId = "", wechatId = "", microblogId = "", wechatName = "", openid = "", cityCode = "";
        int level = 1;
        long created;
    }

    static final class Note {
        String id, userId, title = "", content = "", type = "0", logo = "", filePath = "";
        String categoryId = "", cityId = "", areaId = "", provinceId = "", talkId = "", saveStatus = "1";
        String publishAddress = "", updateDate = "";
        int logoWidth, logoHeight;
        double latitude, longitude;
        long created, published;
        boolean deleted;
    }

    /** A comment on a note (type "0") or a reply inside one (type "1", under oneResponseId). */
    static final class Resp {
        String id, noteId, userId, type = "0", content = "", oneResponseId = "", responseId = "", toUserId = "";
        long created;
    }

    /** A comment on a house (pid 0) or a reply under a top comment (pid = that comment). */
    static final class HComment {
        long id, pid;
        String housesId, startUser, targetUser = "0", content = "";
        long created;
    }

    /** kind: "collect" (likes and collects), "response" (comments), "sys" (toUser "*" = everyone). */
    static final class Notice {
        String id, kind, toUser, fromUser = "", fun = "", type = "", relateId = "", noteId = "", logo = "";
        String content = "", oneResponseType = "", oneResponseId = "0";
        long created;
        boolean read;
    }

    static final class Follow {
        String id, userId, passiveId;
        long created;
        boolean read;
    }

    static final class Sms {
        String code, type;
        long at;
    }

    private static final Gson GSON = new Gson();
    final String base;
    private long seq = 1_000_000;

    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, LocalBackend.Blob> files = new HashMap<>();

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Note> notes = new LinkedHashMap<>();
    final Map<String, Resp> resps = new LinkedHashMap<>();
    final Map<Long, HComment> hcomments = new LinkedHashMap<>();
    final List<Follow> follows = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    /** Per-user marks "kind|user|object" -> when set: notePraise, noteCollect, noteReport, respPraise, commentPraise, housePraise, houseAttention, modelCollect, join. */
    final Map<String, Long> marks = new LinkedHashMap<>();
    final Map<String, LinkedHashSet<String>> pk = new HashMap<>();
    final List<Map<String, String>> appointments = new ArrayList<>();
    final List<Map<String, String>> reports = new ArrayList<>();

    final List<JsonObject> cities = new ArrayList<>(), districts = new ArrayList<>(), trades = new ArrayList<>();
    final List<JsonObject> categories = new ArrayList<>(), topics = new ArrayList<>();
    final Map<String, JsonObject> houses = new LinkedHashMap<>(), models = new LinkedHashMap<>();
    final List<JsonObject> coupons = new ArrayList<>(), dynamics = new ArrayList<>(), adverts = new ArrayList<>(), events = new ArrayList<>();
    JsonObject texts;

    Store(String base) {
        this.base = base;
        long now = System.currentTimeMillis();
        JsonObject areas = seed("areas.json").getAsJsonObject();
        addAll(cities, areas.getAsJsonArray("cities"));
        addAll(districts, areas.getAsJsonArray("districts"));
        addAll(trades, areas.getAsJsonArray("trades"));
        JsonObject notesSeed = seed("notes.json").getAsJsonObject();
        addAll(categories, notesSeed.getAsJsonArray("categories"));
        addAll(topics, notesSeed.getAsJsonArray("topics"));
        texts = seed("texts.json").getAsJsonObject();

        for (JsonElement e : seed("users.json").getAsJsonArray()) {
            User u = GSON.fromJson(e, User.class);
            u.created = now - 90L * 86400_000L;
            users.put(u.id, u);
        }
        for (JsonElement e : seed("users.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            for (String to : strings(o.getAsJsonArray("follows"))) follow(o.get("id").getAsString(), to, now - 86400_000L).read = true;
        }
        for (JsonElement e : notesSeed.getAsJsonArray("notes")) {
            JsonObject o = e.getAsJsonObject();
            Note n = GSON.fromJson(o, Note.class);
            n.created = ago(o, now);
            n.published = "1".equals(n.saveStatus) ? n.created : 0;
            notes.put(n.id, n);
            for (String u : strings(o.getAsJsonArray("praisedBy"))) marks.put(key("notePraise", u, n.id), n.created);
            for (String u : strings(o.getAsJsonArray("collectedBy"))) marks.put(key("noteCollect", u, n.id), n.created);
            if (!o.has("responses")) continue;
            for (JsonElement re : o.getAsJsonArray("responses")) {
                JsonObject ro = re.getAsJsonObject();
                Resp top = resp(ro, n.id, "0", null, now);
                if (!ro.has("replies")) continue;
                for (JsonElement se : ro.getAsJsonArray("replies")) {
                    JsonObject so = se.getAsJsonObject();
                    Resp to = so.has("to") ? resps.get(so.get("to").getAsString()) : top;
                    resp(so, n.id, "1", to == null ? top : to, now).oneResponseId = top.id;
                }
            }
        }
        JsonObject hs = seed("houses.json").getAsJsonObject();
        for (JsonElement e : hs.getAsJsonArray("houses")) houses.put(id(e), e.getAsJsonObject());
        for (JsonElement e : hs.getAsJsonArray("models")) models.put(id(e), e.getAsJsonObject());
        addAll(coupons, hs.getAsJsonArray("coupons"));
        addAll(dynamics, hs.getAsJsonArray("dynamics"));
        addAll(adverts, hs.getAsJsonArray("adverts"));
        addAll(events, hs.getAsJsonArray("events"));
        for (JsonElement e : hs.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            HComment top = hcomment(o.get("id").getAsLong(), 0, o.get("housesId").getAsString(), o, "0", now);
            if (!o.has("replies")) continue;
            for (JsonElement re : o.getAsJsonArray("replies")) {
                JsonObject r = re.getAsJsonObject();
                hcomment(r.get("id").getAsLong(), top.id, top.housesId, r, r.has("targetUser") ? r.get("targetUser").getAsString() : top.startUser, now);
            }
        }
        for (JsonElement e : texts.getAsJsonArray("systemNotices")) {
            JsonObject o = e.getAsJsonObject();
            Notice sn = notice("sys", "*", "");
            sn.content = o.get("content").getAsString();
            sn.created = ago(o, now);
        }
    }

    private Resp resp(JsonObject o, String noteId, String type, Resp to, long now) {
        Resp r = new Resp();
        r.id = o.get("id").getAsString();
        r.noteId = noteId;
        r.userId = o.get("userId").getAsString();
        r.type = type;
        r.content = o.get("content").getAsString();
        r.created = ago(o, now);
        if (to != null) {
            r.responseId = to.id;
            r.toUserId = to.userId;
        }
        resps.put(r.id, r);
        for (String u : strings(o.getAsJsonArray("praisedBy"))) marks.put(key("respPraise", u, r.id), r.created);
        return r;
    }

    private HComment hcomment(long id, long pid, String housesId, JsonObject o, String target, long now) {
        HComment c = new HComment();
        c.id = id;
        c.pid = pid;
        c.housesId = housesId;
        c.startUser = o.get("startUser").getAsString();
        c.targetUser = target;
        c.content = o.get("content").getAsString();
        c.created = ago(o, now);
        hcomments.put(id, c);
        for (String u : strings(o.getAsJsonArray("praisedBy"))) marks.put(key("commentPraise", u, String.valueOf(id)), c.created);
        return c;
    }

    // ---------------------------------------------------------------- helpers

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    static String key(String kind, String user, String obj) {
        return kind + "|" + user + "|" + obj;
    }

    boolean marked(String kind, String user, String obj) {
        return marks.containsKey(key(kind, user, obj));
    }

    /** Flips a per-user mark; answers the new state. */
    boolean toggle(String kind, String user, String obj) {
        String k = key(kind, user, obj);
        if (marks.remove(k) != null) return false;
        marks.put(k, System.currentTimeMillis());
        return true;
    }

    int count(String kind, String obj) {
        String pre = kind + "|", post = "|" + obj;
        int n = 0;
        for (String k : marks.keySet()) if (k.startsWith(pre) && k.endsWith(post)) n++;
        return n;
    }

    /** Objects the user marked with this kind, most recent first. */
    List<String> markedBy(String kind, String user) {
        String pre = kind + "|" + user + "|";
        List<String> out = new ArrayList<>();
        for (String k : marks.keySet()) if (k.startsWith(pre)) out.add(0, k.substring(pre.length()));
        return out;
    }

    Follow findFollow(String user, String passive) {
        for (Follow f : follows) if (f.userId.equals(user) && f.passiveId.equals(passive)) return f;
        return null;
    }

    Follow follow(String user, String passive, long at) {
        Follow f = new Follow();
        f.id = nextId();
        f.userId = user;
        f.passiveId = passive;
        f.created = at;
        follows.add(f);
        return f;
    }

    Notice notice(String kind, String to, String from) {
        Notice n = new Notice();
        n.id = nextId();
        n.kind = kind;
        n.toUser = to;
        n.fromUser = from;
        n.created = System.currentTimeMillis();
        notices.add(n);
        return n;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    JsonObject city(String idOrAdcode) {
        for (JsonObject c : cities) if (str(c, "id").equals(idOrAdcode) || str(c, "adcode").equals(idOrAdcode)) return c;
        return null;
    }

    JsonObject district(String idOrAdcode) {
        for (JsonObject d : districts) if (str(d, "id").equals(idOrAdcode) || str(d, "adcode").equals(idOrAdcode)) return d;
        return null;
    }

    JsonObject trade(String id) {
        for (JsonObject t : trades) if (str(t, "id").equals(id)) return t;
        return null;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsString();
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    private static void addAll(List<JsonObject> into, JsonArray a) {
        if (a != null) for (JsonElement e : a) into.add(e.getAsJsonObject());
    }

    private static long ago(JsonObject o, long now) {
        return now - (o.has("minutesAgo") ? o.get("minutesAgo").getAsLong() : 0L) * 60_000L;
    }

    /** A seed file from the class path, with "{base}" replaced by the backend's base URL. */
    private JsonElement seed(String name) {
        InputStream found = Store.class.getResourceAsStream("/backend/" + name);
        if (found == null) found = Store.class.getResourceAsStream("/" + name);
        try (InputStream in = found) {
            if (in == null) throw new IllegalStateException("seed file backend/" + name + " is not on the class path");
            String text = new String(LocalBackend.readAll(in), StandardCharsets.UTF_8).replace("{base}", base);
            return JsonParser.parseString(text);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String fmt(long ms, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(ms));
    }

    static String date(long ms) {
        return ms == 0 ? "" : fmt(ms, "yyyy-MM-dd HH:mm:ss");
    }

    /** "刚刚", "N分钟前", "N小时前", "N天前", else the date. */
    static String ago(long ms) {
        long s = (System.currentTimeMillis() - ms) / 1000;
        if (s < 60) return "刚刚";
        if (s < 3600) return s / 60 + "分钟前";
        if (s < 86400) return s / 3600 + "小时前";
        if (s < 30 * 86400) return s / 86400 + "天前";
        return fmt(ms, "yyyy-MM-dd");
    }
}
