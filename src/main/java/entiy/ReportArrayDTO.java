/*
 * Mutable bean of nine private fields, each exposed through a getter and setter that store and
 * return the value unchanged; it is also the element type of ReportListDTO's reportArray list.
 */
package entiy;

import java.util.List;

public class ReportArrayDTO {
    private String comment;
    private String create_time;
    private String headimg;
    /**
     * A primitive long, so it reads 0 rather than null when never set, unlike the String fields
     * beside it.
     */
    private long id;
    /**
     * Holds ImagesDTO entries and stays null until set, not empty.
     */
    private List<ImagesDTO> images;
    /**
     * Kept as a String, not a number; ThemeUserListDTO declares the same name as an int.
     */
    private String mess_count;
    private String p_name;
    private String praise_count;
    private String praise_status;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<ImagesDTO> getImages() {
        return images;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getImages.
     */
    public void setImages(List<ImagesDTO> images) {
        this.images = images;
    }

    public String getMess_count() {
        return mess_count;
    }

    public void setMess_count(String mess_count) {
        this.mess_count = mess_count;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public String getPraise_status() {
        return praise_status;
    }

    public void setPraise_status(String praise_status) {
        this.praise_status = praise_status;
    }
}
