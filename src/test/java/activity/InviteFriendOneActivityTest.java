/*
 * Checks the invite screen against the stub server. After one phone is registered with the
 * logged-in user's id, the screen must show two cards, a count of "1位" and "30碎片". Tapping share
 * must send the first card image to SHARE_MEDIA.WEIXIN_CIRCLE, which is read back from the static
 * fields ShareAction keeps for the last share.
 */
package activity;

import android.support.v7.widget.RecyclerView;

import com.aldaza.bbs.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import support.Screens;

import static activity.ContentHelp.*;
import static org.junit.Assert.*;
import static support.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendOneActivityTest {

    @Test
    public void showsCardsAndCountsAndSharesTheCard() throws Exception {
        String host = Screens.server().host, uid = s(logIn(), "id");
        // Registers a fresh phone number with uid, which is what the count of "1位" below reflects.
        register(phone(), uid);
        InviteFriendOneActivity a = Robolectric.buildActivity(InviteFriendOneActivity.class).setup().get();
        RecyclerView cards = a.findViewById(R.id.recy_1);
        // Waits for both the card adapter and the count text, since either may be filled first.
        Screens.until(() -> cards.getAdapter() != null && text(a, R.id.tv_price).length() > 0);
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("1位", text(a, R.id.tv_price));
        assertEquals("30碎片", text(a, R.id.tv_num));

        tap(a.findViewById(R.id.tv_share));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastPlatform);
        // The shared image URL is built from the server host, the user id and card number 1.
        assertEquals(host + "/upload/card-" + uid + "-1.png", ShareAction.lastImage.imageUrl);
    }
}
