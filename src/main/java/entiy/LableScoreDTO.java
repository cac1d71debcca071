/*
 * Pairs a lable string with a score string, both null until set, and score needs parsing before
 * any arithmetic.
 */
package entiy;

public class LableScoreDTO {
    private String lable;
    private String score;

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
