/*
 * Holds a header image, a user name, an int apply_pro_id and a list of LableJsonDTO entries, with
 * plain getters and setters that check nothing.
 */
package entiy;

import java.util.List;

public class TianXieDTO {

    private String headimg;
    private String user_name;
    /**
     * This is a primitive int, so it reads 0 until it is set and can never be null.
     */
    private int apply_pro_id;
    private List<LableJsonDTO> lable_json;

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public List<LableJsonDTO> getLable_json() {
        return lable_json;
    }

    public void setLable_json(List<LableJsonDTO> lable_json) {
        this.lable_json = lable_json;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getApply_pro_id() {
        return apply_pro_id;
    }

    public void setApply_pro_id(int apply_pro_id) {
        this.apply_pro_id = apply_pro_id;
    }

}
