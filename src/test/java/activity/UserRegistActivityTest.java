/*
 * Registers a new phone number through the SMS-code flow. smsCode taps the send button and returns
 * the code that was sent. A digits-only password is refused and no server user is created. A mixed
 * password then registers the user, stores id and token in prefs and starts MainActivity.
 */
package activity;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import support.Screens;
import utils.MD5Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static support.Screens.*;

public class UserRegistActivityTest extends LoginSteps {

    @Test
    public void registersWithSmsCode() {
        String phone = "13900000201";
        UserRegistActivity a = Robolectric.buildActivity(UserRegistActivity.class).setup().get();
        type(a, R.id.ed_activity_user_regist_phone, phone);
        type(a, R.id.ed_activity_user_regist_code, smsCode(a, R.id.btn_activity_user_regist_send_code, phone));
        type(a, R.id.ed_activity_user_regist_password, "123456");
        tap(a.findViewById(R.id.btn_activity_user_submit));
        // "123456" has no letter, so it fails the digits-and-letters rule before any request is
        // made.
        assertEquals("请输入6-20位数字,字母组合的密码", ShadowToast.getTextOfLatestToast());
        // No user exists for the phone after the refusal.
        assertNull(server.user(phone));

        type(a, R.id.ed_activity_user_regist_password, "abc123");
        tap(a.findViewById(R.id.btn_activity_user_submit));
        // The id pref becoming non-empty marks a finished registration.
        Screens.until(() -> !pref("id").isEmpty());
        JsonObject u = server.user(phone);
        // The stored password is MD5 of "abc123" followed by "zy".
        assertEquals(MD5Utils.md5("abc123zy"), u.get("password").getAsString());
        assertEquals(u.get("id").getAsString(), pref("id"));
        assertEquals(u.get("token").getAsString(), pref("token"));
        assertEquals("恭喜您，您已经注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started(a));
    }
}
