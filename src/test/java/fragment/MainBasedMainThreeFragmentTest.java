package fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;

import org.junit.Before;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainBasedMainThreeFragmentTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Screens.server();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedInShowsUserAndFillsFromServerAndOpensPages() throws Exception {
        JsonObject u = Tabs.login(server);
        synchronized (server) {
            u.addProperty("pieces", 35.0);
            u.addProperty("money", "12.50");
        }
        MainBasedMainThreeFragment home = Tabs.open(0, MainBasedMainThreeFragment.class);
        View v = home.getView();
        RecyclerView news = v.findViewById(R.id.recy_news);
        RecyclerView zone = v.findViewById(R.id.recy_main);
        GridView tiles = v.findViewById(R.id.gv_main_base);
        ViewPager carousel = v.findViewById(R.id.vp_activity_ad_list);
        Screens.until(() -> text(v, R.id.tv_name).equals(u.get("username").getAsString()) && news.getAdapter() != null && news.getAdapter().getItemCount() == 2
                && zone.getChildCount() == 2 && tiles.getChildCount() == 4 && carousel.getAdapter() != null);
        assertEquals("35", text(v, R.id.tv_my_prices));
        assertEquals("￥12.50", text(v, R.id.tv_my_rmb));
        assertEquals(1, carousel.getCurrentItem());
        assertEquals("碎片换好礼", text(v, R.id.tv_bottom_main_title));
        zone.getChildAt(1).findViewById(R.id.rel_item).performClick();
        assertEquals("免费试用抢先报名", text(v, R.id.tv_bottom_main_title));

        tiles.performItemClick(tiles.getChildAt(1), 1, 0);
        Intent tile = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(PublicWebActivity.class.getName(), tile.getComponent().getClassName());
        assertEquals(server.host + "/newTask", tile.getStringExtra("PublicWebActivity"));

        news.getChildAt(0).findViewById(R.id.img_news).performClick();
        Intent item = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), item.getComponent().getClassName());
        assertEquals(server.host + "/invitation", ((ADDTO) item.getSerializableExtra("addto")).getAd_url());
    }

    @Test
    public void shareOpensDialogAndTaskWhileLoggedOutOpensLogin() {
        MainBasedMainThreeFragment home = Tabs.open(0, MainBasedMainThreeFragment.class);
        Tabs.tap(home.getView().findViewById(R.id.img_share));
        boolean shown = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            shown |= d instanceof RenWuFenXiangDialog && d.isShowing();
        }
        assertTrue(shown);

        ReflectionHelpers.setField(home, "lastClickTime", 0L);
        Tabs.tap(home.getView().findViewById(R.id.img_renwu));
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
