/*
 * Holds the result of one practice answer as four ints: correctness, pieces earned, score gained
 * and current top score.
 */
package entiy;

/**
 在练习form界面的实体
 */

public class DaTiResultDTO {
    /**
     * Since 0 means wrong, a result whose flag was never set reads as a wrong answer.
     */
    private int boolean_RightOrWrong;//0-错误1-正确
    private int totol_Pieces;//获得焚料
    private int correctTotal;//获得的分数
    /**
     * totalCount is stored as given; nothing here compares it with correctTotal or updates it.
     */
    private int totalCount;//当前的最高分数

    public int getBoolean_RightOrWrong() {
        return boolean_RightOrWrong;
    }

    public void setBoolean_RightOrWrong(int boolean_RightOrWrong) {
        this.boolean_RightOrWrong = boolean_RightOrWrong;
    }

    public int getCorrectTotal() {
        return correctTotal;
    }

    public void setCorrectTotal(int correctTotal) {
        this.correctTotal = correctTotal;
    }

    public int getTotol_Pieces() {
        return totol_Pieces;
    }

    public void setTotol_Pieces(int totol_Pieces) {
        this.totol_Pieces = totol_Pieces;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
