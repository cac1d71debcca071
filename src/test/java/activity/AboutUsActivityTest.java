/*
 * Exercises three simple screens against the stub server that setUp fetches from Screens.server()
 * before each test. One test follows the settings row to the about screen and checks that its back
 * button finishes it. One checks the agreement WebView's first address and how its client handles
 * links. One checks the native ad page after a short idle.
 */
package activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.aldaza.bbs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pribeVan.PribeVan;
import support.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.*;

/** 关于我们、用户协议与原生广告测试页。 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Before
    public void setUp() {
        Screens.server();
    }

    @Test
    public void aboutOpensFromSettingsAndCloses() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(s.findViewById(R.id.rel_activity_setting_about_us));
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        tap(a.findViewById(R.id.img_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void agreementLoadsItsAddress() {
        UserAgreementActivity a = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        WebView web = a.findViewById(R.id.web_user_agreement);
        assertEquals(Screens.server().host + "/serviceAgreement", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // A true return means the client took the link itself, and the next assertion shows it
        // loaded the link into the same view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, PribeVan.host + "/rules"));
        assertEquals(PribeVan.host + "/rules", shadowOf(web).getLastLoadedUrl());
        // The client does not take over a tel: link.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
    }

    @Test
    public void nativeAdPageStaysEmptyOnNoFill() {
        TestOneActivity a = Robolectric.buildActivity(TestOneActivity.class).setup().get();
        Screens.idle(200);
        // Zero children means no ad view was attached, and the page must still stay open.
        assertEquals(0, ((RelativeLayout) a.findViewById(R.id.single_native_c)).getChildCount());
        assertFalse(a.isFinishing());
    }
}
