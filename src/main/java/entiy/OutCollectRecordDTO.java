/*
 * Wraps a list under CollectRecordList. The type parameter named CollectRecordDTO hides any class
 * of that name inside this file, so the element type comes from the caller.
 */
package entiy;

import java.util.List;

public class OutCollectRecordDTO<CollectRecordDTO> {

    private List<CollectRecordDTO> CollectRecordList;

    public List<CollectRecordDTO> getCollectRecordList() {
        return CollectRecordList;
    }

    public void setCollectRecordList(List<CollectRecordDTO> collectRecordList) {
        CollectRecordList = collectRecordList;
    }
}
