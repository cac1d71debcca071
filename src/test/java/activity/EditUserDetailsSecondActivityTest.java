/*
 * Tests the second profile details screen: nickname, gender, birthday, two area pickers and five
 * tag grids, plus the checks made on submit. open() logs in, seeds the user record with two
 * different areas and one liked food, builds the screen and waits until the nickname shows. Picker
 * dialogs are reached through openPicker and filled by finding their NumberPicker or DatePicker
 * children with find(). Grid rows are clicked through row(). After submit, ids() reads the id
 * lists back from the user record, which is the same object the server updates.
 */
package activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;

import com.aldaza.bbs.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import support.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class EditUserDetailsSecondActivityTest {

    private JsonObject user;

    @Before
    public void setUp() {
        Screens.server();
    }

    /** 已登录、地址与家乡不同、喜欢"水果"、性别未选的用户,打开界面并等资料填好。 */
    private EditUserDetailsSecondActivity open(String phone) throws Exception {
        user = logIn(phone);
        user.addProperty("address", "浙江省 杭州市 西湖区");
        user.addProperty("obode", "广东省 广州市 天河区");
        user.add("like_food_json", JsonParser.parseString("[{\"id\":22,\"name\":\"水果\"}]"));
        EditUserDetailsSecondActivity a = Robolectric.buildActivity(EditUserDetailsSecondActivity.class).setup().get();
        Screens.until(() -> text(a, R.id.ed_second_one).equals(user.get("username").getAsString()));
        Screens.idle(100);
        return a;
    }

    private static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
        // Pre-order walk: a view is added before its children, so matches come out in the order
        // they appear in the view tree.
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            find(((ViewGroup) root).getChildAt(i), type, out);
        }
        return out;
    }

    private static AlertDialog openPicker(EditUserDetailsSecondActivity a, int id) {
        Dialog last = ShadowDialog.getLatestDialog();
        tap(a.findViewById(id));
        // This is a plain assertion, not a wait, so the picker must already be showing when the
        // tap returns.
        assertTrue(ShadowDialog.getLatestDialog() != last);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void pickArea(EditUserDetailsSecondActivity a, int id, int... values) {
        AlertDialog d = openPicker(a, id);
        List<NumberPicker> columns = find(d.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        // The first three NumberPickers in tree order each get one index from values, so values
        // must hold at least three.
        for (int i = 0; i < 3; i++) {
            columns.get(i).setValue(values[i]);
        }
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The short idle lets the positive button's handler update the field before the caller
        // checks it.
        Screens.idle(10);
    }

    private static View row(EditUserDetailsSecondActivity a, int grid, int position) {
        // getChildAt counts laid-out children, so the index matches the adapter position only
        // while the grid shows its first item at the top.
        return ((GridView) a.findViewById(grid)).getChildAt(position);
    }

    private static List<String> ids(JsonObject u, String key) {
        List<String> out = new ArrayList<>();
        // The key must hold a JSON array of objects that each have an id; anything else fails the
        // cast or the lookup.
        for (JsonElement e : (JsonArray) u.get(key)) {
            out.add(e.getAsJsonObject().get("id").getAsString());
        }
        return out;
    }

    @Test
    public void loadsTagsAndUser() throws Exception {
        EditUserDetailsSecondActivity a = open("13900090031");
        assertEquals("甜品", text(row(a, R.id.gv_second_three, 0), R.id.tv_user_like_name));
        assertEquals("母婴", text(row(a, R.id.gv_second_four, 0), R.id.tv_user_like_name));
        assertEquals(2, ((GridView) a.findViewById(R.id.gv_second_five)).getCount());
        // Row 1 is marked because the seeded liked food has id 22. The submit test later adds row
        // 0 and reads back [21, 22].
        assertEquals(View.VISIBLE, row(a, R.id.gv_second_three, 1).findViewById(R.id.img_item_user_like).getVisibility());
        assertEquals("浙江省 杭州市 西湖区", text(a, R.id.tv_second_five));
        assertEquals("广东省 广州市 天河区", text(a, R.id.tv_second_six));
        assertEquals("请选择性别", text(a, R.id.tv_second_two));
        assertEquals("您还可修改3次", text(a, R.id.tv_change_num));
    }

    @Test
    public void profileWithoutGenderAsksForIt() throws Exception {
        user = logIn("13900090033");
        // Without a gender the field stays on its prompt, and submit stops at the same prompt
        // shown as a toast.
        user.remove("gender");
        EditUserDetailsSecondActivity a = Robolectric.buildActivity(EditUserDetailsSecondActivity.class).setup().get();
        Screens.until(() -> text(a, R.id.ed_second_one).equals(user.get("username").getAsString()));
        assertEquals("请选择性别", text(a, R.id.tv_second_two));
        tap(a.findViewById(R.id.btn_activity_edit_user_date_submit));
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickersFillFieldsAndSubmitSendsThem() throws Exception {
        EditUserDetailsSecondActivity a = open("13900090032");
        ((EditText) a.findViewById(R.id.ed_second_one)).setText("");
        tap(a.findViewById(R.id.btn_activity_edit_user_date_submit));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        tap(a.findViewById(R.id.img_edit_name));
        ((EditText) a.findViewById(R.id.ed_second_one)).setText("小测");

        Dialog last = ShadowDialog.getLatestDialog();
        tap(a.findViewById(R.id.tv_second_two));
        assertTrue(ShadowDialog.getLatestDialog() != last);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sex_woman).performClick();
        assertEquals("女", text(a, R.id.tv_second_two));

        AlertDialog birthday = openPicker(a, R.id.tv_second_four);
        // DatePicker months start at 0, so month index 4 is May and shows as 05 in the field.
        find(birthday.getWindow().getDecorView(), DatePicker.class, new ArrayList<>()).get(0).updateDate(1990, 4, 6);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
        assertEquals("1990年05月06日", text(a, R.id.tv_second_four));

        pickArea(a, R.id.tv_second_five, 1, 1, 0);
        assertEquals("浙江省 宁波市 海曙区", text(a, R.id.tv_second_five));
        pickArea(a, R.id.tv_second_six, 0, 1, 1);
        assertEquals("广东省 深圳市 南山区", text(a, R.id.tv_second_six));

        row(a, R.id.gv_second_one, 1).performClick();
        row(a, R.id.gv_second_two, 1).performClick();
        row(a, R.id.gv_second_three, 0).performClick();
        row(a, R.id.gv_second_four, 2).performClick();
        row(a, R.id.gv_second_five, 1).performClick();
        Screens.idle(100);
        String token = user.get("token").getAsString();
        // The first submit runs against a stale server-side token and must only show the expiry
        // toast. Restoring the token lets the same screen submit again.
        user.addProperty("token", "stale");
        tap(a.findViewById(R.id.btn_activity_edit_user_date_submit));
        Screens.until(() -> "登录过期,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        user.addProperty("token", token);
        tap(a.findViewById(R.id.btn_activity_edit_user_date_submit));
        Screens.until(a::isFinishing);
        assertEquals("信息提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小测", user.get("username").getAsString());
        // Picking 女 in the gender dialog is stored as gender 2.
        assertEquals("2", user.get("gender").getAsString());
        assertEquals("1990年05月06日", user.get("birthday").getAsString());
        assertEquals("浙江省 宁波市 海曙区", user.get("address").getAsString());
        assertEquals("广东省 深圳市 南山区", user.get("obode").getAsString());
        // Clicking row 0 of gv_second_three adds id 21 to the seeded 22. Each of the other lists
        // ends up holding exactly one id from its single click.
        assertEquals("[21, 22]", ids(user, "like_food_json").toString());
        assertEquals("[33]", ids(user, "like_subdeacon_json").toString());
        assertEquals("[2]", ids(user, "profession_json").toString());
        assertEquals("[12]", ids(user, "schooling_json").toString());
        assertEquals("[42]", ids(user, "label_json").toString());
    }
}
