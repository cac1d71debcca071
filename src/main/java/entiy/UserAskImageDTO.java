/*
 * Holds one imgUrl String through a getter and setter; null until set.
 */
package entiy;

public class UserAskImageDTO {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
