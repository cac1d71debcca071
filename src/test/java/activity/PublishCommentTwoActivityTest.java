/*
 * Walks through writing a product review. The screen shows the product from the passed
 * OrderEvaluateDTO. An album photo is uploaded and shown in the grid next to the add cell, and
 * submit is refused until a recommendation is chosen. The review the server stores must carry the
 * rating, show flag, text and uploaded image URL, and confirming the success dialog closes the
 * screen.
 */
package activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.*;

import com.aldaza.bbs.R;
import com.google.gson.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import entiy.*;
import server.StubServer;
import support.Screens;
import utils.SharedPreferencesUtils;

import static activity.ContentHelp.*;
import static org.junit.Assert.*;
import static support.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class PublishCommentTwoActivityTest {

    @Test
    public void uploadsAlbumPhotoAndSubmitsReview() throws Exception {
        StubServer server = Screens.server();
        String uid = s(logIn(), "id");
        // 商品页的 JS 调用打开评价页时记下 type=1
        SharedPreferencesUtils.RecordUserDatails(RuntimeEnvironment.getApplication(), "type", "1");
        Bundle b = new Bundle();
        // Lenient JSON builds the DTO; the orderId includes uid, so the order is unique for each
        // user.
        b.putSerializable("orderEvaluateDTO", new Gson().fromJson("{orderId:'R" + uid + "',product_id:'101',product_name:'婴儿柔湿巾',"
                + "product_pic:'" + server.host + "/upload/seed/p101.png',product_type:'1',shopName:'贝贝母婴'}", OrderEvaluateDTO.class));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PublishCommentTwoActivity.class).putExtras(b);
        PublishCommentTwoActivity a = Robolectric.buildActivity(PublishCommentTwoActivity.class, i).setup().get();
        Screens.until(() -> text(a, R.id.tv_activity_publish_comment_name).equals("婴儿柔湿巾"));
        assertEquals("贝贝母婴", text(a, R.id.tv_activity_publish_comment));

        GridView grid = a.findViewById(R.id.gv_take_photo);
        pickFromAlbum(a, grid);
        // The grid shows the uploaded photo plus the add cell, 2 items in all.
        Screens.until(() -> grid.getAdapter().getCount() == 2);
        JsonObject upload = last(server.uploads, u -> s(u, "user_id").equals(uid));
        // The image is sent as form field "imgData", and grid item 0 keeps the URL the server
        // returned.
        assertEquals("imgData", s(upload, "field"));
        assertEquals(s(upload, "url"), ((ProductImageDTO) grid.getAdapter().getItem(0)).getImgUrl());

        tap(a.findViewById(R.id.btn_activity_publish_comment_submit));
        // No rating is chosen yet, so submit is refused.
        assertEquals("请选择推荐度", toast());
        ((ViewGroup) a.findViewById(R.id.rb_comment)).getChildAt(3).performClick();
        // Checking this box is what makes is_show "1" below.
        a.findViewById(R.id.cb_is_check).performClick();
        ((TextView) a.findViewById(R.id.ed_activity_publish_comment)).setText("很好用");
        // The counter shows text length out of 500; "很好用" is 3 characters.
        assertEquals("3/500", text(a, R.id.tv_activity_publish_comment_num));
        tap(a.findViewById(R.id.btn_activity_publish_comment_submit));
        // Waits until the result dialog with its sure button is up.
        Screens.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_commom_sure) != null);
        // 提交不动格子:照片和添加格都还在,再提交时照片仍在
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(s(upload, "url"), ((ProductImageDTO) grid.getAdapter().getItem(0)).getImgUrl());
        JsonObject review = last(server.reviews, r -> s(r, "user_id").equals(uid));
        assertEquals("4", s(review, "recommend"));
        assertEquals("1", s(review, "is_show"));
        assertEquals("很好用", s(review, "comment"));
        JsonArray pics = review.getAsJsonArray("pic_url");
        // Only the photo is sent in pic_url; the add cell is not.
        assertEquals(1, pics.size());
        assertEquals(s(upload, "url"), s(pics.get(0).getAsJsonObject(), "imgUrl"));

        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("评论成功", ((TextView) done.findViewById(R.id.tv_commom_content)).getText().toString());
        done.findViewById(R.id.tv_commom_sure).performClick();
        // Confirming the dialog finishes the screen.
        assertTrue(a.isFinishing());
    }
}
