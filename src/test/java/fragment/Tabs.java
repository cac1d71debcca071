package fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import activity.MainActivity;
import server.StubServer;
import support.Screens;
import utils.SharedPreferencesUtils;
import utils.WhitoutForceClickUtils;

/**
 * 首页四个选项卡的测试共用:经替身后台的注册接口建一个已登录用户;打开主界面并切到某个选项卡;
 * 点击前清掉防连点的时间(它按真实时间算)。
 */
public final class Tabs {

    private Tabs() {
    }

    /** 像应用那样注册(图形验证码 → 短信验证码 → 注册),把 id、token、cookies 存进偏好;返回服务器上的这个用户。 */
    public static JsonObject login(StubServer s) throws Exception {
        String phone = "13" + String.format("%09d", System.nanoTime() % 1000000000L);
        post(s.host + "/user/getKaptchaImage?time=1&phone=" + phone, null);
        post(s.host + "/user/tuser/send", "phone=" + phone + "&quarry=3&code=" + s.captcha(phone));
        String cookie = post(s.host + "/user/tuser/register", "phone=" + phone + "&password=x&canals=2&quarry=&code=" + s.smsCode(phone));
        JsonObject u = s.user(phone);
        Context c = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.RecordUserDatails(c, "id", u.get("id").getAsString());
        SharedPreferencesUtils.RecordUserDatails(c, "token", u.get("token").getAsString());
        SharedPreferencesUtils.RecordUserDatails(c, "cookies", cookie.substring(6, cookie.indexOf(';')));
        return u;
    }

    /** POST(body 为 null 时 GET),返回 Set-Cookie。 */
    private static String post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        c.getInputStream().readAllBytes();
        return c.getHeaderField("Set-Cookie");
    }

    /** 打开主界面,点第 tab 个选项卡,返回它的 Fragment。 */
    public static <T extends Fragment> T open(int tab, Class<T> type) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(((android.view.ViewGroup) a.findViewById(com.aldaza.bbs.R.id.rg_main_tab)).getChildAt(tab));
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    /** 子 Fragment。 */
    public static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    public static void tap(View v) {
        ReflectionHelpers.setStaticField(WhitoutForceClickUtils.class, "lastClickTime", 0L);
        v.performClick();
        Screens.idle(10);
    }
}
