/*
 * Holds GoodThingDTO entries in CollectRecordList. The setter's parameter differs only in case, so
 * its bare assignment reaches the field.
 */
package entiy;

import java.util.List;

public class OutSearchProductDTO {
    private List<GoodThingDTO> CollectRecordList;

    public List<GoodThingDTO> getCollectRecordList() {
        return CollectRecordList;
    }

    public void setCollectRecordList(List<GoodThingDTO> collectRecordList) {
        CollectRecordList = collectRecordList;
    }
}
