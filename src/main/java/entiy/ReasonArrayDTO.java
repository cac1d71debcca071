/*
 * Holds one reason entry: its text, creation time, an avatar string and a username. All four are
 * strings with plain accessors, and create_time is kept as text, so sorting by it compares
 * characters, not times.
 */
package entiy;

public class ReasonArrayDTO {
    private String create_time;
    private String headimg;
    private String reason;
    private String username;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
