/*
 * Describes one entry in a hot-product list: ids, image and name, the starlight needed, a
 * popularity count, a collection flag, a position index, a p_type flag, and create and update
 * times kept as Strings. It implements Serializable, and every field is primitive or String, so
 * the whole object can pass through Java serialization.
 */
package entiy;

import java.io.Serializable;

public class HotProductDTO implements Serializable {

    /**
     * id
     */
    private long id;
    /**
     * 商品id
     */
    private long product_id;
    /**
     * 商品图片
     */
    private String product_image;
    /**
     * 商品名称
     */
    private String product_name;
    /**
     * 所需星光
     */
    private long pieces;
    /**
     * 人气人数
     */
    private long hot_num;
    /**
     * 是否收藏
     */
    private long is_collection;//0 未收藏 1 收藏


    /**
     * position is an int index into the pocket selection; it reads 0 on a new object, the same as
     * the first index, so an unset position looks like the first one.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The p_type field comment uses 0 for yes and 1 for no, so a new object reads 0 and counts as
     * the yes case until it is set.
     */
    public int getP_type() {
        return p_type;
    }

    public void setP_type(int p_type) {
        this.p_type = p_type;
    }

    /**
     * 口袋选品index
     */
    private int position;

    /**
     * is_collection uses 0 for not collected and 1 for collected, so a new object starts as not
     * collected.
     */
    public long getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(long is_collection) {
        this.is_collection = is_collection;
    }

    /**
     * 是否是开宝箱 0是 1否
     */
    private int p_type;

    /**
     * create_time and update_time are plain Strings, and this class enforces no format on them.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * 创建时间
     *
     */
    private String create_time;
    /**
     * 更新时间
     */
    private String update_time;

    public long getHot_num() {
        return hot_num;
    }

    public void setHot_num(long hot_num) {
        this.hot_num = hot_num;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * pieces is a long here, while other starlight amounts in this package are doubles, so a
     * fractional value cannot be held in this field.
     */
    public long getPieces() {
        return pieces;
    }

    public void setPieces(long pieces) {
        this.pieces = pieces;
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
