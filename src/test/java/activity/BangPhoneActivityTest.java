/*
 * Covers binding a phone number to a logged-in account that has none, driven through the bind
 * screen by bind(). One test checks the success path, the stored records and the details screen
 * that follows. The other binds a number that another account already holds and confirms the
 * warning dialog, after which the number moves to the binding account.
 */
package activity;

import android.app.Dialog;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.Screens;
import widget.CommomDialog;

import static org.junit.Assert.assertEquals;
import static support.Screens.*;

public class BangPhoneActivityTest extends LoginSteps {

    /** 微信登录来的、还没有手机号的用户在绑定页上绑 phone。 */
    private BangPhoneActivity bind(String id, String phone) {
        JsonObject u = user(id, "abc123");
        u.addProperty("phone", "");
        loggedIn(u, "t" + id);
        BangPhoneActivity a = Robolectric.buildActivity(BangPhoneActivity.class).setup().get();
        type(a, R.id.ed_activity_code_login_phone, phone);
        type(a, R.id.ed_activity_code_login_code, smsCode(a, R.id.tv_activity_code_login_send_code, phone));
        tap(a.findViewById(R.id.btn_activity_code_login_submit));
        return a;
    }

    @Test
    public void bindsPhoneAndTheDetailsPageShowsIt() {
        BangPhoneActivity a = bind("13900000501", "13900000502");
        Screens.until(a::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The account id and the phone differ, so finding the old account id under the new phone
        // shows the number went onto the existing account.
        assertEquals("13900000501", server.user("13900000502").get("id").getAsString());
        assertEquals("13900000502", pref("phone"));
        assertEquals(MainActivity.class.getName(), started(a));

        BangPhoneDetailsActivity d = Robolectric.buildActivity(BangPhoneDetailsActivity.class).setup().get();
        assertEquals("已绑定手机号:13900000502", text(d, R.id.tv_phone));
        tap(d.findViewById(R.id.tv_sure));
        assertEquals(BangPhoneActivity.class.getName(), started(d));
    }

    @Test
    public void phoneBoundElsewhereAsksFirst() {
        JsonObject other = user("13900000504", "abc123");
        BangPhoneActivity a = bind("13900000503", "13900000504");
        Screens.until(() -> ShadowDialog.getLatestDialog() instanceof CommomDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("该手机号已绑定,如果继续将解绑已有账号", ((android.widget.TextView) d.findViewById(R.id.tv_commom_content)).getText().toString());
        // other is read again after the confirm, so the test relies on user() returning the live
        // record that the server edits.
        assertEquals("13900000504", other.get("phone").getAsString());
        d.findViewById(R.id.tv_commom_sure).performClick();
        Screens.until(a::isFinishing);
        assertEquals("13900000503", server.user("13900000504").get("id").getAsString());
        assertEquals("", other.get("phone").getAsString());
    }
}
