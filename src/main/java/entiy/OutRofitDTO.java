/*
 * Holds a list of RofitDTO results under resultList. The list is null until setResultList runs.
 */
package entiy;

import java.util.List;

public class OutRofitDTO {
    private List<RofitDTO> resultList;

    public List<RofitDTO> getResultList() {
        return resultList;
    }

    public void setResultList(List<RofitDTO> resultList) {
        this.resultList = resultList;
    }
}
