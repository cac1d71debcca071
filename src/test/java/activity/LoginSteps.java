/*
 * Shared base for the account-screen tests. It fetches the stub server before each test. It offers
 * steps to type into fields, read the next started screen, detect the sign broadcast, get an SMS
 * code through the picture-captcha dialog, seed a backend user and mark a user logged in on the
 * device. JUnit's RunWith is inherited, so subclasses run under Robolectric without repeating it.
 */
package activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;
import support.Screens;
import utils.MD5Utils;
import utils.SharedPreferencesUtils;

import static org.robolectric.Shadows.shadowOf;
import static support.Screens.tap;

/** 账号页测试共用的几步:输入、收短信验证码、在后台建用户。 */
@RunWith(RobolectricTestRunner.class)
public abstract class LoginSteps {
    /**
     * Set by startServer before each test; smsCode and user() both depend on it.
     */
    StubServer server;

    @Before
    public void startServer() {
        server = Screens.server();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String started(Activity a) {
        // Consumes the queued intent, so each call returns the next screen started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static boolean signSent() {
        // Scans every broadcast the application sent; login tests expect an "intent_sign" among
        // them.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("intent_sign".equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }

    /** 点发送验证码,在图形验证码框里输入后台画的文字,等短信验证码发到手机上。 */
    String smsCode(Activity a, int sendId, String phone) {
        tap(a.findViewById(sendId));
        // The captcha dialog is taken right after the tap, so it is the one that tap opened.
        Dialog d = ShadowDialog.getLatestDialog();
        // Waits until the server has issued a captcha for this phone, then types that text into
        // the dialog.
        Screens.until(() -> server.captcha(phone) != null);
        ((EditText) d.findViewById(R.id.ed_input_code)).setText(server.captcha(phone));
        d.findViewById(R.id.tv_sure).performClick();
        // The dialog closes once the captcha is accepted, so the SMS code is read only after that.
        Screens.until(() -> !d.isShowing());
        return server.smsCode(phone);
    }

    /** 后台里已注册的用户(id 取手机号,密码按应用的方式加盐取 MD5)。 */
    JsonObject user(String phone, String password) {
        JsonObject u = new JsonObject();
        // The id is the phone read as a number, for example 13900000301.
        u.addProperty("id", Long.parseLong(phone));
        u.addProperty("phone", phone);
        // Salted as the app does it, so "abc123" is stored as md5 of "abc123zy".
        u.addProperty("password", MD5Utils.md5(password + "zy"));
        // openid and token start empty; the token is filled by a server login or by loggedIn.
        u.addProperty("openid", "");
        u.addProperty("token", "");
        synchronized (server) {
            server.users.add(u);
        }
        return u;
    }

    /** 该用户已登录:后台与本机存着同一个 token。 */
    static void loggedIn(JsonObject u, String token) {
        // Writes the same token to the backend record and to local preferences as both token and
        // cookies, so the app's requests match the server's record.
        u.addProperty("token", token);
        Context c = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.RecordUserDatails(c, "id", u.get("id").getAsString());
        SharedPreferencesUtils.RecordUserDatails(c, "token", token);
        SharedPreferencesUtils.RecordUserDatails(c, "cookies", token);
    }
}
