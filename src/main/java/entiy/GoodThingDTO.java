/*
 * Carries eight string values (names, image addresses and shop details) through plain getters and
 * setters that store and return the reference as given, with no validation, copying or default
 * beyond null.
 */
package entiy;

public class GoodThingDTO {
    /**
     * name and p_name are separate fields, and setting one never changes the other.
     */
    private String name;
    private String order_image;
    /**
     * The image strings order_image, p_image and share_pic are distinct fields, and shop_logo is a
     * fourth; each is set on its own.
     */
    private String p_image;
    private String p_name;
    private String provider_name;
    private String share_pic;
    private String shop_logo;
    private String shop_name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_image() {
        return order_image;
    }

    public void setOrder_image(String order_image) {
        this.order_image = order_image;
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

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = share_pic;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
