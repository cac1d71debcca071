/*
 * Holds one product row for the apply screen as plain fields with getters and setters. Ids,
 * counts, flags and an end time are numeric, while name, image and total score are text. Nothing
 * is validated, so values come out exactly as they went in.
 */
package entiy;

/**
 *申购界面的商品列表
 */

public class ApplyProDTO {
    /**
     * The product id is an int, while p_id is a long, so the two cannot be swapped without a cast.
     */
    private int id;//产品id
    private String p_name;//产品名字
    private String p_image;//产品图片
    private int p_type;//产品类型
    private int sign_count;//单签中签
    private int apply_count;//申请报名人数
    /**
     * end_time is a raw long. The class does no time conversion, so whatever unit the caller
     * stores is the unit it gets back.
     */
    private long end_time;//结束时间
    private int report_count;//产品羽化标记
    /**
     * The flags coded 1 and 2 (is_recom, is_report, start_score, pro_status) start at 0 before
     * they are set, so an unset row matches neither listed state.
     */
    private int is_recom;//是否推荐（1-推荐2-未推荐）
    private int is_report;//是否是羽化测评（1-是2-否）
    private int start_score;//开始焚料评分（1-高级2-初级）
    private long p_id;//参与者ID
    private int pro_status;//产品状态（1-进行中2-完成）
    /**
     * The total score is a String while start_score is an int, so a caller that compares them must
     * parse this value first.
     */
    private String total_score;//目标总焚料

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public int getStart_score() {
        return start_score;
    }

    public void setStart_score(int start_score) {
        this.start_score = start_score;
    }

    public int getIs_recom() {
        return is_recom;
    }

    public void setIs_recom(int is_recom) {
        this.is_recom = is_recom;
    }

    public int getReport_count() {
        return report_count;
    }

    public void setReport_count(int report_count) {
        this.report_count = report_count;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getApply_count() {
        return apply_count;
    }

    public void setApply_count(int apply_count) {
        this.apply_count = apply_count;
    }

    public int getSign_count() {
        return sign_count;
    }

    public void setSign_count(int sign_count) {
        this.sign_count = sign_count;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public int getP_type() {
        return p_type;
    }

    public void setP_type(int p_type) {
        this.p_type = p_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_report() {
        return is_report;
    }

    public void setIs_report(int is_report) {
        this.is_report = is_report;
    }

    public String getP_image() {
        return p_image;
    }

    public void setP_image(String p_image) {
        this.p_image = p_image;
    }

    public long getP_id() {
        return p_id;
    }

    public void setP_id(long p_id) {
        this.p_id = p_id;
    }

    public int getPro_status() {
        return pro_status;
    }

    public void setPro_status(int pro_status) {
        this.pro_status = pro_status;
    }
}
