/*
 * Four-String bean with plain getters and setters.
 */
package entiy;

public class WeChatPayDTO {
    private String original_type;
    private String outTradeNo;
    /**
     * Held as a String, so the caller decides its format; nothing here parses or checks it.
     */
    private String totalFee;
    /**
     * userId is a String, while several other beans here keep ids as a long or an int.
     */
    private String userId;

    public String getOriginal_type() {
        return original_type;
    }

    public void setOriginal_type(String original_type) {
        this.original_type = original_type;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
