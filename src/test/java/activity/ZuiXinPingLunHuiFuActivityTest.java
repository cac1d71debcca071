/*
 * Tests the reply screen reached from the all-comments list. It seeds one top comment and two
 * replies on a random video and opens MoreMessageActivity. It taps the row's view-all-replies link
 * and builds the reply screen from the started intent. It then posts a reply and checks that it is
 * stored against the parent and that the count rises.
 */
package activity;

import android.content.Intent;
import android.widget.ListView;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.Random;

import support.Screens;

import static activity.ContentHelp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class ZuiXinPingLunHuiFuActivityTest {

    @Test
    public void showsRepliesAndPostsOne() throws Exception {
        Screens.server();
        String uid = s(logIn(), "id");
        // The video id is in 800000..899998 and the parent id is the video id times 100. For
        // example, video 812345 gives parent 81234500 and replies ...01 and ...02, so the ids
        // differ whenever the video ids do.
        long video = 800000 + new Random().nextInt(99999), parent = video * 100;
        // The mess_id argument "0" marks the top comment; the replies pass the parent id.
        comment(video, parent, "0", "主评论");
        comment(video, parent + 1, String.valueOf(parent), "回复一");
        comment(video, parent + 2, String.valueOf(parent), "回复二");

        // 从全部评论里点"查看全部2条回复"
        MoreMessageActivity more = MoreMessageActivityTest.open(video);
        ListView moreList = ((PullToRefreshListView) more.findViewById(R.id.lv_more_message)).getRefreshableView();
        Screens.until(() -> moreList.getAdapter() != null);
        moreList.getAdapter().getView(0, null, moreList).findViewById(R.id.tv_more_liaotian).performClick();
        Intent next = shadowOf(more).getNextStartedActivity();
        // The tap also stores "1" under the MMP pref.
        assertEquals("1", pref("MMP"));

        ZuiXinPingLunHuiFuActivity a = Robolectric.buildActivity(ZuiXinPingLunHuiFuActivity.class, next).setup().get();
        ListView replies = a.findViewById(R.id.lv_1);
        Screens.until(() -> replies.getAdapter() != null);
        // Only the two replies are listed, and tv_msg shows that count.
        assertEquals(2, replies.getAdapter().getCount());
        assertEquals("2", text(a, R.id.tv_msg));
        assertEquals("小满妈妈", text(a, R.id.tv_name));
        assertEquals("主评论", text(a, R.id.tv_content));

        tap(a.findViewById(R.id.lin_input));
        // Empty input is refused with a toast.
        leaveMessage("");
        assertEquals("请输入内容", toast());
        leaveMessage("我也觉得" + uid);
        Screens.until(() -> replies.getAdapter().getCount() == 3);
        JsonObject r = last(Screens.server().comments, c -> s(c, "comtent").equals("我也觉得" + uid));
        assertEquals(String.valueOf(parent), s(r, "mess_id"));
        assertEquals(String.valueOf(video), s(r, "ass_vedio_id"));
        // The stored reply must point at the parent and the video, with type "2".
        assertEquals("2", s(r, "type"));
        // The count label rises from 2 to 3 after posting.
        assertEquals("3", text(a, R.id.tv_msg));
    }
}
