/*
 * Holds one top-level message with its text, time, numeric id, reply count and poster details,
 * plus a nested list of TwoMessDTO entries.
 */
package entiy;

import java.util.List;

public class MessagesDTO {
    private String comtent;
    private String create_time;
    /**
     * id and reply_count are ints and read 0 until set.
     */
    private int id;
    /**
     * reply_count is set on its own, so it need not equal the size of twoMess.
     */
    private int reply_count;
    /**
     * The list reference is stored and returned as given, so changes made through the getter's
     * result show up in this object; the field is null until set, not an empty list.
     */
    private List<TwoMessDTO> twoMess;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public List<TwoMessDTO> getTwoMess() {
        return twoMess;
    }

    public void setTwoMess(List<TwoMessDTO> twoMess) {
        this.twoMess = twoMess;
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
