/*
 * Holds one day's sign-in entry: the week name and status as text, and week_day and pieces as ints
 * that start at 0 until set.
 */
package entiy;

public class SignDTO {

    private String week_name;
    private int pieces;
    private String status;
    /**
     * No range is enforced, so any int, negative included, is accepted and returned as is.
     */
    private int week_day;

    public int getPieces() {
        return pieces;
    }

    public void setPieces(int pieces) {
        this.pieces = pieces;
    }

    public int getWeek_day() {
        return week_day;
    }

    public void setWeek_day(int week_day) {
        this.week_day = week_day;
    }

    public String getWeek_name() {
        return week_name;
    }

    public void setWeek_name(String week_name) {
        this.week_name = week_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
