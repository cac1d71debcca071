/*
 * Checks the main screen's four tabs. Taps and broadcasts each select the matching fragment and
 * radio button, and the login prompt waits for the personal tab. A page's JS call jumps to the
 * evaluation tab's second page, the sign broadcast reloads the shown user, and back must be
 * pressed twice to exit. shown() is the common check: it asserts that at most one fragment is
 * visible and that the checked radio button sits at the same index.
 */
package activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.aldaza.bbs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import fragment.MainBaseMyselfFragment;
import fragment.MainBasedMainThreeFragment;
import fragment.MainBasedShoppingFragment;
import fragment.MainBasedTestSeconeFragment;
import fragment.Tabs;
import support.Screens;
import web.PublicWebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Listed in the order of the radio buttons in rg_main_tab, so an index here is also a button
     * position.
     */
    private static final Class<?>[] TABS = {MainBasedMainThreeFragment.class, MainBasedShoppingFragment.class,
            MainBasedTestSeconeFragment.class, MainBaseMyselfFragment.class};

    /**
     * Kept so a test can drive the lifecycle, as the pause-resume test does.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RadioGroup tabs;

    @Before
    public void setUp() {
        Screens.server();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        tabs = main.findViewById(R.id.rg_main_tab);
    }

    /** 显示着的那个选项卡的序号;同时只能有一个。 */
    private int shown() {
        int index = -1;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                // A second visible fragment fails here because index is already set.
                assertEquals(-1, index);
                // A visible fragment not listed in TABS gives -1.
                index = java.util.Arrays.asList(TABS).indexOf(f.getClass());
            }
        }
        // Ties the fragment to the button: the checked button's position must equal the fragment's
        // index.
        assertEquals(index, tabs.indexOfChild(tabs.findViewById(tabs.getCheckedRadioButtonId())));
        return index;
    }

    @Test
    public void eachTabShowsItsFragment() {
        assertEquals(0, shown());
        // Visits the tabs in reverse, so each tap moves away from a different tab and the loop
        // ends back on the first.
        for (int i : new int[]{3, 2, 1, 0}) {
            Screens.tap(tabs.getChildAt(i));
            assertEquals(i, shown());
        }
    }

    @Test
    public void eachTabBroadcastSelectsItsTab() {
        // Actions are indexed like TABS: "intent_main" selects tab 0 and "intent_myself" selects
        // tab 3.
        String[] actions = {"intent_main", "intent_rofit", "intent_guess", "intent_myself"};
        for (int i : new int[]{3, 1, 2, 0}) {
            main.sendBroadcast(new Intent(actions[i]));
            // The broadcast is delivered on the looper, so it must run before the check.
            Screens.idle(10);
            assertEquals(i, shown());
        }
    }

    @Test
    public void loggedOutLoginPromptWaitsForThePersonalTab() {
        // Pause then resume runs the resume-time code that could show a login prompt.
        controller.pause().resume();
        // Ten idles of 300 each give any delayed prompt time to fire; none may appear while tab 0
        // is shown.
        for (int i = 0; i < 10; i++) {
            Screens.idle(300);
        }
        assertEquals(0, shown());
        assertFalse(Tabs.loginPromptShown());
        Screens.tap(tabs.getChildAt(3));
        Screens.until(Tabs::loginPromptShown);
    }

    @Test
    public void goEveryoneOpensTheUnopenedEvaluationTabOnItsSecondPage() {
        // Opens the page on the server's /newTask URL and calls its JS interface directly, as the
        // page script would.
        PublicWebActivity page = Robolectric.buildActivity(PublicWebActivity.class, new Intent(main, PublicWebActivity.class)
                .putExtra("PublicWebActivity", Screens.server().host + "/newTask")).setup().get();
        WebView web = page.findViewById(R.id.web_h5_web);
        ((PublicWebActivity.BBSAndroidJS) shadowOf(web).getJavascriptInterface("BBSAndroidJS")).bbsGoEveryone();
        Screens.idle(10);
        // Index 2 is the evaluation tab.
        assertEquals(2, shown());
        Fragment evaluation = main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
        assertTrue(evaluation instanceof MainBasedTestSeconeFragment);
        // The evaluation fragment shows its second page (index 1) with its second radio button
        // checked.
        assertEquals(1, ((ViewPager) evaluation.getView().findViewById(R.id.vp_content)).getCurrentItem());
        assertEquals(R.id.rbtn_two, ((RadioGroup) evaluation.getView().findViewById(R.id.rg_ming_xin)).getCheckedRadioButtonId());
    }

    @Test
    public void signBroadcastReloadsTheShownTabsUser() {
        // Starts logged out, so the name field is blank.
        Screens.until(() -> Screens.text(main, R.id.tv_name).trim().isEmpty());
        // logIn sets up the user on the server and on the device; the broadcast then makes the
        // shown tab reload it.
        String name = Screens.logIn().get("username").getAsString();
        main.sendBroadcast(new Intent("intent_sign"));
        Screens.until(() -> name.equals(Screens.text(main, R.id.tv_name)));
    }

    @Test
    public void secondBackPressExits() {
        // The first back press only warns with a toast; the second one finishes the screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("亲,再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
