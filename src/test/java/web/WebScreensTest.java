/*
 * Drives the app's three web-page screens, H5WebActivity, PublicWebActivity and ADWebActivity,
 * under Robolectric against a StubServer. The tests check the address each WebView loads, which
 * hosts get cookies and the " BBS_NB" user-agent suffix, how load errors are shown and what back
 * does. Most tests play the page's script: call() looks up the object registered as BBSAndroidJS
 * on the WebView, finds a method by name whose parameters are all String, asserts it carries
 * @JavascriptInterface and invokes it, and js() then runs Screens.idle(0). Results are read back
 * from started intents, broadcasts, toasts, dialogs, preferences and the server's recorded users
 * and orders. The PayTask and UMShareAPI test settings are changed inside tests and reset in
 * tearDown.
 */
package web;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.aldaza.bbs.R;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import activity.BangPhoneActivity;
import activity.EditUserDetailsSecondActivity;
import activity.MainActivity;
import activity.PublishCommentTwoActivity;
import activity.TestVideoDetailsActivity;
import activity.TianXieBaoGaoActivity;
import activity.UserLoginActivity;
import activity.ZaoQiDaKaActivity;
import entiy.ADDTO;
import entiy.MyFreeUseDTO;
import entiy.OrderEvaluateDTO;
import pribeVan.WebPribeVan;
import server.StubServer;
import support.Screens;
import utils.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.*;

/** H5 页面：测试扮演页面，检查加载的地址，并像页面脚本那样调用 BBSAndroidJS。 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * Per-instance nanoTime stamp added to order ids, so order() can find an order placed here in
     * server.orders without matching one from another test.
     */
    private final String tag = String.valueOf(System.nanoTime());
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        // Local addresses are built from server.host; app is the Robolectric application whose
        // broadcasts and preferences the assertions read.
        server = Screens.server();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Both settings live in statics, so they are reset after each test: payV2 answers unpaid
        // again and the WeChat user info is cleared.
        PayTask.setPaidForTest(false);
        UMShareAPI.setPlatformInfoForTest(null);
    }

    /**
     * All three screens load the given address unchanged and none leaves a cookie for the server's
     * own host; the block below ties cookies and the " BBS_NB" suffix to WebPribeVan.host.
     */
    @Test
    public void loadsGivenAddressWithCookiesOnlyWhereItsHostRuleAllows() {
        JsonObject u = logIn();
        assertEquals(server.host + "/newSign", shadowOf(web(h5(server.host + "/newSign"))).getLastLoadedUrl());
        assertEquals(server.host + "/newTask", shadowOf(web(pub(server.host + "/newTask"))).getLastLoadedUrl());
        assertEquals(server.host + "/invitation", shadowOf(web(ad(server.host + "/invitation"))).getLastLoadedUrl());
        assertNull(CookieManager.getInstance().getCookie(server.host + "/newSign"));

        // WebPribeVan.host is static and shared by every screen, so it is restored in finally;
        // otherwise a failing assertion would leave the changed host for later tests.
        String keep = WebPribeVan.host;
        try {
            WebPribeVan.host = "https://m.shop-main.example";
            // a.m.shop-main.example is a subdomain of m.shop-main.example, so the cookie must
            // carry token= the stored cookies preference, zzzz= the user's token and an
            // "id":"<id>" pair, and the user agent gains " BBS_NB".
            H5WebActivity page = h5("https://a.m.shop-main.example/p");
            String c = CookieManager.getInstance().getCookie("https://a.m.shop-main.example/p");
            assertTrue(c, c.contains("token=" + pref("cookies"))
                    && c.contains("zzzz=" + u.get("token").getAsString()) && c.contains("\"id\":\"" + u.get("id").getAsString()));
            assertTrue(web(page).getSettings().getUserAgentString().endsWith(" BBS_NB"));
            // evilm.shop-main.example ends with the same letters but not on a dot boundary, so the
            // page still loads yet gets no cookie and no suffix.
            page = h5("https://evilm.shop-main.example/p");
            assertEquals("https://evilm.shop-main.example/p", shadowOf(web(page)).getLastLoadedUrl());
            assertNull(CookieManager.getInstance().getCookie("https://evilm.shop-main.example/p"));
            assertFalse(web(page).getSettings().getUserAgentString().endsWith(" BBS_NB"));

            WebPribeVan.host = "https://m.shop-alpha.example";
            // ADWebActivity applies the same rule: the exact host gets a cookie readable on
            // another path (/x) of that host, while a host that only begins with
            // m.shop-alpha.example gets none.
            ad("https://m.shop-alpha.example/goods?id=1");
            assertTrue(CookieManager.getInstance().getCookie("https://m.shop-alpha.example/x").contains("zzzz="));
            ad("https://m.shop-alpha.example.other.example/p");
            assertNull(CookieManager.getInstance().getCookie("https://m.shop-alpha.example.other.example/p"));
        } finally {
            WebPribeVan.host = keep;
        }
    }

    /**
     * Replays error code -2 on each screen: only PublicWebActivity hides the WebView and shows
     * img_default as a retry image; H5WebActivity and ADWebActivity keep the page shown and the
     * image gone.
     */
    @Test
    public void loadErrorHidesThePageOnlyBehindPublicWebsRetryImage() {
        for (Activity a : new Activity[]{h5(server.host + "/newTask"), ad(server.host + "/newTask"), pub(server.host + "/newTask")}) {
            shadowOf(web(a)).getWebViewClient().onReceivedError(web(a), -2, "net::ERR", server.host + "/newTask");
            boolean retry = a instanceof PublicWebActivity;
            assertEquals(retry ? View.VISIBLE : View.GONE, a.findViewById(R.id.img_default).getVisibility());
            assertEquals(retry ? View.GONE : View.VISIBLE, web(a).getVisibility());
        }
        // 重试:再载入没载成的那一页,并重新显示它
        PublicWebActivity p = pub(server.host + "/newTask");
        // onPageStarted makes /newSign the current page before it fails, so the tap must reload
        // /newSign rather than the /newTask the screen was opened with.
        shadowOf(web(p)).getWebViewClient().onPageStarted(web(p), server.host + "/newSign", null);
        shadowOf(web(p)).getWebViewClient().onReceivedError(web(p), -2, "net::ERR", server.host + "/newSign");
        tap(p.findViewById(R.id.img_default));
        assertEquals(server.host + "/newSign", shadowOf(web(p)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web(p).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.img_default).getVisibility());
    }

    /**
     * For ADWebActivity (k = 0) and then PublicWebActivity (k = 1), a page opened on another host
     * must not reach the bridge: bbsGoHome neither broadcasts nor finishes the screen.
     */
    @Test
    public void onlyPagesOnTheAppsHostCanCallTheBridge() throws Exception {
        for (int k = 0; k < 2; k++) {
            Activity a = k == 0 ? ad("https://elsewhere.example/p") : pub("https://elsewhere.example/p");
            // Broadcasts collect on the shared application across screens, so the list is emptied
            // before each call whose broadcasts are checked.
            shadowOf(app).clearBroadcastIntents();
            js(a, "bbsGoHome");
            assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
            assertFalse(a.isFinishing());
            // 本应用的页面转到外站:外站不能调用;回到本应用的页面后又能调用
            Activity b = k == 0 ? ad(server.host + "/newTask") : pub(server.host + "/newTask");
            // The screen was opened on the server's host, so only this onPageStarted to
            // elsewhere.example can make bbsLogBackIn start nothing; the later onPageStarted back
            // to /newSign lets it open UserLoginActivity again.
            shadowOf(web(b)).getWebViewClient().onPageStarted(web(b), "https://elsewhere.example/q", null);
            js(b, "bbsLogBackIn");
            assertNull(next(b));
            shadowOf(web(b)).getWebViewClient().onPageStarted(web(b), server.host + "/newSign", null);
            js(b, "bbsLogBackIn");
            assertEquals(UserLoginActivity.class.getName(), next(b).getComponent().getClassName());
        }
    }

    /**
     * One MainActivity stays alive for every case, so each case checks how the broadcasts switch
     * its four tab fragments and, for shop and evaluation, the vp_content page inside the chosen
     * tab.
     */
    @Test
    public void navigationHandlersBroadcastCloseAndMainShowsTabAndPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 处理方法, AD 发的广播, Public 发的广播, 显示的选项卡, 该选项卡里显示的页(-1 不查), 存的 LeftOrRight(null 不存;
        // 未登录时第一次打开的个人选项卡会清掉 prefs). 每次调用后都查, 商城和评测选项卡在 AD 调用时还是新的
        Object[][] cases = {
                {"bbsGoShop", "intent_rofit,intent_product", "intent_rofit,intent_product", 1, 1, "1"},
                {"bbsGoEveryone", "intent_guess,TNT_1", "intent_guess,TNT_1", 2, 1, "1"},
                {"bbsGoHotShop", "intent_rofit,intent_shopping", "intent_rofit,intent_shopping", 1, 0, "0"},
                {"bbsGoEvaluating", "intent_guess,TNT", "intent_guess,TNT", 2, 0, "0"},
                {"bbsGoPersonal", "intent_myself", "intent_myself", 3, -1, null},
                {"bbsGoHome", "intent_main", "intent_main", 0, -1, null},
        };
        // Reading a row, e.g. bbsGoShop: both screens broadcast intent_rofit then intent_product,
        // finish, store LeftOrRight "1", and MainActivity then shows tab 1 with page 1 of its
        // pager.
        for (Object[] c : cases) {
            for (int k = 0; k < 2; k++) {
                Activity a = k == 0 ? ad(server.host + "/newTask") : pub(server.host + "/newTask");
                shadowOf(app).clearBroadcastIntents();
                js(a, (String) c[0]);
                List<String> sent = new ArrayList<>();
                for (Intent b : shadowOf(app).getBroadcastIntents()) {
                    sent.add(b.getAction());
                }
                // The actions are compared as an ordered list, so both which broadcasts were sent
                // and their order must match the row.
                assertEquals(c[0] + "", Arrays.asList(((String) c[1 + k]).split(",")), sent);
                assertTrue(c[0] + "", a.isFinishing());
                if (c[5] != null) {
                    assertEquals(c[0] + " " + k, c[5], pref("LeftOrRight"));
                }
                Screens.idle(100);
                // fragments is a private field of MainActivity read by reflection; each index is
                // compared with the row's tab, so exactly one of the four may be visible.
                Fragment[] tabs = ReflectionHelpers.getField(main, "fragments");
                for (int t = 0; t < 4; t++) {
                    assertEquals(c[0] + " " + k + " tab " + t, t == (int) c[3], tabs[t].isVisible());
                }
                // A page index of -1, as for bbsGoPersonal and bbsGoHome, skips the pager check.
                if ((int) c[4] >= 0) {
                    assertEquals(c[0] + " " + k, c[4], ((ViewPager) tabs[(int) c[3]].getView().findViewById(R.id.vp_content)).getCurrentItem());
                }
            }
        }
    }

    /**
     * next() pops the started intent, so each check sees only the screen opened by the js call
     * just before it.
     */
    @Test
    public void pageOpensScreensWithTheDataItPassed() throws Exception {
        for (int k = 0; k < 2; k++) {
            Activity a = k == 0 ? ad(server.host + "/myOrder") : pub(server.host + "/myOrder");
            js(a, "bbsGoPersonalData");
            assertEquals(EditUserDetailsSecondActivity.class.getName(), next(a).getComponent().getClassName());
            js(a, "bbsLogBackIn");
            assertEquals(UserLoginActivity.class.getName(), next(a).getComponent().getClassName());
            js(a, "bbsReviewVideo", "{\"videoID\":\"17\"}");
            Intent n = next(a);
            assertEquals(TestVideoDetailsActivity.class.getName(), n.getComponent().getClassName());
            // The page sends videoID as the string "17"; the extra under the key
            // TestVideoDetailsActivity must be the int 17.
            assertEquals(17, n.getExtras().getInt("TestVideoDetailsActivity"));
            js(a, "bbsOrderEvaluate", "{\"orderId\":\"o-9\",\"product_name\":\"净水器\"}");
            n = next(a);
            assertEquals(PublishCommentTwoActivity.class.getName(), n.getComponent().getClassName());
            assertEquals("净水器", ((OrderEvaluateDTO) n.getSerializableExtra("orderEvaluateDTO")).getProduct_name());
            // Opening the evaluation screen also stores the preference type as "1".
            assertEquals("1", pref("type"));
            js(a, "bbsWritingReport", "{\"apply_pro_id\":\"55\",\"p_name\":\"电饭煲\"}");
            n = next(a);
            assertEquals(TianXieBaoGaoActivity.class.getName(), n.getComponent().getClassName());
            assertEquals("55", ((MyFreeUseDTO) n.getSerializableExtra("TianXieBaoGaoActivity")).getApply_pro_id());
            // bbsOpenWebView is checked only on PublicWebActivity; the ADWebActivity it starts is
            // built from that intent to confirm it loads /happy.
            if (k == 1) {
                js(a, "bbsOpenWebView", "{\"url\":\"" + server.host + "/happy\"}");
                n = next(a);
                assertEquals(ADWebActivity.class.getName(), n.getComponent().getClassName());
                ADWebActivity opened = Robolectric.buildActivity(ADWebActivity.class, n).setup().get();
                assertEquals(server.host + "/happy", shadowOf(web(opened)).getLastLoadedUrl());
            }
        }
    }

    /**
     * Without shareType PublicWebActivity shows a dialog, where img_friend shares to
     * WEIXIN_CIRCLE; shareType "1" shares straight to WEIXIN and "2" to WEIXIN_CIRCLE.
     * ADWebActivity shows the dialog even for "2", and img_weixin picks WEIXIN. Platform and link
     * are read from ShareAction's last share.
     */
    @Test
    public void weChatShareOpensDialogOrSharesLinkByType() throws Exception {
        PublicWebActivity p = pub(server.host + "/invitation");
        js(p, "bbsWeChatShare", share("/s0", null));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.img_friend).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastPlatform);
        assertEquals(server.host + "/s0", ShareAction.lastLink);
        js(p, "bbsWeChatShare", share("/s1", "1"));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastPlatform);
        assertEquals(server.host + "/s1", ShareAction.lastLink);
        js(p, "bbsWeChatShare", share("/s2", "2"));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastPlatform);
        assertEquals(server.host + "/s2", ShareAction.lastLink);

        ADWebActivity a = ad(server.host + "/invitation");
        js(a, "bbsWeChatShare", share("/s3", "2"));
        d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.img_weixin).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastPlatform);
        assertEquals(server.host + "/s3", ShareAction.lastLink);
    }

    /**
     * The first call runs with no WeChat user info set, so binding ends in the login-failure
     * toast. Then, per screen, a fresh openid plays a new user without a phone and an openid bound
     * beforehand plays an existing one.
     */
    @Test
    public void bindWeChatLogsInThroughUmengAndServer() throws Exception {
        js(pub(server.host + "/personalData"), "bbsBindWeChat");
        Screens.until(() -> "微信登录失败".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject bound = logIn();
        for (int k = 0; k < 2; k++) {
            // nanoTime makes the openid unknown to the server, so the bind goes down the new-user
            // path.
            String openid = "ow-" + System.nanoTime();
            Map<String, String> wx = new HashMap<>();
            wx.put("openid", openid);
            wx.put("unionid", "un-" + openid);
            wx.put("name", "小明");
            wx.put("gender", "男");
            wx.put("province", "浙江");
            wx.put("city", "杭州");
            wx.put("iconurl", server.host + "/static/head.png");
            UMShareAPI.setPlatformInfoForTest(wx);
            // 新微信用户没有手机号:存下 id 和 token,去绑定手机号
            Activity a = k == 0 ? ad(server.host + "/personalData") : pub(server.host + "/personalData");
            // id is emptied first so the wait below ends only once the bind has stored the new
            // user's id.
            SharedPreferencesUtils.RecordUserDatails(app, "id", "");
            js(a, "bbsBindWeChat");
            Screens.until(() -> !pref("id").isEmpty());
            JsonObject u = null;
            // Keeps the last server user whose openid matches this test's openid.
            for (JsonObject x : server.users) {
                u = openid.equals(x.get("openid").getAsString()) ? x : u;
            }
            assertEquals(u.get("id").getAsString(), pref("id"));
            // The WeChat gender 男 reaches the server as "1".
            assertEquals("1", u.get("gender").getAsString());
            // The new user's token is stored under the cookies preference, the value H5 pages put
            // into their token cookie in the first test.
            assertEquals(u.get("token").getAsString(), pref("cookies"));
            assertEquals(BangPhoneActivity.class.getName(), next(a).getComponent().getClassName());

            // 已绑定手机号的微信:存下用户资料并关闭
            http("/user/tuser/bind_wx", "params={\"id\":\"" + bound.get("id").getAsString() + "\",\"openid\":\"b" + openid + "\"}");
            wx.put("openid", "b" + openid);
            UMShareAPI.setPlatformInfoForTest(wx);
            Activity b = k == 0 ? ad(server.host + "/personalData") : pub(server.host + "/personalData");
            js(b, "bbsBindWeChat");
            Screens.until(b::isFinishing);
            assertEquals(bound.get("phone").getAsString(), pref("phone"));
            assertEquals(bound.get("id").getAsString(), pref("id"));
        }
    }

    /**
     * payV2 answers unpaid by default, yet the first order is still recorded on the server with
     * channel alipay; only the failure toast follows and no screen opens.
     */
    @Test
    public void aliPayPlacesOrderAndOpensClockInOnlyWhenPaid() throws Exception {
        JsonObject u = logIn();
        PublicWebActivity p = pub(server.host + "/nonpayment");
        js(p, "bbsAliPay", aliPay(u, "A1-" + tag));
        Screens.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("alipay", order("A1-" + tag).get("channel").getAsString());
        assertNull(next(p));

        // Once payV2 answers 9000, ZaoQiDaKaActivity opens; its list fills with two rows from the
        // server, and the first row's img_default opens ADWebActivity on /newSign.
        PayTask.setPaidForTest(true);
        js(p, "bbsAliPay", aliPay(u, "A2-" + tag));
        Screens.until(() -> shadowOf(p).peekNextStartedActivity() != null);
        Intent n = next(p);
        assertEquals(ZaoQiDaKaActivity.class.getName(), n.getComponent().getClassName());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        ZaoQiDaKaActivity clock = Robolectric.buildActivity(ZaoQiDaKaActivity.class, n).setup().get();
        ListView list = clock.findViewById(R.id.lv_clock_in);
        Screens.until(() -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.img_default).performClick();
        assertEquals(server.host + "/newSign", next(clock).getStringExtra("ADWebActivity"));

        // 登录已过期:服务器答 302,不下单也不付款
        SharedPreferencesUtils.RecordUserDatails(app, "token", "stale");
        js(p, "bbsAliPay", aliPay(u, "A3-" + tag));
        Screens.until(() -> "登录已过期,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(order("A3-" + tag));
        assertNull(next(p));
    }

    /**
     * Checks that the PayReq sent to WeChat copies appid, partnerid, prepayid, noncestr, timestamp
     * and sign from the prepay object the server kept with the order, with packageValue fixed to
     * Sign=WXPay.
     */
    @Test
    public void weChatPayPlacesOrderAndBuildsPayRequestFromTheAnswer() throws Exception {
        JsonObject u = logIn();
        PublicWebActivity p = pub(server.host + "/nonpayment");
        String orderId = "W-" + tag;
        // 应答在主线程上投递:先不推进主线程,换好 api 再等应答
        call(p, "bbsWeChatPay", "{\"userId\":\"" + u.get("id").getAsString() + "\",\"totalFee\":\"1\",\"outTradeNo\":\""
                + orderId + "\",\"original_type\":\"3\"}");
        // 这里没有微信:以一个记下请求的 IWXAPI 代替微信客户端接收 sendReq
        List<Object> sent = new ArrayList<>();
        // api is PublicWebActivity's private IWXAPI; it must already be set at creation, and is
        // replaced by reflection before the queued answer runs so that sendReq lands in sent.
        Field api = PublicWebActivity.class.getDeclaredField("api");
        api.setAccessible(true);
        assertTrue(api.get(p) != null);
        api.set(p, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (o, m, args) -> {
            if (m.getName().equals("sendReq")) {
                sent.add(args[0]);
            }
            // Methods returning boolean, such as sendReq, answer false; all others return null.
            return m.getReturnType() == boolean.class ? false : null;
        }));
        Screens.until(() -> !sent.isEmpty());
        JsonObject o = order(orderId), prepay = o.getAsJsonObject("prepay");
        assertEquals(u.get("id").getAsString(), o.get("user_id").getAsString());
        // The order carries the fixed body 支付早起打卡, which is not a field of the page's JSON.
        assertEquals("支付早起打卡", o.get("body").getAsString());
        PayReq req = (PayReq) sent.get(0);
        assertEquals(prepay.get("appid").getAsString(), req.appId);
        assertEquals(prepay.get("partnerid").getAsString(), req.partnerId);
        assertEquals(prepay.get("prepayid").getAsString(), req.prepayId);
        assertEquals(prepay.get("noncestr").getAsString(), req.nonceStr);
        assertEquals(prepay.get("timestamp").getAsString(), req.timeStamp);
        assertEquals(prepay.get("sign").getAsString(), req.sign);
        assertEquals("Sign=WXPay", req.packageValue);
    }

    /**
     * setCanGoBack(true) gives the WebView history to go back in. After bbsInToRobOrder, back is
     * consumed by calling the page's bbsH5CancelOrderDialog with no goBack; after bbsOutToRobOrder
     * it goes back once and the screen stays open.
     */
    @Test
    public void robOrderFlagAndPageDecideWhatBackDoes() throws Exception {
        for (int k = 0; k < 2; k++) {
            Activity a = k == 0 ? ad(server.host + "/robOrder") : pub(server.host + "/robOrder");
            shadowOf(web(a)).setCanGoBack(true);
            js(a, "bbsInToRobOrder");
            assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertEquals("window.BBSAndroidJS.bbsH5CancelOrderDialog()", shadowOf(web(a)).getLastEvaluatedJavascript());
            assertEquals(0, shadowOf(web(a)).getGoBackInvocations());
            js(a, "bbsOutToRobOrder");
            a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals(1, shadowOf(web(a)).getGoBackInvocations());
            assertFalse(a.isFinishing());

            // 商品页返回个人中心,抢单标志也不改变
            Activity g = k == 0 ? ad(server.host + "/goods?navIndex=0") : pub(server.host + "/goods?navIndex=0");
            shadowOf(web(g)).setCanGoBack(true);
            js(g, "bbsInToRobOrder");
            // Only the first broadcast is checked; with the flag set and canGoBack true, the goods
            // page rule still wins over the WebView history.
            shadowOf(app).clearBroadcastIntents();
            g.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals("intent_myself", shadowOf(app).getBroadcastIntents().get(0).getAction());
            assertTrue(g.isFinishing());
        }
    }

    // ---------------------------------------------------------------- 工具

    private H5WebActivity h5(String url) {
        // H5WebActivity takes its address as the ad_url of an ADDTO in the addto extra; setup()
        // runs create through resume, so the WebView has its first load request when this returns.
        ADDTO addto = new ADDTO();
        addto.setAd_url(url);
        return Robolectric.buildActivity(H5WebActivity.class, new Intent(app, H5WebActivity.class).putExtra("addto", addto)).setup().get();
    }

    private PublicWebActivity pub(String url) {
        // PublicWebActivity and ADWebActivity take the bare address in an extra named after their
        // own class.
        return Robolectric.buildActivity(PublicWebActivity.class,
                new Intent(app, PublicWebActivity.class).putExtra("PublicWebActivity", url)).setup().get();
    }

    private ADWebActivity ad(String url) {
        return Robolectric.buildActivity(ADWebActivity.class,
                new Intent(app, ADWebActivity.class).putExtra("ADWebActivity", url)).setup().get();
    }

    private static WebView web(Activity a) {
        // All three screens use the id web_h5_web for their WebView.
        return a.findViewById(R.id.web_h5_web);
    }

    private static Intent next(Activity a) {
        // Pops the next started intent, or null if none; each call consumes one.
        return shadowOf(a).getNextStartedActivity();
    }

    /** 像页面脚本那样调用屏幕注册的 BBSAndroidJS:只有带 @JavascriptInterface 的方法对页面可见。 */
    private static void js(Activity a, String name, String... args) throws Exception {
        call(a, name, args);
        // Lets main-thread work posted by the bridge method run before the caller checks its
        // effects; call() alone leaves it queued.
        Screens.idle(0);
    }

    /** 像页面脚本那样调用 BBSAndroidJS 的方法,不推进主线程。 */
    private static void call(Activity a, String name, String... args) throws Exception {
        Object bridge = shadowOf(web(a)).getJavascriptInterface("BBSAndroidJS");
        // Every argument is a String, so the lookup needs a public method with exactly args.length
        // String parameters; any other signature throws NoSuchMethodException.
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(name, types);
        assertTrue(name, m.isAnnotationPresent(JavascriptInterface.class));
        m.invoke(bridge, (Object[]) args);
    }

    private String share(String path, String type) {
        // For example share("/s1", "1") gives link host + /s1 plus "shareType":"1"; a null type
        // leaves the field out, the case that makes PublicWebActivity show its dialog.
        return "{\"title\":\"早起打卡\",\"desc\":\"一起来\",\"link\":\"" + server.host + path + "\",\"imgUrl\":\"\""
                + (type == null ? "" : ",\"shareType\":\"" + type + "\"") + "}";
    }

    private static String aliPay(JsonObject u, String orderId) {
        // Amount 0.01 and original_type 3 are fixed; only the user id and the order id vary.
        return "{\"uid\":\"" + u.get("id").getAsString() + "\",\"orderId\":\"" + orderId
                + "\",\"totalAmount\":\"0.01\",\"subject\":\"早起打卡\",\"body\":\"挑战金\",\"original_type\":\"3\"}";
    }

    private JsonObject order(String orderId) {
        // Scans under the server's monitor and returns the first order with that orderId, or null,
        // which tests use to show that no order was placed.
        synchronized (server) {
            for (JsonObject o : server.orders) {
                if (orderId.equals(o.get("orderId").getAsString())) {
                    return o;
                }
            }
        }
        return null;
    }
}
