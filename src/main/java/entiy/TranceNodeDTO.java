/*
 * Two-String bean; datetime is kept as text, so any date parsing or ordering is left to callers.
 */
package entiy;

public class TranceNodeDTO {
    private String datetime;
    private String remark;

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
