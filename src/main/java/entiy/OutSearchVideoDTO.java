/*
 * Holds TestVideoDTO entries in CollectRecordList. The setter assigns without this because its
 * parameter name differs from the field in case.
 */
package entiy;

import java.util.List;

public class OutSearchVideoDTO {
    private List<TestVideoDTO> CollectRecordList;

    public List<TestVideoDTO> getCollectRecordList() {
        return CollectRecordList;
    }

    public void setCollectRecordList(List<TestVideoDTO> collectRecordList) {
        CollectRecordList = collectRecordList;
    }
}
