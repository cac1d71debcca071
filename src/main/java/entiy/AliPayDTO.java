/*
 * Holds six string fields for a payment order: body, orderId, original_type, subject, totalAmount
 * and uid. The amount is a string, so nothing here checks or converts it as a number. Each field
 * has a getter and a setter with no logic.
 */
package entiy;

public class AliPayDTO {
    private String body;
    private String orderId;
    private String original_type;
    private String subject;
    private String totalAmount;
    private String uid;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOriginal_type() {
        return original_type;
    }

    public void setOriginal_type(String original_type) {
        this.original_type = original_type;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
