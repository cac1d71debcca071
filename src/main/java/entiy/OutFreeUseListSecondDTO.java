/*
 * Wraps a list of MyFreeUseDTO entries under resultList, stored and returned by reference.
 */
package entiy;

import java.util.List;

public class OutFreeUseListSecondDTO {

    private List<MyFreeUseDTO> resultList;

    public List<MyFreeUseDTO> getResultList() {
        return resultList;
    }

    public void setResultList(List<MyFreeUseDTO> resultList) {
        this.resultList = resultList;
    }
}
