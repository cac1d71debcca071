/*
 * Holds a single int, collectBabyImg, the same field that addImgDTO also carries.
 */
package entiy;

public class collectBabyImgDTO {
    private int collectBabyImg ;

    public int getCollectBabyImg() {
        return collectBabyImg;
    }

    public void setCollectBabyImg(int collectBabyImg) {
        this.collectBabyImg = collectBabyImg;
    }
}
