/*
 * Holds an int flag named is, a statu string and a timepoint string.
 */
package entiy;

public class QiangTimeDTO {
    /**
     * is defaults to 0 until set, while statu and timepoint stay null.
     */
    private int is;
    private String statu;
    private String timepoint;

    public int getIs() {
        return is;
    }

    public void setIs(int is) {
        this.is = is;
    }

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public String getTimepoint() {
        return timepoint;
    }

    public void setTimepoint(String timepoint) {
        this.timepoint = timepoint;
    }
}
