package fragment;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import entiy.ShoppingDTO;
import pribeVan.WebPribeVan;
import server.StubServer;
import support.Screens;
import web.PublicWebActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainBasedShoppingFragmentTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Screens.server();
    }

    private List<JsonObject> ofType(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : server.products) {
            if (p.get("type").getAsString().equals(type)) {
                out.add(p);
            }
        }
        return out;
    }

    @Test
    public void hotBuildsOnePagePerProductAndOpensDetails() throws Exception {
        JsonObject u = Tabs.login(server);
        MainBasedShoppingHotFragment hot = Tabs.child(Tabs.open(1, MainBasedShoppingFragment.class), MainBasedShoppingHotFragment.class);
        JsonObject first = ofType("2").get(0);
        Screens.until(() -> ReflectionHelpers.getField(hot, "verticalAdapter") != null);
        View page = Tabs.child(hot, ContentFragment.class).getView();
        Screens.until(() -> first.get("name").getAsString().equals(((TextView) page.findViewById(R.id.tv_provide_product_name)).getText().toString()));
        assertEquals(ofType("2").size(), ((PagerAdapter) ReflectionHelpers.getField(hot, "verticalAdapter")).getCount());
        assertEquals("碎片: " + first.get("piece").getAsString(), ((TextView) page.findViewById(R.id.tv_provide_product_price)).getText().toString());
        Screens.until(() -> {
            synchronized (server) {
                for (JsonObject b : server.browses) {
                    if (b.get("user_id").getAsString().equals(u.get("id").getAsString()) && b.get("product_id").getAsString().equals(first.get("id").getAsString())) {
                        return true;
                    }
                }
                return false;
            }
        });

        page.findViewById(R.id.img_into_details).performClick();
        Intent details = shadowOf(hot.getActivity()).getNextStartedActivity();
        assertEquals(PublicWebActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(WebPribeVan.productDetails + "id=" + first.get("id").getAsString() + "&type=2", details.getStringExtra("PublicWebActivity"));
    }

    @Test
    public void shopPageLoadsItsTypeSearchesReloadsAndPages() {
        List<JsonObject> extra = new ArrayList<>();
        for (int i = 0; i < 12 - ofType("1").size(); i++) {
            JsonObject p = ofType("1").get(0).deepCopy();
            p.addProperty("id", "90" + i);
            p.addProperty("name", "测试商品" + i);
            p.addProperty("title", "");
            extra.add(p);
        }
        synchronized (server) {
            server.products.addAll(extra);
        }
        try {
            MainBasedShoppingFragment shop = Tabs.open(1, MainBasedShoppingFragment.class);
            ViewPager pages = shop.getView().findViewById(R.id.vp_content);
            RadioGroup bar = shop.getView().findViewById(R.id.radio_group);
            shop.getActivity().sendBroadcast(new Intent("intent_product"));
            Screens.idle(10);
            assertEquals(1, pages.getCurrentItem());
            assertEquals(R.id.radio_button_2, bar.getCheckedRadioButtonId());

            View v = Tabs.child(shop, MainBasedShoppingOneFragment.class).getView();
            PullToRefreshGridView pull = v.findViewById(R.id.gv_fragment_main_base_shopping);
            GridView grid = pull.getRefreshableView();
            Screens.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10 && grid.getChildCount() > 0);
            for (int i = 0; i < 10; i++) {
                assertEquals("1", find(((ShoppingDTO) grid.getAdapter().getItem(i)).getId()).get("type").getAsString());
            }
            grid.smoothScrollToPosition(9);
            Screens.until(() -> grid.getAdapter().getCount() == 12);
            pull.pullToRefresh(PullToRefreshBase.Mode.PULL_FROM_START);
            Screens.until(() -> grid.getAdapter().getCount() == 10);

            ((EditText) v.findViewById(R.id.ed_input)).setText("湿巾");
            Tabs.tap(v.findViewById(R.id.img_search));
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

    private JsonObject find(String id) {
        for (JsonObject p : server.products) {
            if (p.get("id").getAsString().equals(id)) {
                return p;
            }
        }
        return null;
    }
}
