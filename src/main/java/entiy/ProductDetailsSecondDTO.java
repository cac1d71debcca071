/*
 * Holds one product-detail record as a flat set of text properties, each reached through a getter
 * and setter pair that reads or overwrites that one field and nothing else. No method checks,
 * converts or derives a value, so flags, counts, prices, times and JSON payloads stay exactly as
 * the strings handed in, and any field never set reads as null. Every field is a String, so an
 * instance can go through Java serialization as it stands. Instances share no state and need no
 * call order: any setter may run at any time, and the last write wins.
 */
package entiy;

import java.io.Serializable;

/**
 * No constructor is declared, so Java supplies a no-argument one and every field starts null until
 * a setter fills it. No equals or hashCode is declared either, so two instances with identical
 * field values are still unequal under equals and hash separately.
 */
public class ProductDetailsSecondDTO implements Serializable {

    /**
     * The q_ fields share a prefix, but nothing here checks them against each other. For example,
     * q_restrict_num can hold a value while q_is_restrict stays null.
     */
    private String q_acty_type;
    private String mfsy_id;

    /**
     * Kept as text, so any numeric use is left to the caller, and a null or non-numeric value
     * reaches them unchanged.
     */
    private String q_acty_id;
    private String q_restrict_num;
    private String q_is_restrict;

    private String is_qiang;
    private String mfsy_status;
    /**
     * Time values here, like server_timestamp and the q_start_time and q_end_time pair, are plain
     * strings with no format enforced. Comparing them needs parsing first, because string order
     * matches number order only at equal width: "999" sorts after "1000".
     */
    private String mfsy_time;
    private String q_acty_chang_id;

    private String provider_logo;// 服务商Logo
    private String server_timestamp;// 服务器时间戳

    /**
     * The is_ fields store flags as strings, not booleans. A null (never set) is therefore
     * distinct from every explicit value, and callers must compare text with equals.
     */
    private String activity_type;// 活动类别
    private String is_associated;// 是否关联商家
    private String is_provide;// 是否提供其他服务
    private String is_match;// 是否任务达人专享
    private String postage_type;// 邮寄方式
    private String use_detail;// 使用说明
    private String to_the_address;// 达人自行到商家地址
    private String for_conditions;// 参与条件
    private String share_subtitle;// 分享副标题
    private String share_title;// 分享标题
    private String share_pic;// 分享图片
    private String status;// 产品状态
    private String type;

    /**
     * acty_pieces and num are independent strings. Nothing keeps num within acty_pieces or within
     * any other bound.
     */
    private String acty_pieces;// 单个任务最多分配件数
    private String is_fake;// 是否假数据
    private String num;// 单次任务最多领取件数
    private String is_hot;// 是否热点推荐
    private String q_start_time;// 抢达人开始时间
    private String q_end_time;// 抢达人结束时间
    private String is_qianging;// 是否有抢达人活动

    private String is_employ;
    private String image;
    private String amount;
    private String activity_id;
    private String is_beauty;
    private String address;// 地址
    private String detail;// 产品详情
    private String id;// 产品id
    private String is_collect;// 是否收藏
    private String juli;
    /**
     * Raw JSON text that is neither parsed nor validated here, so malformed JSON is stored and
     * returned exactly as given. The same holds for shop_three_json.
     */
    private String my_attr_json;// 我的属性(json)
    private String name;// 产品名称
    private String p_type;// 产品类型
    /**
     * The sales count and sale_price are text. Summing or comparing them needs parsing by the
     * caller, for example turning "12" and "3" into 15 rather than joining them into "123".
     */
    private String pieces_num;// 销售量
    private String sale_price;// 销售价
    private String shop_id;// 店铺id
    private String shop_logo;// 店铺头像
    private String shop_name;// 店铺名称
    private String shop_three_json;
    private String shop_title;// 店铺简介
    private String subtitle;// 产品简介
    private String telephone;// 电话
    private String urls;// 产品外链

    /**
     * Returns the stored reference directly. Strings are immutable, so a caller cannot change this
     * object through the returned value.
     */
    public String getQ_acty_type() {
        return q_acty_type;
    }

    /**
     * Like every setter in this class, stores the argument as given, null included, with no
     * trimming or validation.
     */
    public void setQ_acty_type(String q_acty_type) {
        this.q_acty_type = q_acty_type;
    }

    public String getQ_acty_chang_id() {
        return q_acty_chang_id;
    }

    public void setQ_acty_chang_id(String q_acty_chang_id) {
        this.q_acty_chang_id = q_acty_chang_id;
    }

    public String getMfsy_id() {
        return mfsy_id;
    }

    public void setMfsy_id(String mfsy_id) {
        this.mfsy_id = mfsy_id;
    }

    public String getQ_restrict_num() {
        return q_restrict_num;
    }

    public void setQ_restrict_num(String q_restrict_num) {
        this.q_restrict_num = q_restrict_num;
    }

    public String getQ_is_restrict() {
        return q_is_restrict;
    }

    public void setQ_is_restrict(String q_is_restrict) {
        this.q_is_restrict = q_is_restrict;
    }

    public String getIs_qiang() {
        return is_qiang;
    }

    public void setIs_qiang(String is_qiang) {
        this.is_qiang = is_qiang;
    }

    public String getMfsy_status() {
        return mfsy_status;
    }

    public void setMfsy_status(String mfsy_status) {
        this.mfsy_status = mfsy_status;
    }

    public String getMfsy_time() {
        return mfsy_time;
    }

    public void setMfsy_time(String mfsy_time) {
        this.mfsy_time = mfsy_time;
    }

    public String getProvider_logo() {
        return provider_logo;
    }

    public void setProvider_logo(String provider_logo) {
        this.provider_logo = provider_logo;
    }

    /**
     * Returns whatever text was last set. Nothing here fills it from a clock, so it is null until
     * a setter supplies it.
     */
    public String getServer_timestamp() {
        return server_timestamp;
    }

    public void setServer_timestamp(String server_timestamp) {
        this.server_timestamp = server_timestamp;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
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

    public String getIs_match() {
        return is_match;
    }

    public void setIs_match(String is_match) {
        this.is_match = is_match;
    }

    public String getPostage_type() {
        return postage_type;
    }

    public void setPostage_type(String postage_type) {
        this.postage_type = postage_type;
    }

    public String getUse_detail() {
        return use_detail;
    }

    public void setUse_detail(String use_detail) {
        this.use_detail = use_detail;
    }

    public String getTo_the_address() {
        return to_the_address;
    }

    public void setTo_the_address(String to_the_address) {
        this.to_the_address = to_the_address;
    }

    public String getFor_conditions() {
        return for_conditions;
    }

    public void setFor_conditions(String for_conditions) {
        this.for_conditions = for_conditions;
    }

    public String getShare_subtitle() {
        return share_subtitle;
    }

    public void setShare_subtitle(String share_subtitle) {
        this.share_subtitle = share_subtitle;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = share_pic;
    }

    /**
     * Reads provider_id, which is declared just below. Java resolves field references in a method
     * regardless of where the field is declared, so the placement has no effect.
     */
    public String getProvider_id() {
        return provider_id;
    }

    /**
     * Declared among the accessors rather than with the other fields. Like them, it starts null
     * and changes only through setProvider_id.
     */
    private String provider_id;// 服务商id

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getActy_pieces() {
        return acty_pieces;
    }

    public void setActy_pieces(String acty_pieces) {
        this.acty_pieces = acty_pieces;
    }

    public String getIs_fake() {
        return is_fake;
    }

    public void setIs_fake(String is_fake) {
        this.is_fake = is_fake;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getQ_acty_id() {
        return q_acty_id;
    }

    public void setQ_acty_id(String q_acty_id) {
        this.q_acty_id = q_acty_id;
    }

    public String getIs_employ() {
        return is_employ;
    }

    public void setIs_employ(String is_employ) {
        this.is_employ = is_employ;
    }

    public String getIs_qianging() {
        return is_qianging;
    }

    public void setIs_qianging(String is_qianging) {
        this.is_qianging = is_qianging;
    }

    public String getQ_end_time() {
        return q_end_time;
    }

    public void setQ_end_time(String q_end_time) {
        this.q_end_time = q_end_time;
    }

    public String getQ_start_time() {
        return q_start_time;
    }

    public void setQ_start_time(String q_start_time) {
        this.q_start_time = q_start_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getIs_beauty() {
        return is_beauty;
    }

    public void setIs_beauty(String is_beauty) {
        this.is_beauty = is_beauty;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * The id is text, so two ids must be compared with equals, not ==. Values such as "01" and "1"
     * count as different.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public String getMy_attr_json() {
        return my_attr_json;
    }

    public void setMy_attr_json(String my_attr_json) {
        this.my_attr_json = my_attr_json;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public String getPieces_num() {
        return pieces_num;
    }

    public void setPieces_num(String pieces_num) {
        this.pieces_num = pieces_num;
    }

    /**
     * Returned verbatim. No currency, decimal places or rounding are applied, so "9.9" and "9.90"
     * stay distinct strings.
     */
    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    /**
     * The shop_ fields are set one by one. Nothing keeps shop_id consistent with shop_name or
     * shop_logo when only one of them is replaced.
     */
    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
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

    public String getShop_three_json() {
        return shop_three_json;
    }

    public void setShop_three_json(String shop_three_json) {
        this.shop_three_json = shop_three_json;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Returned as the single string that was stored. If it holds several links, splitting them is
     * the caller's job.
     */
    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

}
