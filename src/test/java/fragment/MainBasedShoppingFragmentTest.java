package fragment;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import entiy.ShoppingDTO;
import pribeVan.WebPribeVan;
import server.StubServer;
import support.Screens;
import web.PublicWebActivity;

import static fragment.Tabs.*;
import static org.junit.Assert.assertEquals;
import static support.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class MainBasedShoppingFragmentTest {

    private final StubServer server = Screens.server();

    private List<JsonObject> ofType(String type) {
        return server.products.stream().filter(p -> p.get("type").getAsString().equals(type)).collect(Collectors.toList());
    }

    @Test
    public void hotBuildsOnePagePerProductAndOpensDetails() throws Exception {
        logIn();
        MainBasedShoppingHotFragment hot = child(open(1, MainBasedShoppingFragment.class), MainBasedShoppingHotFragment.class);
        JsonObject first = ofType("2").get(0);
        Screens.until(() -> ReflectionHelpers.getField(hot, "verticalAdapter") != null);
        View page = child(hot, ContentFragment.class).getView();
        Screens.until(() -> first.get("name").getAsString().equals(text(page, R.id.tv_provide_product_name)));
        assertEquals(ofType("2").size(), ((PagerAdapter) ReflectionHelpers.getField(hot, "verticalAdapter")).getCount());
        assertEquals("碎片: " + first.get("piece").getAsString(), text(page, R.id.tv_provide_product_price));
        page.findViewById(R.id.img_into_details).performClick();
        assertEquals(WebPribeVan.productDetails + "id=" + first.get("id").getAsString() + "&type=2",
                opened(hot, PublicWebActivity.class).getStringExtra("PublicWebActivity"));
    }

    /** 这个用户已领浏览奖励的商品 id,按领取顺序。 */
    private List<String> rewarded(JsonObject u) {
        synchronized (server) {
            return server.browses.stream().filter(b -> b.get("user_id").getAsString().equals(u.get("id").getAsString()))
                    .map(b -> b.get("product_id").getAsString()).collect(Collectors.toList());
        }
    }

    @Test
    public void hotRewardsOnlyThePagesShown() {
        JsonObject third = ofType("2").get(0).deepCopy();
        third.addProperty("id", "299");
        synchronized (server) {
            server.products.add(third);
        }
        try {
            JsonObject u = logIn();
            List<JsonObject> hot = ofType("2");
            MainBasedShoppingHotFragment page = child(open(1, MainBasedShoppingFragment.class), MainBasedShoppingHotFragment.class);
            Screens.until(() -> !rewarded(u).isEmpty());
            Screens.idle(500);
            assertEquals(List.of(hot.get(0).get("id").getAsString()), rewarded(u));

            ViewPager pager = page.getView().findViewById(R.id.vertical_loop_viewpager);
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
            shop.getActivity().sendBroadcast(new Intent("intent_product"));
            Screens.idle(10);
            assertEquals(1, pages.getCurrentItem());
            assertEquals(R.id.radio_button_2, bar.getCheckedRadioButtonId());

            View v = child(shop, MainBasedShoppingOneFragment.class).getView();
            PullToRefreshGridView pull = v.findViewById(R.id.gv_fragment_main_base_shopping);
            GridView grid = pull.getRefreshableView();
            Screens.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10 && grid.getChildCount() > 0);
            grid.smoothScrollToPosition(9);
            Screens.until(() -> grid.getAdapter().getCount() == 12);
            pull.pullToRefresh(PullToRefreshBase.Mode.PULL_FROM_START);
            Screens.until(() -> grid.getAdapter().getCount() == 10);

            ((EditText) v.findViewById(R.id.ed_input)).setText("湿巾");
            tap(v.findViewById(R.id.img_search));
            Screens.until(() -> grid.getAdapter().getCount() == 1);
            assertEquals("婴儿柔湿巾", ((ShoppingDTO) grid.getAdapter().getItem(0)).getName());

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
}
