/*
 * Drives both login modes against users seeded on the backend. Password login must refuse a short
 * phone number and a wrong password before it succeeds. SMS login must refuse a wrong code before
 * it succeeds. Success is checked through saved preferences, the sign broadcast and the screens
 * finishing, including the login hub that opened this screen.
 */
package activity;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import support.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.*;

public class PassWordAndPhoneLoginActivityTest extends LoginSteps {

    @Test
    public void logsInWithPhoneAndPassword() {
        JsonObject u = user("13900000101", "abc123");
        UserLoginActivity hub = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // Opening the screen from the hub lets the test check that the hub finishes too.
        tap(hub.findViewById(R.id.btn_user_login_phone));
        PassWordAndPhoneLoginActivity a = Robolectric.buildActivity(PassWordAndPhoneLoginActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        tap(a.findViewById(R.id.lin_password_login));
        // Ten digits, one short, is refused with a toast straight after the tap.
        type(a, R.id.ed_activity_password_phone, "1390000010");
        type(a, R.id.ed_activity_password_password, "abc123");
        tap(a.findViewById(R.id.tv_activity_password_submit));
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        type(a, R.id.ed_activity_password_phone, "13900000101");
        type(a, R.id.ed_activity_password_password, "abc124");
        tap(a.findViewById(R.id.tv_activity_password_submit));
        // The wrong-password toast comes after the server answers, so it is awaited.
        Screens.until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login saves no id, and pref reads "" for it.
        assertEquals("", pref("id"));

        type(a, R.id.ed_activity_password_password, "abc123");
        tap(a.findViewById(R.id.tv_activity_password_submit));
        Screens.until(a::isFinishing);
        assertEquals("13900000101", pref("id"));
        assertEquals("13900000101", pref("phone"));
        // Both token and cookies hold the token the server wrote into the user record at login.
        assertEquals(u.get("token").getAsString(), pref("token"));
        assertEquals(u.get("token").getAsString(), pref("cookies"));
        assertTrue(signSent());
        assertTrue(hub.isFinishing());
    }

    @Test
    public void logsInWithSmsCode() {
        JsonObject u = user("13900000102", "abc123");
        PassWordAndPhoneLoginActivity a = Robolectric.buildActivity(PassWordAndPhoneLoginActivity.class).setup().get();
        type(a, R.id.ed_activity_code_phone, "13900000102");
        String code = smsCode(a, R.id.btn_activity_send_code, "13900000102");
        // The resend countdown shows 59 just after the code is sent.
        assertEquals("再次发送59", text(a, R.id.btn_activity_send_code));

        // Picks a code that differs from the real one whatever it is.
        type(a, R.id.ed_activity_code, code.equals("000000") ? "111111" : "000000");
        tap(a.findViewById(R.id.tv_activity_phone_submit));
        Screens.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        type(a, R.id.ed_activity_code, code);
        tap(a.findViewById(R.id.tv_activity_phone_submit));
        Screens.until(a::isFinishing);
        assertEquals("13900000102", pref("id"));
        assertEquals(u.get("token").getAsString(), pref("token"));
        assertTrue(signSent());
    }
}
