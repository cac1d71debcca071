/*
 * Groups six lists of MainTurnDTO entries: a top list, a middle list, and four numbered lists,
 * resultList1 to resultList4. Each list is set and read on its own through its accessor pair, so
 * any of them may be null while others are filled. Nothing ties the numbered lists to one another
 * or to the top and middle lists.
 */
package entiy;

import java.util.List;

public class OutMainTurnDTO {
    private List<MainTurnDTO> resultTopList;

    public List<MainTurnDTO> getResultList1() {
        return resultList1;
    }

    public void setResultList1(List<MainTurnDTO> resultList1) {
        this.resultList1 = resultList1;
    }

    public List<MainTurnDTO> getResultList2() {
        return resultList2;
    }

    public void setResultList2(List<MainTurnDTO> resultList2) {
        this.resultList2 = resultList2;
    }

    public List<MainTurnDTO> getResultList3() {
        return resultList3;
    }

    public void setResultList3(List<MainTurnDTO> resultList3) {
        this.resultList3 = resultList3;
    }

    public List<MainTurnDTO> getResultList4() {
        return resultList4;
    }

    public void setResultList4(List<MainTurnDTO> resultList4) {
        this.resultList4 = resultList4;
    }

    /**
     * The numbered lists share one element type and differ only by name, so callers choose a slot
     * by its number; their fields are declared below their accessors, which does not change
     * behaviour.
     */
    private List<MainTurnDTO> resultList1;
    private List<MainTurnDTO> resultList2;
    private List<MainTurnDTO> resultList3;
    private List<MainTurnDTO> resultList4;
    private List<MainTurnDTO> resultMidList;

    public List<MainTurnDTO> getResultMidList() {
        return resultMidList;
    }

    public void setResultMidList(List<MainTurnDTO> resultMidList) {
        this.resultMidList = resultMidList;
    }

    /**
     * getResultTopList returns the list set through setResultTopList by reference, so changes made
     * by the caller show up here.
     */
    public List<MainTurnDTO> getResultTopList() {
        return resultTopList;
    }

    public void setResultTopList(List<MainTurnDTO> resultTopList) {
        this.resultTopList = resultTopList;
    }
}
