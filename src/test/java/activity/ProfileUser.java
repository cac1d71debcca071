package activity;

import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import pribeVan.PribeVan;
import server.StubServer;
import support.Screens;
import utils.MD5Utils;
import utils.SharedPreferencesUtils;
import utils.WhitoutForceClickUtils;

/**
 * 测试用:经替身后台的验证码与注册接口建一个已登录的用户,并像登录页那样写入 prefs;
 * 点击前清掉防连点的时间(它按真实时钟计)。
 */
final class ProfileUser {

    private ProfileUser() {
    }

    static JsonObject login(String phone) throws Exception {
        StubServer s = Screens.server();
        http(PribeVan.getKaptchaImage + "?time=1&phone=" + phone, null);
        http(PribeVan.send_code, "phone=" + phone + "&code=" + s.captcha(phone));
        String cookie = http(PribeVan.user_regist, "phone=" + phone + "&password=" + MD5Utils.md5("abc123zy")
                + "&code=" + s.smsCode(phone) + "&canals=2");
        JsonObject u = s.user(phone);
        Context c = RuntimeEnvironment.getApplication();
        for (String k : new String[]{"id", "username", "gender", "headimgurl", "token", "phone", "create_time"}) {
            SharedPreferencesUtils.RecordUserDatails(c, k, u.get(k).getAsString());
        }
        SharedPreferencesUtils.RecordUserDatails(c, "cookies", cookie.substring(6, cookie.indexOf(';')));
        return u;
    }

    static String pref(String key) {
        return SharedPreferencesUtils.GetUserDatailsValue(RuntimeEnvironment.getApplication(), key);
    }

    static void click(View v) {
        ReflectionHelpers.setStaticField(WhitoutForceClickUtils.class, "lastClickTime", 0L);
        v.performClick();
    }

    /** 发请求(form 为 null 时 GET),读完应答,返回 Set-Cookie。 */
    private static String http(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
        return c.getHeaderField("Set-Cookie");
    }
}
