/*
 * Wraps a list of BoosterInfoDTO entries under listBoosterInfo, with no paging data, stored and
 * returned by reference.
 */
package entiy;

import java.util.List;

public class OutBoosterInfoDTO {

    private List<BoosterInfoDTO> listBoosterInfo;

    public List<BoosterInfoDTO> getListBoosterInfo() {
        return listBoosterInfo;
    }

    public void setListBoosterInfo(List<BoosterInfoDTO> listBoosterInfo) {
        this.listBoosterInfo = listBoosterInfo;
    }
}
