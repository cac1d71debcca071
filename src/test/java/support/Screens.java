/*
 * Shared support for the screen tests: starts the stub server, and for each new test application
 * stops the old Volley queue and resets Glide and its disk cache. It also pumps the main looper
 * until a condition holds, registers and logs in users straight through the server's HTTP
 * endpoints, taps views past the double-click guard, and reads view text and prefs. server() is
 * called from phone(), register() and http() too, so the reset is tied to the application instance
 * and not to the number of calls.
 */
package support;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import server.StubServer;
import utils.MD5Utils;
import utils.SharedPreferencesUtils;
import utils.WhitoutForceClickUtils;
import volley.VolleyController;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试共用:启动一次替身后台,并推进主线程直到条件成立(Volley 在主线程投递应答);
 * 经后台的接口注册登录用户;越过防连点点击;读界面文字与 prefs。
 */
public final class Screens {

    private Screens() {
    }

    /**
     * The application the last reset was done for; Robolectric gives each test a new application,
     * so comparing against it limits the reset to once per test.
     */
    private static Context app;

    /**
     * 启动替身后台(每个 JVM 一次),并让 bbs.host 指向它;须在每个测试开始时、PribeVan 加载之前调用。
     * 每个新测试换一个 Volley 请求队列:上一个测试结束时还没投递的应答不再投递,旧队列会让之后
     * 同一地址的请求一直等着它。Glide 与它的磁盘缓存也按新测试的应用重建,不再指向前一个测试的缓存目录。
     */
    public static StubServer server() {
        StubServer server = StubServer.start();
        if (app != RuntimeEnvironment.getApplication()) {
            app = RuntimeEnvironment.getApplication();
            // The old singleton and its queue are read by reflection; stopping the queue ends its
            // dispatcher threads.
            VolleyController old = ReflectionHelpers.getStaticField(VolleyController.class, "mInstance");
            RequestQueue queue = old == null ? null : ReflectionHelpers.getField(old, "mRequestQueue");
            if (queue != null) {
                queue.stop();
            }
            // Clearing the singleton makes the next getInstance build a queue for the current
            // application.
            ReflectionHelpers.setStaticField(VolleyController.class, "mInstance", null);
            ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
            ReflectionHelpers.setStaticField(DiskLruCacheWrapper.class, "wrapper", null);
        }
        return server;
    }

    /** 推进主线程与时钟,直到条件成立;十秒内不成立则测试失败。 */
    public static void until(BooleanSupplier condition) {
        // The deadline uses the real clock, while the looper runs on Robolectric's clock. The
        // condition is checked before the first idle, so a condition that already holds returns at
        // once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("条件未在十秒内成立", System.currentTimeMillis() < end);
            idle(50);
        }
    }

    /** 推进主线程与时钟 ms 毫秒,其间让网络线程有时间应答。 */
    public static void idle(long ms) {
        // Runs main-looper tasks due within ms of Robolectric time, then sleeps 20 real
        // milliseconds so network threads can post answers, then runs whatever they posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 经后台的图形验证码、短信验证码与注册接口建一个新用户(quarry 为邀请人 id,可为 ""),答后台里的这个用户。 */
    public static JsonObject register(String phone, String quarry) {
        StubServer s = server();
        // Asking for the captcha image makes the server create a captcha for this phone; the SMS
        // send needs that captcha and the registration needs the SMS code, so the three calls must
        // run in this order.
        http("/user/getKaptchaImage?time=1&phone=" + phone, null);
        http("/user/tuser/send", "phone=" + phone + "&code=" + s.captcha(phone));
        http("/user/tuser/register", "phone=" + phone + "&password=" + MD5Utils.md5("abc123zy") + "&code=" + s.smsCode(phone)
                + "&canals=2&quarry=" + quarry);
        return s.user(phone);
    }

    /** 一个后台里还没有的手机号。 */
    public static String phone() {
        String phone;
        do {
            // "166" followed by eight digits from 10000000 to 99999999; numbers already registered
            // are drawn again.
            phone = "166" + (10000000 + new Random().nextInt(90000000));
        } while (server().user(phone) != null);
        return phone;
    }

    /** 用一个新手机号注册并登录,见 {@link #logIn(String)}。 */
    public static JsonObject logIn() {
        return logIn(phone());
    }

    /**
     * 注册 phone 并用密码登录,像登录页那样把用户资料、token 和 Cookie 里的 token 存进 prefs;
     * 答后台里的这个用户(就是后台存着的那个对象,后台改了它测试即可读到)。
     */
    public static JsonObject logIn(String phone) {
        JsonObject u = register(phone, "");
        String cookie = http("/user/tuser/login", "login_type=2&canals=2&phone=" + phone + "&password=" + MD5Utils.md5("abc123zy"));
        Context c = RuntimeEnvironment.getApplication();
        // Stores the same profile keys the login page stores; a key missing from the server user
        // throws a NullPointerException.
        for (String k : new String[]{"id", "username", "gender", "headimgurl", "token", "phone", "create_time", "pieces", "pieces_all"}) {
            SharedPreferencesUtils.RecordUserDatails(c, k, u.get(k).getAsString());
        }
        // Takes the token from a header shaped like "token=abc; Path=/", giving "abc"; the header
        // must start with "token=".
        SharedPreferencesUtils.RecordUserDatails(c, "cookies", cookie.substring("token=".length()).split(";")[0]);
        return u;
    }

    /** 向后台发请求(form 为 null 时 GET),读完应答,答 Set-Cookie。 */
    public static String http(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().host + path).openConnection();
            if (form != null) {
                // Enabling output turns the request into a POST carrying the form body.
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                // The body is read to the end so the request completes; an error status raises an
                // IOException, which is rethrown unchecked.
                in.readAllBytes();
            }
            // Null when the answer sets no cookie.
            return c.getHeaderField("Set-Cookie");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** 像人一样点:先清掉防连点的时间(它按真实时钟计,只放过与上次相隔一秒以上的点击),点后推进主线程一下。 */
    public static void tap(View v) {
        // Zeroing the guard's static time makes the next click count even within a second of the
        // last one.
        ReflectionHelpers.setStaticField(WhitoutForceClickUtils.class, "lastClickTime", 0L);
        v.performClick();
        idle(10);
    }

    public static String text(View root, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** 本机 prefs 里 key 的值,没有时为 ""。 */
    public static String pref(String key) {
        return SharedPreferencesUtils.GetUserDatailsValue(RuntimeEnvironment.getApplication(), key);
    }
}
