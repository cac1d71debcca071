/*
 * Mutable bean whose reportArray nests a list of ReportArrayDTO, with every other field held as a
 * String and exposed by plain getters and setters.
 */
package entiy;

import java.util.List;

public class ReportListDTO {
    /**
     * A String here, while the nested ReportArrayDTO keeps its id as a long, so comparing the two
     * needs a conversion.
     */
    private String id;
    private String p_image;
    private String p_name;
    private String report_count;
    private List<ReportArrayDTO> reportArray;
    private String start_score;
    private String start_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getP_image() {
        return p_image;
    }

    public void setP_image(String p_image) {
        this.p_image = p_image;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getReport_count() {
        return report_count;
    }

    public void setReport_count(String report_count) {
        this.report_count = report_count;
    }

    public List<ReportArrayDTO> getReportArray() {
        return reportArray;
    }

    /**
     * Keeps the passed list by reference; null stays null, and getReportArray then returns null
     * rather than an empty list.
     */
    public void setReportArray(List<ReportArrayDTO> reportArray) {
        this.reportArray = reportArray;
    }

    public String getStart_score() {
        return start_score;
    }

    public void setStart_score(String start_score) {
        this.start_score = start_score;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
