/*
 * Wraps a list of ZanZhuRenDTO entries under data, with plain accessors.
 */
package entiy;

import java.util.List;

public class OutZanZhuRenDTO {
    private List<ZanZhuRenDTO>data;

    public List<ZanZhuRenDTO> getData() {
        return data;
    }

    public void setData(List<ZanZhuRenDTO> data) {
        this.data = data;
    }
}
