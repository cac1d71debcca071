/*
 * Five-String bean that can be filled all at once through the five-argument constructor or field
 * by field through setters.
 */
package entiy;

public class ShareDTO {
    private String title;
    private String desc;
    private String link;
    private String imgUrl;
    private String shareType;

    /**
     * Leaves every field null; it has to be declared because declaring the other constructor
     * removes the implicit no-argument one.
     */
    public ShareDTO() {
    }

    /**
     * Argument order is title, desc, link, imgUrl, shareType; all are Strings, so swapped
     * arguments still compile.
     */
    public ShareDTO(String title, String desc, String link, String imgUrl, String shareType) {
        this.title = title;
        this.desc = desc;
        this.link = link;
        this.imgUrl = imgUrl;
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
