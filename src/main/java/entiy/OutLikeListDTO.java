/*
 * A generic wrapper holding a List<T> under CollectRecordList, the same field name that
 * OutCollectRecordDTO uses.
 */
package entiy;

import java.util.List;

public class OutLikeListDTO<T> {

    private List<T> CollectRecordList;

    public List<T> getCollectRecordList() {
        return CollectRecordList;
    }

    public void setCollectRecordList(List<T> collectRecordList) {
        CollectRecordList = collectRecordList;
    }
}
