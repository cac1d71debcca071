/*
 * Holds SpecialTestDTO entries in CollectRecordList. The setter's lowercase parameter lets its
 * unqualified assignment write the field.
 */
package entiy;

import java.util.List;

public class OutSearchSpecialDTO {
    private List<SpecialTestDTO> CollectRecordList;

    public List<SpecialTestDTO> getCollectRecordList() {
        return CollectRecordList;
    }

    public void setCollectRecordList(List<SpecialTestDTO> collectRecordList) {
        CollectRecordList = collectRecordList;
    }
}
