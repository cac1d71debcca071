/*
 * Holds an image type and two address strings, and the two-argument constructor fills only type
 * and imgUrl, leaving pic_url null until setPic_url is called.
 */
package entiy;

public class ImagesDTO {
    private String type;
    private String imgUrl;
    private String pic_url;

    /**
     * Leaves all three fields null.
     */
    public ImagesDTO() {
    }

    public ImagesDTO(String type, String imgUrl) {
        this.type = type;
        this.imgUrl = imgUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
