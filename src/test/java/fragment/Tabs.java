/*
 * Helpers shared by the main-screen tab tests: open a tab of a newly built MainActivity, find a
 * fragment by class among a fragment manager's fragments, read the next started activity's intent,
 * page a ViewPager forward, and wait until Volley has delivered its pending answers. All of them
 * drive the main looper through Screens and fail the test with an AssertionError when an expected
 * fragment or screen is missing.
 */
package fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Set;

import activity.EditUserDateActivity;
import activity.MainActivity;
import support.Screens;
import volley.VolleyController;
import widget.LoginDialog;

import static support.Screens.tap;

/** 首页四个选项卡的测试共用:打开主界面的某个选项卡,找到其中的 Fragment,查它打开的界面。 */
public final class Tabs {

    private Tabs() {
    }

    /** 打开主界面,点第 tab 个选项卡,返回它的 Fragment。 */
    public static <T extends Fragment> T open(int tab, Class<T> type) {
        // Each call builds a new MainActivity, so a test that calls open twice gets two separate
        // screens.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(((ViewGroup) a.findViewById(R.id.rg_main_tab)).getChildAt(tab));
        return find(a.getSupportFragmentManager().getFragments(), type);
    }

    public static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        return find(parent.getChildFragmentManager().getFragments(), type);
    }

    /**
     * Returns the first fragment of the type in manager order; throwing AssertionError with the
     * class makes a missing fragment fail the test with its name.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    /** 已登录时打开个人选项卡,点头像,返回它打开资料页的 Intent。 */
    public static Intent avatar() {
        // Tab index 3 is the personal tab.
        MainBaseMyselfFragment me = open(3, MainBaseMyselfFragment.class);
        tap(me.getView().findViewById(R.id.img_fragment_myself_photo));
        return opened(me, EditUserDateActivity.class);
    }

    /** 登录提示框(LoginDialog)正显示着。 */
    public static boolean loginPromptShown() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoginDialog && d.isShowing());
    }

    /** 断言这个 Fragment 的界面打开了 screen,返回那个 Intent。 */
    public static Intent opened(Fragment f, Class<?> screen) {
        // getNextStartedActivity consumes the intent it returns, so each call checks the next
        // screen that was started; when none was started it returns null and the test fails on
        // getComponent.
        Intent i = Shadows.shadowOf(f.getActivity()).getNextStartedActivity();
        Assert.assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** 像用户那样把轮播往后翻 n 页,答它此时还挂着的页数。 */
    public static int swipe(ViewPager pager, int n) {
        for (int i = 0; i < n; i++) {
            // Moves one page at a time without animation, pumping the looper after each step so
            // the pager can detach far pages.
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            Screens.idle(10);
        }
        return pager.getChildCount();
    }

    /** 推进主线程,直到 Volley 队列里已发的请求都投递了应答(或错误)。 */
    public static void answered() {
        // Reads Volley's private set of unfinished requests by reflection; requests leave it once
        // their answer or error is finished, and the set is locked while read because Volley's own
        // threads change it.
        Set<?> current = ReflectionHelpers.getField(VolleyController.getInstance().getRequestQueue(RuntimeEnvironment.getApplication()), "mCurrentRequests");
        Screens.until(() -> {
            synchronized (current) {
                return current.isEmpty();
            }
        });
    }

    /** 宽松的 JSON(字符串可不加引号)。 */
    public static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }
}
