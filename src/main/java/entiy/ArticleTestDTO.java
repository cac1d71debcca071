/*
 * Holds one article list entry: author avatar, name and id, the article's image, link and title,
 * and its praise and message counts. Every accessor is a plain get or set with no checks.
 */
package entiy;

/**
 * 羽化遗录的列表信息实体
 */

public class ArticleTestDTO {

    /**
     * id and user_id are ints, while all the text fields default to null until they are set.
     */
    private String  headimg;
    private int     id;
    private int     user_id;
    private String  user_name;
    private String  new_image;
    private String  news_url;
    private String  new_title;
    /**
     * Both counts are kept as Strings here, unlike CollectRecordDTO, where mess_count is an int,
     * so arithmetic needs a parse first.
     */
    private String  praise_count;
    private String  mess_count;
    /**
     * The praise status is a String, so callers must compare it as text, not as a number.
     */
    private String  praise_status;//推荐大咖点赞状态


    public String getPraise_status() {
        return praise_status;
    }

    public void setPraise_status(String praise_status) {
        this.praise_status = praise_status;
    }

    public String getMess_count() {
        return mess_count;
    }

    public void setMess_count(String mess_count) {
        this.mess_count = mess_count;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNew_image() {
        return new_image;
    }

    public void setNew_image(String new_image) {
        this.new_image = new_image;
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

    public String getNews_url() {
        return news_url;
    }

    public void setNews_url(String news_url) {
        this.news_url = news_url;
    }

    public String getNew_title() {
        return new_title;
    }

    public void setNew_title(String new_title) {
        this.new_title = new_title;
    }
}
