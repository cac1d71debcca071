/*
 * Groups an activity's point value, acty_id and dayth with two lists: time slots in times and
 * product entries in current_time.
 */
package entiy;

import java.util.List;

public class XianShiFuLiDTO {

    private String point;
    private String acty_id;
    private String dayth;
    /**
     * Both lists stay null until set, so code that iterates them has to check first.
     */
    private List<XianShiTimeDTO> times;
    /**
     * Despite its name, current_time holds XianShiProductDTO entries, not a time value.
     */
    private List<XianShiProductDTO> current_time;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public List<XianShiTimeDTO> getTimes() {
        return times;
    }

    public void setTimes(List<XianShiTimeDTO> times) {
        this.times = times;
    }

    public List<XianShiProductDTO> getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(List<XianShiProductDTO> current_time) {
        this.current_time = current_time;
    }

    public String getActy_id() {
        return acty_id;
    }

    public void setActy_id(String acty_id) {
        this.acty_id = acty_id;
    }

    public String getDayth() {
        return dayth;
    }

    public void setDayth(String dayth) {
        this.dayth = dayth;
    }


}
