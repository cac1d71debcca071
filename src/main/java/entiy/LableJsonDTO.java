/*
 * Pairs a lable_name string with a score string, and because score is text, callers must parse it
 * before any numeric use.
 */
package entiy;

public class LableJsonDTO {
    private String lable_name;
    private String score;

    public String getLable_name() {
        return lable_name;
    }

    public void setLable_name(String lable_name) {
        this.lable_name = lable_name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
