/*
 * Holds one video-like entry made of long ids and text fields for the title, content, image, time,
 * collect status and view count. The class implements Serializable, and since its fields are only
 * longs and Strings, an instance can go through Java serialization as it stands. Each accessor
 * reads or replaces one field without checks.
 */
package entiy;

import java.io.Serializable;

public class TestVideoDTO implements Serializable {
    /**
     * A primitive long, so it reads 0 until setId runs. vedio_id behaves the same way.
     */
    private long id;

    public String getNew_vedio() {
        return new_vedio;
    }

    public void setNew_vedio(String new_vedio) {
        this.new_vedio = new_vedio;
    }

    /**
     * Declared after its accessors. This field order does not affect how they resolve it.
     */
    private String new_vedio;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getVedio_id() {
        return vedio_id;
    }

    public void setVedio_id(long vedio_id) {
        this.vedio_id = vedio_id;
    }

    private long vedio_id;
    private String new_title;
    private String new_content;

    public String getVedio_image() {
        return vedio_image;
    }

    public void setVedio_image(String vedio_image) {
        this.vedio_image = vedio_image;
    }

    private String vedio_image;
    /**
     * Times are plain text with no format enforced, so ordering entries by create_time needs
     * parsing by the caller.
     */
    private String create_time;
    private String collect_status;

    public String getNew_title() {
        return new_title;
    }

    public void setNew_title(String new_title) {
        this.new_title = new_title;
    }

    public String getNew_content() {
        return new_content;
    }

    public void setNew_content(String new_content) {
        this.new_content = new_content;
    }


    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(String collect_status) {
        this.collect_status = collect_status;
    }

    public String getPage_view() {
        return page_view;
    }

    public void setPage_view(String page_view) {
        this.page_view = page_view;
    }

    /**
     * The view count is text, so adding to it means parsing, adding and writing back through
     * setPage_view.
     */
    private String page_view;
}
