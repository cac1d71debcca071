/*
 * Describes one friend who helped the user: avatar URL, id, nickname, and the starlight that
 * friend gave today and in total, each kept in a private field with a plain accessor pair.
 */
package entiy;

/**
 * userId is a String here, while some other records in this package keep user ids as int, so
 * values may need converting between them.
 */
public class FriendDTO {

    /**
     * 朋友头像
     */
    private String headimgurl;
    /**
     * 朋友id
     */
    private String userId;
    /**
     * 朋友昵称
     */
    private String username;
    /**
     * 朋友助力的星光
     */
    private double todayNum;
    /**
     * 朋友历史助力的星光
     */
    private double oldNum;

    public double getOldNum() {
        return oldNum;
    }

    public void setOldNum(double oldNum) {
        this.oldNum = oldNum;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    /**
     * todayNum and oldNum are doubles, so fractional starlight is kept, and both read 0.0 until
     * set.
     */
    public double getTodayNum() {
        return todayNum;
    }

    public void setTodayNum(double todayNum) {
        this.todayNum = todayNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
