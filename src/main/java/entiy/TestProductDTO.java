/*
 * Holds a small product summary made entirely of text fields, each read or replaced through its
 * own getter and setter. No value is validated or derived, and anything never set reads as null.
 */
package entiy;

public class TestProductDTO {
    private String order_image;
    private String p_name;
    private String p_id;
    /**
     * Reads p_image, which is declared further down. Java resolves the field regardless of where
     * it is declared.
     */
    public String getP_image() {
        return p_image;
    }

    public void setP_image(String p_image) {
        this.p_image = p_image;
    }

    public String getPieces_num() {
        return pieces_num;
    }

    public void setPieces_num(String pieces_num) {
        this.pieces_num = pieces_num;
    }

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The image fields p_image, order_image and imgUrl are independent. Setting one leaves the
     * others unchanged.
     */
    private String p_image;
    private String p_type;
    /**
     * The count is stored as text, so numeric use needs parsing by the caller.
     */
    private String pieces_num;
    private String type;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Declared between its accessors and the rest. It starts null like every other field here.
     */
    private String imgUrl;


    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }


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

}
