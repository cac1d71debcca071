/*
 * Holds seven string values for one list entry, each behind a plain getter and setter pair with no
 * checks, so every field stays null until its setter runs.
 */
package entiy;

public class FutureApplyListDTO {
    /**
     * Counts are kept as strings, so callers must parse apply_count and sign_count before
     * comparing or adding them; a null or non-numeric value fails parsing.
     */
    private String apply_count;
    private String p_id;
    private String p_image;
    private String p_name;
    private String p_type;
    private String sign_count;
    /**
     * start_time is also raw text, and no date format is enforced here.
     */
    private String start_time;

    public String getApply_count() {
        return apply_count;
    }

    public void setApply_count(String apply_count) {
        this.apply_count = apply_count;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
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

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public String getSign_count() {
        return sign_count;
    }

    public void setSign_count(String sign_count) {
        this.sign_count = sign_count;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
