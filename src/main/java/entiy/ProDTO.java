/*
 * Holds an order_image string, a p_id string and a p_type string. The type code is text, so
 * callers compare strings, and each field stays null until set.
 */
package entiy;

public class ProDTO {
    private String order_image;
    private String p_id;
    private String p_type;

    public String getOrder_image() {
        return order_image;
    }

    public void setOrder_image(String order_image) {
        this.order_image = order_image;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }
}
