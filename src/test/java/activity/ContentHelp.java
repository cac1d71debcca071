/*
 * Static helpers shared by the content-screen tests, acting either on the newest dialog
 * Robolectric recorded or on the stub server's lists. The dialog helpers fill in and click views
 * found by id or by child index. The server helpers add or read records while holding the server
 * object's lock, so they don't touch a list at the same time as other code locking that object.
 */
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

import org.robolectric.shadows.*;

import java.io.*;
import java.util.*;
import java.util.function.Predicate;

import support.Screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 内容界面测试共用:在留言框里发送、从相册选图、在后端存留言、读后端记录。 */
final class ContentHelp {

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
        pickFromAlbum(a, grid, 60);
    }

    /** 同上,交回的小图宽 width、高 40。 */
    static void pickFromAlbum(Activity a, AdapterView<?> grid, int width) throws Exception {
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Child 2 of the action sheet is taken by index, and the assertion that follows stops the
        // test if the sheet's order changes.
        TextView album = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lin_action_sheet_content)).getChildAt(2);
        assertEquals("从相册选择", album.getText().toString());
        album.performClick();
        File f = new File(a.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(width, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity sa = shadowOf(a);
        // The result is delivered to the request the activity itself started, as a system picker
        // would, carrying a file Uri to the PNG just written.
        sa.receiveResult(sa.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** 在后端存一条视频留言(messId 为 "0" 时是顶层评论,否则是它的回复)。 */
    static void comment(long videoId, long id, String messId, String text) {
        // The JSON is parsed leniently, so keys and most values are bare words. text is spliced in
        // unquoted and must hold no spaces, commas, colons, braces or quotes.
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
