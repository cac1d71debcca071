/*
 * Holds one video entry's title, content, media strings, creation time, collect status and a
 * numeric id. It is Serializable with no declared serialVersionUID, so the runtime derives one
 * from the fields.
 */
package entiy;

import java.io.Serializable;

public class OneVedioInfoDTO implements Serializable {
    /**
     * collect_status is a string, so callers compare its text rather than test a boolean.
     */
    private String collect_status;
    private String create_time;
    private String new_content;
    private String new_title;
    private String new_vedio;
    /**
     * vedio_id is a long that defaults to 0 until set, and it can hold values beyond int range.
     */
    private long vedio_id;
    private String vedio_image;

    public String getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(String collect_status) {
        this.collect_status = collect_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getNew_content() {
        return new_content;
    }

    public void setNew_content(String new_content) {
        this.new_content = new_content;
    }

    public String getNew_title() {
        return new_title;
    }

    public void setNew_title(String new_title) {
        this.new_title = new_title;
    }

    public String getNew_vedio() {
        return new_vedio;
    }

    public void setNew_vedio(String new_vedio) {
        this.new_vedio = new_vedio;
    }

    public long getVedio_id() {
        return vedio_id;
    }

    public void setVedio_id(long vedio_id) {
        this.vedio_id = vedio_id;
    }

    public String getVedio_image() {
        return vedio_image;
    }

    public void setVedio_image(String vedio_image) {
        this.vedio_image = vedio_image;
    }
}
