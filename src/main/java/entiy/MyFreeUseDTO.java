/*
 * Holds an apply_pro_id string, an int id and two product strings. It is Serializable with no
 * declared serialVersionUID, so changing its fields changes the computed identifier.
 */
package entiy;

import java.io.Serializable;

public class MyFreeUseDTO implements Serializable {
    private String apply_pro_id;
    /**
     * id is an int that defaults to 0, while apply_pro_id is text.
     */
    private int id;
    private String p_image;
    private String p_name;

    public String getApply_pro_id() {
        return apply_pro_id;
    }

    public void setApply_pro_id(String apply_pro_id) {
        this.apply_pro_id = apply_pro_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getP_image() {
        return p_image;
    }

    public void setP_image(String p_image) {
        this.p_image = p_image;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }
}
