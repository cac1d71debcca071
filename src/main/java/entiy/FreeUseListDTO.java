/*
 * Wraps a list of FreeUseFristDTO application records under applyRecordList, which is stored and
 * returned by reference.
 */
package entiy;

import java.util.List;

public class FreeUseListDTO {
    private List<FreeUseFristDTO> applyRecordList;

    public List<FreeUseFristDTO> getApplyRecordList() {
        return applyRecordList;
    }

    public void setApplyRecordList(List<FreeUseFristDTO> applyRecordList) {
        this.applyRecordList = applyRecordList;
    }
}
