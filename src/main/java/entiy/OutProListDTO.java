/*
 * Holds a list of ProListDTO entries under proList. The list is null until setProList is called.
 */
package entiy;

import java.util.List;

public class OutProListDTO {
    private List<ProListDTO>proList;

    public List<ProListDTO> getProList() {
        return proList;
    }

    public void setProList(List<ProListDTO> proList) {
        this.proList = proList;
    }
}
