/*
 * Tests the "me" tab, opened as tab 3 through Tabs.open. Logged in, it shows the user's name,
 * pieces, balance and badge counts seeded on the stub server, updates gender after a
 * pull-to-refresh, and opens the matching screen for each row. Logged out, it shows the login
 * prompt. The last test points the badge endpoints at a page that is not JSON. Seeded records are
 * removed, and static URLs restored, in finally blocks, so later tests start from the same server
 * state.
 */
package fragment;

import android.view.View;
import android.widget.ImageView;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import activity.EditUserDateActivity;
import activity.EditUserDetailsSecondActivity;
import activity.InviteFriendOneActivity;
import activity.SettingActivity;
import activity.UserLoginActivity;
import pribeVan.PribeVan;
import server.StubServer;
import support.Screens;

import static fragment.Tabs.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class MainBaseMyselfFragmentTest {

    /**
     * Taken at construction, so every test uses the server returned by Screens.server().
     */
    private final StubServer server = Screens.server();

    @Test
    public void loggedInShowsUserAndBadgesAndRowsOpenTheirScreens() throws Exception {
        JsonObject u = logIn();
        String id = u.get("id").getAsString();
        // One order in each of three states gives each order badge a count of 1.
        List<JsonObject> orders = List.of(json("{user_id:" + id + ",state:dispatched}"),
                json("{user_id:" + id + ",state:undelivered}"), json("{user_id:" + id + ",state:nocomment}"));
        // A notice addressed to this user turns on the message dot.
        JsonObject message = json("{notice_user:" + id + ",user_id:1}");
        // Two coupons for the user make the coupon badge show 2.
        List<JsonObject> coupons = List.of(json("{user_id:" + id + "}"), json("{user_id:" + id + "}"));
        synchronized (server) {
            // Pieces 35.0 must show as "35" and money "12.50" as "￥12.50".
            u.addProperty("pieces", 35.0);
            u.addProperty("money", "12.50");
            server.orders.addAll(orders);
            server.comments.add(message);
            server.coupons.addAll(coupons);
        }
        try {
            MainBaseMyselfFragment me = open(3, MainBaseMyselfFragment.class);
            View v = me.getView();
            // The wait covers the name and all three dots, so every badge request has answered
            // before values are read.
            Screens.until(() -> text(v, R.id.tv_fragment_myself_name).equals(u.get("username").getAsString())
                    && v.findViewById(R.id.tv_merchant_circle_red_read).getVisibility() == View.VISIBLE
                    && v.findViewById(R.id.tv_circle_red_read).getVisibility() == View.VISIBLE
                    && v.findViewById(R.id.tv_circle_red_comment).getVisibility() == View.VISIBLE);
            // ids and want pair by index: pieces, balance, three order badges and the coupon
            // badge.
            int[] ids = {R.id.tv_fragment_myself_pieces_all, R.id.tv_fragment_myself_rmb, R.id.tv_circle_red_recive,
                    R.id.tv_circle_red_delivery, R.id.tv_circle_red_comment, R.id.tv_merchant_circle_red_read};
            String[] want = {"35", "￥12.50", "1", "1", "1", "2"};
            for (int i = 0; i < ids.length; i++) {
                assertEquals(want[i], text(v, ids[i]));
            }
            ImageView gender = v.findViewById(R.id.img_fragment_myself_gender);
            // With no gender set, the icon is invisible.
            assertEquals(View.INVISIBLE, gender.getVisibility());
            synchronized (server) {
                // After gender is set to "1" on the server, the refresh shows the icon_nan
                // drawable.
                u.addProperty("gender", "1");
            }
            ((PullToRefreshScrollView) v.findViewById(R.id.pull_scroll_view)).pullToRefresh(PullToRefreshBase.Mode.PULL_FROM_START);
            Screens.until(() -> gender.getVisibility() == View.VISIBLE);
            assertEquals(R.mipmap.icon_nan, shadowOf(gender.getDrawable()).getCreatedFromResId());

            // rows and screens pair by index; each tap must open the screen at the same index.
            int[] rows = {R.id.icon_setting, R.id.rel_fragment_myself_eleven, R.id.rel_fragment_myself_ziliao, R.id.img_fragment_myself_photo};
            Class<?>[] screens = {SettingActivity.class, InviteFriendOneActivity.class, EditUserDetailsSecondActivity.class,
                    EditUserDateActivity.class};
            for (int i = 0; i < rows.length; i++) {
                tap(v.findViewById(rows[i]));
                opened(me, screens[i]);
            }
        } finally {
            // Removing under the lock undoes the seeding even when an assertion fails.
            synchronized (server) {
                server.orders.removeAll(orders);
                server.comments.remove(message);
                server.coupons.removeAll(coupons);
            }
        }
    }

    @Test
    public void loggedOutShowsLoginDialog() {
        MainBaseMyselfFragment me = open(3, MainBaseMyselfFragment.class);
        Screens.until(Tabs::loginPromptShown);
        assertEquals("您尚未登录", text(me.getView(), R.id.tv_fragment_myself_name));
        // Logged out, isFirstOpen is "1".
        assertEquals("1", pref("isFirstOpen"));
        tap(me.getView().findViewById(R.id.img_fragment_myself_photo));
        opened(me, UserLoginActivity.class);
    }

    @Test
    public void badgesBearAnErrorPage() {
        JsonObject u = logIn();
        // These are static URLs shared by every test, so they are saved here and restored in
        // finally.
        String[] urls = {PribeVan.order_mark, PribeVan.is_Read, PribeVan.select_coupon_count};
        try {
            // 三个角标接口都答一个网页而不是 JSON
            PribeVan.order_mark = PribeVan.is_Read = PribeVan.select_coupon_count = server.host + "/serviceAgreement?";
            MainBaseMyselfFragment me = open(3, MainBaseMyselfFragment.class);
            Screens.until(() -> text(me.getView(), R.id.tv_fragment_myself_name).equals(u.get("username").getAsString()));
            answered();
        } finally {
            PribeVan.order_mark = urls[0];
            PribeVan.is_Read = urls[1];
            PribeVan.select_coupon_count = urls[2];
        }
    }
}
