/*
 * Holds one ordered product's counts, image, name, shop, subtitle and two int codes, with plain
 * accessors and no derived values.
 */
package entiy;

public class OrderProducDTO {
    /**
     * num, productPieces and totalPieces are longs that default to 0. totalPieces is stored, not
     * computed, so nothing here keeps it equal to num times productPieces.
     */
    private long num;
    private String orderImage;
    /**
     * pickupType is an int code that defaults to 0, which can't be told apart from an explicit 0.
     */
    private int pickupType;
    private String productName;
    private long productPieces;
    /**
     * repertory is an int, so it holds at most 2147483647, unlike the long count fields beside it.
     */
    private int repertory;
    private String shopName;
    private String subtitle;
    private long totalPieces;

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public String getOrderImage() {
        return orderImage;
    }

    public void setOrderImage(String orderImage) {
        this.orderImage = orderImage;
    }

    public int getPickupType() {
        return pickupType;
    }

    public void setPickupType(int pickupType) {
        this.pickupType = pickupType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getProductPieces() {
        return productPieces;
    }

    public void setProductPieces(long productPieces) {
        this.productPieces = productPieces;
    }

    public int getRepertory() {
        return repertory;
    }

    public void setRepertory(int repertory) {
        this.repertory = repertory;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public long getTotalPieces() {
        return totalPieces;
    }

    public void setTotalPieces(long totalPieces) {
        this.totalPieces = totalPieces;
    }
}
