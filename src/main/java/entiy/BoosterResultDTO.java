/*
 * Holds the data shown in one booster box: head counts, product and patron details, price, stock,
 * status and an effective date. It is a plain holder with getters and setters that store and
 * return values unchanged, and it leaves all counting and checking to its callers.
 */
package entiy;

/**
 *助力框信息实体
 */
public class BoosterResultDTO {

    /**
     * The head counts (assistancers, participants, receivers) are longs that start at 0, and
     * nothing here keeps them consistent with one another or with stock.
     */
    private long assistancers;//助力人数
    /**
     * The effective date is kept as text, not parsed into a date type.
     */
    private String effective_date;//有效时间
    private long id;
    private int p_type;
    private long participants;//参与人数
    private String patron_headimage;//头像
    private long patron_id;
    private String product_image;
    private String patron_name;
    private long receivers;//发放名额
    /**
     * Because 0 is coded as not successful, a status that was never set reads as failure by
     * default.
     */
    private int status;//0-未成功1-成功
    private long stock;
    private String product_name;
    /**
     * prices is a whole-number long, so any fractional amount must be encoded by the caller before
     * it is stored here.
     */
    private long prices;
    /**
     * subtitle, product_name and product_image default to null until they are set.
     */
    private String subtitle;

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public long getPrices() {
        return prices;
    }

    public void setPrices(long prices) {
        this.prices = prices;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public long getAssistancers() {
        return assistancers;
    }

    public void setAssistancers(long assistancers) {
        this.assistancers = assistancers;
    }

    public String getEffective_date() {
        return effective_date;
    }

    public void setEffective_date(String effective_date) {
        this.effective_date = effective_date;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getP_type() {
        return p_type;
    }

    public void setP_type(int p_type) {
        this.p_type = p_type;
    }

    public long getParticipants() {
        return participants;
    }

    public void setParticipants(long participants) {
        this.participants = participants;
    }

    public String getPatron_headimage() {
        return patron_headimage;
    }

    public void setPatron_headimage(String patron_headimage) {
        this.patron_headimage = patron_headimage;
    }

    public long getPatron_id() {
        return patron_id;
    }

    public void setPatron_id(long patron_id) {
        this.patron_id = patron_id;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getPatron_name() {
        return patron_name;
    }

    public void setPatron_name(String patron_name) {
        this.patron_name = patron_name;
    }

    public long getReceivers() {
        return receivers;
    }

    public void setReceivers(long receivers) {
        this.receivers = receivers;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStock() {
        return stock;
    }

    public void setStock(long stock) {
        this.stock = stock;
    }
}
