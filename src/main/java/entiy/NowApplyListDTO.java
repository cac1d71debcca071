/*
 * Holds five strings for one list entry: two counts, an id, an image and a name, each with plain
 * accessors.
 */
package entiy;

public class NowApplyListDTO {
    /**
     * apply_count and sign_count are text, so they must be parsed before comparing; null or
     * non-numeric text fails parsing.
     */
    private String apply_count;
    private String apply_pro_id;
    private String p_image;
    private String p_name;
    private String sign_count;

    public String getApply_count() {
        return apply_count;
    }

    public void setApply_count(String apply_count) {
        this.apply_count = apply_count;
    }

    public String getApply_pro_id() {
        return apply_pro_id;
    }

    public void setApply_pro_id(String apply_pro_id) {
        this.apply_pro_id = apply_pro_id;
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

    public String getSign_count() {
        return sign_count;
    }

    public void setSign_count(String sign_count) {
        this.sign_count = sign_count;
    }
}
