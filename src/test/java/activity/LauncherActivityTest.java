/*
 * Covers the launcher screen. Its countdown leads to the welcome screen on a first run and to the
 * main screen after that. Tapping the splash ad opens a target chosen by the ad's type, and with
 * no splash ad configured the bundled image stays. The ad tests edit the shared server's ad list
 * under its lock and restore it in finally blocks, so later tests still find the original splash
 * entry.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import entiy.ADDTO;
import fragment.Tabs;
import pribeVan.WebPribeVan;
import server.StubServer;
import support.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * The field is initialised for each test instance, so the server is running before start() is
     * called.
     */
    private final StubServer server = Screens.server();

    private LauncherActivity start() {
        // Launches with a MAIN/LAUNCHER intent, the same way the system starts the app.
        return Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /** 等到这个界面打开下一个界面,返回它的类名。 */
    private static String next(Activity a) {
        // peek leaves the intent queued and get then consumes it, so a later call waits for the
        // next start.
        Screens.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static void waitCountdown(LauncherActivity a) {
        // The countdown text turns visible once the splash is set up, so the tests wait for it
        // before they tap or check.
        Screens.until(() -> a.findViewById(R.id.tv_activity_launcher_time).getVisibility() == View.VISIBLE);
    }

    private JsonObject splash() {
        // The splash entry is the ad whose advertise_space is "闪屏"; get() throws if there is none.
        return server.ads.stream().filter(ad -> ad.get("advertise_space").getAsString().equals("闪屏")).findFirst().get();
    }

    @Test
    public void countdownOpensWelcomeOnFirstRunAndMainAfter() {
        LauncherActivity a = start();
        waitCountdown(a);
        assertEquals(WelcomeActivity.class.getName(), next(a));

        // Welcome is built on its own, because next() has already consumed the launcher's intent.
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Screens.tap(w.findViewById(R.id.btn_welcome_enter));
        assertEquals(MainActivity.class.getName(), next(w));
        assertTrue(w.isFinishing());

        // A second launch goes straight to the main screen now that the welcome screen has been
        // entered once.
        assertEquals(MainActivity.class.getName(), next(start()));
    }

    @Test
    public void tappingSplashOpensTargetByType() {
        JsonObject ad = splash();
        // ad is edited in place because it is the object the server serves; the deep copy is what
        // finally puts back.
        JsonObject saved = ad.deepCopy();
        String url = server.host + "/invitation";
        // Expected results for types 1 to 5, in order: a view intent on the URL, the H5 page,
        // video detail with id 7, the article page and the product page with id and type.
        String[] want = {Intent.ACTION_VIEW + " " + url, "H5WebActivity " + url, "TestVideoDetailsActivity 7",
                "PublicWebActivity " + WebPribeVan.evaluatingArticle + "7", "PublicWebActivity " + WebPribeVan.productDetails + "id=7&type=2"};
        try {
            for (int type = 1; type <= 5; type++) {
                synchronized (server) {
                    ad.addProperty("type", type);
                    // skip_url carries id, type and url together, so each type can read the field
                    // it needs.
                    ad.add("skip_url", Tabs.json("{id:'7',type:'2',url:'" + url + "'}"));
                }
                LauncherActivity a = start();
                waitCountdown(a);
                a.findViewById(R.id.img_activity_launcher).performClick();
                Intent i = shadowOf(a).getNextStartedActivity();
                // An intent without a component is named by its action; otherwise the regex strips
                // the package, so "web.PublicWebActivity" becomes "PublicWebActivity".
                String name = i.getComponent() == null ? i.getAction() : i.getComponent().getClassName().replaceAll(".*\\.", "");
                // Uses the data URI for an implicit intent; otherwise the "addto" extra if
                // present, else the extra keyed by the activity's simple name.
                Object extra = i.getComponent() == null ? i.getDataString() : i.getExtras().get(i.hasExtra("addto") ? "addto" : name);
                // An ADDTO extra is compared by its ad_url; for example type 1 must give
                // "android.intent.action.VIEW <host>/invitation".
                assertEquals(want[type - 1], name + " " + (extra instanceof ADDTO ? ((ADDTO) extra).getAd_url() : extra));
            }
        } finally {
            synchronized (server) {
                // Swaps the edited ad for the saved copy at the same index.
                server.ads.set(server.ads.indexOf(ad), saved);
            }
        }
    }

    @Test
    public void emptyConfigStillLeavesSplash() {
        JsonObject ad = splash();
        synchronized (server) {
            // Removes the splash ad so the launcher sees no splash config.
            server.ads.remove(ad);
        }
        try {
            LauncherActivity a = start();
            // Even without a splash ad the launcher still moves on to the welcome screen.
            assertEquals(WelcomeActivity.class.getName(), next(a));
            ImageView img = a.findViewById(R.id.img_activity_launcher);
            // The image stays the bundled bg_launcher resource.
            assertEquals(R.mipmap.bg_launcher, shadowOf(img.getDrawable()).getCreatedFromResId());
        } finally {
            synchronized (server) {
                // Puts the ad back at the front of the list.
                server.ads.add(0, ad);
            }
        }
    }
}
