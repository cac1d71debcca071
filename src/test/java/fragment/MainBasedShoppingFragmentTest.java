/*
 * Robolectric tests for the shopping tab of the main screen (tab index 1), run against the stub
 * server that Screens.server() starts. Each test logs in or opens the tab through Tabs.open, then
 * drives the main looper with Screens.until or Screens.idle until network answers have been bound,
 * and checks views, adapters and started intents. Some tests add products to server.products or
 * swap the static PribeVan.get_shangcheng_list URL, making those changes under the server's lock
 * and undoing them in finally, so later tests see the original server state.
 */
package fragment;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import activity.MainActivity;
import entiy.ShoppingDTO;
import pribeVan.PribeVan;
import pribeVan.WebPribeVan;
import server.StubServer;
import support.Screens;
import web.PublicWebActivity;

import static fragment.Tabs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class MainBasedShoppingFragmentTest {

    /**
     * Calling Screens.server() while the test instance is built starts the shared stub server and,
     * for each new test application, drops the old Volley queue and Glide, so each test begins
     * with fresh request plumbing.
     */
    private final StubServer server = Screens.server();

    /**
     * Keeps server list order and compares the "type" field as a string; the tests treat type "2"
     * as the hot page's products and "1", "3", "4" as the products of the three shop grid pages.
     */
    private List<JsonObject> ofType(String type) {
        return server.products.stream().filter(p -> p.get("type").getAsString().equals(type)).collect(Collectors.toList());
    }

    @Test
    public void hotBuildsOnePagePerProductAndOpensDetails() throws Exception {
        logIn();
        MainBasedShoppingHotFragment hot = child(open(1, MainBasedShoppingFragment.class), MainBasedShoppingHotFragment.class);
        JsonObject first = ofType("2").get(0);
        // The hot fragment's pager adapter is a private field read by reflection; it stays null
        // until the product list answer arrives, so the test waits for it before touching pages.
        Screens.until(() -> ReflectionHelpers.getField(hot, "verticalAdapter") != null);
        View page = child(hot, ContentFragment.class).getView();
        // The content page binds its product after it is created, so the name is polled rather
        // than read at once.
        Screens.until(() -> first.get("name").getAsString().equals(text(page, R.id.tv_provide_product_name)));
        // One pager page per type "2" product on the server.
        assertEquals(ofType("2").size(), ((PagerAdapter) ReflectionHelpers.getField(hot, "verticalAdapter")).getCount());
        assertEquals("碎片: " + first.get("piece").getAsString(), text(page, R.id.tv_provide_product_price));
        page.findViewById(R.id.img_into_details).performClick();
        // The detail URL carries the first product's id and a fixed type of 2, and it travels in
        // the started intent under the extra key "PublicWebActivity".
        assertEquals(WebPribeVan.productDetails + "id=" + first.get("id").getAsString() + "&type=2",
                opened(hot, PublicWebActivity.class).getStringExtra("PublicWebActivity"));
    }

    /** 这个主界面商城选项卡里热销页当前那页商品的名字。 */
    private static String hotName(MainActivity a) {
        // Returns null instead of throwing while the shopping fragment has no view or the hot
        // fragment has no child pages yet, so Screens.until keeps polling through the activity
        // rebuild.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainBasedShoppingFragment && f.getView() != null) {
                MainBasedShoppingHotFragment hot = child(f, MainBasedShoppingHotFragment.class);
                View page = hot.getChildFragmentManager().getFragments().isEmpty() ? null : child(hot, ContentFragment.class).getView();
                return page == null ? null : text(page, R.id.tv_provide_product_name);
            }
        }
        return null;
    }

    @Test
    public void hotPageComesBackWhenTheScreenIsRecreated() {
        logIn();
        // The controller is built here rather than through Tabs.open because recreate() needs it;
        // after recreation c.get() returns the new activity, which is why hotName is handed
        // c.get() on every poll.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        tap(((ViewGroup) c.get().findViewById(R.id.rg_main_tab)).getChildAt(1));
        String first = ofType("2").get(0).get("name").getAsString();
        Screens.until(() -> first.equals(hotName(c.get())));
        c.recreate();
        Screens.until(() -> first.equals(hotName(c.get())));
    }

    /** 这个用户已领浏览奖励的商品 id,按领取顺序。 */
    private List<String> rewarded(JsonObject u) {
        // Reads server.browses under the server's lock, the same lock the tests hold when they
        // change server lists.
        synchronized (server) {
            return server.browses.stream().filter(b -> b.get("user_id").getAsString().equals(u.get("id").getAsString()))
                    .map(b -> b.get("product_id").getAsString()).collect(Collectors.toList());
        }
    }

    @Test
    public void hotRewardsOnlyThePagesShown() {
        // A copy of the first hot product with id "299" is appended so the hot list has a page
        // that is never shown; the test then checks that it earns no reward. It is removed in
        // finally.
        JsonObject third = ofType("2").get(0).deepCopy();
        third.addProperty("id", "299");
        synchronized (server) {
            server.products.add(third);
        }
        try {
            JsonObject u = logIn();
            // Read after the copy was added, so the copy is the last entry and is never asserted.
            List<JsonObject> hot = ofType("2");
            MainBasedShoppingHotFragment page = child(open(1, MainBasedShoppingFragment.class), MainBasedShoppingHotFragment.class);
            Screens.until(() -> !rewarded(u).isEmpty());
            // Waiting another half second after the first reward gives any extra, unwanted reward
            // time to arrive before the exact list is asserted.
            Screens.idle(500);
            assertEquals(List.of(hot.get(0).get("id").getAsString()), rewarded(u));

            ViewPager pager = page.getView().findViewById(R.id.vertical_loop_viewpager);
            // Showing the next page must add exactly one reward, for that page's product, after
            // the first.
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            Screens.until(() -> rewarded(u).size() == 2);
            Screens.idle(500);
            assertEquals(List.of(hot.get(0).get("id").getAsString(), hot.get(1).get("id").getAsString()), rewarded(u));
        } finally {
            synchronized (server) {
                server.products.remove(third);
            }
        }
    }

    @Test
    public void shopPageLoadsItsTypeSearchesReloadsAndPages() {
        List<JsonObject> extra = new ArrayList<>();
        // Pads the type "1" products with copies up to 12 so the grid needs a second page. For
        // example, with 3 real products the loop adds 9 copies with ids "900" to "908".
        // ofType("1") is evaluated on each pass but stays the same because the copies are only
        // added after the loop.
        for (int i = 0; i < 12 - ofType("1").size(); i++) {
            JsonObject p = ofType("1").get(0).deepCopy();
            p.addProperty("id", "90" + i);
            p.addProperty("name", "测试商品");
            extra.add(p);
        }
        synchronized (server) {
            server.products.addAll(extra);
        }
        try {
            MainBasedShoppingFragment shop = open(1, MainBasedShoppingFragment.class);
            ViewPager pages = shop.getView().findViewById(R.id.vp_content);
            RadioGroup bar = shop.getView().findViewById(R.id.radio_group);
            // The "intent_product" broadcast must move the shop pager to its second page and check
            // the matching radio button.
            shop.getActivity().sendBroadcast(new Intent("intent_product"));
            Screens.idle(10);
            assertEquals(1, pages.getCurrentItem());
            assertEquals(R.id.radio_button_2, bar.getCheckedRadioButtonId());

            View v = child(shop, MainBasedShoppingOneFragment.class).getView();
            PullToRefreshGridView pull = v.findViewById(R.id.gv_fragment_main_base_shopping);
            GridView grid = pull.getRefreshableView();
            // A first load of 10 items with 12 products available shows the list is paged 10 at a
            // time; the child count check makes sure the grid has laid out rows before it is
            // scrolled.
            Screens.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10 && grid.getChildCount() > 0);
            // Scrolling to the last loaded row must fetch the next page (12 items), and pulling
            // from the start must reload only the first page (back to 10).
            grid.smoothScrollToPosition(9);
            Screens.until(() -> grid.getAdapter().getCount() == 12);
            pull.pullToRefresh(PullToRefreshBase.Mode.PULL_FROM_START);
            Screens.until(() -> grid.getAdapter().getCount() == 10);

            ((EditText) v.findViewById(R.id.ed_input)).setText("湿巾");
            tap(v.findViewById(R.id.img_search));
            Screens.until(() -> grid.getAdapter().getCount() == 1);
            assertEquals("婴儿柔湿巾", ((ShoppingDTO) grid.getAdapter().getItem(0)).getName());

            // The "intent_shopping" broadcast must bring the pager back to page 0.
            shop.getActivity().sendBroadcast(new Intent("intent_shopping"));
            Screens.idle(10);
            assertEquals(0, pages.getCurrentItem());
            assertEquals(R.id.radio_button_1, bar.getCheckedRadioButtonId());
        } finally {
            synchronized (server) {
                server.products.removeAll(extra);
            }
        }
    }

    @Test
    public void shopPagesBearAnErrorPageAndEndAFailedRefresh() {
        // The URL is a static field shared by every later test, so its value is kept and put back
        // in finally.
        String list = PribeVan.get_shangcheng_list;
        try {
            // 后台答一个网页而不是 JSON
            PribeVan.get_shangcheng_list = server.host + "/serviceAgreement?";
            MainBasedShoppingFragment shop = open(1, MainBasedShoppingFragment.class);
            List<PullToRefreshGridView> pulls = new ArrayList<>();
            pulls.add(child(shop, MainBasedShoppingOneFragment.class).getView().findViewById(R.id.gv_fragment_main_base_shopping));
            ((ViewPager) shop.getView().findViewById(R.id.vp_content)).setCurrentItem(3);
            Screens.idle(10);
            pulls.add(child(shop, MainBasedShoppingTwoFragment.class).getView().findViewById(R.id.gv_fragment_main_base_shopping));
            pulls.add(child(shop, MainBasedShoppingThreeFragment.class).getView().findViewById(R.id.gv_fragment_main_base_shopping));
            // Waiting until Volley has delivered every pending answer makes sure the web-page
            // answers were handled before the URL is changed again.
            answered();
            // Matches the order of pulls: first, second and third grid fragment.
            String[] types = {"1", "3", "4"};
            // 网络不通时下拉刷新,刷新要结束,下一次下拉才会再刷新
            PribeVan.get_shangcheng_list = "http://127.0.0.1:1/productInfo/get_shangcheng_list?";
            for (PullToRefreshGridView pull : pulls) {
                assertTrue(pull.pullToRefresh(PullToRefreshBase.Mode.PULL_FROM_START));
            }
            answered();
            PribeVan.get_shangcheng_list = list;
            for (int i = 0; i < pulls.size(); i++) {
                GridView grid = pulls.get(i).getRefreshableView();
                // This second pull can only start if the failed refresh above was ended; the grid
                // must then fill with every product of its type.
                assertTrue(pulls.get(i).pullToRefresh(PullToRefreshBase.Mode.PULL_FROM_START));
                int n = ofType(types[i]).size();
                Screens.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == n);
            }
        } finally {
            PribeVan.get_shangcheng_list = list;
        }
    }
}
