/*
 * Tests the screen that lists all comments on one video. Comments come in pages of 10, newest
 * first. Pulling from the end appends the next page, an empty page leaves the list alone, and
 * pulling from the start reloads page one. open() builds the screen with the Serializable
 * OneVedioInfoDTO that the video detail screen passes; the second test passes null to check that
 * both pull handlers still end their refresh.
 */
package activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.aldaza.bbs.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.Random;

import entiy.*;
import support.Screens;

import static activity.ContentHelp.*;
import static org.junit.Assert.*;
import static support.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class MoreMessageActivityTest {

    /** 像视频详情页的"更多"那样打开某视频的全部评论。 */
    static MoreMessageActivity open(long video) {
        OneVedioInfoDTO dto = new OneVedioInfoDTO();
        // Only the video id is set; it is the id the comments were seeded under.
        dto.setVedio_id(video);
        Bundle b = new Bundle();
        b.putSerializable("OneVedioInfoDTO", dto);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MoreMessageActivity.class).putExtras(b);
        return Robolectric.buildActivity(MoreMessageActivity.class, i).setup().get();
    }

    private static String item(ListView list, int position) {
        return ((MessagesDTO) list.getAdapter().getItem(position)).getComtent();
    }

    @Test
    public void pagesOnPullFromEndAndReloadsOnPullFromStart() throws Exception {
        Screens.server();
        logIn();
        // A random id from 900000 to 999998 keeps these comments apart from other tests' data on
        // the shared server.
        long video = 900000 + new Random().nextInt(99999);
        for (int i = 0; i < 12; i++) {
            // Twelve comments with ids video*100+i make two pages: 10 and then 2.
            comment(video, video * 100 + i, "0", "评论" + i);
        }
        PullToRefreshListView lv = open(video).findViewById(R.id.lv_more_message);
        ListView list = lv.getRefreshableView();
        Screens.until(() -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getCount());
        // Newest first, so the last comment added is on top.
        assertEquals("评论11", item(list, 0));

        assertTrue(lv.pullToRefresh(Mode.PULL_FROM_END));
        Screens.until(() -> list.getAdapter().getCount() == 12);
        // After the second page the oldest comment is last, at index 11.
        assertEquals("评论0", item(list, 11));
        // 第三页是空的:列表不变
        assertTrue(lv.pullToRefresh(Mode.PULL_FROM_END));
        comment(video, video * 100 + 12, "0", "新评论");
        // Retries until a pull from the start can begin, which means the earlier empty-page pull
        // has ended.
        Screens.until(() -> lv.pullToRefresh(Mode.PULL_FROM_START));
        // Right after the reload starts the list still shows the old 12 rows.
        assertEquals(12, list.getAdapter().getCount());
        // The reload replaces the list with page one of 13 comments: 10 rows with the new comment
        // on top.
        Screens.until(() -> list.getAdapter().getCount() == 10 && item(list, 0).equals("新评论"));
    }

    /** 没带视频打开(详情里没有视频信息时点"更多"):下拉不崩,刷新随即结束,还能再拉。 */
    @Test
    public void pullWithoutAVideoEndsTheRefresh() {
        Screens.server();
        // Casting null selects the Serializable overload of putExtra, so the extra is present but
        // holds null.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MoreMessageActivity.class).putExtra("OneVedioInfoDTO", (OneVedioInfoDTO) null);
        PullToRefreshListView lv = Robolectric.buildActivity(MoreMessageActivity.class, i).setup().get().findViewById(R.id.lv_more_message);
        // Both pulls must be accepted, which shows that neither refresh was left running.
        assertTrue(lv.pullToRefresh(Mode.PULL_FROM_START));
        assertTrue(lv.pullToRefresh(Mode.PULL_FROM_END));
    }
}
