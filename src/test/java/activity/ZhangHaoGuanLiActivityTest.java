/*
 * Tests the account screen: it shows the phone and binds WeChat. open blanks the money pref and
 * waits for it to read "0.00", taking that as the sign the screen has loaded account data. Binding
 * takes its profile from UMShareAPI test info, which tearDown clears. The second test covers both
 * refusals: no platform info, and an openid that is already set.
 */
package activity;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import support.Screens;
import utils.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static support.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class ZhangHaoGuanLiActivityTest {

    @Before
    public void setUp() {
        Screens.server();
    }

    @After
    public void tearDown() {
        UMShareAPI.setPlatformInfoForTest(null);
    }

    private ZhangHaoGuanLiActivity open() {
        // Blanking first means a value left by an earlier open cannot satisfy the wait.
        SharedPreferencesUtils.RecordUserDatails(RuntimeEnvironment.getApplication(), "money", "");
        ZhangHaoGuanLiActivity a = Robolectric.buildActivity(ZhangHaoGuanLiActivity.class).setup().get();
        Screens.until(() -> pref("money").equals("0.00"));
        return a;
    }

    @Test
    public void showsPhoneAndBindsWeChat() throws Exception {
        JsonObject u = logIn("13900090001");
        Map<String, String> wx = new HashMap<>();
        wx.put("openid", "wx-open-90001");
        wx.put("unionid", "wx-union-90001");
        wx.put("name", "微信用户");
        wx.put("gender", "女");
        wx.put("province", "浙江");
        wx.put("city", "杭州");
        // The avatar comes from profile_image_url and ends up in the headimgurl pref.
        wx.put("profile_image_url", "http://127.0.0.1/wx.png");
        UMShareAPI.setPlatformInfoForTest(wx);
        ZhangHaoGuanLiActivity a = open();
        assertEquals("13900090001", text(a, R.id.tv_phone));

        tap(a.findViewById(R.id.rel_two));
        // Binding writes the openid to the server user, then updates the openid and headimgurl
        // prefs.
        Screens.until(() -> "wx-open-90001".equals(u.get("openid").getAsString()));
        Screens.until(() -> pref("openid").equals("wx-open-90001") && pref("headimgurl").equals("http://127.0.0.1/wx.png"));
        assertEquals("wx-union-90001", u.get("unionid").getAsString());
        // The gender value is stored on the server as "2".
        assertEquals("2", u.get("gender").getAsString());
        assertEquals("杭州", u.get("city").getAsString());
    }

    @Test
    public void bindRefusedWithoutWeChatOrWhenBound() throws Exception {
        JsonObject u = logIn("13900090002");
        ZhangHaoGuanLiActivity a = open();
        tap(a.findViewById(R.id.rel_two));
        // With no platform info the bind fails with a toast, and the openid stays empty.
        Screens.until(() -> "微信登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", u.get("openid").getAsString());

        // With an openid already set, reopening and tapping is refused at once. The toast is
        // checked without waiting, so no request is involved.
        u.addProperty("openid", "wx-open-90002");
        a = open();
        tap(a.findViewById(R.id.rel_two));
        assertEquals("已绑定微信公众号", ShadowToast.getTextOfLatestToast());
    }
}
