/*
 * Robolectric tests for the video detail screen, run against the stub server. Every test uses
 * open, which starts the screen with a video id and waits until the title is shown and the loading
 * dialog has closed. The tests then check products, related videos, comments, collecting, sharing,
 * replies and the screens each tap starts. setUp logs in first and keeps the user id. Posted text
 * carries that id, and server records are matched on user_id, so this run's entries can be picked
 * out of server lists that may already hold others.
 */
package activity;

import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.aldaza.bbs.R;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import entiy.*;
import pribeVan.*;
import server.StubServer;
import support.Screens;
import web.PublicWebActivity;

import static activity.ContentHelp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class TestVideoDetailsActivityTest {

    /**
     * Stub server from Screens.server(); its comments and collects lists are what the assertions
     * read back.
     */
    private StubServer server;
    /**
     * Id of the logged-in user, taken from the logIn() result. It is appended to posted text and
     * matched against user_id so this test's records can be found.
     */
    private String uid;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        uid = s(logIn(), "id");
    }

    /**
     * The id goes in the extra keyed "TestVideoDetailsActivity". The wait needs both the expected
     * title and a closed dialog, so the caller must pass the title the server holds for that id.
     */
    private TestVideoDetailsActivity open(int id, String title) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TestVideoDetailsActivity.class).putExtra("TestVideoDetailsActivity", id);
        TestVideoDetailsActivity a = Robolectric.buildActivity(TestVideoDetailsActivity.class, i).setup().get();
        Screens.until(() -> text(a, R.id.video_name).equals(title) && !ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    /**
     * Item count of the RecyclerView's adapter; the adapter must already be set or this throws.
     */
    private static int count(TestVideoDetailsActivity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Returns the img_pic view in the holder at that adapter position.
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
     * visible rows can be used.
     */
    private static View row(TestVideoDetailsActivity a, int id, int position) {
        return ((RecyclerView) a.findViewById(id)).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_pic);
    }

    /**
     * Comments are in a ListView whose adapter items are MessagesDTO; position 0 is the first
     * comment shown.
     */
    private static MessagesDTO comment(TestVideoDetailsActivity a, int position) {
        return (MessagesDTO) ((ListView) a.findViewById(R.id.recy_3)).getAdapter().getItem(position);
    }

    /**
     * A top-level comment on the given video: target is "video", ass_vedio_id matches, and mess_id
     * is "0". Replies instead carry their parent's id in mess_id.
     */
    private static boolean top(JsonObject c, String video) {
        return s(c, "target").equals("video") && s(c, "ass_vedio_id").equals(video) && s(c, "mess_id").equals("0");
    }

    /**
     * Last top-level comment for the video in server.comments; the screen is expected to list it
     * first.
     */
    private JsonObject newest(String video) {
        return last(server.comments, c -> top(c, video));
    }

    @Test
    public void showsVideoProductsRelatedVideosAndComments() {
        TestVideoDetailsActivity a = open(1, "婴儿湿巾实测");
        assertEquals("三款湿巾的厚度和含水量对比。", text(a, R.id.video_name_title));
        assertEquals(2, count(a, R.id.recy_1));
        assertEquals(2, count(a, R.id.recy_2));
        // The label wraps the number of top-level comments on video 1 in brackets. The expected
        // count is computed from the server so that comments added by other tests keep it correct.
        assertEquals("(" + server.comments.stream().filter(c -> top(c, "1")).count() + "条评论)", text(a, R.id.tv_show_num));
        // The first row must be the newest top-level comment, so the list runs newest first.
        assertEquals(s(newest("1"), "comtent"), comment(a, 0).getComtent());
    }

    @Test
    public void collectsAndUncollects() throws Exception {
        ImageView save = open(2, "积木玩具评测").findViewById(R.id.img_save);
        tap(save);
        // The first tap switches the icon to the saved drawable and adds a collect record for this
        // user with vedio_id "2".
        Screens.until(() -> shadowOf(save.getDrawable()).getCreatedFromResId() == R.mipmap.icon_test_save);
        assertEquals("2", s(last(server.collects, c -> s(c, "user_id").equals(uid)), "vedio_id"));
        tap(save);
        Screens.until(() -> shadowOf(save.getDrawable()).getCreatedFromResId() == R.mipmap.icon_test_not_save);
        // The second tap restores the unsaved icon and removes the record, so last() finds nothing
        // for this user.
        assertNull(last(server.collects, c -> s(c, "user_id").equals(uid)));
    }

    @Test
    public void sharesTheVideoLink() throws Exception {
        TestVideoDetailsActivity a = open(1, "婴儿湿巾实测");
        tap(a.findViewById(R.id.img_share));
        // Tapping share only reveals the share panel; nothing is shared until a platform is
        // picked.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rel_share_modle).getVisibility());
        tap(a.findViewById(R.id.lin_share_weixin_friend));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastPlatform);
        // The link is PribeVan.host plus the evaluatingVideo path, with the video id and share=1.
        assertEquals(PribeVan.host + "/evaluatingVideo?id=1&share=1", ShareAction.lastLink);
        assertEquals("婴儿湿巾实测", ShareAction.lastTitle);
        // Picking a platform hides the panel again.
        assertEquals(View.GONE, a.findViewById(R.id.rel_share_modle).getVisibility());
    }

    @Test
    public void moreOpensAllCommentsAndAProductOpensItsPage() throws Exception {
        TestVideoDetailsActivity a = open(1, "婴儿湿巾实测");
        tap(a.findViewById(R.id.tv_more));
        // getNextStartedActivity consumes the intent, so the later call sees only the product page
        // launch.
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(MoreMessageActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, ((OneVedioInfoDTO) more.getSerializableExtra("OneVedioInfoDTO")).getVedio_id());
        // The second product row, at position 1, must open the product page for id 102 with type
        // 1.
        row(a, R.id.recy_1, 1).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(PublicWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(WebPribeVan.productDetails + "id=102&type=1", web.getStringExtra("PublicWebActivity"));
    }

    /** 没有商品和评论的视频:发第一条评论(空的不发),再就地换到另一个视频,各区块重新显示,回复带新视频的 id。 */
    @Test
    public void postsFirstCommentThenSwitchesVideoInPlace() throws Exception {
        TestVideoDetailsActivity a = open(3, "辅食机开箱");
        ListView comments = a.findViewById(R.id.recy_3);
        // Video 3 has no products and no comments: the product block and the comment list are gone
        // and lin_4 is shown instead.
        assertEquals(View.GONE, a.findViewById(R.id.lin_1).getVisibility());
        assertEquals(View.GONE, comments.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin_4).getVisibility());

        tap(a.findViewById(R.id.tv_input));
        // Empty input is refused with a toast and nothing is posted.
        leaveMessage("");
        assertEquals("请输入内容", toast());
        leaveMessage("看着不错" + uid);
        Screens.until(() -> comments.getVisibility() == View.VISIBLE && comments.getAdapter() != null);
        assertEquals("看着不错" + uid, comment(a, 0).getComtent());
        // Once a comment exists, lin_4 is hidden again.
        assertEquals(View.GONE, a.findViewById(R.id.lin_4).getVisibility());
        assertEquals("3", s(last(server.comments, c -> s(c, "user_id").equals(uid)), "ass_vedio_id"));

        // Captured before switching, so the wait can tell when video 1's comments have replaced
        // video 3's.
        String first = s(newest("1"), "comtent");
        // Tapping the first related video reloads this same activity instance with video 1. Every
        // later check still uses a.
        row(a, R.id.recy_2, 0).performClick();
        Screens.until(() -> text(a, R.id.video_name).equals("婴儿湿巾实测") && comment(a, 0).getComtent().equals(first));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin_1).getVisibility());
        assertEquals(2, count(a, R.id.recy_1));
        // Reply count before replying; the reply must raise it by exactly one.
        int replies = comment(a, 0).getReply_count();
        // getView builds a fresh row for position 0, so its img_msg click handler can be fired
        // without layout.
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.img_msg).performClick();
        leaveMessage("回复" + uid);
        Screens.until(() -> comment(a, 0).getReply_count() == replies + 1);
        JsonObject reply = last(server.comments, c -> s(c, "comtent").equals("回复" + uid));
        // The reply must carry the id of the video now shown, 1 and not 3, and point at the parent
        // comment through mess_id.
        assertEquals("1", s(reply, "ass_vedio_id"));
        assertEquals(String.valueOf(comment(a, 0).getId()), s(reply, "mess_id"));
    }

    /** 开过"更多"评论页又退回后,回复这里的评论:回复框开在视频详情这个界面上。 */
    @Test
    public void replyBoxAfterAllCommentsBelongsToThisScreen() throws Exception {
        TestVideoDetailsActivity a = open(1, "婴儿湿巾实测");
        tap(a.findViewById(R.id.tv_more));
        // The all-comments screen is built from the started intent and taken all the way to
        // destroy before replying here.
        Robolectric.buildActivity(MoreMessageActivity.class, shadowOf(a).getNextStartedActivity()).setup().pause().stop().destroy();
        ListView comments = a.findViewById(R.id.recy_3);
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.img_msg).performClick();
        // The reply dialog's context must wrap this activity, not the destroyed comments screen.
        assertSame(a, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }
}
