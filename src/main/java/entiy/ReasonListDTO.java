/*
 * Holds one list entry with id, image, name, sign count and start time strings, plus a list of
 * ReasonArrayDTO entries.
 */
package entiy;

import java.util.List;

public class ReasonListDTO {
    private String id;
    private String p_image;
    private String p_name;
    /**
     * reasonArray is null until set rather than empty, so check it for null before iterating; the
     * getter returns the stored list itself.
     */
    private List<ReasonArrayDTO> reasonArray;
    /**
     * sign_count is text and is not tied to the size of reasonArray.
     */
    private String sign_count;
    private String start_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public List<ReasonArrayDTO> getReasonArray() {
        return reasonArray;
    }

    public void setReasonArray(List<ReasonArrayDTO> reasonArray) {
        this.reasonArray = reasonArray;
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
