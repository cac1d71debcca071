/*
 * Holds six strings that describe one order line to be evaluated: order id, product id, name,
 * picture, type and shop name. It is Serializable without a declared serialVersionUID, so changing
 * its fields changes the computed identifier and older serialized instances can no longer be read.
 */
package entiy;

import java.io.Serializable;

public class OrderEvaluateDTO implements Serializable {
    /**
     * orderId and shopName use camelCase while the other fields use underscores, and each accessor
     * name follows its field as it stands.
     */
    private String orderId;
    private String product_id;
    private String product_name;
    private String product_pic;
    private String product_type;
    private String shopName;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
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

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
