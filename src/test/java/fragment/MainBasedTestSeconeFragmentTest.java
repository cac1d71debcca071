package fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import activity.HuaTiActivity;
import pribeVan.WebPribeVan;
import server.StubServer;
import support.Screens;
import web.PublicWebActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainBasedTestSeconeFragmentTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Screens.server();
    }

    private static String zan(ListView articles) {
        return ((TextView) articles.getChildAt(0).findViewById(R.id.tv_zan)).getText().toString();
    }

    @Test
    public void pageOneFillsItsCarouselAndListsAndOpensArticleAndProduct() throws Exception {
        Tabs.login(server);
        MainBasedTestSeconeOneFragment one = Tabs.child(Tabs.open(2, MainBasedTestSeconeFragment.class), MainBasedTestSeconeOneFragment.class);
        View v = one.getView();
        ViewPager carousel = v.findViewById(R.id.vp_activity_ad_list);
        ListView articles = v.findViewById(R.id.lv_article_1);
        RecyclerView products = v.findViewById(R.id.recy_select_1);
        RecyclerView special = v.findViewById(R.id.recy_special_1);
        Screens.until(() -> carousel.getAdapter() != null && articles.getChildCount() == 2
                && products.getChildCount() == 2 && special.getAdapter() != null && special.getAdapter().getItemCount() == 2);
        assertEquals(1, carousel.getCurrentItem());
        Screens.until(() -> carousel.getCurrentItem() == 2);

        articles.performItemClick(articles.getChildAt(0), 0, 0);
        Intent article = shadowOf(one.getActivity()).getNextStartedActivity();
        assertEquals(PublicWebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(WebPribeVan.evaluatingArticle + "1", article.getStringExtra("PublicWebActivity"));

        products.getChildAt(0).findViewById(R.id.lin_item).performClick();
        assertEquals(WebPribeVan.productDetails + "id=101&type=1",
                shadowOf(one.getActivity()).getNextStartedActivity().getStringExtra("PublicWebActivity"));
    }

    @Test
    public void pageTwoFillsAndOpensTopicAndBroadcastsSwitchAndReload() throws Exception {
        JsonObject u = Tabs.login(server);
        MainBasedTestSeconeFragment eval = Tabs.open(2, MainBasedTestSeconeFragment.class);
        ViewPager pages = eval.getView().findViewById(R.id.vp_content);
        RadioGroup bar = eval.getView().findViewById(R.id.rg_ming_xin);
        eval.getActivity().sendBroadcast(new Intent("TNT_1"));
        Screens.idle(10);
        assertEquals(1, pages.getCurrentItem());
        assertEquals(R.id.rbtn_two, bar.getCheckedRadioButtonId());

        View two = Tabs.child(eval, MainBasedTestSeconeTwoFragment.class).getView();
        RecyclerView now = two.findViewById(R.id.recy_1);
        ViewPager themes = two.findViewById(R.id.recy_7);
        ListView posts = two.findViewById(R.id.lv_6);
        Screens.until(() -> now.getAdapter() != null && now.getAdapter().getItemCount() == 1
                && themes.getChildCount() > 0 && posts.getAdapter() != null && posts.getAdapter().getCount() > 0);
        themes.getChildAt(0).findViewById(R.id.img_theme).performClick();
        Intent topic = shadowOf(eval.getActivity()).getNextStartedActivity();
        assertEquals(HuaTiActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(1, topic.getIntExtra("HuaTiActivity", 0));

        ListView articles = Tabs.child(eval, MainBasedTestSeconeOneFragment.class).getView().findViewById(R.id.lv_article_1);
        Screens.until(() -> articles.getChildCount() > 0);
        int likes = Integer.parseInt(zan(articles));
        JsonObject like = new JsonObject();
        like.addProperty("user_id", u.get("id").getAsString());
        like.addProperty("type", "1");
        like.addProperty("vedio_id", "1");
        synchronized (server) {
            server.likes.add(like);
        }
        try {
            eval.getActivity().sendBroadcast(new Intent("TNT"));
            Screens.idle(10);
            assertEquals(0, pages.getCurrentItem());
            assertEquals(R.id.rbtn_one, bar.getCheckedRadioButtonId());
            Screens.until(() -> zan(articles).equals(String.valueOf(likes + 1)));
        } finally {
            synchronized (server) {
                server.likes.remove(like);
            }
        }
    }
}
