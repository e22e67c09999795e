// Local stand-in for the app's API server: the endpoint handlers (path -> handler), answering from Store.
package com.garvetia.bqr.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.garvetia.bqr.backend.LocalBackend.Fail;
import com.garvetia.bqr.backend.LocalBackend.Handler;
import com.garvetia.bqr.backend.LocalBackend.Out;
import com.garvetia.bqr.backend.LocalBackend.Params;
import com.garvetia.bqr.backend.Store.Follow;
import com.garvetia.bqr.backend.Store.HComment;
import com.garvetia.bqr.backend.Store.Note;
import com.garvetia.bqr.backend.Store.Notice;
import com.garvetia.bqr.backend.Store.Resp;
import com.garvetia.bqr.backend.Store.Sms;
import com.garvetia.bqr.backend.Store.User;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.garvetia.bqr.backend.Store.str;

/** One handler per endpoint; the JSON keys are the app's bean field names. */
final class Routes {
    private static final SecureRandom RND = new SecureRandom();
    private static final String[] ROOMS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private final Store st;

    private Routes(Store st) {
        this.st = st;
        for (JsonObject h : st.houses.values()) deriveHouse(h);
    }

    static void register(Map<String, Handler> r, Store st) {
        Routes a = new Routes(st);
        // account & system
        r.put("consumer/appUser/getSms", a::getSms);
        r.put("consumer/appUser/register", a::register);
        r.put("consumer/appUser/registerByOther", a::registerByOther);
        r.put("consumer/appUser/loginByPassword", a::loginByPassword);
        r.put("consumer/appUser/loginByCode", a::loginByCode);
        r.put("consumer/appUser/loginByOther", a::loginByOther);
        r.put("consumer/appUser/findPassword", a::findPassword);
        r.put("commercial/sysparams/privacyPolicy", p -> a.text("privacyPolicy"));
        r.put("commercial/sysparams/term", p -> a.term(p.has("type") ? p.t("type") : "1"));
        r.put("consumer/note/getNoteTip", p -> m("tip", a.text("noteTip")));
        r.put("consumer/triplet/myIndex", a::myIndex);
        r.put("consumer/user/inviteCode", a::inviteCode);
        r.put("consumer/user/setCity", a::setCity);
        // geography & adverts
        r.put("consumer/houses/getAreaByGd", p -> a.areasOf(p.t("id")));
        r.put("consumer/houses/getDiQuByPid", p -> a.areasOf(p.t("pid")));
        r.put("consumer/houses/getAreaInfoByGd", a::areaInfo);
        r.put("commercial/housesInfo/getTradeList", a::tradeList);
        r.put("consumer/group/advertList", a::advertList);
        // notes
        r.put("consumer/note/list", a::noteList);
        r.put("consumer/note/getCategoryList", p -> a.copies(st.categories));
        r.put("consumer/note/get", a::noteGet);
        r.put("consumer/note/praiseNote", a::praiseNote);
        r.put("consumer/note/collectNote", a::collectNote);
        r.put("consumer/note/getResponseList", a::responseList);
        r.put("consumer/note/getSubResponseList", a::subResponseList);
        r.put("consumer/note/insertResponse", a::insertResponse);
        r.put("consumer/note/praiseResponse", a::praiseResponse);
        r.put("consumer/note/reportNote", a::reportNote);
        r.put("consumer/note/getTalkList", a::talkList);
        r.put("consumer/note/getQiniuToken", a::qiniuToken);
        r.put("consumer/note/insert", p -> a.saveNote(p, false));
        r.put("consumer/note/update", p -> a.saveNote(p, true));
        r.put("consumer/note/getMyNote", a::myNotes);
        r.put("consumer/note/getTotal", p -> a.totals(a.me(p)));
        r.put("consumer/note/getCollectTotal", p -> a.totals(a.me(p)));
        r.put("consumer/note/getCollectNote", a::collectedNotes);
        r.put("consumer/note/delete", a::deleteNote);
        // houses
        r.put("consumer/houses/getList", a::houseList);
        r.put("consumer/houses/getInfo", a::houseInfo);
        r.put("consumer/triplet/praise", a::housePraise);
        r.put("consumer/triplet/attention", a::tripletAttention);
        r.put("consumer/houses/getCouponList", a::couponList);
        r.put("consumer/houses/getModelNav", a::modelNav);
        r.put("consumer/houses/getModelList", a::modelList);
        r.put("consumer/houses/getModelInfo", a::modelInfo);
        r.put("consumer/triplet/collectHouse", a::collectHouse);
        r.put("consumer/triplet/collectList", a::collectList);
        r.put("consumer/triplet/attentionList", a::attentionList);
        r.put("consumer/triplet/houseReport", a::houseReport);
        r.put("commercial/dynamic/dynamicList", a::dynamicList);
        r.put("consumer/comment/getComment", a::houseComments);
        r.put("consumer/comment/getCommentChild", a::houseCommentChildren);
        r.put("consumer/comment/addComment", a::addHouseComment);
        r.put("consumer/comment/praise", a::praiseHouseComment);
        r.put("consumer/appoint/appoint", a::appoint);
        r.put("consumer/pk/addPk", a::addPk);
        r.put("consumer/pk/getPkNum", p -> a.basket(a.me(p)).size());
        r.put("consumer/pk/getPkList", a::pkList);
        r.put("consumer/pk/drop", a::dropPk);
        r.put("consumer/pk/startPk", a::startPk);
        r.put("consumer/group/houseList", a::eventHouses);
        r.put("consumer/group/join", a::joinEvent);
        // social & notices
        r.put("consumer/attention/add", p -> a.followToggle(a.me(p), p.req("passiveId", "请选择要关注的用户")));
        r.put("consumer/attention/myList", a::myFollows);
        r.put("consumer/attention/fansList", p -> a.fans(p, false));
        r.put("consumer/notice/attention", p -> a.fans(p, true));
        r.put("consumer/notice/count", a::noticeCount);
        r.put("consumer/notice/collect", a::collectNotices);
        r.put("consumer/notice/response", a::responseNotices);
        r.put("consumer/notice/sysnotice", a::sysNotices);
    }

    // ================================================================ helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    /** One page of the list; exactly pageSize items while more exist. */
    static <T> Out page(List<T> all, Params p, int defSize) {
        int size = Math.max(1, p.i("pageSize", defSize));
        int no = Math.max(1, p.i("pageNo", 1));
        int from = Math.min(all.size(), (no - 1) * size);
        Out o = new Out(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        o.totalPage = (all.size() + size - 1) / size;
        return o;
    }

    static <T> List<T> firstN(List<T> all, int n) {
        return new ArrayList<>(all.subList(0, Math.min(all.size(), Math.max(0, n))));
    }

    /** The caller (query userId), who must exist. */
    User me(Params p) {
        return meAs(p, "userId");
    }

    User meAs(Params p, String param) {
        User u = st.users.get(p.t(param));
        if (u == null) throw new Fail(1, p.has(param) ? "用户不存在，请重新登录" : "请先登录");
        return u;
    }

    /** The caller's id when given (lists may be read without one), else "". */
    static String viewer(Params p) {
        return p.t("userId");
    }

    private Object text(String key) {
        if (!st.texts.has(key)) throw new Fail(1, "内容不存在");
        return st.texts.get(key).getAsString();
    }

    private Object term(String type) {
        JsonObject terms = st.texts.getAsJsonObject("terms");
        if (!terms.has(type)) throw new Fail(1, "内容不存在");
        return terms.get(type).getAsString();
    }

    private List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(o.deepCopy());
        return out;
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private static String mask(String phone) {
        return phone == null || phone.length() < 11 ? (phone == null ? "" : phone) : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static BigDecimal num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() && !o.get(k).getAsString().isEmpty() ? o.get(k).getAsBigDecimal() : BigDecimal.ZERO;
    }

    private String sensitive(String... texts) {
        for (String w : Store.strings(st.texts.getAsJsonArray("sensitiveWords"))) {
            for (String t : texts) if (t != null && t.contains(w)) return w;
        }
        return null;
    }

    // ================================================================ account

    private static boolean phoneOk(String phone) {
        return phone.matches("1\\d{10}");
    }

    private static void checkPassword(String pwd) {
        if (!pwd.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,15}")) throw new Fail(1, "密码需为6-15位字母和数字组合");
    }

    private Object getSms(Params p) {
        String phone = p.t("phone"), type = p.has("type") ? p.t("type") : "1";
        if (!phoneOk(phone)) throw new Fail(1, "请输入正确的手机号");
        if (!"1".equals(type) && st.userByPhone(phone) == null) throw new Fail(1, "该手机号未注册");
        Sms s = new Sms();
        s.code = String.format("%06d", RND.nextInt(1_000_000));
        s.type = type;
        s.at = System.currentTimeMillis();
        st.sms.put(phone + "|" + type, s);
        st.lastSms.put(phone, s.code);
        System.out.println("[backend] SMS to " + phone + " (type " + type + "): " + s.code);
        return new Out("").msg("验证码已发送");
    }

    /** Checks and uses up an SMS code of the given type. */
    private void useSms(String phone, String type, String code) {
        Sms s = st.sms.get(phone + "|" + type);
        if (code.isEmpty()) throw new Fail(1, "请输入验证码");
        if (s == null || !s.code.equals(code) || System.currentTimeMillis() - s.at > 10 * 60_000L) {
            throw new Fail(1, "验证码错误或已过期");
        }
        st.sms.remove(phone + "|" + type);
    }

    private User inviter(String code) {
        if (code.isEmpty()) return null;
        for (User u : st.users.values()) if (code.equalsIgnoreCase(u.inviteCode)) return u;
        throw new Fail(1, "邀请码不存在");
    }

    private User newUser(String phone, String password, User inviter, String name) {
        User u = new User();
        u.id = st.nextId();
        u.phone = phone;
        u.password = password;
        u.name = name.isEmpty() ? "用户" + phone.substring(7) : name;
        u.created = System.currentTimeMillis();
        u.invitedBy = inviter == null ? "" : inviter.id;
        String code;
        do {
            code = Long.toString(Math.abs(RND.nextLong()), 36).toUpperCase().substring(0, 6);
        } while (codeTaken(code));
        u.inviteCode = code;
        st.users.put(u.id, u);
        st.notice("sys", u.id, "").content = "欢迎加入不求人！发布你的第一篇笔记，和邻居们聊聊买房那些事。";
        return u;
    }

    private boolean codeTaken(String code) {
        for (User u : st.users.values()) if (code.equals(u.inviteCode)) return true;
        return false;
    }

    private Object register(Params p) {
        String phone = p.t("phone"), pwd = p.t("password");
        if (!phoneOk(phone)) throw new Fail(1, "请输入正确的手机号");
        if (st.userByPhone(phone) != null) throw new Fail(1, "该手机号已注册");
        checkPassword(pwd);
        User inv = inviter(p.t("inviteCode"));
        useSms(phone, "1", p.t("code"));
        return new Out(newUser(phone, pwd, inv, "").id).msg("注册成功");
    }

    private Object registerByOther(Params p) {
        String phone = p.t("phone"), pwd = p.t("password");
        String wb = p.t("microblogId"), wx = p.t("wechatId"), qq = p.t("qqId");
        if (!phoneOk(phone)) throw new Fail(1, "请输入正确的手机号");
        if (wb.isEmpty() && wx.isEmpty() && qq.isEmpty()) throw new Fail(1, "缺少第三方账号信息");
        for (User o : st.users.values()) {
            if (phone.equals(o.phone)) continue;
            if ((!wb.isEmpty() && wb.equals(o.microblogId)) || (!wx.isEmpty() && wx.equals(o.wechatId)) || (!qq.isEmpty() && qq.equals(o.qqId))) {
                throw new Fail(1, "该第三方账号已绑定其他手机号");
            }
        }
        User u = st.userByPhone(phone);
        User inv = u == null ? inviter(p.t("inviteCode")) : null;
        if (u == null || !pwd.isEmpty()) checkPassword(pwd);
        useSms(phone, "1", p.t("code"));
        if (u == null) u = newUser(phone, pwd, inv, p.t("wechatName"));
        else if (!pwd.isEmpty()) u.password = pwd;
        if (!wb.isEmpty()) u.microblogId = wb;
        if (!wx.isEmpty()) u.wechatId = wx;
        if (!qq.isEmpty()) u.qqId = qq;
        if (p.has("wechatName")) u.wechatName = p.t("wechatName");
        if (p.has("openid")) u.openid = p.t("openid");
        return new Out(u.id).msg("绑定成功");
    }

    private Object loginByPassword(Params p) {
        User u = st.userByPhone(p.t("phone"));
        if (u == null || !u.password.equals(p.t("password"))) throw new Fail(1, "账号或密码错误");
        return new Out(u.id).msg("登录成功");
    }

    private Object loginByCode(Params p) {
        String phone = p.t("phone");
        User u = st.userByPhone(phone);
        if (u == null) throw new Fail(1, "该手机号未注册");
        useSms(phone, "2", p.t("code"));
        return new Out(u.id).msg("登录成功");
    }

    private Object loginByOther(Params p) {
        String id = p.req("id", "第三方账号信息缺失"), type = p.t("type");
        if (!Arrays.asList("1", "2", "3").contains(type)) throw new Fail(1, "不支持的登录方式");
        for (User u : st.users.values()) {
            String bound = "1".equals(type) ? u.microblogId : "2".equals(type) ? u.qqId : u.wechatId;
            if (id.equals(bound)) return new Out(u.id).msg("登录成功");
        }
        return new Out("").msg("请绑定手机号");
    }

    private Object findPassword(Params p) {
        String phone = p.t("phone"), pwd = p.t("password");
        User u = st.userByPhone(phone);
        if (u == null) throw new Fail(1, "该手机号未注册");
        checkPassword(pwd);
        useSms(phone, "2", p.t("code"));
        u.password = pwd;
        return new Out("").msg("密码重置成功");
    }

    private Object myIndex(Params p) {
        User u = me(p);
        int received = 0;
        for (Note n : st.notes.values()) {
            if (!n.deleted && n.userId.equals(u.id)) received += st.count("notePraise", n.id) + st.count("noteCollect", n.id);
        }
        return m("attention", following(u.id), "collect", received, "fans", fansOf(u.id), "headImg", u.headImg,
                "isV", u.isV, "level", u.level, "name", u.name);
    }

    private Object inviteCode(Params p) {
        User u = me(p);
        return m("codeUrl", st.base + "invite/" + u.inviteCode, "inviteCode", u.inviteCode, "qrCode", "");
    }

    private Object setCity(Params p) {
        User u = me(p);
        u.cityCode = p.t("code");
        return "";
    }

    // ================================================================ geography & adverts

    /** The city of a city adcode / internal id, a district adcode, or any adcode in the city. */
    private JsonObject cityOf(String code) {
        JsonObject c = st.city(code);
        if (c == null && st.district(code) != null) c = st.city(str(st.district(code), "pid"));
        if (c == null && code.length() == 6) c = st.city(code.substring(0, 4) + "00");
        return c;
    }

    private List<Map<String, Object>> areasOf(String code) {
        List<Map<String, Object>> out = new ArrayList<>();
        JsonObject c = cityOf(code);
        if (c == null) return out;
        for (JsonObject d : st.districts) if (str(d, "pid").equals(str(c, "id"))) out.add(area(d, "2"));
        return out;
    }

    private static Map<String, Object> area(JsonObject a, String type) {
        return m("adcode", str(a, "adcode"), "id", str(a, "id"), "isDrop", "0", "name", str(a, "name"), "pid", str(a, "pid"), "type", type);
    }

    private Object areaInfo(Params p) {
        String code = p.req("id", "缺少地区编码");
        JsonObject d = st.district(code);
        if (d != null && !str(d, "adcode").isEmpty()) return area(d, "2");
        JsonObject c = cityOf(code);
        if (c == null) throw new Fail(1, "该地区暂未开通");
        return area(c, "1");
    }

    private Object tradeList(Params p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject t : st.trades) if (str(t, "districtId").equals(p.t("districtId"))) out.add(m("id", str(t, "id"), "name", str(t, "name")));
        return out;
    }

    private Object advertList(Params p) {
        JsonObject c = cityOf(p.t("city"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.adverts) {
            if (c != null && str(a, "city").equals(str(c, "adcode")) && "1".equals(str(a, "putaway"))) out.add(a.deepCopy());
        }
        return out;
    }

    // ================================================================ notes

    private Map<String, Object> noteUser(User u, String viewer) {
        if (u == null) return m("headImg", "", "id", "", "level", 0, "name", "", "phone", "", "isV", "0", "total", 0, "focus", 0);
        return m("headImg", u.headImg, "id", u.id, "level", u.level, "name", u.name, "phone", mask(u.phone), "isV", u.isV,
                "total", published(u.id), "focus", st.findFollow(viewer, u.id) != null ? 1 : 0);
    }

    private int published(String userId) {
        int n = 0;
        for (Note x : st.notes.values()) if (!x.deleted && "1".equals(x.saveStatus) && x.userId.equals(userId)) n++;
        return n;
    }

    private int responses(String noteId) {
        int n = 0;
        for (Resp r : st.resps.values()) if (r.noteId.equals(noteId)) n++;
        return n;
    }

    /** NoteItem / MyNoteItem / NoteDetailsBean fields. */
    private Map<String, Object> noteItem(Note n, String viewer) {
        Map<String, Object> o = m("id", n.id, "title", n.title, "content", n.content, "type", n.type, "logo", n.logo,
                "logoWidth", n.logoWidth, "logoHeight", n.logoHeight, "filePath", n.filePath,
                "praiseCount", String.valueOf(st.count("notePraise", n.id)), "collectCount", String.valueOf(st.count("noteCollect", n.id)),
                "responseCount", String.valueOf(responses(n.id)),
                "isPraise", st.marked("notePraise", viewer, n.id) ? 1 : 0, "isCollect", st.marked("noteCollect", viewer, n.id) ? 1 : 0,
                "isReport", st.marked("noteReport", viewer, n.id) ? 1 : 0,
                "user", noteUser(st.users.get(n.userId), viewer), "categoryId", n.categoryId, "cityId", n.cityId, "areaId", n.areaId,
                "provinceId", n.provinceId, "talkId", n.talkId, "userId", n.userId, "saveStatus", n.saveStatus,
                "timeStr", Store.ago(n.published != 0 ? n.published : n.created), "createDate", Store.date(n.created),
                "updateDate", n.updateDate, "publishDate", Store.date(n.published), "latitude", n.latitude, "longitude", n.longitude);
        return o;
    }

    private Note visibleNote(String id, String viewer) {
        Note n = st.notes.get(id);
        if (n == null || n.deleted || !("1".equals(n.saveStatus) || n.userId.equals(viewer))) throw new Fail(1, "笔记不存在或已删除");
        return n;
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = Math.PI / 180, dLat = (lat2 - lat1) * r, dLon = (lon2 - lon1) * r;
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 12742.0 * Math.asin(Math.sqrt(a));
    }

    private Object noteList(Params p) {
        String viewer = viewer(p), title = p.t("title"), cat = p.t("categoryId"), city = p.t("cityId"), area = p.t("areaId");
        String type = p.t("type"), order = p.t("orderBy");
        final Double lon = p.d("longitude"), lat = p.d("latitude");
        List<Note> list = new ArrayList<>();
        for (Note n : st.notes.values()) {
            if (n.deleted || !"1".equals(n.saveStatus)) continue;
            if (!cat.isEmpty() && !"0".equals(cat) && !cat.equals(n.categoryId)) continue;
            if (!city.isEmpty() && !city.equals(n.cityId)) continue;
            if (!area.isEmpty() && !area.equals(n.areaId)) continue;
            if (!title.isEmpty() && !n.title.contains(title)) continue;
            if (!type.isEmpty() && !type.equals(n.type)) continue;
            list.add(n);
        }
        Comparator<Note> newest = (a, b) -> Long.compare(b.published, a.published);
        Comparator<Note> c;
        if ("1".equals(order)) c = Comparator.comparingInt((Note n) -> -responses(n.id));
        else if ("2".equals(order)) c = Comparator.comparingInt((Note n) -> -st.count("notePraise", n.id));
        else if ("3".equals(order)) c = Comparator.comparingInt((Note n) -> -st.count("noteCollect", n.id));
        else if (lon != null && lat != null) c = Comparator.comparingDouble((Note n) -> distance(lat, lon, n.latitude, n.longitude));
        else c = newest;
        list.sort(c.thenComparing(newest));
        Out o = page(list, p, 20);
        List<Object> items = new ArrayList<>();
        for (Object n : (List<?>) o.data) items.add(noteItem((Note) n, viewer));
        Out r = new Out(items);
        r.totalPage = o.totalPage;
        return r;
    }

    private Object noteGet(Params p) {
        String viewer = viewer(p);
        Note n = visibleNote(p.req("id", "缺少笔记编号"), viewer);
        Map<String, Object> o = noteItem(n, viewer);
        o.put("publishAddress", n.publishAddress);
        String cat = "", talk = "";
        for (JsonObject c : st.categories) if (str(c, "id").equals(n.categoryId)) cat = str(c, "name");
        for (JsonObject t : st.topics) if (str(t, "id").equals(n.talkId)) talk = str(t, "title");
        o.put("categoryName", cat);
        o.put("talkName", talk);
        return o;
    }

    private Object praiseNote(Params p) {
        User u = me(p);
        Note n = visibleNote(p.req("noteId", "缺少笔记编号"), u.id);
        boolean on = st.toggle("notePraise", u.id, n.id);
        if (on) noteNotice(u, n.userId, "1", "1", n.id, n, "");
        else dropNotice(u, "1", "1", n.id);
        return new Out("").msg(on ? "点赞成功" : "取消点赞");
    }

    private Object collectNote(Params p) {
        User u = me(p);
        Note n = visibleNote(p.req("noteId", "缺少笔记编号"), u.id);
        boolean on = st.toggle("noteCollect", u.id, n.id);
        if (on) noteNotice(u, n.userId, "2", "1", n.id, n, "");
        else dropNotice(u, "2", "1", n.id);
        return new Out("").msg(on ? "收藏成功" : "取消收藏");
    }

    /** A like/collect notice (kind "collect") to someone else. */
    private void noteNotice(User from, String to, String fun, String type, String relateId, Note n, String content) {
        if (to == null || to.equals(from.id) || to.equals("0")) return;
        Notice x = st.notice("collect", to, from.id);
        x.fun = fun;
        x.type = type;
        x.relateId = relateId;
        x.noteId = n == null ? "" : n.id;
        x.logo = n == null ? "" : n.logo;
        x.content = content;
    }

    /** Undoing a like or collect withdraws its notice. */
    private void dropNotice(User from, String fun, String type, String relateId) {
        st.notices.removeIf(x -> "collect".equals(x.kind) && from.id.equals(x.fromUser) && fun.equals(x.fun) && type.equals(x.type) && relateId.equals(x.relateId));
    }

    private Map<String, Object> respUser(String id, String viewer) {
        User u = st.users.get(id);
        if (u == null) return null;
        return m("id", u.id, "name", u.name, "headImg", u.headImg, "isV", u.isV, "level", u.level,
                "focus", st.findFollow(viewer, u.id) != null ? 1 : 0, "phone", mask(u.phone), "total", published(u.id));
    }

    private List<Resp> repliesOf(String topId) {
        List<Resp> out = new ArrayList<>();
        for (Resp r : st.resps.values()) if ("1".equals(r.type) && topId.equals(r.oneResponseId)) out.add(0, r);
        return out;
    }

    /** ResponseItem (and its SubsBean rows): newest first. */
    private Map<String, Object> responseItem(Resp r, String viewer, int subSize) {
        Map<String, Object> o = m("id", r.id, "content", r.content, "createDate", Store.date(r.created), "timeStr", Store.ago(r.created),
                "praiseCount", st.count("respPraise", r.id), "isPraise", st.marked("respPraise", viewer, r.id) ? 1 : 0,
                "type", r.type, "noteId", r.noteId, "oneResponseId", r.oneResponseId, "responseId", r.responseId, "userId", r.userId,
                "user", respUser(r.userId, viewer), "toUser", r.toUserId.isEmpty() ? null : respUser(r.toUserId, viewer));
        List<Object> subs = new ArrayList<>();
        if ("0".equals(r.type)) {
            List<Resp> all = repliesOf(r.id);
            for (Resp s : firstN(all, subSize)) subs.add(responseItem(s, viewer, 0));
            o.put("total", all.size());
            o.put("totalPage", subSize <= 0 ? 0 : (all.size() + subSize - 1) / subSize);
        } else {
            o.put("total", 0);
            o.put("totalPage", 0);
        }
        o.put("subs", subs);
        return o;
    }

    private Object responseList(Params p) {
        String viewer = viewer(p);
        Note n = visibleNote(p.req("noteId", "缺少笔记编号"), viewer);
        List<Resp> tops = new ArrayList<>();
        for (Resp r : st.resps.values()) if (r.noteId.equals(n.id) && "0".equals(r.type)) tops.add(0, r);
        Out o = page(tops, p, 20);
        List<Object> items = new ArrayList<>();
        int subSize = p.i("subPageSize", 5);
        for (Object r : (List<?>) o.data) items.add(responseItem((Resp) r, viewer, subSize));
        Out out = new Out(items);
        out.totalPage = o.totalPage;
        return out;
    }

    private Object subResponseList(Params p) {
        String viewer = viewer(p);
        Resp top = st.resps.get(p.t("oneResponseId"));
        if (top == null || !"0".equals(top.type)) throw new Fail(1, "评论不存在");
        Out o = page(repliesOf(top.id), p, 5);
        List<Object> items = new ArrayList<>();
        for (Object r : (List<?>) o.data) items.add(responseItem((Resp) r, viewer, 0));
        Out out = new Out(items);
        out.totalPage = o.totalPage;
        return out;
    }

    private Object insertResponse(Params p) {
        User u = me(p);
        Note n = visibleNote(p.req("noteId", "缺少笔记编号"), u.id);
        String content = p.req("content", "请输入评论内容");
        if (sensitive(content) != null) throw new Fail(1, "评论包含敏感词，请修改后再发");
        Resp r = new Resp();
        r.id = st.nextId();
        r.noteId = n.id;
        r.userId = u.id;
        r.content = content;
        r.created = System.currentTimeMillis();
        r.type = "1".equals(p.t("type")) ? "1" : "0";
        if ("1".equals(r.type)) {
            Resp to = st.resps.get(p.req("responseId", "请选择要回复的评论"));
            if (to == null || !to.noteId.equals(n.id)) throw new Fail(1, "评论不存在或已删除");
            r.responseId = to.id;
            r.toUserId = to.userId;
            r.oneResponseId = "0".equals(to.type) ? to.id : to.oneResponseId;
        }
        st.resps.put(r.id, r);
        String to = "1".equals(r.type) ? r.toUserId : n.userId;
        if (!to.equals(u.id)) {
            Notice x = st.notice("response", to, u.id);
            x.fun = "1".equals(r.type) ? "2" : "1";
            x.type = r.type;
            x.relateId = r.id;
            x.noteId = n.id;
            x.logo = n.logo;
            x.content = content;
            x.oneResponseType = "1";
            x.oneResponseId = "1".equals(r.type) ? r.oneResponseId : "0";
        }
        return new Out(responseItem(r, u.id, 5)).msg("评论成功");
    }

    private Object praiseResponse(Params p) {
        User u = me(p);
        Resp r = st.resps.get(p.t("responseId"));
        if (r == null) throw new Fail(1, "评论不存在或已删除");
        boolean on = st.toggle("respPraise", u.id, r.id);
        if (on) noteNotice(u, r.userId, "1", "2", r.id, st.notes.get(r.noteId), r.content);
        else dropNotice(u, "1", "2", r.id);
        return new Out("").msg(on ? "点赞成功" : "取消点赞");
    }

    private Object reportNote(Params p) {
        User u = me(p);
        Note n = visibleNote(p.req("noteId", "缺少笔记编号"), u.id);
        String reason = p.req("content", "请选择举报原因");
        if (p.t("description").length() > 300) throw new Fail(1, "举报说明不能超过300字");
        if (st.marked("noteReport", u.id, n.id)) throw new Fail(1, "您已举报过该笔记");
        st.marks.put(Store.key("noteReport", u.id, n.id), System.currentTimeMillis());
        st.reports.add(new LinkedHashMap<>(stringMap("kind", "note", "userId", u.id, "id", n.id, "content", reason, "description", p.t("description"))));
        st.notice("sys", u.id, "").content = "您对笔记《" + n.title + "》的举报（" + reason + "）已受理，我们会尽快核实处理。";
        return new Out("").msg("举报成功");
    }

    private static Map<String, String> stringMap(String... kv) {
        Map<String, String> out = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) out.put(kv[i], kv[i + 1]);
        return out;
    }

    private Object talkList(Params p) {
        String q = p.t("title");
        List<Map<String, Object>> all = new ArrayList<>();
        for (JsonObject t : st.topics) {
            if (!q.isEmpty() && !str(t, "title").contains(q)) continue;
            int num = 0;
            for (Note n : st.notes.values()) if (!n.deleted && "1".equals(n.saveStatus) && str(t, "id").equals(n.talkId)) num++;
            all.add(m("id", str(t, "id"), "num", num, "title", str(t, "title")));
        }
        all.sort((a, b) -> (Integer) b.get("num") - (Integer) a.get("num"));
        return page(all, p, 20);
    }

    private Object qiniuToken(Params p) {
        User u = me(p);
        String ext = p.t("extType").toLowerCase().replaceAll("[^a-z0-9]", "");
        if (ext.isEmpty()) ext = "jpg";
        String key = "note/" + Store.fmt(System.currentTimeMillis(), "yyyyMMdd") + "/" + u.id + "-" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
        String token = "upload-" + UUID.randomUUID();
        st.tokens.put(token, key);
        return m("token", token, "path", key, "prePath", st.base + "files/", "zone", 0);
    }

    private Object saveNote(Params p, boolean update) {
        User u = me(p);
        Note n;
        if (update) {
            n = st.notes.get(p.req("id", "缺少笔记编号"));
            if (n == null || n.deleted) throw new Fail(1, "笔记不存在或已删除");
            if (!n.userId.equals(u.id)) throw new Fail(1, "无权编辑该笔记");
        } else {
            n = new Note();
            n.id = st.nextId();
            n.userId = u.id;
        }
        String title = p.t("title"), content = p.s("content").trim();
        String word = sensitive(title, content);
        if (word != null) throw new Fail(3, "内容包含敏感词“" + word + "”，无法发布");
        boolean publish = !"0".equals(p.t("saveStatus"));
        String filePath = p.t("filePath");
        if (publish && title.isEmpty()) throw new Fail(1, "请输入标题");
        if (publish && filePath.isEmpty()) throw new Fail(1, "请上传图片或视频");
        String cat = p.t("categoryId");
        if (!cat.isEmpty() && !"0".equals(cat)) {
            boolean known = false;
            for (JsonObject c : st.categories) known |= str(c, "id").equals(cat);
            if (!known) throw new Fail(1, "分类不存在");
        }
        long now = System.currentTimeMillis();
        n.title = title;
        n.content = content;
        n.cityId = p.t("cityId");
        n.areaId = p.t("areaId");
        JsonObject city = st.city(n.cityId);
        n.provinceId = city == null ? "" : str(city, "pid");
        n.categoryId = cat;
        n.type = "1".equals(p.t("type")) ? "1" : "0";
        n.logo = p.t("logo");
        n.filePath = filePath;
        n.talkId = p.t("talkId");
        n.logoWidth = p.i("logoWidth", 0);
        n.logoHeight = p.i("logoHeight", 0);
        n.publishAddress = p.t("publishAddress");
        Double lon = p.d("longitude"), lat = p.d("latitude");
        n.longitude = lon == null ? 0 : lon;
        n.latitude = lat == null ? 0 : lat;
        if (update) n.updateDate = Store.date(now);
        else n.created = now;
        if (publish && n.published == 0) n.published = now;
        n.saveStatus = publish ? "1" : "0";
        st.notes.put(n.id, n);
        return new Out(m("noteId", n.id, "type", n.type)).msg(publish ? "发布成功" : "已保存到草稿箱");
    }

    private Object myNotes(Params p) {
        User u = me(p);
        String status = p.t("saveStatus");
        List<Note> list = new ArrayList<>();
        for (Note n : st.notes.values()) if (!n.deleted && n.userId.equals(u.id) && (status.isEmpty() || status.equals(n.saveStatus))) list.add(0, n);
        Out o = page(list, p, 20);
        List<Object> items = new ArrayList<>();
        for (Object n : (List<?>) o.data) items.add(noteItem((Note) n, u.id));
        Out out = new Out(items);
        out.totalPage = o.totalPage;
        return out;
    }

    private List<Note> collected(User u) {
        List<Note> list = new ArrayList<>();
        for (String id : st.markedBy("noteCollect", u.id)) {
            Note n = st.notes.get(id);
            if (n != null && !n.deleted && "1".equals(n.saveStatus)) list.add(n);
        }
        return list;
    }

    private Object totals(User u) {
        int pub = 0, draft = 0;
        for (Note n : st.notes.values()) {
            if (n.deleted || !n.userId.equals(u.id)) continue;
            if ("1".equals(n.saveStatus)) pub++;
            else draft++;
        }
        return m("modelCount", String.valueOf(collectedModels(u).size()), "draftCount", String.valueOf(draft),
                "publishCount", String.valueOf(pub), "noteCount", String.valueOf(collected(u).size()));
    }

    private Object collectedNotes(Params p) {
        User u = me(p);
        Out o = page(collected(u), p, 20);
        List<Object> items = new ArrayList<>();
        for (Object n : (List<?>) o.data) items.add(noteItem((Note) n, u.id));
        Out out = new Out(items);
        out.totalPage = o.totalPage;
        return out;
    }

    private Object deleteNote(Params p) {
        User u = me(p);
        Note n = st.notes.get(p.t("id"));
        if (n == null || n.deleted) throw new Fail(1, "笔记不存在或已删除");
        if (!n.userId.equals(u.id)) throw new Fail(1, "只能删除自己的笔记");
        n.deleted = true;
        return new Out("").msg("删除成功");
    }

    // ================================================================ houses

    private List<JsonObject> modelsOf(String houseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject mo : st.models.values()) if (str(mo, "housesId").equals(houseId)) out.add(mo);
        return out;
    }

    /** Fills the fields a house takes from its areas, its house types and its dynamics. */
    private void deriveHouse(JsonObject h) {
        JsonObject d = st.district(str(h, "district")), c = st.city(str(h, "city")), t = st.trade(str(h, "business"));
        h.addProperty("districtName", str(d, "name"));
        h.addProperty("businessName", str(t, "name"));
        h.addProperty("cityName", str(c, "name"));
        h.addProperty("province", str(c, "pid"));
        h.addProperty("provinceName", str(c, "provinceName"));
        List<JsonObject> ms = modelsOf(str(h, "id"));
        if (!ms.isEmpty()) {
            BigDecimal rMin = null, rMax = null, aMin = null, aMax = null, pMin = null, pMax = null;
            for (JsonObject mo : ms) {
                BigDecimal r = num(mo, "housesCount"), a = num(mo, "area"), lo = num(mo, "totalPriceMin"), hi = num(mo, "totalPriceMax");
                rMin = rMin == null || r.compareTo(rMin) < 0 ? r : rMin;
                rMax = rMax == null || r.compareTo(rMax) > 0 ? r : rMax;
                aMin = aMin == null || a.compareTo(aMin) < 0 ? a : aMin;
                aMax = aMax == null || a.compareTo(aMax) > 0 ? a : aMax;
                pMin = pMin == null || lo.compareTo(pMin) < 0 ? lo : pMin;
                pMax = pMax == null || hi.compareTo(pMax) > 0 ? hi : pMax;
            }
            h.addProperty("housesModelMin", rMin.longValue());
            h.addProperty("housesModelMax", rMax.longValue());
            h.addProperty("housesAreaMin", aMin.stripTrailingZeros().toPlainString());
            h.addProperty("housesAreaMax", aMax.stripTrailingZeros().toPlainString());
            h.addProperty("totalPriceMin", pMin.setScale(0, BigDecimal.ROUND_FLOOR).longValue());
            h.addProperty("totalPriceMax", pMax.setScale(0, BigDecimal.ROUND_CEILING).longValue());
        }
        String dyn = "";
        for (JsonObject dy : st.dynamics) if (str(dy, "houseId").equals(str(h, "id"))) dyn = str(dy, "title");
        h.addProperty("dynamic", dyn);
        if (!h.has("tags")) h.add("tags", new JsonArray());
    }

    private JsonObject house(String id) {
        JsonObject h = st.houses.get(id);
        if (h == null) throw new Fail(1, "楼盘不存在");
        return h;
    }

    private JsonObject houseItem(JsonObject h, String viewer) {
        JsonObject o = h.deepCopy();
        o.addProperty("isPraise", flag(st.marked("housePraise", viewer, str(h, "id"))));
        o.addProperty("isAttention", flag(st.marked("houseAttention", viewer, str(h, "id"))));
        return o;
    }

    private static boolean overlaps(BigDecimal lo, BigDecimal hi, Double min, Double max) {
        return (min == null || hi.doubleValue() >= min) && (max == null || lo.doubleValue() <= max);
    }

    private Object houseList(Params p) {
        String name = p.t("name"), city = p.t("city"), district = p.t("district");
        Set<String> business = new HashSet<>();
        for (String b : p.t("business").split(",")) if (!b.trim().isEmpty()) business.add(b.trim());
        Double tMin = p.d("totalPriceMin"), tMax = p.d("totalPriceMax"), hMin = p.d("headPriceMin"), hMax = p.d("headPriceMax");
        Double mMin = p.d("monthPriceMin"), mMax = p.d("monthPriceMax");
        int rooms = p.i("model", 0);
        JsonObject c = city.isEmpty() ? null : cityOf(city);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : st.houses.values()) {
            if (!"0".equals(str(h, "isDrop")) && h.has("isDrop")) continue;
            if (!name.isEmpty() && !str(h, "name").contains(name)) continue;
            if (!city.isEmpty() && (c == null || !str(c, "id").equals(str(h, "city")))) continue;
            if (!district.isEmpty() && !district.equals(str(h, "district"))) continue;
            if (!business.isEmpty() && !business.contains(str(h, "business"))) continue;
            if (!overlaps(num(h, "totalPriceMin"), num(h, "totalPriceMax"), tMin, tMax)) continue;
            if (rooms > 0 || hMin != null || hMax != null || mMin != null || mMax != null) {
                boolean any = false;
                for (JsonObject mo : modelsOf(str(h, "id"))) {
                    int r = num(mo, "housesCount").intValue();
                    if (rooms > 0 && (rooms >= 6 ? r < 5 : r != rooms)) continue;
                    if (!overlaps(num(mo, "headPriceMin"), num(mo, "headPriceMax"), hMin, hMax)) continue;
                    BigDecimal month = num(mo, "monthPrice").divide(new BigDecimal(1000));
                    if (!overlaps(month, month, mMin, mMax)) continue;
                    any = true;
                }
                if (!any) continue;
            }
            list.add(houseItem(h, viewer(p)));
        }
        return page(list, p, 20);
    }

    private Object houseInfo(Params p) {
        return houseItem(house(p.req("housesId", "缺少楼盘编号")), viewer(p));
    }

    private Object housePraise(Params p) {
        User u = me(p);
        JsonObject h = house(p.req("housesId", "缺少楼盘编号"));
        return new Out("").msg(st.toggle("housePraise", u.id, str(h, "id")) ? "点赞成功" : "取消点赞");
    }

    /** triplet/attention: a house id toggles the house follow; a user id toggles the user follow. */
    private Object tripletAttention(Params p) {
        User u = me(p);
        String id = p.req("passiveId", "请选择要关注的对象");
        if (st.houses.containsKey(id)) return new Out("").msg(st.toggle("houseAttention", u.id, id) ? "关注成功" : "取消成功");
        return followToggle(u, id);
    }

    private Object couponList(Params p) {
        house(p.req("housesId", "缺少楼盘编号"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.coupons) {
            if (!str(c, "housesId").equals(p.t("housesId"))) continue;
            JsonObject o = c.deepCopy();
            o.remove("housesId");
            out.add(o);
        }
        return out;
    }

    private static String room(int n) {
        return (n >= 0 && n < ROOMS.length ? ROOMS[n] : String.valueOf(n)) + "室";
    }

    private static boolean is(JsonObject mo, String k) {
        return mo.has(k) && mo.get(k).getAsBoolean();
    }

    private Object modelNav(Params p) {
        JsonObject h = house(p.req("housesId", "缺少楼盘编号"));
        List<JsonObject> ms = modelsOf(str(h, "id"));
        int rec = 0, hot = 0;
        Map<Integer, Integer> byRoom = new java.util.TreeMap<>();
        for (JsonObject mo : ms) {
            rec += is(mo, "recommend") ? 1 : 0;
            hot += is(mo, "hot") ? 1 : 0;
            byRoom.merge(num(mo, "housesCount").intValue(), 1, Integer::sum);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : byRoom.entrySet()) out.add(m("room", room(e.getKey()), "num", e.getValue(), "hot", hot, "recommend", rec));
        return out;
    }

    /** HousesTypeItem: the seed row without the backend's own keys. */
    private static JsonObject modelItem(JsonObject mo) {
        JsonObject o = mo.deepCopy();
        o.remove("recommend");
        o.remove("hot");
        return o;
    }

    private Object modelList(Params p) {
        JsonObject h = house(p.req("housesId", "缺少楼盘编号"));
        String type = p.t("type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject mo : modelsOf(str(h, "id"))) {
            int r = num(mo, "housesCount").intValue();
            boolean ok = "0".equals(type) ? is(mo, "recommend") : "-1".equals(type) ? is(mo, "hot")
                    : type.isEmpty() || type.equals(room(r)) || type.equals(String.valueOf(r));
            if (ok) list.add(modelItem(mo));
        }
        return page(list, p, 100);
    }

    private JsonObject model(String id) {
        JsonObject mo = st.models.get(id);
        if (mo == null) throw new Fail(1, "户型不存在");
        return mo;
    }

    private Object modelInfo(Params p) {
        JsonObject mo = model(p.req("id", "缺少户型编号"));
        JsonObject h = st.houses.get(str(mo, "housesId"));
        JsonObject o = modelItem(mo);
        o.remove("commercial");
        o.addProperty("housesName", str(h, "name"));
        o.addProperty("contactsPhone", str(h, "contactsPhone"));
        o.addProperty("collectCount", st.marked("modelCollect", viewer(p), str(mo, "id")) ? 1 : 0);
        return o;
    }

    private Object collectHouse(Params p) {
        User u = me(p);
        JsonObject mo = model(p.req("id", "缺少户型编号"));
        return new Out("").msg(st.toggle("modelCollect", u.id, str(mo, "id")) ? "收藏成功" : "取消收藏");
    }

    private List<JsonObject> collectedModels(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : st.markedBy("modelCollect", u.id)) if (st.models.containsKey(id)) out.add(modelItem(st.models.get(id)));
        return out;
    }

    private Object collectList(Params p) {
        List<JsonObject> all = collectedModels(me(p));
        Out o = page(all, p, 20);
        Out out = new Out(m("modelCount", String.valueOf(all.size()), "modelList", o.data));
        out.totalPage = o.totalPage;
        return out;
    }

    private Object attentionList(Params p) {
        User u = me(p);
        List<JsonObject> all = new ArrayList<>();
        for (String id : st.markedBy("houseAttention", u.id)) if (st.houses.containsKey(id)) all.add(houseItem(st.houses.get(id), u.id));
        Out o = page(all, p, 20);
        Out out = new Out(m("houseCount", all.size(), "houseList", o.data, "totalPage", o.totalPage));
        out.totalPage = o.totalPage;
        return out;
    }

    private Object houseReport(Params p) {
        User u = me(p);
        String id = p.req("houseId", "缺少楼盘编号");
        String name = st.houses.containsKey(id) ? str(st.houses.get(id), "name")
                : st.models.containsKey(id) ? str(st.houses.get(str(st.models.get(id), "housesId")), "name") : null;
        if (name == null) throw new Fail(1, "楼盘不存在");
        String reason = p.req("content", "请选择举报原因");
        if (p.t("description").length() > 300) throw new Fail(1, "举报说明不能超过300字");
        st.reports.add(new LinkedHashMap<>(stringMap("kind", "house", "userId", u.id, "id", id, "content", reason, "description", p.t("description"))));
        st.notice("sys", u.id, "").content = "您对楼盘【" + name + "】的举报（" + reason + "）已受理，我们会尽快核实处理。";
        return new Out("").msg("举报成功");
    }

    /** DynamicItem: id, houseId, title, content, createDate, img. */
    private Object dynamicList(Params p) {
        house(p.req("houseId", "缺少楼盘编号"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject d : st.dynamics) if (str(d, "houseId").equals(p.t("houseId"))) all.add(0, d.deepCopy());
        return page(all, p, 50);
    }

    // ---------------------------------------------------------------- house comments

    private Map<String, Object> commentRow(HComment c, String viewer, boolean top) {
        User s = st.users.get(c.startUser), t = st.users.get(c.targetUser);
        int praise = st.count("commentPraise", String.valueOf(c.id));
        return m("id", top ? String.valueOf(c.id) : (Object) c.id, "pid", top ? String.valueOf(c.pid) : (Object) c.pid,
                "content", c.content, "createDate", Store.date(c.created), "housesId", c.housesId,
                "praiseNum", top ? (Object) (long) praise : String.valueOf(praise),
                "isPraise", st.marked("commentPraise", viewer, String.valueOf(c.id)) ? 1 : 0,
                "startUser", c.startUser, "startUserName", s == null ? "" : s.name, "startUserHeadImg", s == null ? "" : s.headImg,
                "targetUser", c.targetUser, "targetUserName", t == null ? "" : t.name, "isV", s == null ? "0" : s.isV);
    }

    private List<HComment> childrenOf(long pid) {
        List<HComment> out = new ArrayList<>();
        for (HComment c : st.hcomments.values()) if (c.pid == pid) out.add(0, c);
        return out;
    }

    private Object houseComments(Params p) {
        String viewer = viewer(p);
        JsonObject h = house(p.req("housesId", "缺少楼盘编号"));
        List<HComment> tops = new ArrayList<>();
        for (HComment c : st.hcomments.values()) if (c.pid == 0 && c.housesId.equals(str(h, "id"))) tops.add(0, c);
        Out o = page(tops, p, 20);
        int n2 = p.i("pageSize2", 5);
        List<Object> items = new ArrayList<>();
        for (Object x : (List<?>) o.data) {
            HComment c = (HComment) x;
            Map<String, Object> row = commentRow(c, viewer, true);
            List<Object> subs = new ArrayList<>();
            for (HComment s : firstN(childrenOf(c.id), n2)) subs.add(commentRow(s, viewer, false));
            row.put("listComment", subs);
            items.add(row);
        }
        Out out = new Out(items);
        out.totalPage = o.totalPage;
        return out;
    }

    private HComment hcomment(String id) {
        try {
            HComment c = st.hcomments.get(Long.parseLong(id.trim()));
            if (c != null) return c;
        } catch (NumberFormatException ignored) {
            // falls through
        }
        throw new Fail(1, "评论不存在或已删除");
    }

    private Object houseCommentChildren(Params p) {
        HComment top = hcomment(p.t("pid"));
        List<Object> rows = new ArrayList<>();
        for (HComment c : childrenOf(top.id)) rows.add(commentRow(c, viewer(p), false));
        return page(rows, p, 5);
    }

    private Object addHouseComment(Params p) {
        User u = meAs(p, "startUser");
        JsonObject h = house(p.req("housesId", "缺少楼盘编号"));
        String content = p.req("content", "请输入评论内容");
        if (sensitive(content) != null) throw new Fail(1, "评论包含敏感词，请修改后再发");
        HComment c = new HComment();
        c.id = Long.parseLong(st.nextId());
        c.housesId = str(h, "id");
        c.startUser = u.id;
        c.content = content;
        c.created = System.currentTimeMillis();
        String pid = p.t("pid");
        HComment parent = null;
        if (!pid.isEmpty() && !"0".equals(pid)) {
            parent = hcomment(pid);
            if (!parent.housesId.equals(c.housesId)) throw new Fail(1, "评论不存在或已删除");
            c.pid = parent.pid == 0 ? parent.id : parent.pid;
            String target = p.t("targetUser");
            c.targetUser = st.users.containsKey(target) ? target : parent.startUser;
        }
        st.hcomments.put(c.id, c);
        if (parent != null && !c.targetUser.equals(u.id)) {
            Notice x = st.notice("response", c.targetUser, u.id);
            x.fun = "2";
            x.type = "0";
            x.relateId = String.valueOf(c.id);
            x.noteId = c.housesId;
            x.logo = str(h, "homeImg");
            x.content = content;
            x.oneResponseType = "0";
            x.oneResponseId = String.valueOf(c.pid);
        }
        return new Out(commentRow(c, u.id, false)).msg("评论成功");
    }

    private Object praiseHouseComment(Params p) {
        User u = me(p);
        HComment c = hcomment(p.t("commentId"));
        boolean on = st.toggle("commentPraise", u.id, String.valueOf(c.id));
        if (on && !c.startUser.equals(u.id)) {
            Notice x = st.notice("collect", c.startUser, u.id);
            x.fun = "1";
            x.type = "3";
            x.relateId = String.valueOf(c.id);
            x.noteId = c.housesId;
            x.logo = str(st.houses.get(c.housesId), "homeImg");
            x.content = c.content;
        } else if (!on) {
            dropNotice(u, "1", "3", String.valueOf(c.id));
        }
        return new Out("").msg(on ? "点赞成功" : "取消点赞");
    }

    // ---------------------------------------------------------------- appointments, PK, events

    private Object appoint(Params p) {
        User u = me(p);
        String cid = p.req("commercialId", "缺少楼盘信息");
        JsonObject h = st.houses.get(cid);
        for (JsonObject x : st.houses.values()) if (h == null && cid.equals(str(x, "user"))) h = x;
        if (h == null) throw new Fail(1, "楼盘不存在");
        String date = p.req("date1", "请选择预约时间");
        int num = p.i("num", -1);
        if (num < 1 || num > 20) throw new Fail(1, "请输入正确的看房人数");
        st.appointments.add(stringMap("userId", u.id, "houseId", str(h, "id"), "date", date, "num", String.valueOf(num)));
        st.notice("sys", u.id, "").content = "您已预约" + date + "到【" + str(h, "name") + "】看房，共" + num + "人。";
        return new Out(m("name", u.name, "date", date, "houseName", str(h, "name"), "num", String.valueOf(num))).msg("预约成功");
    }

    private LinkedHashSet<String> basket(User u) {
        return st.pk.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
    }

    private Object addPk(Params p) {
        User u = me(p);
        JsonObject mo = model(p.req("modelId", "缺少户型编号"));
        boolean added = basket(u).add(str(mo, "id"));
        return new Out("").msg(added ? "已加入对比" : "该户型已在对比列表中");
    }

    private Object pkList(Params p) {
        User u = me(p);
        List<String> ids = new ArrayList<>(basket(u));
        Collections.reverse(ids);
        List<Map<String, Object>> all = new ArrayList<>();
        for (String id : ids) {
            JsonObject mo = st.models.get(id);
            if (mo == null) continue;
            JsonObject h = st.houses.get(str(mo, "housesId"));
            all.add(m("id", id, "img", str(mo, "img"), "housesName", str(h, "name"), "housesCount", str(mo, "housesCount"),
                    "district", str(h, "districtName"), "business", str(h, "businessName"), "area", str(mo, "area"),
                    "housesAreaMin", str(h, "housesAreaMin"), "housesAreaMax", str(h, "housesAreaMax"),
                    "housesModelMin", str(h, "housesModelMin"), "housesModelMax", str(h, "housesModelMax"),
                    "orientation", str(mo, "orientation"), "localeDiscount", mo.has("localeDiscount") ? str(mo, "localeDiscount") : "10",
                    "price", num(mo, "price"), "totalPriceMin", num(mo, "totalPriceMin"), "totalPriceMax", num(mo, "totalPriceMax")));
        }
        return page(all, p, 20);
    }

    private Object dropPk(Params p) {
        User u = me(p);
        int n = 0;
        for (String id : p.req("ids", "请选择要删除的户型").split(",")) n += basket(u).remove(id.trim()) ? 1 : 0;
        return new Out("").msg("已删除" + n + "个户型");
    }

    private Object startPk(Params p) {
        String viewer = viewer(p);
        List<Object> out = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (String id : p.t("ids").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        if (ids.size() < 2) throw new Fail(1, "请至少选择两个户型进行对比");
        for (String id : ids) {
            JsonObject o = modelItem(model(id));
            o.remove("commercial");
            o.remove("decorateList");
            o.addProperty("housesName", str(st.houses.get(str(o, "housesId")), "name"));
            o.addProperty("collectCount", st.marked("modelCollect", viewer, id) ? 1 : 0);
            if (!o.has("localeDiscount")) o.addProperty("localeDiscount", "10");
            out.add(o);
        }
        return out;
    }

    private JsonObject event(String id) {
        for (JsonObject e : st.events) if (str(e, "id").equals(id)) return e;
        throw new Fail(1, "活动不存在");
    }

    /** "1" not started, "2" running, "3" ended (by the event's dates, in whole days). */
    private static String eventStatus(JsonObject e) {
        String today = Store.fmt(System.currentTimeMillis(), "yyyy-MM-dd");
        String start = eventDate(e, "start"), end = eventDate(e, "end");
        return today.compareTo(start) < 0 ? "1" : today.compareTo(end) < 0 ? "2" : "3";
    }

    /** Seed events give dates relative to today (startInDays / endInDays). */
    private static String eventDate(JsonObject e, String which) {
        long days = e.get(which + "InDays").getAsLong();
        return Store.fmt(System.currentTimeMillis() + days * 86400_000L, "yyyy-MM-dd");
    }

    private Object eventHouses(Params p) {
        JsonObject e = event(p.req("groupId", "缺少活动编号"));
        String viewer = viewer(p), status = eventStatus(e);
        List<Object> subs = new ArrayList<>();
        for (JsonElement x : e.getAsJsonArray("houses")) {
            JsonObject eh = x.getAsJsonObject();
            JsonObject h = st.houses.get(str(eh, "houseId"));
            if (h == null) continue;
            String key = str(e, "id") + "/" + str(h, "id");
            int signups = eh.get("signupNum").getAsInt() + st.count("join", key);
            subs.add(m("id", str(h, "id"), "user", str(h, "user"), "name", str(h, "name"), "homeImg", str(h, "homeImg"),
                    "districtName", str(h, "districtName"), "businessName", str(h, "businessName"),
                    "housesAreaMin", str(h, "housesAreaMin"), "housesAreaMax", str(h, "housesAreaMax"), "areaPrice", num(h, "areaPrice"),
                    "totalPriceMin", num(h, "totalPriceMin"), "totalPriceMax", num(h, "totalPriceMax"),
                    "housesModelMin", num(h, "housesModelMin"), "housesModelMax", num(h, "housesModelMax"),
                    "signupNum", String.valueOf(signups), "isJoin", flag(st.marked("join", viewer, key)), "start", status,
                    "commission", str(h, "commission"), "deductionPrice", str(h, "deductionPrice"), "dynamic", str(h, "dynamic"),
                    "cityName", str(h, "cityName"), "provinceName", str(h, "provinceName"), "startHouses", str(h, "startHouses"),
                    "type", str(h, "type"), "types", str(h, "types")));
        }
        return m("id", str(e, "id"), "name", str(e, "name"), "img", str(e, "img"), "rgbValue", str(e, "rgbValue"), "status", status,
                "startDate", eventDate(e, "start"), "endDate", eventDate(e, "end"), "createDate", eventDate(e, "start") + " 00:00:00",
                "areaId", str(e, "areaId"), "couponId", str(e, "couponId"), "houseType", str(e, "houseType"), "sub", subs);
    }

    private Object joinEvent(Params p) {
        User u = me(p);
        JsonObject e = event(p.req("groupId", "缺少活动编号"));
        String houseId = p.req("houseId", "缺少楼盘编号");
        boolean listed = false;
        for (JsonElement x : e.getAsJsonArray("houses")) listed |= str(x.getAsJsonObject(), "houseId").equals(houseId);
        if (!listed) throw new Fail(1, "该楼盘不在本次活动中");
        String status = eventStatus(e);
        if (!"2".equals(status)) throw new Fail(1, "1".equals(status) ? "活动尚未开始" : "活动已结束");
        String key = str(e, "id") + "/" + houseId;
        if (st.marked("join", u.id, key)) throw new Fail(1, "您已报名该楼盘团购");
        st.marks.put(Store.key("join", u.id, key), System.currentTimeMillis());
        return new Out("").msg("报名成功");
    }

    // ================================================================ social & notices

    private int following(String userId) {
        int n = 0;
        for (Follow f : st.follows) if (f.userId.equals(userId)) n++;
        return n;
    }

    private int fansOf(String userId) {
        int n = 0;
        for (Follow f : st.follows) if (f.passiveId.equals(userId)) n++;
        return n;
    }

    private Object followToggle(User u, String target) {
        if (!st.users.containsKey(target)) throw new Fail(1, "用户不存在");
        if (target.equals(u.id)) throw new Fail(1, "不能关注自己");
        Follow f = st.findFollow(u.id, target);
        if (f != null) {
            st.follows.remove(f);
            return new Out("").msg("取消成功");
        }
        st.follow(u.id, target, System.currentTimeMillis());
        return new Out("").msg("关注成功");
    }

    private Object myFollows(Params p) {
        User u = me(p);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Follow f : st.follows) {
            if (!f.userId.equals(u.id)) continue;
            User t = st.users.get(f.passiveId);
            all.add(0, m("id", f.id, "userId", f.userId, "passiveId", f.passiveId, "headImg", t.headImg, "name", t.name, "isV", t.isV,
                    "createDate", Store.date(f.created), "delFlag", "0", "isRead", flag(f.read), "type", "1"));
        }
        return page(all, p, 30);
    }

    /** FansItem (attention/fansList) and NewAttentionItem (notice/attention, marks them read). */
    private Object fans(Params p, boolean notice) {
        User u = me(p);
        List<Follow> all = new ArrayList<>();
        for (Follow f : st.follows) if (f.passiveId.equals(u.id)) all.add(0, f);
        Out o = page(all, p, notice ? 40 : 20);
        List<Object> rows = new ArrayList<>();
        for (Object x : (List<?>) o.data) {
            Follow f = (Follow) x;
            User fan = st.users.get(f.userId);
            rows.add(m("id", f.id, "userId", f.userId, "passiveId", f.passiveId, "headImg", fan.headImg, "name", fan.name, "isV", fan.isV,
                    "attention", flag(st.findFollow(u.id, fan.id) != null), "num", fansOf(fan.id), "createDate", Store.date(f.created),
                    "delFlag", "0", "isRead", flag(f.read), "type", "1"));
            if (notice) f.read = true;
        }
        Out out = new Out(rows);
        out.totalPage = o.totalPage;
        return out;
    }

    private List<Notice> noticesFor(User u, String kind) {
        List<Notice> out = new ArrayList<>();
        for (Notice n : st.notices) if (n.kind.equals(kind) && (n.toUser.equals(u.id) || ("sys".equals(kind) && "*".equals(n.toUser)))) out.add(0, n);
        return out;
    }

    private Object noticeCount(Params p) {
        User u = me(p);
        int collect = 0, response = 0, attention = 0;
        for (Notice n : noticesFor(u, "collect")) collect += n.read ? 0 : 1;
        for (Notice n : noticesFor(u, "response")) response += n.read ? 0 : 1;
        for (Follow f : st.follows) attention += f.passiveId.equals(u.id) && !f.read ? 1 : 0;
        return m("attention", attention, "collect", collect, "response", response);
    }

    private Map<String, Object> noticeUser(String id, String viewer) {
        User a = st.users.get(id);
        return m("headImg", a == null ? "" : a.headImg, "name", a == null ? "" : a.name, "isV", a == null ? "0" : a.isV,
                "focus", st.findFollow(viewer, id) != null ? 1 : 0, "total", a == null ? 0 : published(a.id));
    }

    private Object collectNotices(Params p) {
        User u = me(p);
        Out o = page(noticesFor(u, "collect"), p, 20);
        List<Object> rows = new ArrayList<>();
        for (Object x : (List<?>) o.data) {
            Notice n = (Notice) x;
            n.read = true;
            rows.add(m("id", n.id, "fun", n.fun, "type", n.type, "createDate", Store.date(n.created), "logo", n.logo, "relateId", n.relateId,
                    "isHandle", "1", "userId", n.fromUser, "isPraise", 0, "totalPage", o.totalPage, "user", noticeUser(n.fromUser, u.id)));
        }
        Out out = new Out(rows);
        out.totalPage = o.totalPage;
        return out;
    }

    private Object responseNotices(Params p) {
        User u = me(p);
        Out o = page(noticesFor(u, "response"), p, 20);
        List<Object> rows = new ArrayList<>();
        for (Object x : (List<?>) o.data) {
            Notice n = (Notice) x;
            n.read = true;
            boolean house = "0".equals(n.oneResponseType);
            boolean liked = house ? st.marked("commentPraise", u.id, n.relateId) : st.marked("respPraise", u.id, n.relateId);
            rows.add(m("id", n.id, "content", n.content, "createDate", Store.date(n.created), "fun", n.fun, "logo", n.logo, "noteId", n.noteId,
                    "relateId", n.relateId, "oneResponseType", n.oneResponseType, "oneResponseId", n.oneResponseId, "isHandle", "1",
                    "type", n.type, "userId", n.fromUser, "isPraise", liked ? 1 : 0, "totalPage", o.totalPage, "user", noticeUser(n.fromUser, u.id)));
        }
        Out out = new Out(rows);
        out.totalPage = o.totalPage;
        return out;
    }

    private Object sysNotices(Params p) {
        User u = me(p);
        List<Notice> all = new ArrayList<>();
        for (Notice n : noticesFor(u, "sys")) all.add(n);
        all.sort((a, b) -> Long.compare(b.created, a.created));
        Out o = page(all, p, 20);
        List<Object> rows = new ArrayList<>();
        for (Object x : (List<?>) o.data) {
            Notice n = (Notice) x;
            rows.add(m("content", n.content, "createDate", Store.date(n.created), "isHandle", "1", "logo", n.logo, "relateId", n.relateId,
                    "isPraise", 0, "totalPage", o.totalPage));
        }
        Out out = new Out(rows);
        out.totalPage = o.totalPage;
        return out;
    }
}
