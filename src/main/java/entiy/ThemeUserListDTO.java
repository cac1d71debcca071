/*
 * Mutable bean of eleven fields (Strings, a long id, an int mess_count, and nested lists of
 * ImagesDTO and MessInfosDTO), each reached through a plain getter and setter. Eight of its field
 * names also appear in ReportArrayDTO with the same types, except mess_count, which is an int here
 * and a String there.
 */
package entiy;

import java.util.List;

public class ThemeUserListDTO {
    private String comment;
    private String create_time;
    private String headimg;
    private long id;
    private List<ImagesDTO> images;
    /**
     * Primitive int: unset, it reads 0, and nothing here ties it to the size of messInfos.
     */
    private int mess_count;
    /**
     * Null until set; getMessInfos returns the stored reference, so callers need a null check
     * before iterating.
     */
    private List<MessInfosDTO> messInfos;
    private String praise_count;
    private String praise_status;
    private String theme_name;
    private String user_name;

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
     * Stores the list reference as given; both lists in this class are held without copying.
     */
    public void setImages(List<ImagesDTO> images) {
        this.images = images;
    }

    public int getMess_count() {
        return mess_count;
    }

    public void setMess_count(int mess_count) {
        this.mess_count = mess_count;
    }

    public List<MessInfosDTO> getMessInfos() {
        return messInfos;
    }

    public void setMessInfos(List<MessInfosDTO> messInfos) {
        this.messInfos = messInfos;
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

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
