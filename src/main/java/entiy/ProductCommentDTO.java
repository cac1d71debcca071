/*
 * Holds one product comment with its text, time, avatar, author name and a list of CommentImageDTO
 * entries.
 */
package entiy;

import java.util.List;

public class ProductCommentDTO {
    private String comment;
    private String create_time;
    private String head_image;
    /**
     * pic_url holds a list of CommentImageDTO objects rather than a string. It is null until set,
     * and the getter returns the stored list itself, so changes made to that list show here.
     */
    private List<CommentImageDTO> pic_url;
    private String user_name;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public List<CommentImageDTO> getPic_url() {
        return pic_url;
    }

    public void setPic_url(List<CommentImageDTO> pic_url) {
        this.pic_url = pic_url;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
