/*
 * Exercises the topic screen against the shared stub server. It opens a topic by id, pages its
 * posts with pull-to-refresh, toggles a like on a post and sees a newly published post reach the
 * list. setUp logs a user in and keeps the id, so likes and posts made here can be picked out of
 * the server's lists by user_id. open() builds the screen with the extra key the topic list uses
 * and waits for the first page; the tests then read rows through its adapter.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.aldaza.bbs.R;
import com.google.gson.*;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import entiy.ThemeUserListDTO;
import server.StubServer;
import support.Screens;

import static activity.ContentHelp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class HuaTiActivityTest {

    private StubServer server;
    private String uid;
    /**
     * Set by open(), so every test calls open() before touching it.
     */
    private HuaTiActivity a;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        uid = s(logIn(), "id");
    }

    /** 像话题列表那样打开话题,等第一页到。 */
    private ListView open(int theme) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HuaTiActivity.class).putExtra("HuaTiActivity", theme);
        a = Robolectric.buildActivity(HuaTiActivity.class, i).setup().get();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_1)).getRefreshableView();
        // The first page loads asynchronously, and a non-null adapter is the signal that it has
        // arrived.
        Screens.until(() -> list.getAdapter() != null);
        return list;
    }

    private static ThemeUserListDTO post(ListView list, int position) {
        // Rows are ThemeUserListDTO items; position 0 is the top row, which holds the newest post
        // as the checks below show.
        return (ThemeUserListDTO) list.getAdapter().getItem(position);
    }

    @Test
    public void showsTopicAndPostsPageByPage() {
        long total;
        // Seeds under the server's lock, which these tests hold whenever they change its shared
        // lists.
        synchronized (server) {
            // Adds eleven theme-2 posts with ids 7000000 to 7000010, so the topic has more than
            // one page of 10.
            for (int n = 0; n < 11; n++) {
                JsonObject p = new JsonObject();
                p.addProperty("id", 7000000 + n);
                p.addProperty("theme_id", "2");
                p.addProperty("comment", "玩具帖" + n);
                p.add("images", new JsonArray());
                server.posts.add(p);
            }
            // total also counts posts the server was already seeded with, so the expected size
            // after the second page is min(total, 20); with 11 posts alone it would be 11.
            total = server.posts.stream().filter(p -> s(p, "theme_id").equals("2")).count();
        }
        ListView list = open(2);
        assertEquals("玩具怎么选", text(a, R.id.tv_one));
        assertEquals("聊聊适合不同年龄的玩具。", text(a, R.id.tv_two));
        // The first page holds 10 rows, newest first, so the last post added sits at row 0.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("玩具帖10", post(list, 0).getComment());
        // pullToRefresh returns true only when a pull could start; pulling from the end asks for
        // the next page.
        assertTrue(((PullToRefreshListView) a.findViewById(R.id.lv_1)).pullToRefresh(Mode.PULL_FROM_END));
        Screens.until(() -> list.getAdapter().getCount() == Math.min(total, 20));
    }

    @Test
    public void likesAndUnlikesAPost() {
        ListView list = open(1);
        // Renders row 0 through the adapter directly, so its like views can be clicked without
        // laying out the list.
        View row = list.getAdapter().getView(0, null, list);
        TextView zan = row.findViewById(R.id.tv_zan);
        String before = zan.getText().toString();
        row.findViewById(R.id.img_zan).performClick();
        // The count rises by one once the server accepts the like, for example from "5" to "6".
        Screens.until(() -> zan.getText().toString().equals(String.valueOf(Integer.parseInt(before) + 1)));
        // The newest like by this user records the post id under vedio_id and type "6".
        JsonObject like = last(server.likes, l -> s(l, "user_id").equals(uid));
        assertEquals(String.valueOf(post(list, 0).getId()), s(like, "vedio_id"));
        assertEquals("6", s(like, "type"));
        // 后台没给图片列表的帖子:重画时照样是点过赞的图标
        post(list, 0).setImages(null);
        ImageView icon = list.getAdapter().getView(0, null, list).findViewById(R.id.img_zan);
        assertEquals(R.mipmap.icon_orange_zan, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // A second click on the same row unlikes: the count returns to its old value and no like
        // by this user remains on the server.
        row.findViewById(R.id.img_zan).performClick();
        Screens.until(() -> zan.getText().toString().equals(before));
        assertNull(last(server.likes, l -> s(l, "user_id").equals(uid)));
    }

    @Test
    public void writtenPostComesIntoTheList() throws Exception {
        ListView list = open(1);
        // tv_input starts the publish screen, which is built from that intent so the topic it
        // carries is kept.
        tap(a.findViewById(R.id.tv_input));
        Intent next = shadowOf(a).getNextStartedActivity();
        Activity p = Robolectric.buildActivity(PublishCommentActivity.class, next).setup().get();
        // Publishing with empty text is refused with a toast.
        tap(p.findViewById(R.id.tv_publish));
        assertEquals("请输入内容", toast());
        ((TextView) p.findViewById(R.id.et_publish_comment)).setText("今天吃了南瓜泥" + uid);
        tap(p.findViewById(R.id.tv_publish));
        Screens.until(p::isFinishing);
        assertEquals("发表成功", toast());
        // The stored post for this user belongs to theme "1", the topic opened above.
        assertEquals("1", s(last(server.posts, x -> s(x, "user_id").equals(uid)), "theme_id"));
        // The new post reaches row 0 without a manual pull; the user id in its text keeps it
        // unique.
        Screens.until(() -> post(list, 0).getComment().equals("今天吃了南瓜泥" + uid));
    }
}
