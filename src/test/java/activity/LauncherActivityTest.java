package activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import entiy.ADDTO;
import fragment.Tabs;
import pribeVan.WebPribeVan;
import server.StubServer;
import support.Screens;
import web.H5WebActivity;
import web.PublicWebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Screens.server();
    }

    private LauncherActivity start() {
        return Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    private static Intent next(Activity a) {
        Screens.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static void waitCountdown(LauncherActivity a) {
        Screens.until(() -> a.findViewById(R.id.tv_activity_launcher_time).getVisibility() == View.VISIBLE);
    }

    private JsonObject splash() {
        for (JsonObject ad : server.ads) {
            if (ad.get("advertise_space").getAsString().equals("闪屏")) {
                return ad;
            }
        }
        throw new AssertionError("没有闪屏广告");
    }

    @Test
    public void countdownOpensWelcomeOnFirstRunAndMainAfter() {
        LauncherActivity a = start();
        waitCountdown(a);
        Intent welcome = next(a);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());

        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        Tabs.tap(w.findViewById(R.id.btn_welcome_enter));
        assertEquals(MainActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
        assertTrue(w.isFinishing());

        assertEquals(MainActivity.class.getName(), next(start()).getComponent().getClassName());
    }

    @Test
    public void tappingSplashOpensTargetByType() {
        JsonObject ad = splash();
        JsonObject saved = ad.deepCopy();
        String url = server.host + "/invitation";
        try {
            for (int type = 1; type <= 5; type++) {
                synchronized (server) {
                    ad.addProperty("type", type);
                    JsonObject skip = new JsonObject();
                    skip.addProperty("id", "7");
                    skip.addProperty("url", url);
                    skip.addProperty("type", "2");
                    ad.add("skip_url", skip);
                }
                LauncherActivity a = start();
                waitCountdown(a);
                a.findViewById(R.id.img_activity_launcher).performClick();
                Intent i = shadowOf(a).getNextStartedActivity();
                switch (type) {
                    case 1:
                        assertEquals(Intent.ACTION_VIEW, i.getAction());
                        assertEquals(url, i.getDataString());
                        break;
                    case 2:
                        assertEquals(H5WebActivity.class.getName(), i.getComponent().getClassName());
                        assertEquals(url, ((ADDTO) i.getSerializableExtra("addto")).getAd_url());
                        break;
                    case 3:
                        assertEquals(TestVideoDetailsActivity.class.getName(), i.getComponent().getClassName());
                        assertEquals(7, i.getIntExtra("TestVideoDetailsActivity", 0));
                        break;
                    case 4:
                        assertEquals(WebPribeVan.evaluatingArticle + "7", i.getStringExtra("PublicWebActivity"));
                        break;
                    default:
                        assertEquals(PublicWebActivity.class.getName(), i.getComponent().getClassName());
                        assertEquals(WebPribeVan.productDetails + "id=7&type=2", i.getStringExtra("PublicWebActivity"));
                }
            }
        } finally {
            synchronized (server) {
                server.ads.set(server.ads.indexOf(ad), saved);
            }
        }
    }

    @Test
    public void emptyConfigStillLeavesSplash() {
        JsonObject ad = splash();
        synchronized (server) {
            server.ads.remove(ad);
        }
        try {
            LauncherActivity a = start();
            assertEquals(WelcomeActivity.class.getName(), next(a).getComponent().getClassName());
            ImageView img = a.findViewById(R.id.img_activity_launcher);
            assertEquals(R.mipmap.bg_launcher, shadowOf(img.getDrawable()).getCreatedFromResId());
        } finally {
            synchronized (server) {
                server.ads.add(0, ad);
            }
        }
    }
}
