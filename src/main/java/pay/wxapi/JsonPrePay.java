/*
 * Six private String fields with getters only; nothing in the class assigns them, so each getter
 * returns null unless something outside writes the fields directly.
 */
package pay.wxapi;

/**
 * 微信支付预支付信息(由 GsonUtil 从服务端返回的 json 解析)
 */
public class JsonPrePay {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
