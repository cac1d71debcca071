/*
 * Drives the forgotten-password flow against the stub backend that LoginSteps provides. A user is
 * seeded with an old password, and the reset screen is reached from the login screen's password
 * mode. A mismatched confirmation must be refused before a matching one succeeds. The last check
 * reads the seeded JsonObject itself, so it passes only when the backend rewrote that same record
 * with the app's salted hash of the new password.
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
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.*;

public class ForgetPassWordActivityTest extends LoginSteps {

    @Test
    public void resetsForgottenPassword() {
        String phone = "13900000301";
        JsonObject u = user(phone, "old123");
        PassWordAndPhoneLoginActivity login = Robolectric.buildActivity(PassWordAndPhoneLoginActivity.class).setup().get();
        // Switches to password mode first, as a user would, before tapping the forget link.
        tap(login.findViewById(R.id.lin_password_login));
        tap(login.findViewById(R.id.tv_activity_code_login_forget));
        // Builds the reset screen from the intent the login screen actually started, so any extras
        // it adds arrive as in the app.
        ForgetPassWordActivity a = Robolectric.buildActivity(ForgetPassWordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(a, R.id.ed_activity_forget_password_phone, phone);
        type(a, R.id.ed_activity_forget_password_code, smsCode(a, R.id.btn_activity_forget_password_send_code, phone));
        type(a, R.id.ed_activity_forget_password, "new123");
        // The confirmation differs from the new password by one character, which must produce the
        // mismatch toast.
        type(a, R.id.ed_activity_forget_password_again, "new124");
        tap(a.findViewById(R.id.btn_activity_forget_password_submit));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(a, R.id.ed_activity_forget_password_again, "new123");
        tap(a.findViewById(R.id.btn_activity_forget_password_submit));
        // The reset ends by finishing the screen once the backend answers, so waiting on
        // isFinishing keeps the looper running until then.
        Screens.until(a::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // The hash is the same salted form user() writes: md5 of "new123" followed by "zy".
        assertEquals(MD5Utils.md5("new123zy"), u.get("password").getAsString());
    }
}
