/*
 * Tests changing the password from the profile screen. open starts EditUserDateActivity from
 * Tabs.avatar(), waits until the user's phone is shown, taps the password row and builds the next
 * activity from the started intent. The server stores MD5 of the password followed by "zy", so
 * checks compare against MD5Utils.md5 of that string.
 */
package activity;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import fragment.Tabs;
import support.Screens;
import utils.MD5Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.*;

public class UpdatePassWordActivityTest extends LoginSteps {

    /** 从个人选项卡的头像进资料页,等资料填好,再点修改密码。 */
    private static UpdatePassWordActivity open(JsonObject u) {
        EditUserDateActivity edit = Robolectric.buildActivity(EditUserDateActivity.class, Tabs.avatar()).setup().get();
        // Waiting for the phone ensures the profile has loaded before the row is tapped.
        Screens.until(() -> text(edit, R.id.tv_activity_edit_user_date_phone).equals(u.get("phone").getAsString()));
        tap(edit.findViewById(R.id.lin_regist_password));
        return Robolectric.buildActivity(UpdatePassWordActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
    }

    private static void submit(UpdatePassWordActivity a, String password) {
        // Both password fields get the same value, so only the server's answer decides the
        // outcome.
        type(a, R.id.ed_activity_forget_password, password);
        type(a, R.id.ed_activity_forget_password_again, password);
        tap(a.findViewById(R.id.btn_activity_forget_password_submit));
    }

    @Test
    public void changesPasswordWhileLoggedIn() {
        JsonObject u = user("13900000401", "old123");
        loggedIn(u, "t401");
        UpdatePassWordActivity a = open(u);
        submit(a, "new123");
        Screens.until(a::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The server user now holds the hash of the new password with the "zy" suffix.
        assertEquals(MD5Utils.md5("new123zy"), u.get("password").getAsString());
    }

    @Test
    public void staleTokenGetsTheExpiryRoutine() {
        JsonObject u = user("13900000402", "old123");
        loggedIn(u, "t402");
        UpdatePassWordActivity a = open(u);
        // The user's token on the server no longer matches "t402", the token this client logged in
        // with.
        u.addProperty("token", "t402-elsewhere");
        submit(a, "new123");
        // The expiry routine clears the id and token prefs, sets isFirstOpen to "1" and shows the
        // expiry toast.
        Screens.until(() -> pref("id").isEmpty());
        assertEquals("1", pref("isFirstOpen"));
        assertEquals("", pref("token"));
        assertEquals("登录过期,请重新登录", ShadowToast.getTextOfLatestToast());
        // The password is left unchanged and the screen stays open.
        assertEquals(MD5Utils.md5("old123zy"), u.get("password").getAsString());
        assertFalse(a.isFinishing());
    }
}
