/*
 * Drives the cooperation application screen for a logged-in user through one long scenario. It
 * waits for the three categories to load and checks that a cell toggles its isCheck flag on and
 * off. It then tries submitting with nothing chosen, with a blank name, and finally with two
 * categories and full details. Each submit is judged by the toast and by whether a record for this
 * user appears in the server's applications list.
 */
package activity;

import android.widget.*;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import entiy.CooperationDTO;
import server.StubServer;
import support.Screens;

import static activity.ContentHelp.*;
import static org.junit.Assert.*;
import static support.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class CooperationActivityTest {

    private static void toggle(GridView grid, int position) {
        // The click goes to the inner lin_cooperation view, not to the grid item itself.
        grid.getChildAt(position).findViewById(R.id.lin_cooperation).performClick();
    }

    @Test
    public void togglesCategoriesAndStoresTheApplication() throws Exception {
        StubServer server = Screens.server();
        String uid = s(logIn(), "id");
        CooperationActivity a = Robolectric.buildActivity(CooperationActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.gv_activity_cooperation);
        // The categories arrive after setup returns, so the test waits until the grid has an
        // adapter and exactly three laid-out cells.
        Screens.until(() -> grid.getAdapter() != null && grid.getChildCount() == 3);
        assertEquals("食品饮料", text(grid.getChildAt(1), R.id.tv_cooperation));
        toggle(grid, 0);
        assertEquals(1, ((CooperationDTO) grid.getAdapter().getItem(0)).getIsCheck());
        toggle(grid, 0);
        assertEquals(0, ((CooperationDTO) grid.getAdapter().getItem(0)).getIsCheck());

        tap(a.findViewById(R.id.tv_submit));
        assertEquals("请选择合作类型", toast());
        toggle(grid, 1);
        toggle(grid, 2);
        ((TextView) a.findViewById(R.id.ed_activity_cooperation_name)).setText("王小满");
        ((TextView) a.findViewById(R.id.ed_activity_cooperation_phone)).setText("13800001111");
        ((TextView) a.findViewById(R.id.ed_activity_cooperation_campary_name)).setText("小满辅食");
        // 只有空格的姓名过得了本地检查,后台不收:显示后台的话,不说提交成功
        ((TextView) a.findViewById(R.id.ed_activity_cooperation_name)).setText("  ");
        tap(a.findViewById(R.id.tv_submit));
        Screens.until(() -> "请填写完整信息".equals(toast()));
        assertNull(last(server.applications, x -> s(x, "user_id").equals(uid)));
        ((TextView) a.findViewById(R.id.ed_activity_cooperation_name)).setText("王小满");
        tap(a.findViewById(R.id.tv_submit));
        Screens.until(() -> "提交成功".equals(toast()));
        JsonObject app = last(server.applications, x -> s(x, "user_id").equals(uid));
        // Cells 1 and 2 were chosen, and the server stores them as ids 2 and 3 joined by a comma.
        assertEquals("2,3", s(app, "b_type_id"));
        assertEquals("王小满", s(app, "name"));
        assertEquals("13800001111", s(app, "phone"));
        assertEquals("小满辅食", s(app, "company_name"));
    }
}
