/*
 * Mutable bean of thirteen String fields, each with a getter and setter that store and return the
 * value unchanged. Even the is_ fields are Strings rather than booleans, so any parsing or
 * comparison of values happens in callers.
 */
package entiy;

public class ShoppingDTO {
    /**
     * acty_pieces and piece are distinct String fields; nothing here parses them or checks them
     * against each other.
     */
    private String acty_pieces;
    /**
     * id and pid are separate Strings, and no link between them is enforced here.
     */
    private String id;
    /**
     * A String, not a boolean, so callers compare its text; it reads null, not false, when unset.
     */
    private String is_associated;
    private String is_provide;
    private String name;
    private String order_image;
    private String p_type;
    private String pic;
    private String pid;
    private String piece;
    private String provider_logo;
    private String provider_name;
    private String title;

    public String getActy_pieces() {
        return acty_pieces;
    }

    /**
     * Setters accept any value, including null or empty text; no trimming or checks happen
     * anywhere in this class.
     */
    public void setActy_pieces(String acty_pieces) {
        this.acty_pieces = acty_pieces;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_associated() {
        return is_associated;
    }

    public void setIs_associated(String is_associated) {
        this.is_associated = is_associated;
    }

    public String getIs_provide() {
        return is_provide;
    }

    public void setIs_provide(String is_provide) {
        this.is_provide = is_provide;
    }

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

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPiece() {
        return piece;
    }

    public void setPiece(String piece) {
        this.piece = piece;
    }

    public String getProvider_logo() {
        return provider_logo;
    }

    public void setProvider_logo(String provider_logo) {
        this.provider_logo = provider_logo;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
