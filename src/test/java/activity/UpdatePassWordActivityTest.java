package activity;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import support.Screens;
import utils.MD5Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static support.Screens.*;

public class UpdatePassWordActivityTest extends LoginSteps {

    private UpdatePassWordActivity submit(String password) {
        UpdatePassWordActivity a = Robolectric.buildActivity(UpdatePassWordActivity.class).setup().get();
        type(a, R.id.ed_activity_forget_password, password);
        type(a, R.id.ed_activity_forget_password_again, password);
        tap(a.findViewById(R.id.btn_activity_forget_password_submit));
        return a;
    }

    @Test
    public void changesPasswordWhileLoggedIn() {
        JsonObject u = user("13900000401", "old123");
        loggedIn(u, "t401");
        UpdatePassWordActivity a = submit("new123");
        Screens.until(a::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MD5Utils.md5("new123zy"), u.get("password").getAsString());
    }

    @Test
    public void staleTokenGetsTheExpiryRoutine() {
        JsonObject u = user("13900000402", "old123");
        loggedIn(u, "t402");
        u.addProperty("token", "t402-elsewhere");
        UpdatePassWordActivity a = submit("new123");
        Screens.until(() -> pref("id").isEmpty());
        assertEquals("1", pref("isFirstOpen"));
        assertEquals("", pref("token"));
        assertEquals("登录过期,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(MD5Utils.md5("old123zy"), u.get("password").getAsString());
        assertFalse(a.isFinishing());
    }
}
