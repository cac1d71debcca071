package fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import activity.EditUserDetailsSecondActivity;
import activity.InviteFriendOneActivity;
import activity.SettingActivity;
import server.StubServer;
import support.Screens;
import utils.SharedPreferencesUtils;
import widget.LoginDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainBaseMyselfFragmentTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Screens.server();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static JsonObject record(String key, String value, String key2, String value2) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        o.addProperty(key2, value2);
        return o;
    }

    @Test
    public void loggedInShowsUserAndBadgesAndRowsOpenTheirScreens() throws Exception {
        JsonObject u = Tabs.login(server);
        String id = u.get("id").getAsString();
        JsonObject[] orders = {record("user_id", id, "state", "dispatched"), record("user_id", id, "state", "undelivered"),
                record("user_id", id, "state", "nocomment")};
        JsonObject message = record("notice_user", id, "user_id", "1");
        JsonObject[] coupons = {record("user_id", id, "name", "a"), record("user_id", id, "name", "b")};
        synchronized (server) {
            u.addProperty("pieces", 35.0);
            u.addProperty("money", "12.50");
            server.orders.addAll(List.of(orders));
            server.comments.add(message);
            server.coupons.addAll(List.of(coupons));
        }
        try {
            MainBaseMyselfFragment me = Tabs.open(3, MainBaseMyselfFragment.class);
            View v = me.getView();
            Screens.until(() -> text(v, R.id.tv_fragment_myself_name).equals(u.get("username").getAsString())
                    && v.findViewById(R.id.tv_merchant_circle_red_read).getVisibility() == View.VISIBLE
                    && v.findViewById(R.id.tv_circle_red_read).getVisibility() == View.VISIBLE
                    && v.findViewById(R.id.tv_circle_red_comment).getVisibility() == View.VISIBLE);
            assertEquals("35", text(v, R.id.tv_fragment_myself_pieces_all));
            assertEquals("￥12.50", text(v, R.id.tv_fragment_myself_rmb));
            assertEquals("1", text(v, R.id.tv_circle_red_recive));
            assertEquals("1", text(v, R.id.tv_circle_red_delivery));
            assertEquals("1", text(v, R.id.tv_circle_red_comment));
            assertEquals("2", text(v, R.id.tv_merchant_circle_red_read));

            ImageView gender = v.findViewById(R.id.img_fragment_myself_gender);
            assertEquals(View.INVISIBLE, gender.getVisibility());
            synchronized (server) {
                u.addProperty("gender", "1");
            }
            ((PullToRefreshScrollView) v.findViewById(R.id.pull_scroll_view)).pullToRefresh(PullToRefreshBase.Mode.PULL_FROM_START);
            Screens.until(() -> gender.getVisibility() == View.VISIBLE);
            assertEquals(R.mipmap.icon_nan, shadowOf(gender.getDrawable()).getCreatedFromResId());

            int[] rows = {R.id.icon_setting, R.id.rel_fragment_myself_eleven, R.id.rel_fragment_myself_ziliao};
            Class<?>[] screens = {SettingActivity.class, InviteFriendOneActivity.class, EditUserDetailsSecondActivity.class};
            for (int i = 0; i < rows.length; i++) {
                Tabs.tap(v.findViewById(rows[i]));
                assertEquals(screens[i].getName(), shadowOf(me.getActivity()).getNextStartedActivity().getComponent().getClassName());
            }
        } finally {
            synchronized (server) {
                server.orders.removeAll(List.of(orders));
                server.comments.remove(message);
                server.coupons.removeAll(List.of(coupons));
            }
        }
    }

    @Test
    public void loggedOutShowsLoginDialog() {
        MainBaseMyselfFragment me = Tabs.open(3, MainBaseMyselfFragment.class);
        Screens.until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof LoginDialog && d.isShowing()) {
                    return true;
                }
            }
            return false;
        });
        assertEquals("您尚未登录", text(me.getView(), R.id.tv_fragment_myself_name));
        assertEquals("1", SharedPreferencesUtils.GetUserDatailsValue(me.getActivity(), "isFirstOpen"));
    }
}
