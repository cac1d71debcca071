/*
 * Describes one time slot of the kind XianShiFuLiDTO keeps in times: start and end times, a
 * remaining time, a status and the current timestamp, each kept as a String.
 */
package entiy;

public class XianShiTimeDTO {

    private String now_timestamp;
    private String q_end_time;
    /**
     * surplus_time is stored exactly as given; nothing here derives it from q_start_time,
     * q_end_time or now_timestamp, so the values can disagree.
     */
    private String surplus_time;
    private String q_start_time;
    private String status;

    public String getNow_timestamp() {
        return now_timestamp;
    }

    public void setNow_timestamp(String now_timestamp) {
        this.now_timestamp = now_timestamp;
    }

    public String getQ_end_time() {
        return q_end_time;
    }

    public void setQ_end_time(String q_end_time) {
        this.q_end_time = q_end_time;
    }

    public String getSurplus_time() {
        return surplus_time;
    }

    public void setSurplus_time(String surplus_time) {
        this.surplus_time = surplus_time;
    }

    public String getQ_start_time() {
        return q_start_time;
    }

    public void setQ_start_time(String q_start_time) {
        this.q_start_time = q_start_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
