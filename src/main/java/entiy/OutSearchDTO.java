/*
 * Wraps a list of MainHotProductDTO entries under data, with plain accessors.
 */
package entiy;

import java.util.List;

public class OutSearchDTO {
    private List<MainHotProductDTO>data;

    public List<MainHotProductDTO> getData() {
        return data;
    }

    public void setData(List<MainHotProductDTO> data) {
        this.data = data;
    }
}
