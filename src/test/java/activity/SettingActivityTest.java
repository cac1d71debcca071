/*
 * Covers the settings screen. It shows the version name and the image cache size, and clearing the
 * cache resets that size. The sound switch is kept in preferences across screen instances. Log-out
 * needs confirming and then clears the local id and token and the token in the server's user
 * record. When logged out, the button opens the login screen instead.
 */
package activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import support.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        Screens.server();
    }

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void showsVersionAndClearsCache() throws Exception {
        SettingActivity first = open();
        // The file goes under the image cache folder of the first screen; a second screen is
        // opened so the size it reads includes the file.
        File cache = new File(first.getCacheDir(), "image_manager_disk_cache/cached.0");
        cache.getParentFile().mkdirs();
        Files.write(cache.toPath(), new byte[3072]);
        SettingActivity a = open();
        assertEquals("v1.0", text(a, R.id.tv_activity_setting_version_name));
        // 3072 bytes divided by 1024 gives "3.00KB".
        assertEquals("3.00KB", text(a, R.id.tv_clear_cache));

        tap(a.findViewById(R.id.rel_clear_cache));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The loading dialog stays up a little over 2 seconds, so idling 2100 lets it close.
        Screens.idle(2100);
        assertFalse(loading.isShowing());
        assertEquals("0.00KB", text(a, R.id.tv_clear_cache));
        // The label already reads zero, but the file may still be deleting, hence the wait.
        Screens.until(() -> !cache.exists());
    }

    @Test
    public void soundSwitchIsKept() {
        Switch sw = open().findViewById(R.id.sw_activity_setting_about_us_voice);
        // With nothing stored, sound is on.
        assertTrue(sw.isChecked());
        sw.performClick();
        // Turning sound off stores "1"; a new screen reads that as off, and turning it back on
        // stores "".
        assertEquals("1", pref("voice"));
        sw = open().findViewById(R.id.sw_activity_setting_about_us_voice);
        assertFalse(sw.isChecked());
        sw.performClick();
        assertEquals("", pref("voice"));
    }

    @Test
    public void logOutClearsUserAfterConfirming() throws Exception {
        JsonObject u = logIn("13900090011");
        SettingActivity a = open();
        assertEquals("退出登录", text(a, R.id.btn_activity_setting_exit));
        tap(a.findViewById(R.id.btn_activity_setting_exit));
        // Cancelling keeps the user logged in and the screen open.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commom_cancel).performClick();
        Screens.idle(300);
        assertEquals(u.get("id").getAsString(), pref("id"));
        assertFalse(a.isFinishing());

        tap(a.findViewById(R.id.btn_activity_setting_exit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认退出登录?", ((TextView) confirm.findViewById(R.id.tv_commom_content)).getText().toString());
        confirm.findViewById(R.id.tv_commom_sure).performClick();
        Screens.until(a::isFinishing);
        assertEquals("", pref("id"));
        assertEquals("", pref("token"));
        // Logging out sets isFirstOpen to "1".
        assertEquals("1", pref("isFirstOpen"));
        // The token in the server's user record is emptied as well.
        assertEquals("", u.get("token").getAsString());
    }

    @Test
    public void loggedOutButtonOpensLogin() {
        SettingActivity a = open();
        assertEquals("登录", text(a, R.id.btn_activity_setting_exit));
        tap(a.findViewById(R.id.btn_activity_setting_exit));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        // The settings screen finishes after it opens login.
        assertTrue(a.isFinishing());
    }
}
