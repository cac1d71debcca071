/*
 * Wraps a single list of MingXinOneTopDTO entries under listTStarActivityInfo, with no paging
 * data, held and returned by reference.
 */
package entiy;

import java.util.List;

public class ListTStarActivityInfoDTO {

    private List<MingXinOneTopDTO> listTStarActivityInfo;

    public List<MingXinOneTopDTO> getListTStarActivityInfo() {
        return listTStarActivityInfo;
    }

    public void setListTStarActivityInfo(List<MingXinOneTopDTO> listTStarActivityInfo) {
        this.listTStarActivityInfo = listTStarActivityInfo;
    }
}
