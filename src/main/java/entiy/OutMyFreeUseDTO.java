/*
 * Wraps a single MyFreeUseDTO under productInfo, with a plain getter and setter.
 */
package entiy;

public class OutMyFreeUseDTO {
    private MyFreeUseDTO productInfo;

    public MyFreeUseDTO getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(MyFreeUseDTO productInfo) {
        this.productInfo = productInfo;
    }
}
