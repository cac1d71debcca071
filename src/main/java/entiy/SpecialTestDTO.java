/*
 * Mutable bean of six fields with plain getters and setters; id is a long and the rest are
 * Strings.
 */
package entiy;

public class SpecialTestDTO {
    /**
     * Stored as a String rather than a boolean; unset, it reads null.
     */
    private String collect_status;
    private String create_time;
    /**
     * Primitive long: it defaults to 0 when unset, so 0 cannot be told apart from a missing value.
     */
    private long id;
    private String new_image;
    private String new_title;
    /**
     * Text, not a number; no parsing happens here.
     */
    private String page_view;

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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNew_image() {
        return new_image;
    }

    public void setNew_image(String new_image) {
        this.new_image = new_image;
    }

    public String getNew_title() {
        return new_title;
    }

    public void setNew_title(String new_title) {
        this.new_title = new_title;
    }

    public String getPage_view() {
        return page_view;
    }

    public void setPage_view(String page_view) {
        this.page_view = page_view;
    }
}
