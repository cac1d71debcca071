/*
 * Holds the full detail of one product or activity offer as plain fields. These cover identity and
 * images, shop data, activity ids and times, sharing text, stock, distance and several flags. The
 * class implements Serializable, and every field type here is a String or a primitive, so all of
 * them can be written with it. No method computes or checks anything: each getter returns one
 * field and each setter stores one. Unset primitives read as 0 and unset Strings read as null.
 */
package entiy;

import java.io.Serializable;

public class ProductDetailDTO implements Serializable {
    /**
     * Declared apart from the other fields, with its accessors right after it. As a String flag it
     * holds whatever text is set, unlike the numeric is_collect and is_delete.
     */
    private  String is_qiang;

    public String getIs_qiang() {
        return is_qiang;
    }

    public void setIs_qiang(String is_qiang) {
        this.is_qiang = is_qiang;
    }

    /**
     * Unlike the String flags below, this is an int, so it reads as 0 when never set.
     */
    private int is_lucky;
    /**
     * A float, so it reads 0.0 when no distance was set. A caller cannot tell that apart from a
     * real zero.
     */
    private float juli;
    private  String is_provide;
    private  String share_pic;
    private  String share_subtitle;
    private  String share_title;
    /**
     * A long count, so it reads 0 when never set.
     */
    private long assistancers;

    /**
     * The product's numeric id is a long, while acty_id and q_acty_id are Strings. Comparing them
     * needs a conversion.
     */
    private long
            id;
    private String
            image;
    /**
     * is_delete and is_collect are long flags that read 0 when unset. By contrast, is_hot,
     * is_employ and is_qianging are Strings that read null.
     */
    private long
            is_delete;
    private long
            is_collect;
    private
    String subtitle;
    /**
     * Free text, kept separate from p_type, which is numeric.
     */
    private String
            type;
    /**
     * A String id, set and read independently of q_acty_id.
     */
    private String
            acty_id;
    /**
     * A String, so comparison with known kinds is by text, using equals rather than ==.
     */
    private String
            activity_type;
    private long
            collection;//免费领取收藏的意向人数
    private String
            name;       //免费领取类型标题
    /**
     * The maximum is a String, so a caller must parse it before comparing it with pieces_num,
     * which is a long.
     */
    private String
            num;//免费领取的最大领取数量
    private String
            telephone ;//免费领取活动联系电话
    private String
            detail;  //商品描述
    private String
            detail_url;      //关联商品活动详情页地址
    private String
            shop_logo;    //商家头像地址
    private String
            shop_name;   //商家名称
    /**
     * The rating is kept as one String and is not parsed here. A caller that needs individual
     * scores must parse it itself.
     */
    private String
            shop_three_json; //商家评分
    /**
     * When unset, this reads 0, the same value the field comment gives for a physical product.
     */
    private long
            p_type;         //商品类型0实物1优惠卷
    private String
            shop_title; //商家称号
    /**
     * address and evaNum are plain Strings. evaNum is held as text, so any numeric use needs
     * parsing.
     */
    private String address;
    private String evaNum;
    /**
     * Because a long field defaults to 0, an object whose stock was never set also reads as not
     * orderable.
     */
    private long
            pieces_num;         //商品库存(如果为0则不能下单)
    /**
     * start_time and end_time are Strings with no format check, so ordering them needs parsing by
     * the caller.
     */
    private String end_time;
    private String start_time;
    /**
     * Null when no video was set; the getter does not substitute a default.
     */
    private String video_url;
    /**
     * The seconds are held as text, so a caller counting down must parse them first, for example
     * "90" to 90.
     */
    private String
            surplus_time; //活动剩余时间(秒)
    /**
     * An int, so it reads 0 when never set.
     */
    private int position;
    private String provider_id;      //联合活动商家ID
    private String provider_logo;       //联合活动商家logo
    /**
     * Stored as text, so using it as a number needs parsing.
     */
    private String acty_pieces;     //联合活动商家活动数量
    /**
     * A String flag like is_provide, so any text is stored as given.
     */
    private String is_associated;
    private String acty_endtime;//当前活动结束时间
    private String q_acty_id;//本轮免费领取集赞活动id
    private String q_start_time;//本轮免费领取集赞活动开始时间
    private String q_end_time;//本轮免费领取集赞活动结束时间
    private String is_employ;//号否符合当前品牌查看用户是否符合参加此品牌下所有免费领活动
    private String is_qianging;//号否符合当前品牌查看用户是否符合参加此品牌下所有秒杀活动
    private String is_hot;//是不是热品


    /**
     * Each accessor below reads or writes exactly one field with no checks, so null or empty
     * Strings pass through unchanged.
     */
    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getIs_qianging() {
        return is_qianging;
    }

    public void setIs_qianging(String is_qianging) {
        this.is_qianging = is_qianging;
    }

    public String getIs_employ() {
        return is_employ;
    }

    public void setIs_employ(String is_employ) {
        this.is_employ = is_employ;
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

    public String getQ_acty_id() {
        return q_acty_id;
    }

    public void setQ_acty_id(String q_acty_id) {
        this.q_acty_id = q_acty_id;
    }

    public String getActy_id() {
        return acty_id;
    }

    public void setActy_id(String acty_id) {
        this.acty_id = acty_id;
    }

    public String getActy_endtime() {
        return acty_endtime;
    }

    public void setActy_endtime(String acty_endtime) {
        this.acty_endtime = acty_endtime;
    }

    public long getAssistancers() {
        return assistancers;
    }

    public void setAssistancers(long assistancers) {
        this.assistancers = assistancers;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getIs_provide() {
        return is_provide;
    }

    public void setIs_provide(String is_provide) {
        this.is_provide = is_provide;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = share_pic;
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

    public String getIs_associated() {
        return is_associated;
    }

    public void setIs_associated(String is_associated) {
        this.is_associated = is_associated;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
    }

    public String getProvider_logo() {
        return provider_logo;
    }

    public void setProvider_logo(String provider_logo) {
        this.provider_logo = provider_logo;
    }

    public String getActy_pieces() {
        return acty_pieces;
    }

    public void setActy_pieces(String acty_pieces) {
        this.acty_pieces = acty_pieces;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(long is_collect) {
        this.is_collect = is_collect;
    }

    public long getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(long is_delete) {
        this.is_delete = is_delete;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public long getCollection() {
        return collection;
    }

    public void setCollection(long collection) {
        this.collection = collection;
    }

    public long getPieces_num() {
        return pieces_num;
    }

    public void setPieces_num(long pieces_num) {
        this.pieces_num = pieces_num;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSurplus_time() {
        return surplus_time;
    }

    public void setSurplus_time(String surplus_time) {
        this.surplus_time = surplus_time;
    }

    public long getP_type() {
        return p_type;
    }

    public void setP_type(long p_type) {
        this.p_type = p_type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns 0.0 when setJuli was never called.
     */
    public float getJuli() {
        return juli;
    }

    public void setJuli(float juli) {
        this.juli = juli;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns 0 when setIs_lucky was never called.
     */
    public int getIs_lucky() {
        return is_lucky;
    }

    public void setIs_lucky(int is_lucky) {
        this.is_lucky = is_lucky;
    }

    /**
     * Returns the text as stored, or null if it was never set.
     */
    public String getEvaNum() {
        return evaNum;
    }

    public void setEvaNum(String evaNum) {
        this.evaNum = evaNum;
    }


}
