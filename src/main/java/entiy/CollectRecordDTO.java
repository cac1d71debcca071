/*
 * Holds one collected item as text and numeric fields: author avatar and name, title, summary,
 * link, image and video addresses, counts, praise status and creation time. Every accessor stores
 * or returns its value directly, with no checks or conversions.
 */
package entiy;

/**
 * 收藏的内容实体
 */

public class CollectRecordDTO {
    /**
     * The id is an int that starts at 0, so an unset record shows id 0.
     */
    private int id;
    private String headimg;//头像
    private String vedio_image;//第页视频图片
    private String new_vedio;//视频的地址
    private String new_image;//文章类型图片链接
    private String user_name;//用户名称
    private String new_title;//标题
    private String specailurl;//连接地址
    private String new_content;//原文简介
    /**
     * The message count is an int here, but praise_count below is a String, so the two counts need
     * different handling when shown or compared.
     */
    private int mess_count;//评论的数量
    /**
     * The praise status is text holding 0 or 1, so it must be compared as a string, for example
     * "1".equals(status); a null value matches neither.
     */
    private String praise_status;//0没点赞,1点赞
    private String praise_count;//点赞的数量
    /**
     * The creation time is stored as text and never parsed.
     */
    private String create_time;//时间

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSpecailurl() {
        return specailurl;
    }

    public void setSpecailurl(String specailurl) {
        this.specailurl = specailurl;
    }

    public String getNew_image() {
        return new_image;
    }

    public void setNew_image(String new_image) {
        this.new_image = new_image;
    }

    public String getPraise_status() {
        return praise_status;
    }

    public void setPraise_status(String praise_status) {
        this.praise_status = praise_status;
    }

    public String getNew_vedio() {
        return new_vedio;
    }

    public void setNew_vedio(String new_vedio) {
        this.new_vedio = new_vedio;
    }

    public String getVedio_image() {
        return vedio_image;
    }

    public void setVedio_image(String vedio_image) {
        this.vedio_image = vedio_image;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getMess_count() {
        return mess_count;
    }

    public void setMess_count(int mess_count) {
        this.mess_count = mess_count;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNew_title() {
        return new_title;
    }

    public void setNew_title(String new_title) {
        this.new_title = new_title;
    }

    public String getNew_content() {
        return new_content;
    }

    public void setNew_content(String new_content) {
        this.new_content = new_content;
    }
}
