/*
 * 替身：应用后端的内容部分（广告、首页、商城列表、观测、试用、视频与评论、话题帖、报告、评价、
 * 点赞收藏、任务、商家合作、早起打卡）。由 StubServer 注册路径；状态在 StubServer 里。
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import server.StubServer.Req;

import static server.StubServer.array;
import static server.StubServer.filter;
import static server.StubServer.find;
import static server.StubServer.intParam;
import static server.StubServer.page;
import static server.StubServer.pageController;
import static server.StubServer.str;

class ContentApi {

    private final StubServer s;
    private final List<JsonObject> products, ads, videos, applyProducts, themes;

    ContentApi(StubServer s) {
        this.s = s;
        products = s.products;
        ads = s.ads;
        videos = s.seedList("videos");
        applyProducts = s.seedList("applyProducts");
        themes = s.seedList("themes");
    }

    void register() {
        s.on("/bbsTask/getTMerchantAdverInfo", this::adDetails);
        s.on("/bbsTask/selReMainAdverInfo", r -> s.ok(r, adverts(r, "resultList1", "首页轮播")));
        s.on("/bbsTask/selAssessAdverInfo", r -> s.ok(r, adverts(r, "resultTopList", "观测轮播")));
        s.on("/productInfo/get_picture_one_qian", r -> s.ok(r, where(s.seedList("tiles"), "flag", r.p("flag"))));
        s.on("/productInfo/getRightBars", r -> s.ok(r, s.seed.getAsJsonArray("news")));
        s.on("/productInfo/get_shangcheng_list", this::shopList);
        s.on("/bbsTask/addBasinPieces", this::boxFlag);
        s.on("/bbsTask/getReAssessInfo", this::reAssessInfo);
        s.on("/bbsTask/getApplyPros", this::applyPros);
        s.on("/bbsTask/getAssessVedioInfo", this::videoInfo);
        s.on("/bbsTask/getMessInfo", this::messInfo);
        s.on("/bbsTask/selMessInfoByMessId", this::replies);
        s.on("/bbsTask/insertLeaveMess", this::leaveMess);
        s.on("/bbsTask/addReCollectRecord", r -> mark(r, true, true));
        s.on("/bbsTask/delReAssessCollect", r -> mark(r, false, true));
        s.on("/bbsTask/addCollectRecord", r -> mark(r, true, false));
        s.on("/bbsTask/delAssessCollect", r -> mark(r, false, false));
        s.on("/bbsTask/addReMissionRecord", this::missionRecord);
        s.on("/bbsTask/getThemeUserInfo", this::themePosts);
        s.on("/bbsTask/addThemeUserInfo", this::addPost);
        s.on("/bbsTask/getReportByApplyProId", this::reportForm);
        s.on("/bbsTask/insertTestReport", this::addReport);
        s.on("/bbsTask/addEvaluate", this::addReview);
        s.on("/bbsTask/getBusinessType", this::businessTypes);
        s.on("/bbsTask/addBusinessInfo", this::addBusiness);
        s.on("/bbsTask/selClockInAdverInfo", this::clockIns);
    }

    // ---------------------------------------------------------------- 广告与首页

    /** get_ad_details?advertise_space=.. → OutADDTO{resultAdver}。 */
    private void adDetails(Req r) {
        JsonObject o = new JsonObject();
        o.add("resultAdver", where(ads, "advertise_space", r.p("advertise_space")));
        s.ok(r, o);
    }

    /** 轮播图：该广告位、该 show_place 的广告放进 OutMainTurnDTO 的 listName。 */
    private JsonObject adverts(Req r, String listName, String space) {
        JsonArray list = new JsonArray();
        for (JsonObject a : filter(ads, "advertise_space", space)) {
            if (r.p("show_place").isEmpty() || str(a, "show_place").equals(r.p("show_place"))) {
                list.add(a);
            }
        }
        JsonObject o = new JsonObject();
        o.add(listName, list);
        return o;
    }

    private static JsonArray where(List<JsonObject> list, String key, String value) {
        return StubServer.array(filter(list, key, value));
    }

    /** get_shangcheng_list?type=..&name=..&pageNo=..&pageSize=.. → {data: List<ShoppingDTO>}。 */
    private void shopList(Req r) {
        List<JsonObject> hit = new ArrayList<>();
        for (JsonObject p : products) {
            boolean typeOk = r.p("type").isEmpty() || str(p, "type").equals(r.p("type"));
            boolean nameOk = str(p, "name").contains(r.p("name")) || str(p, "title").contains(r.p("name"));
            if (typeOk && nameOk) {
                hit.add(p);
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", array(page(hit, intParam(r, "pageNo", 1), intParam(r, "pageSize", 10))));
        s.ok(r, o);
    }

    /** get_box_flag?user_id=..&product_id=..&user_token=..：每人每商品每天一次浏览奖励。 */
    private void boxFlag(Req r) {
        JsonObject u = s.signed(r);
        if (u == null) {
            return;
        }
        String pid = r.p("product_id");
        if (find(products, "id", pid) == null && find(products, "pid", pid) == null) {
            s.fail(r, "商品不存在");
            return;
        }
        for (JsonObject b : s.browses) {
            if (str(b, "user_id").equals(str(u, "id")) && str(b, "product_id").equals(pid) && str(b, "date").equals(StubServer.today())) {
                s.fail(r, "今天已领取过浏览奖励");
                return;
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("user_id", str(u, "id"));
        b.addProperty("product_id", pid);
        b.addProperty("date", StubServer.today());
        s.browses.add(b);
        s.addPieces(u, "browse");
        s.ok(r, "获得浏览奖励", null);
    }

    // ---------------------------------------------------------------- 观测页

    /** getReAssessInfo?user_id=.. → OutTestGuangFangDTO{articleList, selectList, specialList}。 */
    private void reAssessInfo(Req r) {
        String uid = r.p("user_id");
        JsonArray articles = new JsonArray();
        for (JsonObject a : s.seedList("articles")) {
            a.addProperty("praise_count", String.valueOf(count(s.likes, "1", str(a, "id"))));
            a.addProperty("praise_status", has(s.likes, uid, "1", str(a, "id")) ? "2" : "1");
            a.addProperty("mess_count", String.valueOf(messCount("article", str(a, "id"))));
            articles.add(a);
        }
        JsonArray selects = new JsonArray();
        for (JsonObject a : s.seedList("selects")) {
            a.addProperty("praise_count", String.valueOf(count(s.likes, "2", str(a, "id"))));
            a.addProperty("praise_status", has(s.likes, uid, "2", str(a, "id")) ? "2" : "1");
            a.addProperty("mess_count", String.valueOf(messCount(str(a, "type").equals("2") ? "video" : "article", str(a, "id"))));
            a.add("proList", proList(a));
            selects.add(a);
        }
        JsonArray specials = new JsonArray();
        for (JsonObject a : s.seedList("specials")) {
            a.add("proList", proList(a));
            specials.add(a);
        }
        JsonObject o = new JsonObject();
        o.add("articleList", articles);
        o.add("selectList", selects);
        o.add("specialList", specials);
        s.ok(r, o);
    }

    /** 条目的 products（商品 id）变成 ProDTO 列表。 */
    private JsonArray proList(JsonObject item) {
        JsonArray out = new JsonArray();
        for (JsonElement id : item.remove("products").getAsJsonArray()) {
            JsonObject p = find(products, "id", id.getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("p_id", str(p, "id"));
            o.addProperty("p_type", str(p, "p_type"));
            o.addProperty("order_image", str(p, "order_image"));
            out.add(o);
        }
        return out;
    }

    /** getApplyPros?user_id=.. → ApplyProsDTO。 */
    private void applyPros(Req r) {
        String uid = r.p("user_id");
        JsonArray now = new JsonArray(), future = new JsonArray(), reasons = new JsonArray(), reportList = new JsonArray();
        for (JsonObject ap : applyProducts) {
            String apId = str(ap, "apply_pro_id");
            String signCount = String.valueOf(filter(s.applies, "apply_pro_id", apId).size());
            if (str(ap, "state").equals("now")) {
                JsonObject o = pick(ap, "apply_pro_id", "p_name", "p_image", "apply_count");
                o.addProperty("sign_count", signCount);
                now.add(o);
            } else if (str(ap, "state").equals("future")) {
                JsonObject o = pick(ap, "p_id", "p_type", "p_name", "p_image", "apply_count", "start_time");
                o.addProperty("sign_count", signCount);
                future.add(o);
            }
            JsonArray reasonArray = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("reasons")) {
                if (str(e.getAsJsonObject(), "apply_pro_id").equals(apId)) {
                    reasonArray.add(pick(e.getAsJsonObject(), "username", "headimg", "reason", "create_time"));
                }
            }
            if (reasonArray.size() > 0) {
                JsonObject o = pick(ap, "p_name", "p_image", "start_time");
                o.addProperty("id", apId);
                o.addProperty("sign_count", signCount);
                o.add("reasonArray", reasonArray);
                reasons.add(o);
            }
            List<JsonObject> mine = filter(s.reports, "apply_pro_id", apId);
            if (!mine.isEmpty()) {
                JsonArray reportArray = new JsonArray();
                double sum = 0;
                for (JsonObject rep : mine) {
                    sum += Double.parseDouble(str(rep, "total_score"));
                    reportArray.add(reportOut(rep, ap, uid));
                }
                JsonObject o = pick(ap, "p_name", "p_image", "start_time");
                o.addProperty("id", apId);
                o.addProperty("report_count", String.valueOf(mine.size()));
                o.addProperty("start_score", String.format("%.1f", sum / mine.size() * 2));
                o.add("reportArray", reportArray);
                reportList.add(o);
            }
        }
        List<JsonObject> latest = new ArrayList<>(s.posts);
        Collections.reverse(latest);
        JsonObject o = new JsonObject();
        o.add("nowApplyList", now);
        o.add("futureApplyList", future);
        o.add("reasonList", reasons);
        o.add("reportList", reportList);
        o.add("themeList", array(themes));
        o.add("themeUserList", postsOut(page(latest, 1, 10), uid));
        s.ok(r, o);
    }

    /** ReportArrayDTO。 */
    private JsonObject reportOut(JsonObject rep, JsonObject ap, String uid) {
        JsonObject o = pick(rep, "id", "comment", "create_time", "headimg");
        o.addProperty("p_name", str(ap, "p_name"));
        o.add("images", images(rep.getAsJsonArray("images")));
        o.addProperty("mess_count", String.valueOf(messCount("report", str(rep, "id"))));
        o.addProperty("praise_count", String.valueOf(count(s.likes, "5", str(rep, "id"))));
        o.addProperty("praise_status", has(s.likes, uid, "5", str(rep, "id")) ? "2" : "1");
        return o;
    }

    // ---------------------------------------------------------------- 视频与评论

    /** getAssessVedioInfo?id=..&user_id=..&type=1 → OutTestVideoDetailsDTO；每次查看 page_view 加一。 */
    private void videoInfo(Req r) {
        JsonObject v = find(videos, "vedio_id", r.p("id"));
        if (v == null) {
            s.fail(r, "视频不存在");
            return;
        }
        v.addProperty("page_view", v.get("page_view").getAsInt() + 1);
        JsonObject one = videoOut(v, r.p("user_id"));
        JsonArray ps = new JsonArray();
        for (JsonElement id : v.getAsJsonArray("products")) {
            JsonObject p = find(products, "id", id.getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("p_id", str(p, "id"));
            o.addProperty("p_name", str(p, "name"));
            o.addProperty("p_image", str(p, "pic"));
            o.addProperty("order_image", str(p, "order_image"));
            o.addProperty("imgUrl", str(p, "pic"));
            o.addProperty("p_type", str(p, "p_type"));
            o.addProperty("type", str(p, "type"));
            o.addProperty("pieces_num", str(p, "piece"));
            ps.add(o);
        }
        JsonArray others = new JsonArray();
        for (JsonObject w : videos) {
            if (w != v) {
                JsonObject o = videoOut(w, r.p("user_id"));
                o.addProperty("id", w.get("vedio_id").getAsLong());
                o.addProperty("page_view", str(w, "page_view"));
                others.add(o);
            }
        }
        List<JsonObject> top = topComments(r.p("id"), "1");
        JsonArray messages = new JsonArray();
        for (JsonObject c : page(top, 1, 3)) {
            JsonObject o = pick(c, "user_name", "user_image", "create_time");
            o.addProperty("level", "1");
            messages.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("oneVedioInfo", one);
        o.add("products", ps);
        o.add("vedios", others);
        o.add("messages", messages);
        o.add("pageController", pageController(top.size(), 1, 3));
        s.ok(r, o);
    }

    /** OneVedioInfoDTO / TestVideoDTO 的共同部分；collect_status "2" 为该用户已收藏。 */
    private JsonObject videoOut(JsonObject v, String uid) {
        JsonObject o = pick(v, "vedio_id", "new_title", "new_content", "new_vedio", "vedio_image", "create_time");
        o.addProperty("collect_status", has(s.collects, uid, "2", str(v, "vedio_id")) ? "2" : "1");
        return o;
    }

    /** 视频的顶层评论（mess_id 为 0），新的在前。 */
    private List<JsonObject> topComments(String videoId, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.comments) {
            if (str(c, "target").equals("video") && str(c, "ass_vedio_id").equals(videoId)
                    && str(c, "mess_id").equals("0") && (type.isEmpty() || str(c, "type").equals(type))) {
                out.add(0, c);
            }
        }
        return out;
    }

    /** getMessInfo?id=视频id&mess_type=..&pageNo=.. → OutMessagesDTO{messages, pageController}。 */
    private void messInfo(Req r) {
        List<JsonObject> top = topComments(r.p("id"), r.p("mess_type"));
        int pageNo = intParam(r, "pageNo", 1), pageSize = intParam(r, "pageSize", 10);
        JsonArray messages = new JsonArray();
        for (JsonObject c : page(top, pageNo, pageSize)) {
            List<JsonObject> replies = filter(s.comments, "mess_id", str(c, "id"));
            JsonObject o = pick(c, "id", "user_id", "user_name", "user_image", "comtent", "create_time");
            o.addProperty("reply_count", replies.size());
            JsonArray two = new JsonArray();
            for (JsonObject rep : page(replies, 1, 2)) {
                two.add(pick(rep, "user_name", "pass_username", "comtent"));
            }
            o.add("twoMess", two);
            messages.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("messages", messages);
        o.add("pageController", pageController(top.size(), pageNo, pageSize));
        s.ok(r, o);
    }

    /** selMessInfoByMessId?mess_id=..&pageNo=..&type=1 → OutMessListDTO{ass_vedio_id, reply_count, messlist}。 */
    private void replies(Req r) {
        JsonObject parent = find(s.comments, "id", r.p("mess_id"));
        if (parent == null) {
            s.fail(r, "评论不存在");
            return;
        }
        List<JsonObject> replies = filter(s.comments, "mess_id", r.p("mess_id"));
        JsonArray list = new JsonArray();
        for (JsonObject c : page(replies, intParam(r, "pageNo", 1), intParam(r, "pageSize", 10))) {
            list.add(pick(c, "mess_id", "user_id", "user_name", "user_image", "passive_user", "pass_username", "comtent", "create_time"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("ass_vedio_id", parent.get("ass_vedio_id").getAsInt());
        o.addProperty("reply_count", String.valueOf(replies.size()));
        o.add("messlist", list);
        s.ok(r, o);
    }

    /**
     * insertLeaveMess {mess_id(0 为顶层评论), notice_user, user_id, ass_vedio_id, user_name, user_image,
     * [passive_user, pass_username], comtent, type, user_token}。
     */
    private void leaveMess(Req r) {
        JsonObject u = s.signed(r);
        if (u == null) {
            return;
        }
        String messId = r.p("mess_id").isEmpty() ? "0" : r.p("mess_id");
        if (r.p("comtent").trim().isEmpty()) {
            s.fail(r, "请输入内容");
        } else if (!messId.equals("0") && find(s.comments, "id", messId) == null) {
            s.fail(r, "评论不存在");
        } else if (messId.equals("0") && find(videos, "vedio_id", r.p("ass_vedio_id")) == null) {
            s.fail(r, "视频不存在");
        } else {
            JsonObject c = new JsonObject();
            c.addProperty("id", s.newId());
            c.addProperty("target", "video");
            c.addProperty("mess_id", messId);
            c.addProperty("ass_vedio_id", r.p("ass_vedio_id"));
            c.addProperty("notice_user", r.p("notice_user").isEmpty() ? "0" : r.p("notice_user"));
            c.addProperty("passive_user", intParam(r, "passive_user", 0));
            c.addProperty("pass_username", r.p("pass_username"));
            c.addProperty("user_id", str(u, "id"));
            c.addProperty("user_name", r.p("user_name"));
            c.addProperty("user_image", r.p("user_image"));
            c.addProperty("comtent", r.p("comtent"));
            c.addProperty("type", r.p("type"));
            c.addProperty("create_time", StubServer.now());
            s.comments.add(c);
            s.ok(r, "评论成功", null);
        }
    }

    private int messCount(String target, String id) {
        int n = 0;
        for (JsonObject c : s.comments) {
            if (str(c, "target").equals(target) && str(c, "ass_vedio_id").equals(id)) {
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- 点赞与收藏

    /**
     * addReCollectRecord / delReAssessCollect（签名；is_praise 1 点赞、2 收藏）和
     * addCollectRecord / delAssessCollect（不签名，收藏）：参数 vedio_id, user_id, type。答 PraiseDTO{count}。
     */
    private void mark(Req r, boolean add, boolean signedCall) {
        JsonObject u = signedCall ? s.signed(r) : find(s.users, "id", r.p("user_id"));
        if (u == null) {
            if (!signedCall) {
                s.fail(r, "请先登录");
            }
            return;
        }
        List<JsonObject> list = signedCall && r.p("is_praise").equals("1") ? s.likes : s.collects;
        String uid = str(u, "id"), type = r.p("type"), id = r.p("vedio_id");
        if (add && !has(list, uid, type, id)) {
            JsonObject m = new JsonObject();
            m.addProperty("user_id", uid);
            m.addProperty("type", type);
            m.addProperty("vedio_id", id);
            m.addProperty("create_time", StubServer.now());
            list.add(m);
        } else if (!add) {
            for (Iterator<JsonObject> it = list.iterator(); it.hasNext(); ) {
                JsonObject m = it.next();
                if (str(m, "user_id").equals(uid) && str(m, "type").equals(type) && str(m, "vedio_id").equals(id)) {
                    it.remove();
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", String.valueOf(count(list, type, id)));
        s.ok(r, add ? "操作成功" : "已取消", o);
    }

    private static int count(List<JsonObject> list, String type, String id) {
        int n = 0;
        for (JsonObject m : list) {
            if (str(m, "type").equals(type) && str(m, "vedio_id").equals(id)) {
                n++;
            }
        }
        return n;
    }

    private static boolean has(List<JsonObject> list, String uid, String type, String id) {
        for (JsonObject m : list) {
            if (str(m, "user_id").equals(uid) && str(m, "type").equals(type) && str(m, "vedio_id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** addReMissionRecord {user_id, mission_id, category, user_token}：每个任务每天记一次并给碎片。 */
    private void missionRecord(Req r) {
        JsonObject u = s.signed(r);
        if (u == null) {
            return;
        }
        for (JsonObject m : filter(s.missions, "user_id", str(u, "id"))) {
            if (str(m, "mission_id").equals(r.p("mission_id")) && str(m, "date").equals(StubServer.today())) {
                s.fail(r, "今天的任务已完成");
                return;
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("user_id", str(u, "id"));
        m.addProperty("mission_id", r.p("mission_id"));
        m.addProperty("category", r.p("category"));
        m.addProperty("date", StubServer.today());
        s.missions.add(m);
        s.addPieces(u, "mission");
        s.ok(r, "任务完成", null);
    }

    // ---------------------------------------------------------------- 话题帖

    /** getThemeUserInfo?user_id=..&theme_id=..&pageNo=.. → OutThemeUserListDTO{themeList, themeUserList}。 */
    private void themePosts(Req r) {
        JsonObject theme = find(themes, "id", r.p("theme_id"));
        if (theme == null) {
            s.fail(r, "话题不存在");
            return;
        }
        List<JsonObject> mine = filter(s.posts, "theme_id", r.p("theme_id"));
        Collections.reverse(mine);
        JsonObject o = new JsonObject();
        o.add("themeList", theme);
        o.add("themeUserList", postsOut(page(mine, intParam(r, "pageNo", 1), intParam(r, "pageSize", 10)), r.p("user_id")));
        s.ok(r, o);
    }

    /** ThemeUserListDTO 列表。 */
    private JsonArray postsOut(List<JsonObject> list, String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject p : list) {
            JsonObject o = pick(p, "id", "user_name", "headimg", "comment", "create_time");
            o.addProperty("theme_name", str(find(themes, "id", str(p, "theme_id")), "theme_name"));
            o.add("images", images(p.getAsJsonArray("images")));
            o.addProperty("praise_count", String.valueOf(count(s.likes, "6", str(p, "id"))));
            o.addProperty("praise_status", has(s.likes, uid, "6", str(p, "id")) ? "2" : "1");
            JsonArray infos = new JsonArray();
            for (JsonObject c : s.comments) {
                if (str(c, "target").equals("post") && str(c, "ass_vedio_id").equals(str(p, "id"))) {
                    infos.add(pick(c, "user_name", "comtent"));
                }
            }
            o.addProperty("mess_count", infos.size());
            o.add("messInfos", infos);
            out.add(o);
        }
        return out;
    }

    /** addThemeUserInfo {theme_id, user_id, comment, [images], user_token}：在话题里发帖。 */
    private void addPost(Req r) {
        JsonObject u = s.signed(r);
        if (u == null) {
            return;
        }
        if (find(themes, "id", r.p("theme_id")) == null) {
            s.fail(r, "话题不存在");
        } else if (r.p("comment").trim().isEmpty()) {
            s.fail(r, "请输入内容");
        } else {
            JsonObject p = new JsonObject();
            p.addProperty("id", s.newId());
            p.addProperty("theme_id", r.p("theme_id"));
            p.addProperty("user_id", str(u, "id"));
            p.addProperty("user_name", str(u, "username"));
            p.addProperty("headimg", str(u, "headimgurl"));
            p.addProperty("comment", r.p("comment").trim());
            p.add("images", StubServer.jsonArray(r.p("images")));
            p.addProperty("create_time", StubServer.now());
            s.posts.add(p);
            s.ok(r, "发表成功", null);
        }
    }

    // ---------------------------------------------------------------- 试用报告与评价

    /** getReportByApplyProId?apply_id=.. → TianXieDTO{headimg, user_name, apply_pro_id, lable_json}。 */
    private void reportForm(Req r) {
        JsonObject apply = find(s.applies, "id", r.p("apply_id"));
        if (apply == null) {
            s.fail(r, "试用申请不存在");
            return;
        }
        JsonObject ap = find(applyProducts, "apply_pro_id", str(apply, "apply_pro_id"));
        JsonArray lables = new JsonArray();
        for (JsonElement e : ap.getAsJsonArray("lables")) {
            JsonObject l = new JsonObject();
            l.addProperty("lable_name", e.getAsString());
            l.addProperty("score", "1");
            lables.add(l);
        }
        JsonObject o = pick(apply, "headimg", "user_name");
        o.addProperty("apply_pro_id", ap.get("apply_pro_id").getAsInt());
        o.add("lable_json", lables);
        s.ok(r, o);
    }

    /** insertTestReport {apply_id, apply_pro_id, [lable_json], comment, total_score, user_id, [images], user_token}。 */
    private void addReport(Req r) {
        JsonObject u = s.signed(r);
        if (u == null) {
            return;
        }
        JsonObject apply = find(s.applies, "id", r.p("apply_id"));
        if (apply == null || !str(apply, "apply_pro_id").equals(r.p("apply_pro_id"))) {
            s.fail(r, "试用申请不存在");
        } else if (find(s.reports, "apply_id", r.p("apply_id")) != null) {
            s.fail(r, "该试用已提交过报告");
        } else if (r.p("comment").trim().isEmpty()) {
            s.fail(r, "请输入报告内容");
        } else {
            JsonObject rep = new JsonObject();
            rep.addProperty("id", s.newId());
            rep.addProperty("apply_id", r.p("apply_id"));
            rep.addProperty("apply_pro_id", r.p("apply_pro_id"));
            rep.addProperty("user_id", str(u, "id"));
            rep.addProperty("user_name", str(u, "username"));
            rep.addProperty("headimg", str(u, "headimgurl"));
            rep.addProperty("comment", r.p("comment").trim());
            rep.addProperty("total_score", String.valueOf(intParam(r, "total_score", 1)));
            rep.add("lable_json", StubServer.jsonArray(r.p("lable_json")));
            rep.add("images", StubServer.jsonArray(r.p("images")));
            rep.addProperty("create_time", StubServer.now());
            s.reports.add(rep);
            s.ok(r, "报告提交成功", null);
        }
    }

    /** submit_comment (addEvaluate)：商品评价，每个订单的每个商品一次。 */
    private void addReview(Req r) {
        JsonObject u = s.signed(r);
        if (u == null) {
            return;
        }
        for (JsonObject v : s.reviews) {
            if (str(v, "orderId").equals(r.p("orderId")) && str(v, "product_id").equals(r.p("product_id"))) {
                s.fail(r, "该商品已评价");
                return;
            }
        }
        int star = intParam(r, "recommend", 0);
        if (star < 1 || star > 5) {
            s.fail(r, "请选择推荐度");
            return;
        }
        JsonObject v = new JsonObject();
        v.addProperty("id", s.newId());
        for (String k : new String[]{"orderId", "product_id", "product_type", "product_name", "product_pic",
                "comment", "is_show", "recommend", "type", "user_name", "head_image"}) {
            v.addProperty(k, r.p(k));
        }
        v.addProperty("user_id", str(u, "id"));
        v.add("pic_url", StubServer.jsonArray(r.p("pic_url")));
        v.addProperty("create_time", StubServer.now());
        s.reviews.add(v);
        s.ok(r, "评论成功", null);
    }

    // ---------------------------------------------------------------- 商家合作与早起打卡

    /** get_business_type → BussitionTypeDTO{result: List<CooperationDTO>}。 */
    private void businessTypes(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject t : s.seedList("businessTypes")) {
            t.addProperty("isCheck", 0);
            list.add(t);
        }
        JsonObject o = new JsonObject();
        o.add("result", list);
        s.ok(r, o);
    }

    /** add_business_info {b_type_id, name, phone, other_phone, company_name, company_addr, user_token}，用户按请求头 token 找。 */
    private void addBusiness(Req r) {
        JsonObject u = s.signed(r);
        if (u == null) {
            return;
        }
        if (r.p("b_type_id").isEmpty() || r.p("name").isEmpty() || r.p("phone").isEmpty()) {
            s.fail(r, "请填写完整信息");
            return;
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", s.newId());
        a.addProperty("user_id", str(u, "id"));
        for (String k : new String[]{"b_type_id", "name", "phone", "other_phone", "company_name", "company_addr"}) {
            a.addProperty(k, r.p(k));
        }
        a.addProperty("create_time", StubServer.now());
        s.applications.add(a);
        s.ok(r, "提交成功", null);
    }

    /** selClockInAdverInfo → ClockInListDTO{clockInList}。 */
    private void clockIns(Req r) {
        JsonObject o = new JsonObject();
        o.add("clockInList", s.seed.getAsJsonArray("clockIns"));
        s.ok(r, o);
    }

    // ---------------------------------------------------------------- 小工具

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                o.add(k, from.get(k));
            }
        }
        return o;
    }

    /** ImagesDTO 列表：pic_url 和 imgUrl 都填上。 */
    private static JsonArray images(JsonArray in) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in == null ? new JsonArray() : in) {
            JsonObject i = e.getAsJsonObject();
            String url = str(i, "pic_url").isEmpty() ? str(i, "imgUrl") : str(i, "pic_url");
            JsonObject o = new JsonObject();
            o.addProperty("pic_url", url);
            o.addProperty("imgUrl", url);
            out.add(o);
        }
        return out;
    }
}
