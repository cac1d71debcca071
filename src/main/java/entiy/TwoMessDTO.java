/*
 * Three-String bean with plain getters and setters and no logic.
 */
package entiy;

public class TwoMessDTO {
    /**
     * Same spelling comtent as in TestMessagesDTO; pass_username and user_name are separate fields
     * with no check between them.
     */
    private String comtent;
    private String pass_username;
    private String user_name;

    public String getComtent() {
        return comtent;
    }

    public void setComtent(String comtent) {
        this.comtent = comtent;
    }

    public String getPass_username() {
        return pass_username;
    }

    public void setPass_username(String pass_username) {
        this.pass_username = pass_username;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
