/*
 * Robolectric test of the report-writing screen for a free trial. It seeds an apply record under a
 * random id and passes a matching MyFreeUseDTO in the bundle. It then rates criteria and the total
 * score and checks the two refusal toasts in order: text first, then photos. Finally it uploads
 * two album photos, submits, and reads the report back from server.reports by apply_id.
 */
package activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import com.aldaza.bbs.R;
import com.google.gson.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.Arrays;
import java.util.Random;

import entiy.ImagesDTO;
import entiy.MyFreeUseDTO;
import server.StubServer;
import support.Screens;

import static activity.ContentHelp.*;
import static org.junit.Assert.*;
import static support.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class TianXieBaoGaoActivityTest {

    /** 点评分条的第 n 颗星。 */
    private static void star(View bar, int n) {
        ((ViewGroup) bar).getChildAt(n - 1).performClick();
    }

    @Test
    public void writesReportWithCriteriaStarsAndPhoto() throws Exception {
        StubServer server = Screens.server();
        logIn();
        // nextInt(99999) yields 0 to 99998, so the id falls in 600000..699998 and differs from
        // seeded records.
        int apply = 600000 + new Random().nextInt(99999);
        // Server lists are changed under the server's lock, as elsewhere in these tests.
        synchronized (server) {
            server.applies.add(JsonParser.parseString("{id:" + apply + ",apply_pro_id:1,user_name:'试用者'}").getAsJsonObject());
        }
        Bundle b = new Bundle();
        // The DTO's id equals the seeded apply id, which is how the report is found afterwards.
        b.putSerializable("TianXieBaoGaoActivity", new Gson().fromJson("{id:" + apply + ",apply_pro_id:'1',p_name:'有机米粉',p_image:'"
                + server.host + "/upload/seed/p201.png'}", MyFreeUseDTO.class));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TianXieBaoGaoActivity.class).putExtras(b);
        TianXieBaoGaoActivity a = Robolectric.buildActivity(TianXieBaoGaoActivity.class, i).setup().get();
        assertEquals("有机米粉", text(a, R.id.tv_p_name));
        ListView criteria = a.findViewById(R.id.lv_1);
        // The product's criteria list must show three rows; the first row is checked for its name.
        Screens.until(() -> criteria.getAdapter() != null && criteria.getChildCount() == 3);
        assertEquals("口感", text(criteria.getChildAt(0), R.id.tv_name));
        star(criteria.getChildAt(0).findViewById(R.id.rat_bar), 5);
        star(criteria.getChildAt(1).findViewById(R.id.rat_bar), 3);
        // The overall rating bar gets four stars; the criteria get five and three.
        star(a.findViewById(R.id.rating_bar), 4);

        tap(a.findViewById(R.id.tv_submit));
        // Without text the submit is refused first.
        assertEquals("请输入报告内容", toast());
        ((TextView) a.findViewById(R.id.ed_input)).setText("冲调很细腻");
        tap(a.findViewById(R.id.tv_submit));
        // With text but no photo, the next refusal is about photos.
        assertEquals("请上传照片内容", toast());

        GridView grid = a.findViewById(R.id.gv_add_img);
        // 第一张还没传完就选第二张:格子里是两张不同的图,各是各的文件
        pickFromAlbum(a, grid);
        pickFromAlbum(a, grid, 30);
        // Images are read from grid positions 1 and 2.
        Screens.until(() -> grid.getAdapter().getCount() == 3);
        String one = ((ImagesDTO) grid.getAdapter().getItem(1)).getImgUrl(), two = ((ImagesDTO) grid.getAdapter().getItem(2)).getImgUrl();
        assertNotEquals(one, two);
        // The first image's upload record must have sent it under the multipart field "file".
        assertEquals("file", s(last(server.uploads, u -> s(u, "url").equals(one)), "field"));
        // Stored bytes are looked up by URL with the host prefix removed; the two files must
        // differ.
        assertFalse(Arrays.equals(server.files.get(one.substring(server.host.length())), server.files.get(two.substring(server.host.length()))));

        tap(a.findViewById(R.id.tv_submit));
        Screens.until(a::isFinishing);
        assertEquals("报告填写成功！", toast());
        JsonObject report = last(server.reports, r -> s(r, "apply_id").equals(String.valueOf(apply)));
        assertEquals("冲调很细腻", s(report, "comment"));
        assertEquals("4", s(report, "total_score"));
        JsonArray lables = report.getAsJsonArray("lable_json");
        assertEquals("5", s(lables.get(0).getAsJsonObject(), "score"));
        assertEquals("3", s(lables.get(1).getAsJsonObject(), "score"));
        // The third criterion was never tapped and is submitted with score 1.
        assertEquals("1", s(lables.get(2).getAsJsonObject(), "score"));
        JsonArray images = report.getAsJsonArray("images");
        // Both images are sent, in the order they were picked.
        assertEquals(2, images.size());
        assertEquals(one, s(images.get(0).getAsJsonObject(), "imgUrl"));
        assertEquals(two, s(images.get(1).getAsJsonObject(), "imgUrl"));
    }
}
