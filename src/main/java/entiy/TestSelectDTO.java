/*
 * Mutable bean mixing primitives (a long id and an int type) with Strings and a list of ProDTO,
 * all reached through plain getters and setters.
 */
package entiy;

import java.util.List;

public class TestSelectDTO {
    private long id;
    private String mess_count;
    private String new_title;
    private String praise_count;
    private String praise_status;
    /**
     * Same element type as TestSpecialDTO's proList; null until set.
     */
    private List<ProDTO> proList;
    /**
     * Primitive int, so it reads 0 when never set; this class does not check its range.
     */
    private int type;
    private String vedio_image;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMess_count() {
        return mess_count;
    }

    public void setMess_count(String mess_count) {
        this.mess_count = mess_count;
    }

    public String getNew_title() {
        return new_title;
    }

    public void setNew_title(String new_title) {
        this.new_title = new_title;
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

    public List<ProDTO> getProList() {
        return proList;
    }

    /**
     * Stores the given list reference as is, so the caller and this object see the same list.
     */
    public void setProList(List<ProDTO> proList) {
        this.proList = proList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVedio_image() {
        return vedio_image;
    }

    public void setVedio_image(String vedio_image) {
        this.vedio_image = vedio_image;
    }
}
