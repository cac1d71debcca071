/*
 * Holds a single int for the favourite-item image, 0 until it is set.
 */
package entiy;

/**
 *收藏商品
 */

public class CollectShopImgDTO {
    private int collectShopImg;

    public int getCollectShopImg() {
        return collectShopImg;
    }

    public void setCollectShopImg(int collectShopImg) {
        this.collectShopImg = collectShopImg;
    }
}
