/*
 * Describes one friend's entry in an invite list: ids, the friend's avatar and nickname, a
 * creation time and a validity flag, each kept exactly as set.
 */
package entiy;

/**
 *邀请该助力的列表信息实体
 */

public class AllFriendHelpDTO {

    /**
     * a_id and id are separate long identifiers that both start at 0, so a record whose ids were
     * never set cannot be told apart from one with id 0.
     */
    private long a_id;
    /**
     * The creation time is kept as text and never parsed here.
     */
    private String create_time;
    private String f_headimgurl;
    private String f_nickname;
    private String f_user_id;
    private long id;
    private long type;//是否有效
    /**
     * The class never derives this value from create_time; it holds only what a caller sets.
     */
    private String timeDefference;//相差的时间

    public String getTimeDefference() {
        return timeDefference;
    }

    public void setTimeDefference(String timeDefference) {
        this.timeDefference = timeDefference;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public long getA_id() {
        return a_id;
    }

    public void setA_id(long a_id) {
        this.a_id = a_id;
    }

    public String getF_headimgurl() {
        return f_headimgurl;
    }

    public void setF_headimgurl(String f_headimgurl) {
        this.f_headimgurl = f_headimgurl;
    }

    public String getF_nickname() {
        return f_nickname;
    }

    public void setF_nickname(String f_nickname) {
        this.f_nickname = f_nickname;
    }

    public String getF_user_id() {
        return f_user_id;
    }

    public void setF_user_id(String f_user_id) {
        this.f_user_id = f_user_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }
}
