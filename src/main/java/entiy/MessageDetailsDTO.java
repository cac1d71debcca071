/*
 * Holds one message's text, creation time, ids and two user name fields, with plain accessors and
 * no checks.
 */
package entiy;

public class MessageDetailsDTO {
    private String comtent;
    private String create_time;
    private String mess_id;
    /**
     * pass_username is a string while passive_user is an int, so the two are set separately and
     * need not agree.
     */
    private String pass_username;
    /**
     * passive_user defaults to 0 before setPassive_user is called, so 0 can't be told apart from
     * unset.
     */
    private int passive_user;
    /**
     * user_id is a string here, so comparing it with an int id needs a conversion first.
     */
    private String user_id;
    private String user_image;
    private String user_name;

    public String getComtent() {
        return comtent;
    }

    public void setComtent(String comtent) {
        this.comtent = comtent;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMess_id() {
        return mess_id;
    }

    public void setMess_id(String mess_id) {
        this.mess_id = mess_id;
    }

    public String getPass_username() {
        return pass_username;
    }

    public void setPass_username(String pass_username) {
        this.pass_username = pass_username;
    }

    public int getPassive_user() {
        return passive_user;
    }

    public void setPassive_user(int passive_user) {
        this.passive_user = passive_user;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
