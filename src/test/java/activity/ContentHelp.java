package activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.*;
import android.widget.*;

import com.aldaza.bbs.R;
import com.google.gson.*;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.Field;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Predicate;

import support.Screens;
import utils.*;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 内容界面测试共用:经后端注册登录、点按钮、在留言框里发送、从相册选图、读后端记录。 */
final class ContentHelp {

    /** 经后端注册(quarry 为邀请人 id)并用密码登录一个新用户,答登录返回的用户。 */
    static JsonObject user(String quarry) throws Exception {
        String phone = "166" + (10000000 + new Random().nextInt(90000000)), pwd = MD5Utils.md5("abc123456");
        http("/user/getKaptchaImage?phone=" + phone, "");
        http("/user/tuser/send", "phone=" + phone + "&code=" + Screens.server().captcha(phone));
        http("/user/tuser/register", "phone=" + phone + "&password=" + pwd + "&quarry=" + quarry + "&code=" + Screens.server().smsCode(phone));
        String login = http("/user/tuser/login", "login_type=2&phone=" + phone + "&password=" + pwd);
        return JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("result");
    }

    /** 新用户登录,并像登录页那样把 id、token、用户名、头像和 Cookie 里的 token 写进偏好;答 id。 */
    static String login() throws Exception {
        JsonObject u = user("");
        for (String k : new String[]{"id", "token", "username", "headimgurl", "cookies"}) {
            SharedPreferencesUtils.RecordUserDatails(RuntimeEnvironment.getApplication(), k, s(u, k.equals("cookies") ? "token" : k));
        }
        return s(u, "id");
    }

    private static String http(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Screens.server().host + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** 点一下:BasedActivity 防连点,与上一次有效点击(真实时间)隔一秒以上才算数。 */
    static void tap(View v) throws Exception {
        Field f = WhitoutForceClickUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        long last = f.getLong(null);
        Screens.until(() -> Calendar.getInstance().getTimeInMillis() - last > 1000);
        v.performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 在最近弹出的留言框里输入 msg 并点发送。 */
    static void leaveMessage(String msg) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ed_input)).setText(msg);
        d.findViewById(R.id.tv_send).performClick();
    }

    /** 点图片格第一格,在菜单里选第二项"从相册选择",再像系统那样交回一张小图的 Uri。 */
    static void pickFromAlbum(Activity a, AdapterView<?> grid) throws Exception {
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        TextView album = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lin_action_sheet_content)).getChildAt(2);
        assertEquals("从相册选择", album.getText().toString());
        album.performClick();
        File f = new File(a.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity sa = shadowOf(a);
        sa.receiveResult(sa.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** 在后端存一条视频留言(messId 为 "0" 时是顶层评论,否则是它的回复)。 */
    static void comment(long videoId, long id, String messId, String text) {
        JsonObject c = JsonParser.parseString("{id:" + id + ",target:video,ass_vedio_id:'" + videoId + "',mess_id:'" + messId
                + "',user_id:'2',user_name:小满妈妈,comtent:" + text + ",type:'1'}").getAsJsonObject();
        synchronized (Screens.server()) {
            Screens.server().comments.add(c);
        }
    }

    /** 后端记录的文字值,没有时为 ""。 */
    static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    /** 后端列表里最新一条满足条件的记录,没有则 null。 */
    static JsonObject last(List<JsonObject> list, Predicate<JsonObject> p) {
        synchronized (Screens.server()) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (p.test(list.get(i))) {
                    return list.get(i);
                }
            }
        }
        return null;
    }
}
