/*
 * Holds two name strings and two share strings behind plain accessors.
 */
package entiy;

public class PrivateUserDTO {
    /**
     * name and pname are separate fields, as are share_pic and share_title, and setting one never
     * fills the other.
     */
    private String name;
    private String pname;
    private String share_pic;
    private String share_title;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = share_pic;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }
}
