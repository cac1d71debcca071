package activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldaza.bbs.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import entiy.ThemeUserListDTO;
import server.StubServer;
import support.Screens;

import static activity.ContentHelp.last;
import static activity.ContentHelp.s;
import static activity.ContentHelp.tap;
import static activity.ContentHelp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HuaTiActivityTest {

    private StubServer server;
    private String uid;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        uid = ContentHelp.login().get("id").getAsString();
    }

    /** 像话题列表那样打开话题,等第一页到。 */
    private static ListView open(int theme, Activity[] out) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HuaTiActivity.class).putExtra("HuaTiActivity", theme);
        out[0] = Robolectric.buildActivity(HuaTiActivity.class, i).setup().get();
        ListView list = ((PullToRefreshListView) out[0].findViewById(R.id.lv_1)).getRefreshableView();
        Screens.until(() -> list.getAdapter() != null);
        return list;
    }

    private static ThemeUserListDTO post(ListView list, int position) {
        return (ThemeUserListDTO) list.getAdapter().getItem(position);
    }

    @Test
    public void showsTopicAndPostsPageByPage() {
        int total;
        synchronized (server) {
            for (int n = 0; n < 11; n++) {
                JsonObject p = new JsonObject();
                p.addProperty("id", 7000000 + n);
                p.addProperty("theme_id", "2");
                p.addProperty("user_name", "测评君");
                p.addProperty("comment", "玩具帖" + n);
                p.add("images", new JsonArray());
                server.posts.add(p);
            }
            total = (int) server.posts.stream().filter(p -> s(p, "theme_id").equals("2")).count();
        }
        Activity[] a = new Activity[1];
        ListView list = open(2, a);
        assertEquals("玩具怎么选", text(a[0], R.id.tv_one));
        assertEquals("聊聊适合不同年龄的玩具。", text(a[0], R.id.tv_two));
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("玩具帖10", post(list, 0).getComment());
        assertTrue(((PullToRefreshListView) a[0].findViewById(R.id.lv_1)).pullToRefresh(Mode.PULL_FROM_END));
        Screens.until(() -> list.getAdapter().getCount() == Math.min(total, 20));
    }

    @Test
    public void likesAndUnlikesAPost() {
        ListView list = open(1, new Activity[1]);
        View row = list.getAdapter().getView(0, null, list);
        TextView zan = row.findViewById(R.id.tv_zan);
        String before = zan.getText().toString();
        row.findViewById(R.id.img_zan).performClick();
        Screens.until(() -> !zan.getText().toString().equals(before));
        JsonObject like = last(server.likes, l -> s(l, "user_id").equals(uid));
        assertEquals(String.valueOf(post(list, 0).getId()), s(like, "vedio_id"));
        assertEquals("6", s(like, "type"));
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), zan.getText().toString());
        row.findViewById(R.id.img_zan).performClick();
        Screens.until(() -> zan.getText().toString().equals(before));
        assertNull(last(server.likes, l -> s(l, "user_id").equals(uid)));
    }

    @Test
    public void writtenPostComesIntoTheList() throws Exception {
        Activity[] a = new Activity[1];
        ListView list = open(1, a);
        tap(a[0].findViewById(R.id.tv_input));
        Intent next = shadowOf(a[0]).getNextStartedActivity();
        PublishCommentActivity p = Robolectric.buildActivity(PublishCommentActivity.class, next).setup().get();
        tap(p.findViewById(R.id.tv_publish));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((TextView) p.findViewById(R.id.et_publish_comment)).setText("今天吃了南瓜泥" + uid);
        tap(p.findViewById(R.id.tv_publish));
        Screens.until(p::isFinishing);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", s(last(server.posts, x -> s(x, "user_id").equals(uid)), "theme_id"));
        Screens.until(() -> post(list, 0).getComment().equals("今天吃了南瓜泥" + uid));
    }
}
