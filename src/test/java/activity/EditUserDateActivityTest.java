/*
 * Tests the profile edit screen opened from the personal tab's avatar intent, against the stub
 * server. open() builds the screen from Tabs.avatar() and waits until the name field shows the
 * logged-in user's username, so later checks see loaded data. The user objects returned by logIn
 * are checked after each save, so they are the same records the server updates. item() finds
 * dialog entries by their visible label. The tests cover loading, avatar upload, the area pickers,
 * the name, WeChat binding and an expired token.
 */
package activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import fragment.Tabs;
import server.StubServer;
import support.Screens;
import widget.LoginDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class EditUserDateActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Screens.server();
    }

    /** 从个人选项卡的头像打开,等到用户资料填进界面。 */
    private static EditUserDateActivity open(JsonObject u) {
        EditUserDateActivity a = Robolectric.buildActivity(EditUserDateActivity.class, Tabs.avatar()).setup().get();
        Screens.until(() -> text(a, R.id.ed_activity_edit_user_date_name).equals(u.get("username").getAsString()));
        return a;
    }

    private static TextView item(View root, String label) {
        // Searches depth-first in child order and returns the first TextView whose whole text
        // equals label, or null when the tree has none.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(label)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = item(((ViewGroup) root).getChildAt(i), label);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void loadsUser() throws Exception {
        JsonObject u = logIn("13900090021");
        EditUserDateActivity a = open(u);
        assertEquals("13900090021", text(a, R.id.tv_activity_edit_user_date_phone));
        assertEquals("绑定微信公众号", text(a, R.id.tv_regist_bund));
        assertEquals(u.get("token").getAsString(), pref("token"));
    }

    @Test
    public void uploadsAvatarPickedFromAlbum() throws Exception {
        JsonObject u = logIn("13900090022");
        EditUserDateActivity a = open(u);
        tap(a.findViewById(R.id.rel_photo));
        item(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        File photo = new File(a.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The count is taken before the result is delivered, so the wait below only ends on an
        // upload made by this pick.
        int before = server.uploads.size();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Screens.until(() -> server.uploads.size() > before);
        JsonObject up = server.uploads.get(server.uploads.size() - 1);
        // up is the newest upload record, and the avatar preference must end up holding the URL
        // the server gave back for it.
        assertEquals("headimgurl", up.get("field").getAsString());
        Screens.until(() -> pref("headimgurl").equals(up.get("url").getAsString()));
    }

    @Test
    public void picksProvinceCityAndAreaAndSavesThem() throws Exception {
        JsonObject u = logIn("13900090023");
        EditUserDateActivity a = open(u);
        // 选完后再点城市,列出的仍是该省的城市
        String[][] picks = {{"" + R.id.tv_province, "浙江省"}, {"" + R.id.tv_city, "杭州市"}, {"" + R.id.tv_area, "西湖区"},
                {"" + R.id.tv_city, "杭州市"}};
        for (String[] p : picks) {
            Dialog last = ShadowDialog.getLatestDialog();
            tap(a.findViewById(Integer.parseInt(p[0])));
            // Remembering the previous dialog lets the wait end only when a new list dialog
            // appears.
            Screens.until(() -> ShadowDialog.getLatestDialog() != last);
            ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_area);
            for (int i = 0; i < list.getCount(); i++) {
                // Rows are built with getView(i, null, list), so entries outside the visible part
                // of the list can still be matched.
                if (p[1].equals(text(list.getAdapter().getView(i, null, list), R.id.tv_area_name))) {
                    shadowOf(list).performItemClick(i);
                }
            }
            assertEquals(p[1], text(a, Integer.parseInt(p[0])));
        }
        tap(a.findViewById(R.id.btn_activity_edit_user_date_submit));
        Screens.until(a::isFinishing);
        assertEquals("浙江省 杭州市 西湖区", u.get("address").getAsString());
    }

    @Test
    public void savesTheName() throws Exception {
        JsonObject u = logIn("13900090024");
        EditUserDateActivity a = open(u);
        ((EditText) a.findViewById(R.id.ed_activity_edit_user_date_name)).setText("新名字");
        tap(a.findViewById(R.id.btn_activity_edit_user_date_submit));
        Screens.until(a::isFinishing);
        assertEquals("信息修改成功", ShadowToast.getTextOfLatestToast());
        // The record's username changed, which shows the save reached the server and not only the
        // screen.
        assertEquals("新名字", u.get("username").getAsString());
    }

    @Test
    public void bindsWeChatAndShowsItOnTheSameScreen() throws Exception {
        JsonObject u = logIn("13900090026");
        EditUserDateActivity a = open(u);
        Map<String, String> wx = new HashMap<>();
        wx.put("openid", "wx-open-90026");
        wx.put("name", "微信用户");
        wx.put("gender", "女");
        UMShareAPI.setPlatformInfoForTest(wx);
        try {
            tap(a.findViewById(R.id.lin_regist_bund));
            // Both waits sit inside try, so finally clears the test platform info even if one
            // fails, and later tests don't see it.
            Screens.until(() -> "wx-open-90026".equals(u.get("openid").getAsString()));
            Screens.until(() -> "已绑定微信公众号".equals(text(a, R.id.tv_regist_bund)));
        } finally {
            UMShareAPI.setPlatformInfoForTest(null);
        }
    }

    @Test
    public void expiredGoesToLogin() throws Exception {
        JsonObject u = logIn("13900090025");
        // The intent is taken while the server still accepts the token; only the screen built
        // afterwards meets the stale one.
        Intent edit = Tabs.avatar();
        u.addProperty("token", "stale");
        EditUserDateActivity a = Robolectric.buildActivity(EditUserDateActivity.class, edit).setup().get();
        Screens.until(() -> {
            // The screen keeps its login dialog in a private field, read here by reflection. null
            // means no dialog has been created yet.
            LoginDialog d = ReflectionHelpers.getField(a, "loginDialog");
            return d != null && d.isShowing();
        });
        assertEquals("", pref("id"));
        assertEquals("1", pref("isFirstOpen"));
    }
}
