/*
 * Holds one article-like entry: text fields for title, link, content, image, time and status, text
 * counts for views and praises, and long ids. Each accessor reads or replaces one field with no
 * checks, so a count or status changes only when a caller sets it.
 */
package entiy;

public class TestHotQuessionDTO {
    private String new_title;
    private String news_url;
    private long id;
    private String new_content;
    /**
     * A long that reads 0 until set. Both it and id are numeric, unlike the text counts below.
     */
    private long vedio_id;
    private String new_image;
    private String collect_status;
    private String create_time;
    /**
     * page_view and praise_count hold counts as text. Incrementing one needs a parse, add and
     * format round trip by the caller, for example "41" becomes "42" only after that.
     */
    private String page_view;
    private String praise_count;
    /**
     * Kept as a string flag, so changing praise_status does not adjust praise_count or any other
     * field.
     */
    private String praise_status;

    public String getPraise_status() {
        return praise_status;
    }

    public void setPraise_status(String praise_status) {
        this.praise_status = praise_status;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public String getNew_content() {
        return new_content;
    }

    public void setNew_content(String new_content) {
        this.new_content = new_content;
    }

    public long getVedio_id() {
        return vedio_id;
    }

    public void setVedio_id(long vedio_id) {
        this.vedio_id = vedio_id;
    }

    public String getNew_image() {
        return new_image;
    }

    public void setNew_image(String new_image) {
        this.new_image = new_image;
    }

    public String getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(String collect_status) {
        this.collect_status = collect_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPage_view() {
        return page_view;
    }

    public void setPage_view(String page_view) {
        this.page_view = page_view;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNews_url() {
        return news_url;
    }

    public void setNews_url(String news_url) {
        // Stores the text as given. No URL format is checked.
        this.news_url = news_url;
    }


    public String getNew_title() {
        return new_title;
    }

    public void setNew_title(String new_title) {
        this.new_title = new_title;
    }

}
