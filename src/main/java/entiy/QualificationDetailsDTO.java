/*
 * Describes one qualification entry. Ids, status codes and times are primitive longs, alongside a
 * text product id, a text field and a list of product entries. Each accessor only reads or
 * replaces one field, with no checks.
 */
package entiy;

import java.util.List;

public class QualificationDetailsDTO {

    /**
     * Primitive longs default to 0, so an unset status, isValid, rushAt or rushEnd cannot be told
     * apart from an explicit 0.
     */
    private long status;
    private String capText;
    private long rushEnd;
    /**
     * productId is text while id and userId are longs, so matching it against a numeric id needs a
     * conversion first.
     */
    private String productId;
    private long rushAt;
    private long isValid;
    private long id;
    private long userId;
    private List<QualificationProducDTO> productJson;

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public String getCapText() {
        return capText;
    }

    public void setCapText(String capText) {
        this.capText = capText;
    }

    public long getRushEnd() {
        return rushEnd;
    }

    public void setRushEnd(long rushEnd) {
        this.rushEnd = rushEnd;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public long getRushAt() {
        return rushAt;
    }

    public void setRushAt(long rushAt) {
        this.rushAt = rushAt;
    }

    public long getIsValid() {
        return isValid;
    }

    public void setIsValid(long isValid) {
        this.isValid = isValid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<QualificationProducDTO> getProductJson() {
        return productJson;
    }

    public void setProductJson(List<QualificationProducDTO> productJson) {
        this.productJson = productJson;
    }
}
