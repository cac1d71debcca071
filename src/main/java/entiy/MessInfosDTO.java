/*
 * Holds a comtent string and a user_name string behind plain accessors, and both stay null until
 * set.
 */
package entiy;

public class MessInfosDTO {
    private String comtent;
    private String user_name;

    public String getComtent() {
        return comtent;
    }

    public void setComtent(String comtent) {
        this.comtent = comtent;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
