/*
 * Tests for the evaluation tab of the main screen (tab index 2), whose pager has a first page (ad
 * carousel, article list and product lists) and a second page (trial products, themes, reasons and
 * reports). They follow the same pattern as the shopping tests: log in, open the tab, poll with
 * Screens.until, then check views and the intent each click starts. The "TNT_1" broadcast switches
 * to the second page and "TNT" switches back and reloads. Records added to server.likes or
 * server.reports are added under the server's lock and removed in finally.
 */
package fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Random;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import activity.HuaTiActivity;
import entiy.ArticleTestDTO;
import pribeVan.PribeVan;
import pribeVan.WebPribeVan;
import server.StubServer;
import support.Screens;
import web.PublicWebActivity;

import static fragment.Tabs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class MainBasedTestSeconeFragmentTest {

    /**
     * Starts the shared stub server and resets Volley and Glide for the new test application.
     */
    private final StubServer server = Screens.server();

    @Test
    public void pageOneFillsItsCarouselAndListsAndOpensArticleAndProduct() throws Exception {
        logIn();
        MainBasedTestSeconeOneFragment one = child(open(2, MainBasedTestSeconeFragment.class), MainBasedTestSeconeOneFragment.class);
        View v = one.getView();
        ViewPager carousel = v.findViewById(R.id.vp_activity_ad_list);
        ListView articles = v.findViewById(R.id.lv_article_1);
        RecyclerView products = v.findViewById(R.id.recy_select_1);
        RecyclerView special = v.findViewById(R.id.recy_special_1);
        // All four lists fill from separate answers, so the test waits until every one holds its
        // two stub entries.
        Screens.until(() -> carousel.getAdapter() != null && articles.getChildCount() == 2
                && products.getChildCount() == 2 && special.getAdapter() != null && special.getAdapter().getItemCount() == 2);
        // The carousel must start on item 1 and then advance to item 2 by itself while the looper
        // is pumped.
        assertEquals(1, carousel.getCurrentItem());
        Screens.until(() -> carousel.getCurrentItem() == 2);

        // The first article row opens the evaluation article page for article id 1.
        articles.performItemClick(articles.getChildAt(0), 0, 0);
        assertEquals(WebPribeVan.evaluatingArticle + "1", opened(one, PublicWebActivity.class).getStringExtra("PublicWebActivity"));

        // Clicking the first product item opens the detail page for product 101 with type 1.
        products.getChildAt(0).findViewById(R.id.lin_item).performClick();
        assertEquals(WebPribeVan.productDetails + "id=101&type=1",
                opened(one, PublicWebActivity.class).getStringExtra("PublicWebActivity"));
    }

    @Test
    public void pageTwoFillsAndOpensTopicAndBroadcastsSwitchAndReload() throws Exception {
        JsonObject u = logIn();
        MainBasedTestSeconeFragment eval = open(2, MainBasedTestSeconeFragment.class);
        ViewPager pages = eval.getView().findViewById(R.id.vp_content);
        RadioGroup bar = eval.getView().findViewById(R.id.rg_ming_xin);
        // "TNT_1" must select the second page and its radio button.
        eval.getActivity().sendBroadcast(new Intent("TNT_1"));
        Screens.idle(10);
        assertEquals(1, pages.getCurrentItem());
        assertEquals(R.id.rbtn_two, bar.getCheckedRadioButtonId());

        View two = child(eval, MainBasedTestSeconeTwoFragment.class).getView();
        RecyclerView now = two.findViewById(R.id.recy_1);
        ViewPager themes = two.findViewById(R.id.recy_7);
        ListView posts = two.findViewById(R.id.lv_6);
        Screens.until(() -> now.getAdapter() != null && now.getAdapter().getItemCount() == 1
                && themes.getChildCount() > 0 && posts.getAdapter() != null && posts.getAdapter().getCount() > 0);
        // A theme image opens HuaTiActivity with the theme's int id, here 1.
        themes.getChildAt(0).findViewById(R.id.img_theme).performClick();
        assertEquals(1, opened(eval, HuaTiActivity.class).getIntExtra("HuaTiActivity", 0));

        ListView articles = child(eval, MainBasedTestSeconeOneFragment.class).getView().findViewById(R.id.lv_article_1);
        Screens.until(() -> articles.getChildCount() > 0);
        // The like count is read before a like is stored on the server, so after the reload it
        // must be exactly one higher.
        int likes = Integer.parseInt(text(articles.getChildAt(0), R.id.tv_zan));
        // The id is added as a JSON value; the lenient parser in Tabs.json accepts the unquoted
        // strings.
        JsonObject like = json("{user_id:" + u.get("id") + ",type:'1',vedio_id:'1'}");
        synchronized (server) {
            server.likes.add(like);
        }
        try {
            // "TNT" must switch back to the first page and reload it, so the first article's count
            // picks up the added like.
            eval.getActivity().sendBroadcast(new Intent("TNT"));
            Screens.idle(10);
            assertEquals(0, pages.getCurrentItem());
            assertEquals(R.id.rbtn_one, bar.getCheckedRadioButtonId());
            Screens.until(() -> text(articles.getChildAt(0), R.id.tv_zan).equals(String.valueOf(likes + 1)));
        } finally {
            synchronized (server) {
                server.likes.remove(like);
            }
        }
    }

    @Test
    public void pageTwoCarouselsDropLeftPagesAndReportPraiseCountStaysAfterSwipingBack() throws Exception {
        logIn();
        // The random id in the range 700000 to 799998 keeps this report apart from the stub's own
        // reports. apply_pro_id 1 places it under the first trial product.
        JsonObject report = json("{id:" + (700000 + new Random().nextInt(99999)) + ",apply_id:1,apply_pro_id:1,user_id:'2',"
                + "user_name:小满妈妈,headimg:'',comment:米粉冲开很细,total_score:'5',images:[],create_time:'2024-03-10 10:00:00'}");
        synchronized (server) {
            server.reports.add(report);
        }
        try {
            View two = child(open(2, MainBasedTestSeconeFragment.class), MainBasedTestSeconeTwoFragment.class).getView();
            ViewPager future = two.findViewById(R.id.recy_2);
            ViewPager reasons = two.findViewById(R.id.recy_3);
            ViewPager reports = two.findViewById(R.id.recy_4);
            ListView rows = two.findViewById(R.id.lv_4);
            Screens.until(() -> future.getChildCount() > 0 && reasons.getChildCount() > 0 && reports.getChildCount() > 0);
            // Jumping to item 2 without animation; afterwards only pages near the current one may
            // stay attached, and the asserted counts are how many stay on each pager.
            future.setCurrentItem(2, false);
            reasons.setCurrentItem(2, false);
            reports.setCurrentItem(2, false);
            Screens.idle(10);
            assertEquals(2, future.getChildCount());
            assertEquals(3, reasons.getChildCount());
            assertEquals(3, reports.getChildCount());

            // The row is searched again on each call because paging the report pager rebuilds the
            // list rows. It throws if the added report is not shown.
            Supplier<View> row = () -> {
                for (int i = 0; i < rows.getChildCount(); i++) {
                    if (text(rows.getChildAt(i), R.id.tv_content).equals("米粉冲开很细")) {
                        return rows.getChildAt(i);
                    }
                }
                throw new AssertionError("没有这条报告");
            };
            // The first tap likes the report (count "1") and the second removes the like ("0").
            // After each tap the pager moves away and back, and the count must survive that
            // rebinding.
            for (String count : new String[]{"1", "0"}) {
                tap(row.get().findViewById(R.id.img_zan));
                Screens.until(() -> text(row.get(), R.id.tv_zan).equals(count));
                reports.setCurrentItem(3, false);
                Screens.idle(10);
                reports.setCurrentItem(2, false);
                Screens.idle(10);
                assertEquals(count, text(row.get(), R.id.tv_zan));
            }
        } finally {
            synchronized (server) {
                server.reports.remove(report);
            }
        }
    }

    /** 后台没给点赞状态的文章:点赞照样点得上。 */
    @Test
    public void articleWithoutPraiseStatusCanBeLiked() throws Exception {
        String uid = logIn().get("id").getAsString();
        MainBasedTestSeconeOneFragment one = child(open(2, MainBasedTestSeconeFragment.class), MainBasedTestSeconeOneFragment.class);
        ListView articles = one.getView().findViewById(R.id.lv_article_1);
        Screens.until(() -> articles.getChildCount() == 2);
        ArticleTestDTO first = (ArticleTestDTO) articles.getAdapter().getItem(0);
        // Clearing praise_status on the bound item mimics an article whose answer has no like
        // state; the tap must still send a like.
        first.setPraise_status(null);
        try {
            tap(articles.getChildAt(0).findViewById(R.id.lin_zan));
            // The like is found on the server by user id, type "1" and the article id stored in
            // vedio_id.
            Screens.until(() -> {
                synchronized (server) {
                    return server.likes.stream().anyMatch(l -> l.get("user_id").getAsString().equals(uid)
                            && l.get("type").getAsString().equals("1") && l.get("vedio_id").getAsString().equals(String.valueOf(first.getId())));
                }
            });
        } finally {
            synchronized (server) {
                // Removes every like of this user, including the one made by the tap.
                server.likes.removeIf(l -> l.get("user_id").getAsString().equals(uid));
            }
        }
    }

    /** 观测页的轮播(广告、精选、话题)往后翻几页,每个只挂着当前页和左右两页。 */
    @Test
    public void carouselsKeepOnlyTheNearPagesWhenSwiped() throws Exception {
        logIn();
        MainBasedTestSeconeFragment eval = open(2, MainBasedTestSeconeFragment.class);
        View one = child(eval, MainBasedTestSeconeOneFragment.class).getView();
        View two = child(eval, MainBasedTestSeconeTwoFragment.class).getView();
        ViewPager ads = one.findViewById(R.id.vp_activity_ad_list);
        ViewPager selects = one.findViewById(R.id.recy_select);
        ViewPager themes = two.findViewById(R.id.recy_7);
        Screens.until(() -> ads.getChildCount() > 0 && selects.getChildCount() > 0 && themes.getChildCount() > 0);
        // Six pages forward on each carousel must leave no more than three pages attached.
        assertTrue(swipe(ads, 6) <= 3);
        assertTrue(swipe(selects, 6) <= 3);
        assertTrue(swipe(themes, 6) <= 3);
    }

    @Test
    public void pageOneBearsAnErrorPage() {
        // The static URL is kept and restored in finally because later tests read it.
        String info = PribeVan.getReAssessInfo;
        try {
            // 观测首页接口答一个网页而不是 JSON,轮播照常
            PribeVan.getReAssessInfo = server.host + "/serviceAgreement?user_id=";
            MainBasedTestSeconeOneFragment one = child(open(2, MainBasedTestSeconeFragment.class), MainBasedTestSeconeOneFragment.class);
            ViewPager carousel = one.getView().findViewById(R.id.vp_activity_ad_list);
            // The carousel comes from another call, so it must still fill while the first-page
            // call gets a web page.
            Screens.until(() -> carousel.getAdapter() != null);
            // Waits until the bad answer has been delivered, so handling it is part of this test.
            answered();
        } finally {
            PribeVan.getReAssessInfo = info;
        }
    }

    /** 打开评测选项卡的第二页(人人众测),答它的 Fragment。 */
    private static MainBasedTestSeconeTwoFragment pageTwo() {
        // Opens a new main screen each time and switches to the second page with the "TNT_1"
        // broadcast.
        MainBasedTestSeconeFragment eval = open(2, MainBasedTestSeconeFragment.class);
        eval.getActivity().sendBroadcast(new Intent("TNT_1"));
        Screens.idle(10);
        return child(eval, MainBasedTestSeconeTwoFragment.class);
    }

    @Test
    public void reasonListScrollsThroughTheFirstProductsReasons() {
        logIn();
        ListView reasons = pageTwo().getView().findViewById(R.id.lv_5);
        Screens.until(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 2);
        // After loading two reasons, the list must smooth-scroll to position 1 by itself, which
        // the Robolectric shadow records.
        Screens.until(() -> shadowOf(reasons).getSmoothScrolledPosition() == 1);
    }

    @Test
    public void reportPagesFollowARefreshWithMoreProducts() {
        logIn();
        MainBasedTestSeconeTwoFragment two = pageTwo();
        ViewPager products = two.getView().findViewById(R.id.recy_4);
        ListView reports = two.getView().findViewById(R.id.lv_4);
        Screens.until(() -> products.getAdapter() != null && reports.getChildCount() > 0);
        // The old adapter is kept so the reload can be detected by a new adapter instance.
        Object first = products.getAdapter();
        // 还没有报告的一个试用商品也有了报告,刷新后报告多一页
        List<String> reported;
        synchronized (server) {
            // Trial product ids that already have at least one report, read under the lock.
            reported = server.reports.stream().map(r -> r.get("apply_pro_id").getAsString()).distinct().collect(Collectors.toList());
        }
        // The first of the trial products "1" to "3" with no report gets the new one; orElseThrow
        // fails the test if all three already have reports.
        String added = Stream.of("1", "2", "3").filter(id -> !reported.contains(id)).findFirst().orElseThrow();
        JsonObject report = server.reports.get(0).deepCopy();
        report.addProperty("id", 99);
        report.addProperty("apply_pro_id", Integer.parseInt(added));
        report.addProperty("comment", "米粉冲调细腻,宝宝爱吃。");
        synchronized (server) {
            server.reports.add(report);
        }
        try {
            two.getActivity().sendBroadcast(new Intent("TNT"));
            // Compares references: the reload must install a new adapter.
            Screens.until(() -> products.getAdapter() != first);
            // 报告按试用商品的顺序分页,末页是顺序最后那个商品的第一篇报告
            List<String> pages = Stream.of("1", "2", "3").filter(id -> id.equals(added) || reported.contains(id)).collect(Collectors.toList());
            String last = pages.get(pages.size() - 1);
            String want;
            synchronized (server) {
                want = server.reports.stream().filter(r -> r.get("apply_pro_id").getAsString().equals(last)).findFirst().get().get("comment").getAsString();
            }
            products.setCurrentItem(pages.size() - 1);
            Screens.until(() -> reports.getChildCount() > 0 && text(reports.getChildAt(0), R.id.tv_content).equals(want));
        } finally {
            synchronized (server) {
                server.reports.remove(report);
            }
        }
    }
}
