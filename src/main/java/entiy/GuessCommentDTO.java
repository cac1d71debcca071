/*
 * Holds one comment's content, avatar address, time and username as strings, read and written
 * through unchecked accessors.
 */
package entiy;

public class GuessCommentDTO {
    private String content;
    private String headimgurl;
    /**
     * time is stored as text, so ordering by it compares characters unless callers parse it first.
     */
    private String time;
    private String username;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
