/*
 * Holds four strings for one entry: content, name and two address fields. jumpUrl and url are
 * separate fields, so setting one leaves the other unchanged and possibly null.
 */
package entiy;

public class MainDTO {
    private String content;
    private String jumpUrl;
    private String name;
    private String url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
