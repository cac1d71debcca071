/*
 * 替身：应用后端的账号部分（登录注册、验证码、用户资料、上传、邀请、优惠券、支付下单）。
 * 由 StubServer 注册路径；状态在 StubServer 里。
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

import server.StubServer.Req;

import static server.StubServer.filter;
import static server.StubServer.find;
import static server.StubServer.str;

class AccountApi {

    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final StubServer s;
    private final Random random = new SecureRandom();

    AccountApi(StubServer s) {
        this.s = s;
    }

    void register() {
        s.on("/user/getKaptchaImage", this::captcha);
        s.on("/user/tuser/send", this::sendCode);
        s.on("/user/tuser/phone_code", this::checkCode);
        s.on("/user/tuser/register", this::regist);
        s.on("/user/tuser/login", this::login);
        s.on("/user/tuser/reset_password", this::resetPassword);
        s.on("/user/tuser/select_user", this::userDetails);
        s.on("/user/tuser/means", this::tagList);
        s.on("/user/tuser/update_user", this::updateUser);
        s.on("/user/tuser/is_phone", this::isPhone);
        s.on("/user/tuser/bind_wx", this::bindWx);
        s.on("/user/tuser/cancel", this::cancel);
        s.on("/user/tareadict/get_areaDict", this::areaList);
        s.on("/user/tmessage/is_message", this::isRead);
        s.on("/user/tuser_coupon/select_coupon_count", this::couponCount);
        s.on("/bbsTask/addRegisterPieces", this::registerCoupon);
        s.on("/bbsTask/getInviteCount", this::inviteCount);
        s.on("/order/newCard", this::newCard);
        s.on("/order/getOrderMark", this::orderMark);
        s.on("/order/uploadIosAndroid", this::upload);
        s.on("/bbspaymentInfo/alipay/app", this::aliPay);
        s.on("/bbspaymentInfo/wxpay/app", this::weixinPay);
    }

    // ---------------------------------------------------------------- 验证码

    /** getKaptchaImage?time=..&phone=..：随机文字画进 PNG，记在这个手机号下。 */
    private void captcha(Req r) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
        }
        s.captchas.put(r.p("phone"), text.toString());
        r.bytes("image/png", StubServer.png(text.toString(), 100, 40));
    }

    /** send_code {phone, quarry, code=图形验证码, token}：图形验证码对了才"发"短信验证码。 */
    private void sendCode(Req r) {
        String phone = r.p("phone");
        if (phone.length() != 11) {
            s.ok(r, "请输入正确手机号", false);
            return;
        }
        String want = s.captchas.get(phone);
        if (want == null || !want.equalsIgnoreCase(r.p("code").trim())) {
            s.ok(r, "图形验证码错误", false);
            return;
        }
        s.captchas.remove(phone);
        // Nothing is sent to the phone here. The six-digit code (zero-padded, 000000 to 999999) is
        // only kept in smsCodes, where checkCode, regist and login compare against it.
        s.smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        s.ok(r, "验证码已发送", true);
    }

    /** get_code {phone, code}：答这个验证码是否就是发给该手机号的；对了记下该手机号已验证。 */
    private void checkCode(Req r) {
        String phone = r.p("phone");
        boolean match = !r.p("code").isEmpty() && r.p("code").equals(s.smsCodes.get(phone));
        if (match) {
            s.verifiedPhones.add(phone);
        }
        s.ok(r, match ? "验证成功" : "验证码错误", match);
    }

    // ---------------------------------------------------------------- 注册登录

    /** user_regist {phone, password(MD5), code, canals, quarry}。 */
    private void regist(Req r) {
        String phone = r.p("phone");
        if (r.p("code").isEmpty() || !r.p("code").equals(s.smsCodes.get(phone))) {
            s.fail(r, "验证码错误");
        } else if (s.user(phone) != null) {
            s.fail(r, "该手机号已注册");
        } else if (phone.length() != 11 || r.p("password").isEmpty()) {
            s.fail(r, "请输入手机号和密码");
        } else {
            s.smsCodes.remove(phone);
            s.verifiedPhones.remove(phone);
            JsonObject u = newUser(r);
            u.addProperty("phone", phone);
            u.addProperty("password", r.p("password"));
            u.addProperty("username", "用户" + phone.substring(7));
            u.addProperty("quarry", r.p("quarry"));
            loggedIn(r, u, "注册成功");
        }
    }

    /** user_login：login_type 1 短信验证码（get_code 验过的手机号）、2 密码、3 微信 openid（没有则建用户）。 */
    private void login(Req r) {
        String phone = r.p("phone");
        JsonObject u;
        switch (r.p("login_type")) {
            case "1":
                if (!s.verifiedPhones.remove(phone)) {
                    s.fail(r, "请先验证手机验证码");
                    return;
                }
                s.smsCodes.remove(phone);
                u = s.user(phone);
                if (u == null) {
                    s.fail(r, "该手机号未注册,请先注册");
                    return;
                }
                break;
            case "2":
                u = s.user(phone);
                if (phone.isEmpty() || u == null || !r.p("password").equals(str(u, "password"))) {
                    s.fail(r, "手机号或密码错误");
                    return;
                }
                break;
            case "3":
                if (r.p("openid").isEmpty()) {
                    s.fail(r, "微信授权失败");
                    return;
                }
                u = find(s.users, "openid", r.p("openid"));
                if (u == null) {
                    u = newUser(r);
                    u.addProperty("phone", "");
                    u.addProperty("openid", r.p("openid"));
                    u.addProperty("unionid", r.p("unionid"));
                    u.addProperty("username", r.p("nickname"));
                    u.addProperty("headimgurl", r.p("headimgurl"));
                    u.addProperty("gender", r.p("sex").isEmpty() ? "0" : r.p("sex"));
                    u.addProperty("province", r.p("province"));
                    u.addProperty("city", r.p("city"));
                }
                break;
            default:
                s.fail(r, "不支持的登录方式");
                return;
        }
        loggedIn(r, u, "登录成功");
    }

    /** 登录后的应答：新 token 存进用户、写进 Cookie，答用户。 */
    private void loggedIn(Req r, JsonObject u, String message) {
        String token = StubServer.md5(str(u, "id") + ":" + random.nextLong() + ":" + System.nanoTime());
        u.addProperty("token", token);
        r.ex.getResponseHeaders().add("Set-Cookie", "token=" + token);
        s.ok(r, message, s.userOut(u));
    }

    private JsonObject newUser(Req r) {
        JsonObject u = new JsonObject();
        u.addProperty("id", s.newId());
        u.addProperty("username", "");
        u.addProperty("password", "");
        u.addProperty("gender", "0");
        u.addProperty("headimgurl", "");
        u.addProperty("openid", "");
        u.addProperty("unionid", "");
        u.addProperty("address", "");
        u.addProperty("obode", "");
        u.addProperty("age", "");
        u.addProperty("brand", "");
        u.addProperty("pieces", 0.0);
        u.addProperty("pieces_all", "0");
        u.addProperty("money", "0.00");
        u.addProperty("profession_count", 3);
        u.addProperty("canals", r.p("canals"));
        u.addProperty("create_time", StubServer.now());
        s.users.add(u);
        return u;
    }

    /** reset_password {phone, password}：要先经 get_code 验过该手机号。 */
    private void resetPassword(Req r) {
        String phone = r.p("phone");
        JsonObject u = s.user(phone);
        if (!s.verifiedPhones.contains(phone)) {
            s.fail(r, "请先验证手机验证码");
        } else if (u == null) {
            s.fail(r, "该手机号未注册");
        } else if (r.p("password").isEmpty()) {
            s.fail(r, "请输入密码");
        } else {
            s.verifiedPhones.remove(phone);
            s.smsCodes.remove(phone);
            u.addProperty("password", r.p("password"));
            s.ok(r, "修改密码成功", null);
        }
    }

    // ---------------------------------------------------------------- 用户资料

    /** user_dateils {id, user_token}。 */
    private void userDetails(Req r) {
        JsonObject u = s.signed(r);
        if (u != null) {
            s.ok(r, s.userOut(u));
        }
    }

    /** tag_list {id, user_token} → LikeListDTO。 */
    private void tagList(Req r) {
        if (s.signed(r) == null) {
            return;
        }
        JsonObject tags = s.seed.getAsJsonObject("tags");
        JsonObject o = new JsonObject();
        o.add("userProfessionList", tagList(tags, "profession"));
        o.add("userSchoolingList", tagList(tags, "schooling"));
        o.add("userLikeFoodList", tagList(tags, "like_food"));
        o.add("userLikeSubdeaconList", tagList(tags, "like_subdeacon"));
        o.add("userLabelList", tagList(tags, "label"));
        s.ok(r, o);
    }

    private static JsonArray tagList(JsonObject tags, String name) {
        JsonArray out = new JsonArray();
        for (JsonElement e : tags.getAsJsonArray(name)) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("type", 0);
            out.add(t);
        }
        return out;
    }

    /**
     * update_user_dateils {id, 所改字段..., user_token}，签名只含 id。空值不改；换手机号时别的账号上的
     * 同一手机号被解绑；职业改动扣一次 profession_count。
     */
    private void updateUser(Req r) {
        JsonObject u = s.signed(r, "id");
        if (u == null) {
            return;
        }
        String profession = r.p("profession");
        if (!profession.isEmpty() && u.has("profession_json")
                && !StubServer.jsonArray(profession).equals(u.get("profession_json"))) {
            int left = u.get("profession_count").getAsInt();
            if (left <= 0) {
                s.fail(r, "职业修改次数已用完");
                return;
            }
            u.addProperty("profession_count", left - 1);
        }
        for (String k : new String[]{"username", "password", "headimgurl", "address", "obode", "age", "gender", "birthday", "brand"}) {
            if (!r.p(k).isEmpty()) {
                u.addProperty(k, r.p(k));
            }
        }
        for (String k : new String[]{"profession", "schooling", "like_food", "like_subdeacon", "label"}) {
            if (!r.p(k).isEmpty()) {
                u.add(k + "_json", StubServer.jsonArray(r.p(k)));
            }
        }
        String phone = r.p("phone");
        if (!phone.isEmpty() && !phone.equals(str(u, "phone"))) {
            JsonObject other = s.user(phone);
            if (other != null) {
                other.addProperty("phone", "");
            }
            u.addProperty("phone", phone);
        }
        s.ok(r, "修改成功", 1);
    }

    /** is_phone {phone}：没注册过 "200"/0，已注册 "500"/1。 */
    private void isPhone(Req r) {
        if (s.user(r.p("phone")) == null) {
            s.ok(r, "该手机号未绑定", 0);
        } else {
            s.answer(r, "500", "该手机号已绑定", 1);
        }
    }

    /** bind_wx {nickname, params=WxBundDTO 的 JSON}：把微信 openid 绑到该用户。 */
    private void bindWx(Req r) {
        JsonObject p;
        try {
            p = JsonParser.parseString(r.p("params")).getAsJsonObject();
        } catch (RuntimeException e) {
            s.fail(r, "参数错误");
            return;
        }
        JsonObject u = find(s.users, "id", str(p, "id"));
        JsonObject other = find(s.users, "openid", str(p, "openid"));
        if (u == null) {
            s.fail(r, "用户不存在");
        } else if (str(p, "openid").isEmpty()) {
            s.fail(r, "微信授权失败");
        } else if (other != null && other != u) {
            s.fail(r, "该微信已绑定其他账号");
        } else {
            u.addProperty("openid", str(p, "openid"));
            u.addProperty("unionid", str(p, "unionid"));
            if (str(u, "headimgurl").isEmpty()) {
                u.addProperty("headimgurl", str(p, "headimgurl"));
            }
            if (str(u, "username").isEmpty()) {
                u.addProperty("username", r.p("nickname"));
            }
            if (str(u, "gender").equals("0") && !str(p, "sex").isEmpty()) {
                u.addProperty("gender", str(p, "sex"));
            }
            u.addProperty("province", str(p, "province"));
            u.addProperty("city", str(p, "city"));
            s.ok(r, "绑定成功", s.userOut(u));
        }
    }

    /** user_unRigst?id=..&is_state=..：作废该用户的 token（之后的签名调用都答 302）。 */
    private void cancel(Req r) {
        JsonObject u = find(s.users, "id", r.p("id"));
        if (u == null) {
            s.fail(r, "用户不存在");
            return;
        }
        u.addProperty("token", "");
        u.addProperty("is_state", r.p("is_state"));
        s.ok(r, "退出成功", null);
    }

    /** area_list level=..&parentId=.. → List<AreaDTO>。 */
    private void areaList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("areas")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "level").equals(r.p("level")) && str(a, "parent_id").equals(r.p("parentId"))) {
                JsonObject o = new JsonObject();
                o.add("area_id", a.get("area_id"));
                o.add("area_name", a.get("area_name"));
                out.add(o);
            }
        }
        s.ok(r, out);
    }

    /** is_Read {id}（或查询串 userId）：有别人回复给他的评论答 1，否则 0。 */
    private void isRead(Req r) {
        String id = r.p("id").isEmpty() ? r.p("userId") : r.p("id");
        int n = 0;
        for (JsonObject c : s.comments) {
            if (!id.isEmpty() && str(c, "notice_user").equals(id) && !str(c, "user_id").equals(id)) {
                n++;
            }
        }
        s.ok(r, n > 0 ? 1 : 0);
    }

    /** select_coupon_count {user_id} → 该用户的优惠券张数。 */
    private void couponCount(Req r) {
        s.ok(r, filter(s.coupons, "user_id", r.p("user_id")).size());
    }

    /** add_user_price?user_id=..&user_token=..：新用户领一张注册优惠券（一人一次）。 */
    private void registerCoupon(Req r) {
        JsonObject u = s.signed(r);
        if (u == null) {
            return;
        }
        String id = str(u, "id");
        if (find(filter(s.coupons, "user_id", id), "name", "新用户注册优惠券") != null) {
            s.fail(r, "已领取过新用户优惠券");
            return;
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", s.newId());
        c.addProperty("user_id", id);
        c.addProperty("name", "新用户注册优惠券");
        c.addProperty("create_time", StubServer.now());
        s.coupons.add(c);
        s.ok(r, "领取成功", c);
    }

    /** invite_count?user_id=.. → CountDTO{count=注册时 quarry 为他的人数, sum=所得碎片}。 */
    private void inviteCount(Req r) {
        int n = filter(s.users, "quarry", r.p("user_id")).size();
        JsonObject o = new JsonObject();
        o.addProperty("count", String.valueOf(n));
        o.addProperty("sum", String.valueOf(n * s.seed.getAsJsonObject("rewards").get("invite").getAsInt()));
        s.ok(r, o);
    }

    /** newCard {id, url}：每个卡片模板画一张写着邀请链接的 PNG → List<InviteCardDTO>。 */
    private void newCard(Req r) {
        JsonObject u = find(s.users, "id", r.p("id"));
        if (u == null || r.p("url").isEmpty()) {
            s.fail(r, "请先登录");
            return;
        }
        JsonArray out = new JsonArray();
        JsonArray titles = s.seed.getAsJsonArray("inviteCards");
        for (int i = 0; i < titles.size(); i++) {
            String path = "/upload/card-" + str(u, "id") + "-" + (i + 1) + ".png";
            s.files.put(path, StubServer.png(titles.get(i).getAsString() + "\n" + r.p("url"), 600, 300));
            JsonObject c = new JsonObject();
            c.addProperty("card", s.host + path);
            out.add(c);
        }
        s.ok(r, out);
    }

    /** order_mark?userId=.. → OrderMarkDTO，按该用户订单的状态计数。 */
    private void orderMark(Req r) {
        List<JsonObject> mine = filter(s.orders, "user_id", r.p("userId"));
        JsonObject o = new JsonObject();
        o.addProperty("unpaidOrderNum", filter(mine, "state", "unpaid").size());
        o.addProperty("dispatchedOrderNum", filter(mine, "state", "dispatched").size());
        o.addProperty("undeliveredOrderNum", filter(mine, "state", "undelivered").size());
        o.addProperty("noCommentOrderMark", filter(mine, "state", "nocomment").size());
        s.ok(r, o);
    }

    // ---------------------------------------------------------------- 上传

    /**
     * uploadIosAndroid（multipart）：存下第一个文件，GET 它的 URL 返回内容。字段 headimgurl
     * （头像）答 PhotoDTO{result=URL}，其他字段（imgData、file）答 {pic_url, imgUrl}。
     */
    private void upload(Req r) {
        if (r.fileData.isEmpty()) {
            s.fail(r, "没有上传文件");
            return;
        }
        String field = r.fileData.keySet().iterator().next();
        String name = r.fileNames.get(field);
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : ".png";
        long id = s.newId();
        String path = "/upload/" + id + ext;
        s.files.put(path, r.fileData.get(field));
        JsonObject u = r.header("token").isEmpty() ? null : find(s.users, "token", r.header("token"));
        JsonObject rec = new JsonObject();
        rec.addProperty("id", id);
        rec.addProperty("field", field);
        rec.addProperty("filename", name);
        rec.addProperty("size", r.fileData.get(field).length);
        rec.addProperty("url", s.host + path);
        rec.addProperty("user_id", u == null ? "" : str(u, "id"));
        s.uploads.add(rec);
        if (field.equals("headimgurl")) {
            s.ok(r, "上传成功", s.host + path);
        } else {
            JsonObject o = new JsonObject();
            o.addProperty("pic_url", s.host + path);
            o.addProperty("imgUrl", s.host + path);
            s.ok(r, "上传成功", o);
        }
    }

    // ---------------------------------------------------------------- 支付（只下单，从不支付）

    /** apliy_pay {uid, subject, totalAmount, body, orderId, original_type, user_token} → 支付宝订单串。 */
    private void aliPay(Req r) {
        JsonObject u = s.signed(r);
        if (u == null) {
            return;
        }
        JsonObject o = order(r, u, "alipay", r.p("totalAmount"));
        if (o == null) {
            return;
        }
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", r.p("orderId"));
        biz.addProperty("total_amount", r.p("totalAmount"));
        biz.addProperty("subject", r.p("subject"));
        biz.addProperty("body", r.p("body"));
        // An Alipay app-pay order string also carries sign and sign_type, made with the merchant's
        // private key. This one has a fixed app_id and no signature, so it only has the shape of a
        // real one.
        String info = "app_id=stub&biz_content=" + URLEncoder.encode(s.gson.toJson(biz), StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&timestamp="
                + URLEncoder.encode(StubServer.now(), StandardCharsets.UTF_8) + "&version=1.0";
        o.addProperty("pay_info", info);
        s.ok(r, "下单成功", info);
    }

    /** weixin_pay {totalFee, orderId, original_type, body, userId, user_token} → WeiXinPayDTO。 */
    private void weixinPay(Req r) {
        JsonObject u = s.signed(r);
        if (u == null) {
            return;
        }
        JsonObject o = order(r, u, "weixin", r.p("totalFee"));
        if (o == null) {
            return;
        }
        JsonObject p = new JsonObject();
        // appid and partnerid are fixed strings here, where WeChat Pay needs the app's registered
        // id and the merchant id. prepayid is just "wx" plus the local order id, not an id issued
        // by WeChat Pay.
        p.addProperty("appid", "YOUR_WECHAT_APP_ID");
        p.addProperty("partnerid", "stub");
        p.addProperty("prepayid", "wx" + str(o, "id"));
        p.addProperty("noncestr", StubServer.md5(str(o, "id") + System.nanoTime()).substring(0, 16));
        p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat Pay's MD5 sign hashes the fields as sorted key=value pairs joined by &, with the
        // merchant key appended. This one hashes the five bare values run together in key order
        // and then upper-cases the result.
        p.addProperty("sign", StubServer.md5(str(p, "appid") + str(p, "noncestr") + str(p, "partnerid")
                + str(p, "prepayid") + str(p, "timestamp")).toUpperCase());
        o.add("prepay", p);
        s.ok(r, "下单成功", p);
    }

    private JsonObject order(Req r, JsonObject u, String channel, String amount) {
        if (r.p("orderId").isEmpty() || amount.isEmpty()) {
            s.fail(r, "订单信息不完整");
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", s.newId());
        o.addProperty("user_id", str(u, "id"));
        o.addProperty("orderId", r.p("orderId"));
        o.addProperty("channel", channel);
        o.addProperty("amount", amount);
        o.addProperty("subject", r.p("subject"));
        o.addProperty("body", r.p("body"));
        o.addProperty("original_type", r.p("original_type"));
        o.addProperty("state", "unpaid");
        o.addProperty("create_time", StubServer.now());
        s.orders.add(o);
        return o;
    }
}
