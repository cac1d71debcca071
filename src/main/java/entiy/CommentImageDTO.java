/*
 * Holds an image URL string and an int type, which is 0 until it is set.
 */
package entiy;

public class CommentImageDTO {
    private String imgUrl;
    private int type;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
