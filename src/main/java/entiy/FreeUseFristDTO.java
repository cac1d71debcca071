/*
 * Holds one free-use application record as a mutable bean. It keeps ids for the record, batch,
 * product, shop and user, long time values for applying, confirming and refunding, image strings,
 * an order id, a location, a starlight total, and nested FreeUseProductDTO and addImgDTO objects.
 * Every field is private and reached only through a plain getter/setter pair with no checks, so
 * any value is stored as given, including null references and zero numbers. Primitive fields start
 * at 0, so a 0 in applyAt, confirmAt or refundAt looks the same as a value that was never set.
 */
package entiy;

//免费使用
public class FreeUseFristDTO {


    private String addCarImg;
    private long applyAt;
    private long batchId;
    private String collectBabyImg;
    private String collectShopImg;
    private long confirmAt;
    private long id;
    private long productId;
    /**
     * The nested product object is held by reference, so the getter returns this same instance and
     * changes made through it alter this record.
     */
    private FreeUseProductDTO productJson;
    private long shopId;
    /**
     * status is kept as a raw int, with no range check in this class.
     */
    private int status;
    private String location;
    /**
     * The order id is a String rather than a number, so leading zeros and non-digit characters are
     * kept as given.
     */
    private String taobaoOrderId;
    /**
     * userId is an int while the other ids are long, so an id beyond the int range cannot be held
     * here.
     */
    private int userId;
    private String userName;
    /**
     * totalPieces is a double, so fractional starlight amounts survive; it reads 0.0 until set.
     */
    private double totalPieces; //星光


    private long refundAt;     //退款时间
    /**
     * isPass holds an addImgDTO object, not a boolean, and is null until a caller sets it.
     */
    private addImgDTO isPass;

    public double getTotalPieces() {
        return totalPieces;
    }

    public void setTotalPieces(double totalPieces) {
        this.totalPieces = totalPieces;
    }

    public long getRefundAt() {
        return refundAt;
    }

    public void setRefundAt(long refundAt) {
        this.refundAt = refundAt;
    }

    public addImgDTO getIsPass() {
        return isPass;
    }

    public void setIsPass(addImgDTO isPass) {
        this.isPass = isPass;
    }

    public String getAddCarImg() {
        return addCarImg;
    }

    public void setAddCarImg(String addCarImg) {
        this.addCarImg = addCarImg;
    }

    public long getApplyAt() {
        return applyAt;
    }

    public void setApplyAt(long applyAt) {
        this.applyAt = applyAt;
    }

    public long getBatchId() {
        return batchId;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public String getCollectBabyImg() {
        return collectBabyImg;
    }

    public void setCollectBabyImg(String collectBabyImg) {
        this.collectBabyImg = collectBabyImg;
    }

    public String getCollectShopImg() {
        return collectShopImg;
    }

    public void setCollectShopImg(String collectShopImg) {
        this.collectShopImg = collectShopImg;
    }

    public long getConfirmAt() {
        return confirmAt;
    }

    public void setConfirmAt(long confirmAt) {
        this.confirmAt = confirmAt;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTaobaoOrderId() {
        return taobaoOrderId;
    }

    public void setTaobaoOrderId(String taobaoOrderId) {
        this.taobaoOrderId = taobaoOrderId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public FreeUseProductDTO getProductJson() {
        return productJson;
    }

    public void setProductJson(FreeUseProductDTO productJson) {
        this.productJson = productJson;
    }
}
