/*
 * Holds sign-in results: a list of SignDTO entries, a signCount and a boxStatus String. signCount
 * is stored separately and is not derived from the size of resultList, so the two can differ; it
 * reads 0 until set, and boxStatus is null until set.
 */
package entiy;

import java.util.List;

public class OutArraySignDTO {

    private List<SignDTO> resultList;
    private int signCount;
    private String boxStatus;


    public String getBoxStatus() {
        return boxStatus;
    }

    public void setBoxStatus(String boxStatus) {
        this.boxStatus = boxStatus;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public List<SignDTO> getResultList() {
        return resultList;
    }

    public void setResultList(List<SignDTO> resultList) {
        this.resultList = resultList;
    }
}
