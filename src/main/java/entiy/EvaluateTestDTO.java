/*
 * Holds five display strings: browse, head_image, product_name, product_pic and user_name. browse
 * is kept as a string, so no numeric check or formatting happens here. Each field has a plain
 * getter and setter.
 */
package entiy;

public class EvaluateTestDTO {
    private String browse;
    private String head_image;
    private String product_name;
    private String product_pic;
    private String user_name;

    public String getBrowse() {
        return browse;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_pic() {
        return product_pic;
    }

    public void setProduct_pic(String product_pic) {
        this.product_pic = product_pic;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
