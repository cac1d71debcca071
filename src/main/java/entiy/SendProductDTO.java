/*
 * Holds one product-material record: numeric ids and piece counts as primitive longs, text for
 * names, images, content and the amount, and two typed lists for images and attributes. Each
 * accessor reads or replaces only its own field. No value is derived from another, and the lists
 * are stored and returned by reference. Unset primitives read as 0, while unset strings and lists
 * read as null.
 */
package entiy;

import java.util.List;

public class SendProductDTO {
    /**
     * The amount is text while the piece counts beside it are longs. Combining them numerically
     * needs parsing by the caller.
     */
    private String amount_num;
    /**
     * No method links pieces, pieces_con and pieces_last. For example, setting pieces to 10 and
     * pieces_con to 3 leaves pieces_last at whatever it held before, which is 0 if it was never
     * set.
     */
    private long pieces;
    private long product_id;
    private long id;
    private long classify_id;
    private String shop_image;
    private String product_name;

    /**
     * Reads pieces_con, which is declared further down. Field order does not affect the lookup.
     */
    public long getPieces_con() {
        return pieces_con;
    }

    public void setPieces_con(long pieces_con) {
        this.pieces_con = pieces_con;
    }

    public long getPieces_last() {
        return pieces_last;
    }

    public void setPieces_last(long pieces_last) {
        this.pieces_last = pieces_last;
    }

    private long pieces_con;
    private long pieces_last;

    public long getPieces() {
        return pieces;
    }

    public void setPieces(long pieces) {
        this.pieces = pieces;
    }

    /**
     * Stored by reference, so setProduct_image_json does not copy the list. It is null until set.
     */
    private List<SendProductImageDTO> product_image_json;// 素材主题图
    private String product_content;// 素材内容
    private String product_image_cover;// 封面图
    private String product_video;// 素材视频
    /**
     * As an int, type reads 0 when unset. No range of allowed values is checked.
     */
    private int type;// 素材类型
    private long user_id;// 用户id
    private String shop_name;// 店铺名称
    /**
     * Unlike the string flags used elsewhere, this flag is an int, so it defaults to 0 and is
     * compared numerically.
     */
    private int is_collection;

    private long num;
    /**
     * Despite the _json suffix, this holds a typed list rather than raw text, so no JSON parsing
     * happens in this class.
     */
    private List<AttributeDTO> product_attributes_json;
    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public List<AttributeDTO> getProduct_attributes_json() {
        return product_attributes_json;
    }

    public void setProduct_attributes_json(List<AttributeDTO> product_attributes_json) {
        this.product_attributes_json = product_attributes_json;
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }



    public long getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(long classify_id) {
        this.classify_id = classify_id;
    }

    public String getShop_image() {
        return shop_image;
    }

    public void setShop_image(String shop_image) {
        this.shop_image = shop_image;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public List<SendProductImageDTO> getProduct_image_json() {
        return product_image_json;
    }

    public void setProduct_image_json(List<SendProductImageDTO> product_image_json) {
        this.product_image_json = product_image_json;
    }

    public String getProduct_content() {
        return product_content;
    }

    public void setProduct_content(String product_content) {
        this.product_content = product_content;
    }

    public String getProduct_image_cover() {
        return product_image_cover;
    }

    public void setProduct_image_cover(String product_image_cover) {
        this.product_image_cover = product_image_cover;
    }

    public String getProduct_video() {
        return product_video;
    }

    public void setProduct_video(String product_video) {
        this.product_video = product_video;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    /**
     * Returns the stored text unchanged, or null if setAmount_num was never called.
     */
    public String getAmount_num() {
        return amount_num;
    }

    public void setAmount_num(String amount_num) {
        this.amount_num = amount_num;
    }
}
