/*
 * Tests the home tab, opened as tab 0. Logged in, the tab fills the user's name, pieces and
 * balance, the news list, the zone list, the tile grid and the ad carousel from the stub server.
 * Tapping a zone item, a tile or a news item then has a visible effect: a new bottom title or the
 * matching web page. Logged out, share shows a dialog and the task button leads to login. A final
 * test swipes the carousel and counts the pages kept attached.
 */
package fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import activity.UserLoginActivity;
import entiy.ADDTO;
import server.StubServer;
import support.Screens;
import web.H5WebActivity;
import web.PublicWebActivity;
import widget.RenWuFenXiangDialog;

import static fragment.Tabs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class MainBasedMainThreeFragmentTest {

    private final StubServer server = Screens.server();

    @Test
    public void loggedInShowsUserAndFillsFromServerAndOpensPages() throws Exception {
        JsonObject u = logIn();
        synchronized (server) {
            u.addProperty("pieces", 35.0);
            u.addProperty("money", "12.50");
        }
        MainBasedMainThreeFragment home = open(0, MainBasedMainThreeFragment.class);
        View v = home.getView();
        RecyclerView news = v.findViewById(R.id.recy_news);
        RecyclerView zone = v.findViewById(R.id.recy_main);
        GridView tiles = v.findViewById(R.id.gv_main_base);
        ViewPager carousel = v.findViewById(R.id.vp_activity_ad_list);
        // The wait covers every block: two news items, two zone rows, four tiles and a set
        // carousel adapter, plus the name.
        Screens.until(() -> text(v, R.id.tv_name).equals(u.get("username").getAsString()) && news.getAdapter() != null && news.getAdapter().getItemCount() == 2
                && zone.getChildCount() == 2 && tiles.getChildCount() == 4 && carousel.getAdapter() != null);
        assertEquals("35", text(v, R.id.tv_my_prices));
        assertEquals("￥12.50", text(v, R.id.tv_my_rmb));
        // The carousel starts on item 1, not 0.
        assertEquals(1, carousel.getCurrentItem());
        assertEquals("碎片换好礼", text(v, R.id.tv_bottom_main_title));
        // Tapping the second zone row changes the bottom title.
        zone.getChildAt(1).findViewById(R.id.rel_item).performClick();
        assertEquals("免费试用抢先报名", text(v, R.id.tv_bottom_main_title));

        // The tile at position 1 opens PublicWebActivity with the newTask URL on the server host.
        tiles.performItemClick(tiles.getChildAt(1), 1, 0);
        assertEquals(server.host + "/newTask", opened(home, PublicWebActivity.class).getStringExtra("PublicWebActivity"));

        news.getChildAt(0).findViewById(R.id.img_news).performClick();
        // The news image opens H5WebActivity with an ADDTO whose ad URL is the invitation page.
        assertEquals(server.host + "/invitation", ((ADDTO) opened(home, H5WebActivity.class).getSerializableExtra("addto")).getAd_url());
    }

    @Test
    public void shareOpensDialogAndTaskWhileLoggedOutOpensLogin() {
        MainBasedMainThreeFragment home = open(0, MainBasedMainThreeFragment.class);
        tap(home.getView().findViewById(R.id.img_share));
        // Among the shown dialogs, a RenWuFenXiangDialog must be showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof RenWuFenXiangDialog && d.isShowing()));

        ReflectionHelpers.setField(home, "lastClickTime", 0L);
        tap(home.getView().findViewById(R.id.img_renwu));
        opened(home, UserLoginActivity.class);
    }

    /** 首页轮播往后翻几页,只挂着当前页和左右两页。 */
    @Test
    public void carouselKeepsOnlyTheNearPagesWhenSwiped() {
        MainBasedMainThreeFragment home = open(0, MainBasedMainThreeFragment.class);
        ViewPager carousel = home.getView().findViewById(R.id.vp_activity_ad_list);
        // Swiping needs at least one attached page first.
        Screens.until(() -> carousel.getChildCount() > 0);
        assertTrue(swipe(carousel, 6) <= 3);
    }
}
