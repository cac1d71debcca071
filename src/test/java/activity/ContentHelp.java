package activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Random;

import support.Screens;
import utils.MD5Utils;
import utils.SharedPreferencesUtils;
import utils.WhitoutForceClickUtils;

import static org.robolectric.Shadows.shadowOf;

/** 内容界面测试共用:经后端注册登录用户、点按钮、在留言框里发送、从相册选一张图。 */
final class ContentHelp {

    private ContentHelp() {
    }

    /** 经后端注册(quarry 为邀请人 id)并用密码登录一个新用户,答登录返回的用户。 */
    static JsonObject user(String quarry) throws Exception {
        String phone = "166" + (10000000 + new Random().nextInt(90000000));
        http("/user/getKaptchaImage?phone=" + phone, "");
        http("/user/tuser/send", "phone=" + phone + "&code=" + Screens.server().captcha(phone));
        String pwd = MD5Utils.md5("abc123456");
        http("/user/tuser/register", "phone=" + phone + "&password=" + pwd + "&quarry=" + quarry
                + "&code=" + Screens.server().smsCode(phone));
        String login = http("/user/tuser/login", "login_type=2&phone=" + phone + "&password=" + pwd);
        return JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("result");
    }

    /** 新用户登录,并像登录页那样把 id、token、用户名、头像和 Cookie 里的 token 写进偏好。 */
    static JsonObject login() throws Exception {
        JsonObject u = user("");
        Context c = RuntimeEnvironment.getApplication();
        for (String k : new String[]{"id", "token", "username", "headimgurl"}) {
            SharedPreferencesUtils.RecordUserDatails(c, k, u.get(k).getAsString());
        }
        SharedPreferencesUtils.RecordUserDatails(c, "cookies", u.get("token").getAsString());
        return u;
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
        Screens.until(() -> {
            try {
                return Calendar.getInstance().getTimeInMillis() - f.getLong(null) > WhitoutForceClickUtils.MIN_CLICK_DELAY_TIME;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        v.performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 在最近弹出的留言框里输入 msg 并点发送。 */
    static void leaveMessage(String msg) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ed_input)).setText(msg);
        d.findViewById(R.id.tv_send).performClick();
    }

    /** 点图片格的第一格,在菜单里选"从相册选择",再像系统那样把一张小图的 Uri 交回界面。 */
    static void pickFromAlbum(Activity a, AdapterView<?> grid) throws Exception {
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        File f = new File(a.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity sa = shadowOf(a);
        sa.receiveResult(sa.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    private static View byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = byText(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** 在后端存一条视频留言(messId 为 "0" 时是顶层评论,否则是它的回复),答 id。 */
    static long comment(long videoId, long id, String messId, String text) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("target", "video");
        c.addProperty("ass_vedio_id", String.valueOf(videoId));
        c.addProperty("mess_id", messId);
        c.addProperty("passive_user", 0);
        c.addProperty("user_id", "2");
        c.addProperty("user_name", "小满妈妈");
        c.addProperty("comtent", text);
        c.addProperty("type", "1");
        c.addProperty("create_time", "2024-03-09 10:00:00");
        synchronized (Screens.server()) {
            Screens.server().comments.add(c);
        }
        return id;
    }

    /** 后端记录的文字值,没有时为 ""。 */
    static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    /** 后端里最新一条满足条件的记录(倒着找),没有则 null。 */
    static JsonObject last(java.util.List<JsonObject> list, java.util.function.Predicate<JsonObject> p) {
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
