/*
 * Describes one message entry: id, time, type code, the acting user's id, avatar and name, a
 * related video id, read and expand flags, and text fields. It implements Serializable, and all
 * fields are int or String, so the object can pass through Java serialization whole. The int flags
 * start at 0 on a new object; for is_read that means unread, and for notice_user it means the
 * video creator's like. is_Check and is_Check_visable use 1 and 2, so their default of 0 is
 * neither state.
 */
package entiy;

import java.io.Serializable;

public class MsgOneDTO implements Serializable {

    private int id;

    private String create_time;//时间
    /**
     * 0广播消息 1个人消息 2点赞消息 3回复消息 4助力消息
     *
     *  此集合只有2，3,8才跳转用户-成为铁粉需要的提示
     */
    private int type;
    private int user_id;//用户id 评论用户id/点赞用户id/助力用户id
    private int ass_vedio_id;//视频id
    private int notice_user;//0视频创建人点赞 1观看视频点赞
    /**
     * is_talk holds a yes/no word as a String rather than a boolean, so it is compared as text and
     * is null until set.
     */
    private String is_talk;//是否语音： 是语音 否不是语音
    private String user_image;//头像
    private String user_name;//昵称
    private int is_read;//是否查看 0 未查看 未查看红点显示
    /**
     * According to its comment, mess_id holds content, while comtent is a separate String field;
     * the two are set independently and may differ.
     */
    private String mess_id;//内容
    private int is_Check;//展开：1没展开 2展开
    private int is_Check_visable;//1：没展开 2: 展开

    public int getIs_Check() {
        return is_Check;
    }

    public void setIs_Check(int is_Check) {
        this.is_Check = is_Check;
    }

    public int getIs_Check_visable() {
        return is_Check_visable;
    }

    public void setIs_Check_visable(int is_Check_visable) {
        this.is_Check_visable = is_Check_visable;
    }

    /**
     * getType returns the raw int with no check against the codes listed in the field comment.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAss_vedio_id() {
        return ass_vedio_id;
    }

    public void setAss_vedio_id(int ass_vedio_id) {
        this.ass_vedio_id = ass_vedio_id;
    }

    public String getMess_id() {
        return mess_id;
    }

    public void setMess_id(String mess_id) {
        this.mess_id = mess_id;
    }

    /**
     * is_read starts at 0, the unread value that shows the red dot, until a caller sets it.
     */
    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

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

    private String comtent;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getNotice_user() {
        return notice_user;
    }

    public void setNotice_user(int notice_user) {
        this.notice_user = notice_user;
    }

    public String getIs_talk() {
        return is_talk;
    }

    public void setIs_talk(String is_talk) {
        this.is_talk = is_talk;
    }
}
