package fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import activity.MainActivity;
import server.StubServer;
import support.Screens;
import utils.SharedPreferencesUtils;
import utils.WhitoutForceClickUtils;

/**
 * 首页四个选项卡的测试共用:经替身后台的注册接口建一个已登录用户;打开主界面的某个选项卡;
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
        String cookie = post(s.host + "/user/tuser/register", "phone=" + phone + "&password=x&canals=2&code=" + s.smsCode(phone));
        JsonObject u = s.user(phone);
        String[] prefs = {"id", u.get("id").getAsString(), "token", u.get("token").getAsString(),
                "cookies", cookie.substring(6, cookie.indexOf(';'))};
        for (int i = 0; i < prefs.length; i += 2) {
            SharedPreferencesUtils.RecordUserDatails(RuntimeEnvironment.getApplication(), prefs[i], prefs[i + 1]);
        }
        return u;
    }

    /** POST(body 为 null 时 GET),返回 Set-Cookie。 */
    private static String post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
        return c.getHeaderField("Set-Cookie");
    }

    /** 打开主界面,点第 tab 个选项卡,返回它的 Fragment。 */
    public static <T extends Fragment> T open(int tab, Class<T> type) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(((ViewGroup) a.findViewById(R.id.rg_main_tab)).getChildAt(tab));
        return find(a.getSupportFragmentManager().getFragments(), type);
    }

    public static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        return find(parent.getChildFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    /** 断言这个 Fragment 的界面打开了 screen,返回那个 Intent。 */
    public static Intent opened(Fragment f, Class<?> screen) {
        Intent i = Shadows.shadowOf(f.getActivity()).getNextStartedActivity();
        Assert.assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 宽松的 JSON(字符串可不加引号)。 */
    public static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    public static void tap(View v) {
        ReflectionHelpers.setStaticField(WhitoutForceClickUtils.class, "lastClickTime", 0L);
        v.performClick();
        Screens.idle(10);
    }
}
