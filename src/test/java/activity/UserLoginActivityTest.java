/*
 * Tests WeChat login and the back key on the login screen. weixin(openid) installs platform info
 * through UMShareAPI.setPlatformInfoForTest, builds the screen and taps the WeChat row. The @After
 * hook resets that info to null so it cannot carry into other tests. The outcome depends on
 * whether a server user already has that openid: a known user is logged in and the screen
 * finishes, an unknown one is created and sent to bind a phone, and missing info gives an error
 * toast.
 */
package activity;

import android.view.KeyEvent;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import support.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.*;

public class UserLoginActivityTest extends LoginSteps {

    @After
    public void noWeixin() {
        UMShareAPI.setPlatformInfoForTest(null);
    }

    /** 点微信登录;openid 为 null 时没有微信客户端。 */
    private UserLoginActivity weixin(String openid) {
        Map<String, String> info = new HashMap<>();
        info.put("openid", openid);
        // Derived fields follow the openid: for "wx601" the unionid is "uwx601" and the name is
        // the prefix plus "wx601".
        info.put("unionid", "u" + openid);
        info.put("name", "微信" + openid);
        // The gender value here is stored on the server as "2", as the bind-phone test checks.
        info.put("gender", "女");
        info.put("province", "浙江");
        info.put("city", "杭州");
        info.put("iconurl", "http://127.0.0.1/head.png");
        // A null openid installs null info, which the screen treats as having no client.
        UMShareAPI.setPlatformInfoForTest(openid == null ? null : info);
        UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        tap(a.findViewById(R.id.lin_user_login_weixin));
        return a;
    }

    @Test
    public void weixinUserWithPhoneIsLoggedIn() {
        JsonObject u = user("13900000601", "abc123");
        // Setting the openid on an existing user with a phone makes this login match that user.
        u.addProperty("openid", "wx601");
        UserLoginActivity a = weixin("wx601");
        Screens.until(a::isFinishing);
        assertEquals("13900000601", pref("id"));
        assertEquals("13900000601", pref("phone"));
        assertEquals("wx601", pref("openid"));
        assertEquals(u.get("token").getAsString(), pref("token"));
        assertTrue(signSent());
    }

    @Test
    public void weixinUserWithoutPhoneGoesToBindPhone() {
        UserLoginActivity a = weixin("wx602");
        // peekNextStartedActivity leaves the intent in place so started(a) can still read it.
        Screens.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(BangPhoneActivity.class.getName(), started(a));
        JsonObject u = null;
        // The loop keeps the last user whose openid is "wx602", the one this login created; it
        // runs under the server lock.
        synchronized (server) {
            for (JsonObject x : server.users) {
                u = "wx602".equals(x.get("openid").getAsString()) ? x : u;
            }
        }
        assertEquals(u.get("id").getAsString(), pref("id"));
        assertEquals(u.get("token").getAsString(), pref("token"));
        assertEquals("2", u.get("gender").getAsString());
        // A user created from WeChat has no phone yet, so the phone pref is empty.
        assertEquals("", pref("phone"));
    }

    @Test
    public void backKeyLeavesTheLogin() {
        UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // Both key down and key up are sent, so the screen sees a complete back press.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void noWeixinShowsTheError() {
        UserLoginActivity a = weixin(null);
        Screens.until(() -> "微信登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // On failure no other screen is started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
